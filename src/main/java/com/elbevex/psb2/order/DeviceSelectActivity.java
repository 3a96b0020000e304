/*
 * Lets the user pick a phone model of one brand and returns it to the calling screen.
 * DevicePresenter loads the models from the shared device database on a background thread. The
 * result comes back in the presenter's Message to handler, where it becomes the list the adapter
 * shows and is added to allDevices for searching. The search box filters that list in place, a tap
 * returns the chosen model with result code 10000, and the call button opens the presenter's call
 * dialog.
 */
package com.elbevex.psb2.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.adapter.DeviceListAdapter;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.Devices;
import com.elbevex.psb2.order.presenter.DevicePresenter;
import com.elbevex.psb2.order.view.DevicesView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机型号选择页面
 */
public class DeviceSelectActivity extends BaseActivity implements View.OnClickListener,DevicesView {
	@Bind(R.id.iv_goback)
	ImageView goBackView;
	@Bind(R.id.tv_title_name)
	TextView titleView;
	@Bind(R.id.tv_commit)
	TextView commitView;
	@Bind(R.id.etSearch)
	EditText searchEdit;
	@Bind(R.id.ivDeleteText)
	ImageView deleteView;
	@Bind(R.id.top)
	RelativeLayout topLayout;
	@Bind(R.id.list_id)
	ListView listView;
	@Bind(R.id.tv_call_tel)
	TextView callTelView;

	private DeviceListAdapter adapter;
	/**
	 * Both lists are static, so every instance of the class shares them; initViews replaces both
	 * with fresh empty lists each time a screen opens.
	 */
	private static List<Devices.DataBean> allDevices;
	private static List<Devices.DataBean> selectedDevices;
	private String brandName;
	private String brandId;
	private DevicePresenter loader;

	/**
	 * Created with no Looper argument, so the handler is bound to the thread that builds the
	 * activity, and handleMessage runs there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Only what 1 is acted on. The loaded list replaces selectedDevices and goes to
				// the adapter, so later filtering edits that same list.
				case 1:
					if (allDevices != null) {
						selectedDevices = (List<Devices.DataBean>) msg.obj;
						allDevices.addAll(selectedDevices);
						adapter.setDevices(selectedDevices);
						adapter.notifyDataSetChanged();
					}
					break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onDevicesLoaded(List<Devices.DataBean> devices,Message message) {
		// This runs on the loading thread, so the lists are switched in handleMessage: the adapter
		// to this new list, and allDevices keeps a copy for the search.
		message.obj = devices;
		handler.sendMessage(message);
	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_device_select;
	}

	@Override
	protected void initViews() {
		titleView.setText(getString(R.string.choice_device_model));
		Bundle bundle = getIntent().getExtras();
		brandId = bundle.getString("brand_id");
		brandName = bundle.getString("brand_name");
		allDevices = new ArrayList<>();
		selectedDevices = new ArrayList<>();
		adapter = new DeviceListAdapter(selectedDevices, this);
		loader = new DevicePresenter(this,this);

		// The presenter reads BaseActivity.deviceDatabase for brandId off the main thread. It
		// receives the current selectedDevices, but handleMessage later swaps in whatever list the
		// message carries.
		new Thread() {
			@Override
			public void run() {
				super.run();
				loader.loadDevices(BaseActivity.deviceDatabase,brandId,selectedDevices);
			}
		}.start();
		// Request code 100 ties this request to the @PermissionGrant and @PermissionDenied methods
		// through the generated proxy.
		MPermissions.requestPermissions(this, 100, "android.permission.CALL_PHONE");
		listView.setAdapter(adapter);
	}

	@PermissionGrant(100)
	public void onCallPermissionGranted() {
	}

	@PermissionDenied(100)
	public void onCallPermissionDenied() {
		Toast.makeText(this, "您已拒绝拨打电话的权限，将不能拨打电话", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Hands the result to MPermissions, which dispatches it to the annotated methods by
		// request code.
		MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void initData() {
		deleteView.setOnClickListener(this);
		callTelView.setOnClickListener(this);
		goBackView.setOnClickListener(this);

		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Rebuilds selectedDevices from allDevices with a case-sensitive substring test on
				// the device name. For example, "Note" keeps "Galaxy Note 9" but not "note". Empty
				// text keeps every entry.
				selectedDevices.clear();
				for (Devices.DataBean bean : allDevices) {
					if (bean.getDevice_name().contains(searchEdit.getText().toString())) {
						selectedDevices.add(bean);
					}
				}
				adapter.setDevices(selectedDevices);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the text restores the full list and hides the clear button; any text
				// shows the button.
				if (s.length() == 0) {
					selectedDevices.clear();
					deleteView.setVisibility(View.GONE);
					selectedDevices.addAll(allDevices);
					adapter.setDevices(selectedDevices);
					adapter.notifyDataSetChanged();

				} else {
					deleteView.setVisibility(View.VISIBLE);
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent();
				// position indexes selectedDevices, the list last given to the adapter, so a tap
				// on a filtered row returns that row's entry. brand_name comes from the launch
				// intent, not from the entry.
				intent.putExtra("device_id", selectedDevices.get(position).getDevice_id());
				intent.putExtra("device_name", selectedDevices.get(position).getDevice_name());
				intent.putExtra("brand_id", selectedDevices.get(position).getBrand_id());
				intent.putExtra("brand_name", brandName);
				setResult(10000, intent);
				finish();
			}
		});
		// Any change of scroll state hides the keyboard if an input method is active.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				InputMethodManager imm = (InputMethodManager) DeviceSelectActivity.this
						.getSystemService(DeviceSelectActivity.this.getApplicationContext().INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivDeleteText:
				// Emptying the text lets the watcher restore the full list and hide this button.
				searchEdit.setText("");
				break;
			case R.id.tv_call_tel:
				loader.showCallDialog();
				break;
			case R.id.iv_goback:
				finish();
				break;
		}
	}
}
