/*
 * Serves as the process-wide application object: onCreate stores a static instance and context,
 * reads display and version data, and creates the image folder. Activities register through
 * addActivity so exitApplication can finish them all before ending the process. getSystemService
 * hands out one lazily built image loader for a special service name. A single-thread executor is
 * kept for background work, and shutdownThread stops it.
 */
package info.ishared.erjijzs.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import info.ishared.erjijzs.util.FileUtils;
import info.ishared.erjijzs.util.LogUtils;
import info.ishared.erjijzs.util.Utility;
import info.ishared.erjijzs.widget.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 全局应用程序类
 */
public class MyApplication extends Application {

    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public static Context mContext;
    private List<Activity> activities;
    private AtomicInteger seconds = new AtomicInteger(0);
    private static MyApplication instance;
    ImageLoader mLoader;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // Set first so getInstance and mContext are usable by anything that runs later; both stay
        // null before onCreate.
        instance = this;
        mContext = this.getApplicationContext();
        activities = new ArrayList<>();
        Utility.getDisplayMetrics(this.getApplicationContext());
        Utility.setCurrentVersion(this.getApplicationContext());
        //创建图片缓存目录
        FileUtils.createFile(Cst.IMAGE_PATH);
    }

    @Override
    public Object getSystemService(String name) {
        // Builds the loader on the first request and returns the same one afterwards; every other
        // name falls through to the platform.
        if (name.equals("com.google.android.com.gbpz.app.hzr.s.widget.imageloader")) {
            if (mLoader == null)
                mLoader = new ImageLoader(6);

            return mLoader;
        }

        return super.getSystemService(name);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void exitApplication() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        // Ends the process with status 0 after each registered activity has been asked to finish.
        System.exit(0);
    }

    public void shutdownThread(){
        // shutdownNow interrupts any running task and drops queued ones.
        this.executor.shutdownNow();
        LogUtils.debug("shut down");
    }

    class FinishAppThread implements Runnable {

        @Override
        public void run() {
            seconds.getAndIncrement();
            LogUtils.debug("running " + seconds);
            // If the 15-minute wait is interrupted, the trace is printed and the broadcast below
            // is still sent.
            try {
                TimeUnit.MINUTES.sleep(15);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            LogUtils.debug("running " + seconds);
            sendUnRegisterBroadcast();
        }
    }

    private void sendUnRegisterBroadcast() {
        Intent intent = new Intent("info.ishared.teacher.receiver.checkregisterreceiver");
        this.sendBroadcast(intent);
    }
}
