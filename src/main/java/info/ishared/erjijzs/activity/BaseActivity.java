/*
 * Base for the app's screens. onCreate registers the screen with the application, builds a
 * main-looper handler that passes every message to handleControllerMsg, then calls initService and
 * initController. Subclasses call setContentView and then initViews to bind the header. The class
 * also owns one progress dialog and the most recent alert, and fragments show their dialogs
 * through these same methods.
 */
package info.ishared.erjijzs.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import info.ishared.erjijzs.app.MyApplication;
import info.ishared.erjijzs.controller.BaseController;
import info.ishared.erjijzs.controller.RequestCallback;
import info.ishared.erjijzs.service.BaseService;
import info.ishared.erjijzs.util.ActivityFactory;
import info.ishared.erjijzs.view.HeaderHolder;
import info.ishared.widget.alertview.AlertView;
import info.ishared.widget.alertview.OnItemClickListener;

import net.tsz.afinal.FinalActivity;

/**
 * Base of every screen: its service and controller, a main-thread handler that hands messages to
 * handleControllerMsg, the header, and the app's dialogs (fragments show theirs through here).
 */
public abstract class BaseActivity extends FinalActivity implements RequestCallback {

    protected BaseService service;
    protected BaseController controller;
    protected Handler handler;
    protected HeaderHolder header;

    private ProgressDialog progressDialog;
    private AlertView alertView;

    protected abstract void initService();

    protected abstract void initController();

    public abstract void handleControllerMsg(Message msg);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        // Bound to the main looper, so a message sent from any thread reaches handleControllerMsg
        // on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleControllerMsg(msg);
            }
        };
        // Service before controller, so a subclass that hands the service to its controller's
        // constructor finds it already created.
        initService();
        initController();
    }

    /**
     * Binds the header of the content view; call after setContentView.
     */
    protected void initViews() {
        header = new HeaderHolder(getWindow().getDecorView());
    }

    public void startActivity(ActivityFactory.ActivityType type, Context context, Object... params) {
        ActivityFactory.startActivity(type, context, params);
    }

    public void showProgressDialog(String msg) {
        // Dismisses any earlier dialog first; otherwise overwriting the field would leave that
        // dialog on screen with no way to close it.
        closeProgressDialog();
        // Indeterminate and not cancelable, so the user cannot dismiss it with back; only
        // closeProgressDialog removes it.
        progressDialog = ProgressDialog.show(this, null, msg, true, false);
    }

    public void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showErrorDialog(String msg) {
        showAlert("错误", msg, "确定", null, null);
    }

    public void showSuccessDialog(String msg) {
        showAlert("提示", msg, "确定", null, null);
    }

    /**
     * The confirm button is position 0, cancel is -1.
     */
    public void showYesNoDiaLog(String msg, String okText, OnItemClickListener listener) {
        showAlert("提示", msg, "取消", okText, listener);
    }

    public void closeDiaLog() {
        // The field is not cleared, so it keeps pointing at the last alert shown and a second call
        // dismisses that same alert again.
        if (alertView != null) {
            alertView.dismiss();
        }
    }

    private void showAlert(String title, String msg, String cancel, String okText, OnItemClickListener listener) {
        // A null okText yields no extra buttons, so error and success dialogs have only the 确定
        // button. Each call replaces the field without dismissing an earlier alert.
        alertView = new AlertView(title, msg, cancel, okText == null ? null : new String[]{okText}, null, this,
                AlertView.Style.Alert, listener);
        alertView.show();
    }

    /**
     * Empty defaults, so a screen overrides only the callbacks it needs.
     */
    @Override
    public void onRequestDataSuccess(int type, Object... values) {
    }

    @Override
    public void onRequestDataFailed(int type, Object... values) {
    }
}
