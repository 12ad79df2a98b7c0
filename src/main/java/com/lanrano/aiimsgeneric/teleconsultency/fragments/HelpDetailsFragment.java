/*
 * Shows one help topic. The heading and the description come as HTML strings in the fragment's
 * arguments under textHeading and textDescription. Images inside the description are resolved
 * through FragmentImageGetter. The fragment must be created with an arguments bundle, because
 * getArguments is read without a null check.
 */
package com.lanrano.aiimsgeneric.teleconsultency.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrano.aiimsnagpur.R;

public final class HelpDetailsFragment extends Fragment {
    public TextView descriptionView;
    public TextView titleView;

    public HelpDetailsFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.help_details_view, container, false);
        titleView = view.findViewById(R.id.helptitle);
        // The bundle parameter is the saved instance state; it is replaced by the arguments here
        // and otherwise unused.
        bundle = getArguments();
        String html = bundle.getString("textHeading");
        Spanned text = Html.fromHtml(html);
        titleView.setText(text);
        descriptionView = view.findViewById(R.id.helptext);
        bundle = getArguments();
        Spanned textViewText = Html.fromHtml(
            bundle.getString("textDescription"), new FragmentImageGetter(this), null
        );
        descriptionView.setMovementMethod(new ScrollingMovementMethod());
        // This second call replaces the ScrollingMovementMethod set just before.
        // LinkMovementMethod makes links tappable and, as a ScrollingMovementMethod subclass,
        // still lets the text scroll.
        descriptionView.setMovementMethod(new LinkMovementMethod());
        descriptionView.setText(textViewText);
        return view;
    }

    public HelpDetailsFragment(int i) {
    }
}
