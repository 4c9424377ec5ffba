/*
 * Writes debug messages to the Android log under Cst.TAG.
 */
package info.ishared.erjijzs.util;

import android.util.Log;

import info.ishared.erjijzs.app.Cst;

/**
 * 日志工具
 */
public class LogUtils {

    public static void debug(String msg) {
        Log.d(Cst.TAG, msg);
    }
}
