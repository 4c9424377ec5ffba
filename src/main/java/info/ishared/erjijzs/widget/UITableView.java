/*
 * Stores each added row as an icon, title and summary triple and draws nothing until commit. clear
 * drops both the stored triples and the shown rows, so the table starts again from empty.
 */
package info.ishared.erjijzs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.ishared.erjijzs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of rows (icon, title, optional summary). Rows added are shown on commit; a tap reports
 * the row's index in add order.
 */
public class UITableView extends LinearLayout {

    public interface ClickListener {
        void onClick(int index);
    }

    /**
     * Each entry is {Integer icon resource, String title, String or null summary}, and commit
     * casts the entries back in that order.
     */
    private final List<Object[]> items = new ArrayList<Object[]>();
    private ClickListener clickListener;

    public UITableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addBasicItem(int icon, String title) {
        addBasicItem(icon, title, null);
    }

    public void addBasicItem(int icon, String title, String summary) {
        items.add(new Object[]{icon, title, summary});
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void clear() {
        items.clear();
        removeAllViews();
    }

    /**
     * Removes the old views and builds one row per stored item, so a second commit after more adds
     * shows each row once.
     */
    public void commit() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // A final copy of the loop index, because the anonymous listener can capture only
            // final locals.
            final int index = i;
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_table_row, this, false);
            ((ImageView) row.findViewById(R.id.icon_iv)).setImageResource((Integer) items.get(i)[0]);
            ((TextView) row.findViewById(R.id.title_tv)).setText((String) items.get(i)[1]);
            TextView summary = row.findViewById(R.id.summary_tv);
            summary.setText((String) items.get(i)[2]);
            // A null summary hides its view, so the row shows just the icon and the title.
            summary.setVisibility(items.get(i)[2] == null ? GONE : VISIBLE);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so a listener set after commit still
                    // receives taps.
                    if (clickListener != null) {
                        clickListener.onClick(index);
                    }
                }
            });
            addView(row);
        }
    }
}
