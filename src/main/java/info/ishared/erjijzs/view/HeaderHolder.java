package info.ishared.erjijzs.view;

import android.view.View;
import android.widget.TextView;

import info.ishared.erjijzs.R;

/**
 * The views of a screen's header (layout include_header): back, title and right text.
 */
public class HeaderHolder {

    public TextView headLeftIcon;
    public TextView headTitleTv;
    public TextView headRightTv;

    public HeaderHolder(View root) {
        headLeftIcon = root.findViewById(R.id.head_left_icon);
        headTitleTv = root.findViewById(R.id.head_title_tv);
        headRightTv = root.findViewById(R.id.head_right_tv);
    }
}
