/*
 * Hosts three tab pages over a ViewPager and keeps a local device and brand library in step with a
 * remote service. initViews wires the pager, tab lists and databases, then asks the presenter to
 * check the device library version, and runs loadDevices when the stored flag says the library
 * changed. A device sync drops and refills the device table on a worker thread and collects the
 * unique brand ids it saw. After a successful write it hands them through brandHandler to
 * loadBrands, which refills the brand table the same way. The sync flags and database handles are
 * public static, so code outside this class can read them.
 */
package com.elbevex.psb2.main.page;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.adapter.MainPagerAdapter;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.BrandDB;
import com.elbevex.psb2.bean.Devices;
import com.elbevex.psb2.main.presenter.MainPresenter;
import com.elbevex.psb2.main.view.PageStateView;
import com.elbevex.psb2.service.AppUpdateManager;
import com.elbevex.psb2.util.ApiRequest;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main screen with three tabs (order, my, settings) over a ViewPager, which also syncs device and
 * brand data into local storage. tabViewIds, tabIcons, tabLabels and the pager pages must keep the
 * same order (0 order, 1 my, 2 settings), because hideOtherTabHighlights and the scroll listener
 * index them in parallel.
 */
public class MainActivity extends BaseActivity
        implements View.OnClickListener, PageStateView {

    @Bind(R.id.viewPage)
    ViewPager viewPager;
    @Bind(R.id.line)
    View lineView;
    @Bind(R.id.ll_order)
    LinearLayout orderTab;
    @Bind(R.id.ll_my)
    LinearLayout myTab;
    @Bind(R.id.ll_set)
    LinearLayout settingTab;
    @Bind(R.id.iv_order_s)
    ImageView orderIcon;
    @Bind(R.id.tv_order_s)
    TextView orderLabel;
    @Bind(R.id.iv_my_s)
    ImageView myIcon;
    @Bind(R.id.tv_my_s)
    TextView myLabel;
    @Bind(R.id.iv_setting_s)
    ImageView settingIcon;
    @Bind(R.id.tv_setting_s)
    TextView settingLabel;
    //数据库同步状态，默认同步完毕
    public static boolean deviceSyncDone = true;
    /**
     * Each flag is set to false when its sync starts and back to true only after its saveAll
     * succeeds, so a failed write leaves it false.
     */
    public static boolean brandSyncDone = true;

    //品牌库和机型库
    public static DbUtils brandDatabase;
    /**
     * Both handles are built from the same config object in openDatabases, which must run before
     * any sync callback uses them.
     */
    public static DbUtils deviceListDatabase;
    private int[] tabViewIds;
    private MainPagerAdapter pagerAdapter;
    private ArrayList<ImageView> tabIcons = new ArrayList<>();
    private ArrayList<TextView> tabLabels = new ArrayList<>();
    /**
     * Both lists are allocated in initViews before any sync can run, and each holds the rows of
     * its most recent write.
     */
    private List<Devices.DataBean> deviceList;
    private List<BrandDB.DataBean> brandList;
    private MainPresenter presenter;

    /**
     * brandIds collects each device's brand id followed by a comma, repeats included;
     * brandIdsJoined is the de-duplicated form sent to the brand service.
     */
    private String brandIds = "";
    private String brandIdsJoined = "";

    /**
     * Created on the main thread, so its messages are handled there; the device worker thread
     * posts to it so the brand request starts from the main thread. It reads brandIdsJoined, which
     * is set before that worker starts.
     */
    final Handler brandHandler = new Handler() {
        // 重写消息处理函数
        public void handleMessage(Message msg) {
            loadBrands(brandIdsJoined);
        }
    };

    /**
     * Lets the brand worker thread close the loading dialog on the main thread once writing ends,
     * whether or not the save succeeded.
     */
    final Handler dismissHandler = new Handler() {
        // 重写消息处理函数
        public void handleMessage(Message msg) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }
    };


    /**
     * Requests the brand list for the given ids and, on success, replaces the brand table. The
     * drop and create run on the calling thread, while building the rows and saveAll run on a new
     * thread, so the table stays empty until that thread saves. A DbException while recreating the
     * table shows a toast, starts no thread and leaves brandSyncDone false.
     */
    private void loadBrands(String brandIds) {
        Map<String, String> params = new HashMap<>();
        params.put("brand_ids", brandIds);
        new ApiRequest<BrandDB>(MainActivity.this, BrandDB.class, params,
                "http://api.service.example/device/get_brand_list", loadingDialog) {

            @Override
            protected void onSuccess(BrandDB response) {
                brandSyncDone = false;
                try {
                    brandDatabase.dropTable(BrandDB.DataBean.class);
                    brandDatabase.createTableIfNotExist(BrandDB.DataBean.class);
                    final List<BrandDB.DataBean> list = response.getData();
                    showLoading("正在写入品牌库");
                    new Thread() {
                        public void run() {
                            // A null list writes nothing, and null entries are skipped; i is the
                            // position in the response, so ids can have gaps where entries were
                            // null. An earlier sync's entries are dropped first.
                            brandList.clear();
                            for (int i = 0; list != null && i < list.size(); i++) {
                                if (list.get(i) != null) {
                                    String brandId = list.get(i).getLenovo_bid();
                                    String brandName = list.get(i).getBrand_name();
                                    String brandLogo = list.get(i).getBrand_logo();
                                    BrandDB.DataBean brand = new BrandDB.DataBean(i, brandId, brandId, brandName, brandLogo);
                                    brandList.add(brand);
                                }
                            }
                            try {
                                // On success the flag turns true; on failure it stays false and a
                                // toast is shown. In both cases the dialog is then dismissed
                                // through dismissHandler.
                                brandDatabase.saveAll(brandList);
                                brandSyncDone = true;
                            } catch (DbException e) {
                                showToast("写入品牌库失败");
                                e.printStackTrace();
                            }
                            Message message = new Message();
                            dismissHandler.sendMessage(message);
                        }
                    }.start();
                } catch (DbException e) {
                    showToast("创建品牌库失败");
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Order matters here: the lists must exist and openDatabases must have run before
        // loadDevices. The tab lists are filled before showOrderTab, so the parallel indices are
        // ready when the first page opens.
        presenter = new MainPresenter(this, this);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        initPageListener();
        deviceList = new ArrayList<>();
        brandList = new ArrayList<>();
        AppUpdateManager.checkAndPromptUpdate(this);
        openDatabases();
        tabViewIds = new int[]{
                R.id.ll_order, R.id.ll_my, R.id.ll_set
        };

        tabIcons.add(orderIcon);
        tabIcons.add(myIcon);
        tabIcons.add(settingIcon);
        tabLabels.add(orderLabel);
        tabLabels.add(myLabel);
        tabLabels.add(settingLabel);
        showOrderTab();

        //初始化品牌机型库
        presenter.checkVersion(helper.getDeviceBaseVersion(), "http://api.service.example/device/sync_device_base_version");
        //如未更新最新机型库，则同步更新
        if (helper.isDeviceBaseVersionChanged()) {
            // loadDevices runs here only when the helper's flag reports a changed device library;
            // syncDevices starts the same load from the PageStateView side.
            loadDevices();
        }
    }

    //写入创建数据库
    private void openDatabases() {
        // Both handles come from one config, so they open the same database file at version 1. The
        // chained assignment stores the first handle in deviceDatabase as well as in
        // brandDatabase, and each handle has transactions enabled.
        DbUtils.DaoConfig config = new DbUtils.DaoConfig(getApplicationContext());
        config.setDbName("psb_device.db");
        config.setDbVersion(1);

        brandDatabase = deviceDatabase = DbUtils.create(config);
        brandDatabase.configAllowTransaction(true);

        MainActivity.deviceListDatabase = DbUtils.create(config);
        MainActivity.deviceListDatabase.configAllowTransaction(true);
    }

    @Override
    protected void initData() {
        // Each tab layout routes its clicks to onClick below.
        orderTab.setOnClickListener(this);
        myTab.setOnClickListener(this);
        settingTab.setOnClickListener(this);
    }

    @Override
    protected boolean isStatusBarTintEnabled() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    private void initPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset is above zero only while moving between page position and
                // position + 1, so position + 1 is a valid index. The two tabs cross-fade: at
                // offset 0.5 between pages 0 and 1, the order and my tabs both have alpha 0.5; at
                // offset 0.8 the order tab is at 0.2 and the my tab is at 0.8.
                if (positionOffset > 0) {
                    tabIcons.get(position).setAlpha(1 - (positionOffset));
                    tabIcons.get(position + 1).setAlpha(positionOffset);

                    tabLabels.get(position).setAlpha(1 - (positionOffset));
                    tabLabels.get(position + 1).setAlpha(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // The ids passed on are the same ones held in tabViewIds, which hideOtherTabHighlights
        // compares against.
        switch (view.getId()) {
            case R.id.ll_order:
                presenter.onTabSelected(R.id.ll_order);
                break;
            case R.id.ll_my:
                presenter.onTabSelected(R.id.ll_my);
                break;

            case R.id.ll_set:
                presenter.onTabSelected(R.id.ll_set);
                break;
        }
    }

    /**
     * 按两次推出程序
     */
    private long lastBackPressTime = 0;

    // 2秒未操作，则丢弃本次点击
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The first back press, or any press more than 2000 ms after the recorded one, shows a
        // hint, records the time and consumes the event. A press within 2000 ms exits through
        // BaseActivity.exitApplication. Because the recorded time starts at 0, the first press
        // only shows the hint. Example: presses at 10000 and 11500 ms are 1500 apart, so the app
        // exits; presses at 10000 and 12500 are 2500 apart, so the hint shows again.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long time = System.currentTimeMillis();
                if ((time - lastBackPressTime) > 2 * DateUtils.SECOND_IN_MILLIS) {
                    Toast.makeText(MainActivity.this, "再按一次退出程序",
                            Toast.LENGTH_SHORT).show();
                    lastBackPressTime = time;
                    return true;
                } else
                    BaseActivity.exitApplication();
                break;
        }
        // Reached for every other key and after the exit call, so the superclass still sees those
        // events.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void hideOtherTabHighlights(int selectedTabId) {
        // Makes every tab except the selected one transparent; the selected tab's alpha is set by
        // showOrderTab, showMyTab or showSettingTab.
        for (int i = 0; i < tabViewIds.length; i++) {
            // Example: selecting R.id.ll_my clears indices 0 and 2 and leaves the my tab's alpha
            // as it was.
            if (selectedTabId != tabViewIds[i]) {
                tabIcons.get(i).setAlpha(0f);
                tabLabels.get(i).setAlpha(0f);
            }
        }
    }

    @Override
    public void showOrderTab() {
        // Passing false switches the page without a scroll animation, and the tab is then made
        // fully opaque. The other tabs are not touched here.
        viewPager.setCurrentItem(0, false);
        orderIcon.setAlpha(1f);
        orderLabel.setAlpha(1f);
    }

    @Override
    public void showMyTab() {
        viewPager.setCurrentItem(1, false);
        myIcon.setAlpha(1f);
        myLabel.setAlpha(1f);
    }

    @Override
    public void showSettingTab() {
        viewPager.setCurrentItem(2, false);
        settingIcon.setAlpha(1f);
        settingLabel.setAlpha(1f);
    }

    @Override
    public void syncDevices() {
        loadDevices();
    }

    //加载机型
    private void loadDevices() {
        // The dialog is shown before the request starts, and the request is given the same
        // loadingDialog. The parameter map is sent empty.
        showLoading("更新机型库,请稍后");
        Map<String, String> params = new HashMap<>();
        new ApiRequest<Devices>(MainActivity.this, Devices.class, params,
                "http://api.service.example/device/get_device_list", loadingDialog) {
            @Override
            protected void onSuccess(final Devices response) {
                // The flag is cleared before the table is dropped, and it stays false if the drop,
                // the create or saveAll fails.
                deviceSyncDone = false;
                try {
                    //清空数据
                    deviceListDatabase.dropTable(Devices.DataBean.class);
                    deviceListDatabase.createTableIfNotExist(Devices.DataBean.class);
                    // Reset on each sync so that ids from an earlier response are not carried
                    // over; entries with no brand id are left out.
                    brandIds = "";
                    for (int i = 0; response.getData() != null && i < response.getData().size(); i++) {
                        if (response.getData() != null && response.getData().get(i) != null && response.getData().get(i).getBrand_id() != null) {
                            String brandId = response.getData().get(i).getBrand_id();
                            brandIds += brandId + ",";
                        }
                    }
                    // String.split drops trailing empty strings, so the final comma adds no empty
                    // id. Duplicates are then removed in first-seen order, and the list's toString
                    // without its brackets gives the ids joined by ", ". Example: brand ids 3, 5,
                    // 3 build "3,5,3,", which splits to [3, 5, 3], de-duplicates to [3, 5] and
                    // joins to "3, 5". With no ids, split yields one empty string and the result
                    // is empty.
                    String[] brandIdArr = brandIds.split(",");
                    List<String> listSplit = new ArrayList<>();
                    for (int i = 0; i < brandIdArr.length; i++) {
                        String brandItem = brandIdArr[i];
                        if (!listSplit.contains(brandItem)) {
                            listSplit.add(brandItem);
                        }
                    }
                    for (int i = 0; i < listSplit.size(); i++) {
                        brandIdsJoined = listSplit.toString().substring(1, listSplit.toString().length() - 1);
                    }
                    // Building the rows and saving them run on this thread; the loading text is
                    // changed on the main thread through runOnUiThread.
                    new Thread() {
                        public void run() {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    showLoading("正在写入机型库");
                                }
                            });
                            final List<Devices.DataBean> list = response.getData();
                            // An earlier sync's entries are dropped first; null entries are skipped.
                            deviceList.clear();
                            for (int i = 0; list != null && i < list.size(); i++) {
                                if (list.get(i) == null) {
                                    continue;
                                }
                                String deviceId = list.get(i).getDevice_id();
                                String brandId = list.get(i).getBrand_id();
                                String deviceName = list.get(i).getDevice_name();
                                String adjustPrice = list.get(i).getAdjust_price();
                                // i is the position in the response, so ids skip the positions
                                // that held null entries.
                                Devices.DataBean device = new Devices.DataBean(i, deviceId, brandId, deviceName, adjustPrice);
                                deviceList.add(device);
                            }
                            try {
                                deviceListDatabase.saveAll(deviceList);
                                deviceSyncDone = true;
                                // Only a written library counts as up to date, so a failed one is
                                // synced again.
                                helper.setDeviceBaseVersionChanged(false);
                                Message message = new Message();
                                // The brand sync starts only after a successful device write,
                                // using the brandIdsJoined computed in onSuccess above.
                                brandHandler.sendMessage(message);
                            } catch (DbException e) {
                                showToast("机型库写入失败");
                                e.printStackTrace();
                            }
                            // Runs after saveAll whether it succeeded or failed.
                            loadingDialog.dismiss();
                        }
                    }.start();
                } catch (DbException e) {
                    showToast("创建数据库失败");
                    e.printStackTrace();
                }
            }

        };
    }
}
