/*
 * Moves a service request off the main thread and reports only the outcome. handleEvent runs
 * service.request on the application's executor. Any exception is caught and logged. A result on
 * the main-looper handler then calls onRequestDataSuccess or onRequestDataFailed with the event
 * type and no values. The screen reads the answer afterwards from service.getData(type).
 */
package info.ishared.erjijzs.controller;

import android.os.Handler;
import android.os.Looper;

import info.ishared.erjijzs.app.MyApplication;
import info.ishared.erjijzs.service.BaseService;
import info.ishared.erjijzs.util.LogUtils;

/**
 * Runs a service request on the app's worker thread, then tells the screen on the main thread
 * whether it succeeded. The answer itself is kept by the service (getData).
 */
public class BaseController {

    private final RequestCallback callback;
    private final BaseService service;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseController(RequestCallback callback, BaseService service) {
        this.callback = callback;
        this.service = service;
    }

    public void handleEvent(final int type, final Object... params) {
        MyApplication.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    // Stores the answer in the service under type; nothing is returned here.
                    service.request(type, params);
                    success = true;
                } catch (Exception e) {
                    LogUtils.debug("request " + type + " failed: " + e);
                }
                // Copied to a final local because the inner Runnable can only capture effectively
                // final variables.
                final boolean done = success;
                // Posted to the main looper, so callbacks can touch views.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            callback.onRequestDataSuccess(type);
                        } else {
                            callback.onRequestDataFailed(type);
                        }
                    }
                });
            }
        });
    }
}
