/*
 * Holds direct references to the views of one inflated layout so callers can reach them without
 * repeated lookups. The constructor takes each view with its concrete widget type but stores most
 * of them in fields typed as plain View, so users must cast back, as HomeFragment does with
 * MaterialButton and CardView. HomeFragment builds it from its home dashboard layout only after
 * confirming every view exists, and keeps it until onDestroyView.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * All fields are final and set once in the constructor, which does not check its arguments, so the
 * caller must pass non-null views as annotated.
 */
public final class GiphyMessageBinding {

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final View actionsContainer;

    @NonNull
    public final TextView channelName;

    @NonNull
    public final View dialogBody;

    @NonNull
    public final View dialogContainer;

    @NonNull
    public final LinearLayout gphActionRemove;

    @NonNull
    public final TextView gphActionRemoveText;

    @NonNull
    public final View gphActionSelect;

    @NonNull
    public final TextView gphActionSelectText;

    @NonNull
    public final View gphActionViewGiphy;

    @NonNull
    public final TextView gphActionViewGiphyText;

    @NonNull
    public final View mainGif;

    @NonNull
    public final View userAttrContainer;

    @NonNull
    public final View userChannelGifAvatar;

    @NonNull
    public final ImageView verifiedBadge;

    /**
     * Declared as FrameLayout while the constructor takes a CardView; CardView extends
     * FrameLayout, so the assignment compiles without a cast.
     */
    @NonNull
    public final FrameLayout videoPlayerView;

    /**
     * Parameter order differs from field order, so arguments must follow this list. In
     * HomeFragment, for example, the third argument is the appointment button, and it lands in
     * gphActionSelect.
     */
    public GiphyMessageBinding(

            @NonNull RelativeLayout rootView,

            @NonNull TextView channelName,

            @NonNull MaterialButton gphActionSelect,

            @NonNull TextView gphActionRemoveText,

            @NonNull TextView gphActionSelectText,

            @NonNull TextView gphActionViewGiphyText,

            @NonNull ImageView verifiedBadge,

            @NonNull MaterialButton gphActionViewGiphy,

            @NonNull TextView actionsContainer,

            @NonNull MaterialButton mainGif,

            @NonNull MaterialButton userAttrContainer,

            @NonNull TextView dialogBody,

            @NonNull CardView userChannelGifAvatar,

            @NonNull TextView dialogContainer,

            @NonNull LinearLayout gphActionRemove,

            @NonNull CardView videoPlayerView
    ) {
        this.rootView = rootView;
        this.channelName = channelName;
        this.gphActionSelect = gphActionSelect;
        this.gphActionRemoveText = gphActionRemoveText;
        this.gphActionSelectText = gphActionSelectText;
        this.gphActionViewGiphyText = gphActionViewGiphyText;
        this.verifiedBadge = verifiedBadge;
        this.gphActionViewGiphy = gphActionViewGiphy;
        this.actionsContainer = actionsContainer;
        this.mainGif = mainGif;
        this.userAttrContainer = userAttrContainer;
        this.dialogBody = dialogBody;
        this.userChannelGifAvatar = userChannelGifAvatar;
        this.dialogContainer = dialogContainer;
        this.gphActionRemove = gphActionRemove;
        this.videoPlayerView = videoPlayerView;
    }
}
