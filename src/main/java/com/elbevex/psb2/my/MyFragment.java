/*
 * Shows the signed-in salesperson's profile page: name, phone, channel, profile picture and four
 * entry rows. createContentView inflates the layout and binds the view fields. initViews fills the
 * texts from helper, decides which rows are visible and asks MyPresenter for the info data, which
 * comes back through onInfoLoaded. initData wires the row clicks, and each click is forwarded to a
 * presenter method. The picture is loaded again from helper on every onResume.
 */
package com.elbevex.psb2.my;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseFragment;
import com.elbevex.psb2.bean.InfoMationBean;
import com.elbevex.psb2.my.callback.InfoListener;
import com.elbevex.psb2.my.presenter.MyPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment extends BaseFragment implements View.OnClickListener, InfoListener {

    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.profile_image)
    CircleImageView profileImage;
    @Bind(R.id.tv_sales_name)
    TextView salesName;
    @Bind(R.id.tv_sales_phone)
    TextView salesPhone;
    @Bind(R.id.tv_channel_name)
    TextView channelName;
    @Bind(R.id.ll_my_results)
    LinearLayout resultsLayout;
    @Bind(R.id.ll_my_information)
    LinearLayout informationLayout;
    @Bind(R.id.view_subordinates)
    View subordinatesView;
    @Bind(R.id.ll_my_subordinates)
    LinearLayout subordinatesLayout;
    @Bind(R.id.account_view)
    View accountView;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.ll_my_account)
    LinearLayout accountLayout;
    /**
     * Created in initViews; onClick uses it without a null check, so the rows work only after
     * initViews has run.
     */
    private MyPresenter presenter;
    /**
     * Stays null until onInfoLoaded runs; the information row passes whatever is held at the
     * moment of the click.
     */
    private InfoMationBean infoMation;

    @Override
    protected View createContentView() {
        // With a null parent, the root's layout parameters are not taken from any container. The
        // bind call must run on this view before initViews touches any bound field.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.my_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onInfoLoaded(InfoMationBean infoMationBean) {
        this.infoMation = infoMationBean;
    }

    @Override
    protected void initViews() {
        tvTitleName.setText(R.string.my);
        presenter = new MyPresenter(context, this);

        // account and store entries are only shown for this user type and role
        if (helper.getChannelType().equals("2") && helper.getBossFlag().equals("1")) {
            accountLayout.setVisibility(View.VISIBLE);
            accountView.setVisibility(View.VISIBLE);
            subordinatesLayout.setVisibility(View.VISIBLE);
            subordinatesView.setVisibility(View.VISIBLE);
        } else {
            accountLayout.setVisibility(View.GONE);
            accountView.setVisibility(View.GONE);
            subordinatesLayout.setVisibility(View.GONE);
            subordinatesView.setVisibility(View.GONE);
        }

        salesName.setText(helper.getSalesName());
        salesPhone.setText(helper.getSalesMobile());
        channelName.setText(helper.getChannelName());
        channelName.setSelected(true);
        presenter.requestInfo("http://api.sales.example/index/web_info");
    }

    @Override
    protected void initData() {
        resultsLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        subordinatesLayout.setOnClickListener(this);
        // The account and subordinates rows get listeners even when they are hidden, but a GONE
        // view receives no taps, so they react only for the case chosen in initViews.
        informationLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed below fall to default and do nothing.
        switch (v.getId()) {
            case R.id.ll_my_results:
                presenter.openResultsPage();
                break;
            case R.id.ll_my_information:
                presenter.openInfoPage(infoMation);
                break;
            case R.id.ll_my_subordinates:
                presenter.openSubordinatesPage();
                break;
            case R.id.ll_my_account:
                presenter.openAccountPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so no method here may touch those fields after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The picture is loaded only when the stored value is longer than ten characters; a
        // shorter or empty string leaves whatever image the view already shows.
        if (helper.getSalesPicture().length() > 10 && !TextUtils.isEmpty(helper.getSalesPicture())) {
            Glide.with(context).load(helper.getSalesPicture()).into(profileImage);
        }
    }
}
