/*
 * Each time the fragment's view is created, onCreateView sets context from the host activity and
 * helper from that context, builds the view through createContentView, and only then calls
 * initViews and initData, so both can use context, helper and the view. The inflater and container
 * are not used.
 */
package com.elbevex.psb2.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elbevex.psb2.util.UserPrefs;
import com.elbevex.psb2.view.LoadingDialog;

/**
 * Base of the tab pages: the view from createContentView(), then initViews() and initData().
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected UserPrefs helper;
    public LoadingDialog loadingDialog;

    protected abstract View createContentView();

    protected void initViews() {
    }

    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        helper = new UserPrefs(context);
        View view = createContentView();
        initViews();
        initData();
        return view;
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            // Built once with the stored context and reused; the message is set again on each
            // call.
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }
}
