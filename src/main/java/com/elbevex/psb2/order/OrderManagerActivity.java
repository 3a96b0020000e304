/*
 * Shows two order lists in a pager and keeps a two-button radio group in step with it. Tapping a
 * radio button moves the pager, and swiping the pager clicks the matching radio button, so either
 * control drives the other. initViews builds the pager and starts on page 0 with the first button
 * checked. initData wires the back button and the radio listener.
 */
package com.elbevex.psb2.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.adapter.BaseFragmentPagerAdapter;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.base.BaseFragment;
import com.elbevex.psb2.view.AutoRadioGroup;
import com.elbevex.psb2.view.ViewPagerCompat;

import java.util.ArrayList;

/**
 * 订单管理
 */

public class OrderManagerActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.rb_commit)
    RadioButton rbCommit;
    @Bind(R.id.rb_no_commit)
    RadioButton rbNoCommit;
    @Bind(R.id.rg_order)
    AutoRadioGroup rgOrder;
    @Bind(R.id.pager)
    ViewPagerCompat pager;
    /**
     * Holds the pages in pager order; the adapter is built over this list, so a page index equals
     * its list index.
     */
    private ArrayList<BaseFragment> fragments;
    private AlreadyPaidfragment alreadyPaidFragment;
    private UncommittedFragment uncommittedFragment;

    /**
     * Builds the pager. Page 0 is the already-paid list and page 1 is the uncommitted list. That
     * order must match the radio mapping in initData and onPageSelected.
     */
    private void setupPager() {
        fragments = new ArrayList<>();
        alreadyPaidFragment = new AlreadyPaidfragment();
        uncommittedFragment = new UncommittedFragment();
        fragments.add(alreadyPaidFragment);
        fragments.add(uncommittedFragment);
        pager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // Registered here and nowhere else; it feeds swipes back into the radio group, so calling
        // setupPager again would add a second listener.
        pager.addOnPageChangeListener(new PageSelectListener());
        //设置一个界面缓存
        pager.setOffscreenPageLimit(2);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_manager;
    }

    @Override
    protected void initViews() {
        tvTitleName.setText(getString(R.string.order_manager));
        setupPager();
        // Checking the first button and showing page 0 together put both controls in the same
        // starting state.
        rbCommit.setChecked(true);
        pager.setCurrentItem(0);

    }

    @Override
    protected void initData() {
        ivGoback.setOnClickListener(this);
        // Maps each radio id to a page index. This mapping and the one in onPageSelected are
        // inverses, so changing the page order means changing both.
        rgOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_commit:
                        //选择项目提交的页面
                        pager.setCurrentItem(0);
                        break;
                    case R.id.rb_no_commit:
                        //选择未提交的订单
                        pager.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                // Closes this screen without setting a result.
                finish();
                break;
        }
    }

    private class PageSelectListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // performClick checks the matching button, which fires the group's listener, and that
            // listener calls setCurrentItem with the position just selected. Positions other than
            // 0 and 1 change nothing.
            if (position == 0) {
                //模仿用户点击事件
                rbCommit.performClick();
            } else if (position == 1) {
                rbNoCommit.performClick();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
