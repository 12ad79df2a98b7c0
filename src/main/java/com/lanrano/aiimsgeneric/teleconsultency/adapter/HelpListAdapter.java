/*
 * Builds rows for a help list, where each row shows the title and subtitle at its position from
 * two parallel arrays, plus an icon image, all inflated from the help_list_view layout.
 */
package com.lanrano.aiimsgeneric.teleconsultency.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrano.aiimsnagpur.R;

public final class HelpListAdapter extends ArrayAdapter {
    public final Activity activity;
    public final String[] subtitles;
    public final Integer[] icons;
    public final String[] titles;

    /**
     * title1 is also passed to the ArrayAdapter superclass, so its length sets the row count.
     * title2 must be at least that long, or getView throws ArrayIndexOutOfBoundsException.
     */
    public HelpListAdapter(Activity activity, String[] title1, String[] title2, Integer[] icon) {
        super(activity, R.layout.help_list_view, title1);
        this.activity = activity;
        titles = title1;
        subtitles = title2;
        icons = icon;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and ignores convertView, so a row never carries views or
        // text from an earlier position.
        LayoutInflater inflater = activity.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.help_list_view, null, true);

        TextView textTitle = rowView.findViewById(com.razorpay.R.id.title);
        ImageView imageView = rowView.findViewById(com.razorpay.R.id.icon);
        TextView textSubtitle = rowView.findViewById(R.id.subtitle);

        textTitle.setText(titles[position]);
        imageView.setImageResource(icons[0]);
        textSubtitle.setText(subtitles[position]);

        return rowView;
    }
}
