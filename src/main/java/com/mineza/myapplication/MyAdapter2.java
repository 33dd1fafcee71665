/*
 * Adapts a list of DateInfo to a grid whose cells are TextViews holding each item's num. The list
 * is read live, so the grid shows changes to it after notifyDataSetChanged.
 */
package com.mineza.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Grid adapter over the caller's own list of saved links, showing each one's title.
 */
public class MyAdapter2 extends BaseAdapter {
    private final List<DateInfo> infos;

    public MyAdapter2(List<DateInfo> infos) {
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public DateInfo getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the ids shift when items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is given; item_link's root view must be a TextView, or
        // the cast fails.
        TextView title = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link, parent, false));
        // A null num shows an empty cell.
        title.setText(infos.get(position).getNum());
        return title;
    }
}
