/*
 * Stand-in for the maker's widget library (not served by a registry): a titled message over a
 * platform AlertDialog. The first two buttons of both arrays, in order, are positions 0 and 1 (a
 * platform dialog has no room for more); the cancel button, the back key and a tap outside are -1.
 */
package info.ishared.widget.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    public enum Style {
        Alert
    }

    private final AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] buttons, String[] moreButtons,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        List<String> items = new ArrayList<String>();
        for (String[] array : new String[][]{buttons, moreButtons}) {
            if (array != null) {
                items.addAll(Arrays.asList(array));
            }
        }
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                click(onItemClickListener, which == DialogInterface.BUTTON_POSITIVE ? 0
                        : which == DialogInterface.BUTTON_NEUTRAL ? 1 : -1);
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setNegativeButton(cancel, listener);
        if (items.size() > 0) {
            builder.setPositiveButton(items.get(0), listener);
        }
        if (items.size() > 1) {
            builder.setNeutralButton(items.get(1), listener);
        }
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                click(onItemClickListener, -1);
            }
        });
        dialog = builder.create();
    }

    private void click(OnItemClickListener listener, int position) {
        if (listener != null) {
            listener.onItemClick(this, position);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
