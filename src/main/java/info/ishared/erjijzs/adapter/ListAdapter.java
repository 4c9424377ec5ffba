/*
 * Binds ListDataBean rows into the item_list layout: the title as plain text, the count parsed as
 * HTML, and a progress bar whose visibility depends on the progress value. Views are recycled, so
 * every field, including the bar's visibility, is set on every bind. The list is held by reference
 * and can be read by subclasses.
 */
package info.ishared.erjijzs.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import info.ishared.erjijzs.R;
import info.ishared.erjijzs.bean.ListDataBean;

import java.util.List;

/**
 * Rows of title, count (HTML) and progress; a progress of -1 hides the bar.
 */
public class ListAdapter extends BaseAdapter {

    protected List<ListDataBean> list;
    protected Context context;

    public ListAdapter(List<ListDataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list, parent, false);
        }
        ListDataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.title_tv)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.count_tv)).setText(Html.fromHtml(bean.getCount()));
        ProgressBar progressBar = convertView.findViewById(R.id.progress_bar);
        // Set on every bind because rows are recycled: after a row with -1 hides the bar, the next
        // row bound to that view must show it again.
        progressBar.setVisibility(bean.getProgress() == -1 ? View.GONE : View.VISIBLE);
        // A value of 40 fills the bar to 40 of its maximum.
        progressBar.setProgress(bean.getProgress());
        return convertView;
    }
}
