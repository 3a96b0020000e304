/*
 * Builds the order home screen: it inflates the layout, binds its views, shows a title and a
 * banner, and sends each function tile's click to HomeFunctionPresenter as a short code. The
 * fragment also acts as the presenter's MarkerView. Views are bound in createContentView, filled
 * in initViews, given click listeners in initData, and unbound in onDestroyView.
 */
package com.elbevex.psb2.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseFragment;
import com.elbevex.psb2.order.presenter.HomeFunctionPresenter;
import com.elbevex.psb2.order.view.MarkerView;
import com.youth.banner.Banner;

/**
 * 订单界面
 */

public class OrderFragment extends BaseFragment implements View.OnClickListener, MarkerView {

    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.iv_security_product)
    ImageView ivSecurityProduct;
    @Bind(R.id.iv_installment_pay)
    ImageView ivInstallmentPay;
    @Bind(R.id.iv_pre_installed)
    ImageView ivPreInstalled;
    @Bind(R.id.old_change_new)
    ImageView ivOldChangeNew;
    @Bind(R.id.iv_order_management)
    ImageView ivOrderManagement;
    @Bind(R.id.iv_order_query)
    ImageView ivOrderQuery;
    @Bind(R.id.btn_to_updata)
    Button btnToUpdata;
    /**
     * Set in initViews; onClick dereferences it, so it must exist before any tile is clicked.
     */
    private HomeFunctionPresenter presenter;

    @Override
    protected View createContentView() {
        // The layout is inflated with a null root, so the root view's layout parameters from the
        // XML are not resolved against a parent here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.order_layout, null);
        // Fills the @Bind fields; every other method here dereferences them and would throw
        // NullPointerException if this call had not run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        tvTitleName.setText(R.string.order);
        // Passing this gives the presenter the MarkerView it reports back to.
        presenter = new HomeFunctionPresenter(context, this);
        presenter.loadBanner("http://api.shop-service.example/index/get_active_list", banner);
    }

    @Override
    protected void initData() {
        // All seven tiles share one listener, and onClick tells them apart by view id.
        ivInstallmentPay.setOnClickListener(this);
        ivOrderManagement.setOnClickListener(this);
        ivOrderQuery.setOnClickListener(this);
        ivPreInstalled.setOnClickListener(this);
        ivSecurityProduct.setOnClickListener(this);
        ivOldChangeNew.setOnClickListener(this);
        btnToUpdata.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each id maps to a fixed code string for the presenter; an id with no case is ignored.
        switch (v.getId()) {
            case R.id.iv_security_product:
                presenter.handleFunctionClick("bzcp");
                break;
            case R.id.iv_installment_pay:
                presenter.handleFunctionClick("fqfk");
                break;
            case R.id.iv_pre_installed:
                presenter.handleFunctionClick("rjyz");
                break;
            case R.id.btn_to_updata:
                presenter.handleFunctionClick("dbq");
                break;
            case R.id.old_change_new:
                presenter.handleFunctionClick("yjhx");
                break;
            case R.id.iv_order_management:
                presenter.handleFunctionClick("ddgl");
                break;
            case R.id.iv_order_query:
                presenter.handleFunctionClick("ddcx");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is gone, so the fragment does not
        // hold on to views from a destroyed layout.
        ButterKnife.unbind(this);
    }

}
