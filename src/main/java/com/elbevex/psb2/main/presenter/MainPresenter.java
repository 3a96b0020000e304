/*
 * Drives the main screen. Tab clicks become view calls, and the device library version is checked
 * through DeviceVersionModel, with this presenter as its VersionView. When the model reports a
 * version different from the one sent, onVersionResult saves it in a new UserPrefs and asks the
 * view to sync devices.
 */
package com.elbevex.psb2.main.presenter;

import android.content.Context;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.DeviceVersion;
import com.elbevex.psb2.main.callback.VersionView;
import com.elbevex.psb2.main.model.DeviceVersionModel;
import com.elbevex.psb2.main.view.PageStateView;
import com.elbevex.psb2.util.UserPrefs;

public class MainPresenter extends ToastHelper implements VersionView {

    private Context context;
    private PageStateView view;
    private DeviceVersionModel model;

    public MainPresenter(Context context, PageStateView view) {
        this.context = context;
        this.view = view;
        model = new DeviceVersionModel();
    }

    /**
     * The order, my and set tabs show their page; other ids show none.
     */
    public void onTabSelected(int id) {
        switch (id) {
            case R.id.ll_order:
                view.showOrderTab();
                break;
            case R.id.ll_my:
                view.showMyTab();
                break;
            case R.id.ll_set:
                view.showSettingTab();

                break;
        }

            // Runs for every id, including ids that match none of the cases above.
            view.hideOtherTabHighlights(id);

    }
    @Override
    public void onVersionResult(DeviceVersion result) {
        // Stores the returned data as the device base version, then starts a device sync.
        new UserPrefs(context).setDeviceBaseVersion(result.getData());
        // The version is saved before the sync starts, so the next check sends the new version.
        view.syncDevices();
    }

    /**
     * The model calls back only when the server's version differs from this one. An equal version
     * saves nothing and starts no sync.
     */
    public void checkVersion(String version, String url) {
        model.checkVersion(context, version, url, this);
    }
}
