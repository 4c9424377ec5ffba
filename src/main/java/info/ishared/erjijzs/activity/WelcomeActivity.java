/*
 * Runs the startup screen. It opens the local database, clears the stored view-test count and
 * shows a progress dialog. After a one-second delay it copies the QR image out of assets, installs
 * the bundled database if the file is missing or holds no Book rows, and unpacks the image archive
 * if the marker image is absent. It then opens the main screen. Crash reporting is registered on
 * every resume. Update checking trims the local update queue and asks the controller for event 1.
 * onRequestDataSuccess then offers an update through event 2 or goes on to the main screen, and a
 * failure also ends on the main screen.
 */
package info.ishared.erjijzs.activity;

import android.os.Bundle;
import android.os.Message;

import info.ishared.erjijzs.R;
import info.ishared.erjijzs.app.Cst;
import info.ishared.erjijzs.bean.ResponseIntBean;
import info.ishared.erjijzs.bean.db.Book;
import info.ishared.erjijzs.bean.db.UpdateQueue;
import info.ishared.erjijzs.controller.ContentController;
import info.ishared.erjijzs.service.ContentService;
import info.ishared.erjijzs.util.ActivityFactory;
import info.ishared.erjijzs.util.FileUtils;
import info.ishared.erjijzs.util.LocalSaveUtils;
import info.ishared.erjijzs.util.LogUtils;
import info.ishared.erjijzs.util.SystemUtils;
import info.ishared.widget.alertview.AlertView;
import info.ishared.widget.alertview.OnItemClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.hockeyapp.android.CrashManager;
import net.tsz.afinal.FinalDb;

public class WelcomeActivity extends BaseActivity {


    FinalDb db;

    /**
     * Newest execute_id in the update queue, sent with each update request. It stays 0 when the
     * queue is empty.
     */
    long lastId = 0;

    /**
     * Package name sent with update requests, filled by checkUpdateQueue.
     */
    String packageName = "";

    @Override
    protected void initService() {
        service = new ContentService();
    }

    @Override
    protected void initController() {

        controller = new ContentController(service, this);
    }

    @Override
    public void handleControllerMsg(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);


        db = FinalDb.create(this, "erjijzs.db");

        LocalSaveUtils.clearViewTestCount();

        showProgressDialog("正在初始化数据....");

        // The one-second delay lets the progress dialog appear before the file copying starts. The
        // copying then runs in the posted task, in the order shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                copyQRCodeImage();

                copyDatabase();

                // This image is treated as the marker for an unpacked image set. If it exists, the
                // archive is not unpacked again.
                File file = new File(Cst.IMAGE_PATH, "1.13_this_is_test.png");

