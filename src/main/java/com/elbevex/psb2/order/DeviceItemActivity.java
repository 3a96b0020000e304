/*
 * Shows a device's evaluation options as an expandable list and requests a price for the chosen
 * options from PriceEvalPresenter. initViews builds an adapter over an empty list and asks the
 * presenter for the options. onPingGuLoaded stores the option tree and creates one OptionState per
 * child option, registered under both its ID and its name, so the two maps share the same objects.
 * onCheckedChanged and clearOption write a state's type, and isOptionChecked reads it back. The
 * evaluate button sends the tree, the ID map and the signing values to calculatePrice.
 */
package com.elbevex.psb2.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.adapter.PingGuOptionAdapter;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.DeviceListBean;
import com.elbevex.psb2.bean.OptionState;
import com.elbevex.psb2.bean.PingGuBean;
import com.elbevex.psb2.order.presenter.PriceEvalPresenter;
import com.elbevex.psb2.order.view.PingGuView;
import com.elbevex.psb2.util.SignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceItemActivity extends BaseActivity implements View.OnClickListener,PingGuView {

	@Bind(R.id.iv_goback)
	ImageView backButton;
	@Bind(R.id.tv_title_name)
	TextView titleText;
	@Bind(R.id.device_items_title)
	TextView productTitleText;
	@Bind(R.id.listview_device_item)
	ExpandableListView optionList;
	@Bind(R.id.btn_pinggu)
	Button pingguButton;

	private DeviceListBean.DataBean                      deviceData;
	private List<PingGuBean.DataBean.ProductOpentionBean> productOptions;
	private HashMap paramMap;
	private SharedPreferences prefs;
	private String channelSn;
	private PingGuOptionAdapter adapter;
	private PriceEvalPresenter  presenter;

	// 选项状态，按选项ID和选项名称索引
	private Map<String, OptionState> optionsById   = null;
	private Map<String, OptionState> optionsByName = null;

	private String appKey    = "YOUR_APP_KEY";
	private long   timestamp = System.currentTimeMillis();
	/**
	 * Signed once, when the activity is constructed, from appKey followed by that moment's
	 * timestamp; calculatePrice sends this pair.
	 */
	private String sign      = SignUtils.sign(appKey + timestamp);
	private String[] defaultValues = {"0"};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_device_item;
	}

	@Override
	protected void initViews() {
		titleText.setText("评估");
		// These locals shadow the fields, so the options request carries a fresh timestamp and
		// signature while the price request uses the construction-time pair.
		long timestamp = System.currentTimeMillis();
		String sign = SignUtils.sign(appKey + timestamp);

		presenter = new PriceEvalPresenter(this, this);
		optionsById = new HashMap<String, OptionState>();
		optionsByName = new HashMap<String, OptionState>();
		// The starting intent must carry a DeviceListBean.DataBean under "device_info"; without
		// it, the next line throws.
		deviceData = (DeviceListBean.DataBean) getIntent().getSerializableExtra("device_info");
		productTitleText.setText("设备型号：" + deviceData.getProductName());
		productOptions = new ArrayList<>();
		paramMap = new HashMap<>();
		prefs = getSharedPreferences("store_info", Context.MODE_PRIVATE);
		channelSn = prefs.getString("zj_channel_sn", "");
		// The adapter must exist before the options request goes out, since both load callbacks
		// call adapter.setOptions.
		setupAdapter();

		presenter.loadPriceOptions(appKey, timestamp, sign, deviceData.getProductID());
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		pingguButton.setOnClickListener(this);
	}

	private void setupAdapter() {
		adapter = new PingGuOptionAdapter(productOptions, this, optionList, this);
		optionList.setAdapter(adapter);
	}

	@Override
	public void onCheckedChanged(boolean isChecked, int groupPosition, int childPosition, int type) {
		if (isChecked) {
			optionsById.get(productOptions.get(groupPosition).getChildOpentions().get(childPosition).getOpentionID()).setType(type);
			optionsByName.get(productOptions.get(groupPosition).getChildOpentions().get(childPosition).getOpentionName()).setType(type);
		} else {
			optionsById.get(productOptions.get(groupPosition).getChildOpentions().get(childPosition).getOpentionID()).setType(type);
			optionsByName.get(productOptions.get(groupPosition).getChildOpentions().get(childPosition).getOpentionName()).setType(type);
		}
	}

	@Override
	public void onOptionsLoaded(List<PingGuBean.DataBean.ProductOpentionBean> productOptions) {
		// Replaces the tree without creating any OptionState, so a check lookup on these options
		// finds a state only if onPingGuLoaded registered it.
		this.productOptions = productOptions;
		adapter.setOptions(this.productOptions);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPingGuLoaded(PingGuBean pingGu) {
		// The new tree replaces the one the adapter was built with; the maps keep any earlier
		// entries and add or overwrite by key.
		productOptions = pingGu.getData().getProductOpention();

		for (int i = 0; i < productOptions.size(); i++) {
			List<OptionState> childOptions = new ArrayList<OptionState>();
			for (int j = 0; j < productOptions.get(i).getChildOpentions().size(); j++) {
				// Every option starts at type 0, which isOptionChecked reads as unchecked.
				OptionState optionState = new OptionState(0);
				childOptions.add(optionState);
				// Children with the same ID or the same name share one map entry, and the last one
				// registered wins.
				optionsById.put(productOptions.get(i).getChildOpentions().get(j).getOpentionID(), optionState);
				optionsByName.put(productOptions.get(i).getChildOpentions().get(j).getOpentionName(), optionState);
			}
		}

		adapter.setOptions(productOptions);
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean isOptionChecked(int groupPosition, int childPosition) {
		// An option counts as checked only when its type is 1; new states start at 0.
		return optionsById.get(productOptions.get(groupPosition).getChildOpentions().get(childPosition).getOpentionID()).getType() == 1;
	}

	@Override
	public void clearOption(int groupPosition, int childPosition, int type) {
		optionsById.get(productOptions.get(groupPosition).getChildOpentions().get(childPosition).getOpentionID()).setType(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_goback:
				finish();
				break;
			case R.id.btn_pinggu:
				// Sends the current tree with its ID-keyed states, the construction-time signature
				// and the fixed default values {"0"}.
				presenter.calculatePrice(productOptions, optionsById, appKey, timestamp, sign,
										 deviceData.getProductID(), defaultValues);
				break;
		}
	}
}
