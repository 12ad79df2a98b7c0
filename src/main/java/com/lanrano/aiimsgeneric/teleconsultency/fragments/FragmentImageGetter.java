/*
 * Resolves each img source in help HTML by looking it up as a drawable resource name in the host
 * activity's package. The drawable is sized to 100 by 100 pixels.
 */
package com.lanrano.aiimsgeneric.teleconsultency.fragments;

import android.graphics.drawable.Drawable;
import android.text.Html;

public final class FragmentImageGetter implements Html.ImageGetter {
    public final HelpDetailsFragment fragment;

    public FragmentImageGetter(HelpDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Drawable getDrawable(String source) {
        // getIdentifier returns 0 for an unknown name, and getDrawable then throws
        // Resources.NotFoundException.
        int id = fragment.getResources().getIdentifier(source, "drawable", fragment.getActivity().getPackageName());
        Drawable d = fragment.getResources().getDrawable(id);
        d.setBounds(0, 0, 100, 100);
        return d;
    }
}
