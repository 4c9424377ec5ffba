/*
 * Base for the main screen's tab fragments. onCreateView calls initService and then initController
 * and returns no view. Subclasses call it and then inflate their own layout. Every dialog method
 * forwards to the hosting BaseActivity, so the progress dialog and alert are shared with that
 * activity and its other fragments.
 */
package info.ishared.erjijzs.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.ishared.erjijzs.activity.BaseActivity;
import info.ishared.erjijzs.controller.BaseController;
import info.ishared.erjijzs.controller.RequestCallback;
import info.ishared.erjijzs.service.BaseService;
import info.ishared.erjijzs.util.ActivityFactory;
import info.ishared.erjijzs.view.HeaderHolder;
import info.ishared.widget.alertview.OnItemClickListener;

/**
 * Base of the main screen's tabs. onCreateView makes the service and controller; the dialogs are
 * the hosting BaseActivity's.
 */
public abstract class BaseFragment extends Fragment implements RequestCallback {

    protected HeaderHolder header;
    protected BaseService service;
    protected BaseController controller;

    protected abstract void initService();

    protected abstract void initController();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initService();
        initController();
        // Returns null, which gives no UI; a subclass must return its own inflated view.
        return null;
    }

    protected void initHeader(View parentView) {
        header = new HeaderHolder(parentView);
    }

    public void startActivity(ActivityFactory.ActivityType type, Context context, Object... params) {
        ActivityFactory.startActivity(type, context, params);
    }

    private BaseActivity host() {
        // Cast, so a host that is not a BaseActivity throws ClassCastException. While the fragment
        // is detached, getActivity returns null and the dialog calls fail.
        return (BaseActivity) getActivity();
    }

    public void showErrorDialog(String msg) {
        host().showErrorDialog(msg);
    }

    public void showSuccessDialog(String msg) {
        host().showSuccessDialog(msg);
    }

    public void showProgressDialog() {
        // Always uses the same waiting text.
        host().showProgressDialog("请稍候...");
    }

    public void closeProgressDialog() {
        host().closeProgressDialog();
    }

    public void showYesNoDiaLog(String msg, OnItemClickListener listener) {
        // Defaults the confirm label to 确定.
        showYesNoDiaLog(msg, "确定", listener);
    }

    public void showYesNoDiaLog(String msg, String okText, OnItemClickListener listener) {
        host().showYesNoDiaLog(msg, okText, listener);
    }

    public void closeDiaLog() {
        host().closeDiaLog();
    }
}