                if (!file.exists()) {
                    unzipImages();
                }
                startActivity(ActivityFactory.ActivityType.ACTIVITY_NEW_MAIN, WelcomeActivity.this);
            }
        }, 1000);

    }


    /*
    检测应用是否崩溃
     */

    private void checkForCrashes() {

        CrashManager.register(this, "YOUR_HOCKEYAPP_APP_ID");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only the first.
        checkForCrashes();
    }


    public void copyDatabase() {
        // 数据库的名字
        String dbName = "erjijzs.db";

        // 创建数据库文件夹
        String dbFolder = getDatabasePath(dbName).getParent() + "/";

        File folderFile = new File(dbFolder);

        if (!folderFile.exists()) {

            folderFile.mkdir();
        }
        // 创建数据库文件
        File dbFile = new File(folderFile, dbName);

        try {

            // db was opened in onCreate, so the file can exist but be empty. The Book count covers
            // that case. That handle is closed before the file is written over, and opened again
            // on the copied file.
            if (!dbFile.exists() || db.findAll(Book.class).size() == 0) {

                db.close();

                // createNewFile does nothing if the file exists. FileOutputStream truncates it
                // anyway before the asset bytes are written.
                dbFile.createNewFile();

                // 加载数据库文件
                try (InputStream is = getApplicationContext().getAssets()
                        .open(dbName);

                     // 向数据库写入数据
                     FileOutputStream fos = new FileOutputStream(dbFile)) {

                    // Reads the asset in a single call into a buffer sized by available(), then
                    // writes that buffer out.
                    byte[] buffer = new byte[is.available()];

                    is.read(buffer);

                    fos.write(buffer);
                }
                db = FinalDb.create(this, dbName);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /*
    * 从ZIP文件中复制数据
    * */
    public void copyZipDatabase() {
        // 数据库的名字
        String dbName = "erjijzs.db";

        // 创建数据库文件夹
        String dbFolder = "/data/data/" + "info.ishared.erjijzs" + "/" + "databases"
                + "/";

        File folderFile = new File(dbFolder);

        if (!folderFile.exists()) {

            folderFile.mkdir();
        }
        // 创建数据库文件
        File dbFile = new File(folderFile, dbName);

        try {

            // Same trigger as copyDatabase, and the same closing and reopening of db. The archive is
            // written next to the database, extracted there, then deleted.
            if (!dbFile.exists() || db.findAll(Book.class).size() == 0) {

                db.close();

                File fileZip = new File(folderFile, "erjijzs.zip");

                fileZip.createNewFile();

                // 加载数据库压缩文件
                try (InputStream is = getApplicationContext().getAssets()
                        .open("erjijzs.zip");

                     // 向文件写入数据
                     FileOutputStream fos = new FileOutputStream(fileZip)) {

                    byte[] buffer = new byte[is.available()];

                    is.read(buffer);

                    fos.write(buffer);
                }

                // db is opened again only after extraction, so it opens the unpacked file.
                unzipDBFile();
                db = FinalDb.create(this, dbName);

            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * The archive is deleted only after unzipFile returns. If extraction throws, the zip stays in
     * the databases folder.
     */
    private void unzipDBFile() {


        File zipFile = new File("/data/data/info.ishared.erjijzs/databases" + "/erjijzs.zip");

        try {

            FileUtils.unzipFile(zipFile.getAbsolutePath(), "/data/data/info.ishared.erjijzs/databases" + "/");

            zipFile.delete();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    //从assets解压zip到图片目录里面并删除zip
    private void unzipImages() {

        // The archive is copied into the image directory itself, extracted there and then deleted.
        // Any exception skips the deletion, and the caller still goes on to the main screen.
        File zipFile = new File(Cst.IMAGE_PATH, "erjijzs_images.zip");

        try {
            if (!zipFile.exists()) {
                zipFile.createNewFile();
            }
            // 加载图片压缩文件
            try (InputStream is = getApplicationContext().getAssets()
                    .open("erjijzs_images.zip");

                 // 向文件写入数据
                 FileOutputStream fos = new FileOutputStream(zipFile)) {

                byte[] buffer = new byte[is.available()];

                is.read(buffer);

                fos.write(buffer);
            }

            FileUtils.unzipFile(zipFile.getPath(), Cst.IMAGE_PATH);

            zipFile.delete();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
    * 复制二维码的图片
    * */
    private void copyQRCodeImage() {

        // Copied only when absent, so an existing qrcode.png is never overwritten.
        File drawableImage = new File(Cst.IMAGE_PATH, "qrcode.png");

        if (!drawableImage.exists()) {
            try {
                drawableImage.createNewFile();

                // 加载二维码图片文件
                try (InputStream is = getApplicationContext().getAssets()
                        .open("qrcode.png");

                     // 向文件写入数据
                     FileOutputStream fos = new FileOutputStream(drawableImage)) {

                    byte[] buffer = new byte[is.available()];

                    is.read(buffer);

                    fos.write(buffer);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Example: queue rows with execute_id 3, 5 and 7 give lastId 7. Rows 3 and 5 are deleted, and
     * event 1 is sent with "7".
     */
    private void checkUpdateQueue() {

        packageName = SystemUtils.getPackageName(this);

        //查询最新的execute_id
        List<UpdateQueue> lastUpdateQueues = db.findAllByWhere(UpdateQueue.class, "1=1 order by execute_id desc limit 1");

        if (lastUpdateQueues != null && lastUpdateQueues.size() > 0) {

            lastId = lastUpdateQueues.get(0).getExecuteId();
        }

        //删除已经更新的queue
        db.deleteByWhere(UpdateQueue.class, "execute_id !=" + lastId);

        controller.handleEvent(1, packageName, lastId + "");

    }


    @Override
    public void onRequestDataSuccess(int type, Object... values) {

        switch (type) {

            // Event 1 is the update check; its service result holds the number of available
            // updates.
            case 1:

                //检测到可更新的内容,询问是否更新
                ResponseIntBean responseIntBean = (ResponseIntBean) service.getData(type);

                int count = responseIntBean.getNumber();

                LogUtils.debug("find update count :" + count);


                if (count > 0) {

                    AlertView alertView = new AlertView("提示", "有新的内容可以更新,是否更新?", "否", new String[]{"是"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {

                            // Position 0 is the one extra button, 是, which requests the update as
                            // event 2 with the same lastId. Any other position goes straight to
                            // the main screen.
                            if (position == 0) {

                                controller.handleEvent(2, packageName, lastId + "");
                            } else {

                                startActivity(ActivityFactory.ActivityType.ACTIVITY_NEW_MAIN, WelcomeActivity.this);
                            }
                        }
                    });

                    alertView.show();
                } else {
                    startActivity(ActivityFactory.ActivityType.ACTIVITY_NEW_MAIN, WelcomeActivity.this);
                }


                break;

            // Event 2 is the finished update, which goes to the main screen.
            case 2:

                startActivity(ActivityFactory.ActivityType.ACTIVITY_NEW_MAIN, this);
                break;
        }

    }

    @Override
    public void onRequestDataFailed(int type, Object... values) {

        // A failure of either event shows the error and still continues to the main screen.
        showErrorDialog("更新出错了");

        startActivity(ActivityFactory.ActivityType.ACTIVITY_NEW_MAIN, this);

    }
}
