/*
 * Shows a message as a short Android toast on the given context.
 */
package info.ishared.erjijzs.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息工具
 */
public class ToastUtils {

    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
