/*
 * Holds app-wide constants in an interface: storage paths, database and archive names, the server
 * address, version numbers, a timestamp format, limits and activity request codes, all read
 * directly as Cst.X.
 */
package info.ishared.erjijzs.app;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * 常量，基本设置
 */
public interface Cst {
    public static final String TAG = "ERJIJZS";
    /**
     * Evaluated once, when the interface is first used. It ends with a separator so the subfolders
     * below can be appended directly.
     */
    public static final String APP_PATH = Environment.getExternalStorageDirectory().toString()
            + File.separator + "erjijzs" + File.separator;
    public static final String IMAGE_PATH = APP_PATH + "images" + File.separator;
    public static final String AUDIO_PATH = APP_PATH + "audio" + File.separator;
    public static final String DB_PATH = "/data/data/info.ishared.erjijzs/databases";
    public static final String DB_NAME = "erjijzs.db";
    public static final String IMAGE_ZIP = "erjijzs_images.zip";
    public static final boolean isZipDB = false;
    public static final boolean hasImageZip = true;
    public static final String ZIP_DB_NAME = "erjijzs.zip";
    public static final String DB_SHARE_NAME = "ERJIJZS_DB";
    public static final String SERVER_URL = "http://203.0.113.10:9090/qs";

    public static final double APP_VERSION = 1.13;
    public static final double CONTENT_VERSION = 1.0;

    /**
     * Formats to a 14-digit year-to-second string with no separators. One instance is shared by
     * every caller.
     */
    public static final SimpleDateFormat dataFormat = new SimpleDateFormat(
            "yyyyMMddHHmmss");

    public static final int TEST_COUNT = 100;
    public static final int TEST_TIME = 120;
    public static final int UN_LOGIN_VIEW_COUNT = 10;
    public static final int UN_AUTH_VIEW_COUNT = 20;

    /**
     * Request codes for activity results; each value is distinct so the results can be told apart.
     */
    public static final int REQUEST_TEST_INDEX = 1;
    public static final int REQUEST_SELECT_PHOTO = 9;
    public static final int REQUEST_CAMERA = 17;
}
