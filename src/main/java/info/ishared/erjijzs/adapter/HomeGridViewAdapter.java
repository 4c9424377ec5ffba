/*
 * Feeds a grid with one cell per HomeItemBean, inflating item_home_grid only when no recycled view
 * is offered and then binding the bean's icon resource and text. The list is held by reference, so
 * callers change it and then notify the adapter.
 */
package info.ishared.erjijzs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import info.ishared.erjijzs.R;
import info.ishared.erjijzs.bean.HomeItemBean;

import java.util.List;

/**
 * 首页九宫格: an icon over its text.
 */
public class HomeGridViewAdapter extends BaseAdapter {

    private List<HomeItemBean> list;
    private Context context;

    public HomeGridViewAdapter(List<HomeItemBean> list, Context context) {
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
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; both fields are rebound below, so no stale icon or text
        // survives.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_grid, parent, false);
        }
        HomeItemBean bean = list.get(position);
        ((ImageView) convertView.findViewById(R.id.icon_iv)).setImageResource(bean.getIcon());
        ((TextView) convertView.findViewById(R.id.text_tv)).setText(bean.getText());
        return convertView;
    }
}
