/*
 * Stand-in for the maker's widget library (not served by a registry): a small text label that
 * can take itself off the view it was put on.
 */
package info.ishared.widget.labelview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

public class LabelView extends TextView {

    public LabelView(Context context) {
        super(context);
    }

    public void remove() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
