/*
 * Fills rows built from activity_about_row with each AboutItem's icon, key and value. getView
 * inflates a row only when no recycled view is passed in. It caches the row's three child views in
 * a ViewHolder stored as the view's tag, so reused rows skip findViewById.
 */
package com.zalvero.ebookapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvero.wajdanemuhabbat.R;

import java.util.ArrayList;

public class AboutRowAdapter extends ArrayAdapter<AboutItem> {

    public AboutRowAdapter(ArrayList<AboutItem> data, Context context) {
        super(context, R.layout.activity_about_row, data);
    }

    /**
     * Per-row cache of child views, set once when the row is inflated.
     */
    private static class ViewHolder {
        ImageView iconView;
        TextView keyView;
        TextView valueView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        AboutItem dataItem =  getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // The false flag returns the row unattached, leaving the parent to add it.
            convertView = inflater.inflate(R.layout.activity_about_row, parent, false);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.about_row_icon);
            viewHolder.keyView = (TextView) convertView.findViewById(R.id.about_row_key);
            viewHolder.valueView = (TextView) convertView.findViewById(R.id.about_row_value);

            result=convertView;

            convertView.setTag(viewHolder);
        } else {
            // Recycled rows came from this adapter, so their tag already holds a ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        // The icon is a drawable name resolved at run time, and getIdentifier returns 0 when no
        // drawable has that name.
        int resId = getContext().getResources().
                getIdentifier(dataItem.getIcon(), "drawable", getContext().getPackageName());
        viewHolder.iconView.setImageResource(resId);
        viewHolder.keyView.setText(dataItem.getKey());
        viewHolder.valueView.setText(dataItem.getValue());

        // Return the completed view to render on screen
        return result;
    }
}
