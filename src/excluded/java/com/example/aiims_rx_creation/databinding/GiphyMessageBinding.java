/*
 * Binds an inflated message layout to typed view references. bind() looks up each required child
 * of the root by id in a fixed order and stops at the first one that is absent. On success it
 * passes all of them to the constructor, which only stores them. A missing view is reported by its
 * resource name through a NullPointerException, so the caller learns at bind time which view is
 * absent instead of meeting a null field later.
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

import com.giphy.sdk.ui.u;
import com.giphy.sdk.ui.views.GPHMediaView;
import com.giphy.sdk.ui.views.GPHVideoPlayerView;
import com.google.android.material.button.MaterialButton;

// Giphy SDK's own message binding (bind() and its constructor), cut from src/main/java.
public final class GiphyMessageBinding {

/**
 * bind() inflates nothing. rootView must already contain the layout, and findViewById searches the
 * whole subtree beneath it.
 */
@NonNull
public static GiphyMessageBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. When a check fails it still names the
        // view that came back null, which the error below reports, so each id is stored here
        // before its lookup.
        int id;
        id = u.actionsContainer;
        // findViewById returns null when no descendant has the id. Casting null succeeds, so only
        // the null check below catches a missing view, while a view of the wrong class fails here
        // with a ClassCastException.
        ConstraintLayout actionsContainer = (ConstraintLayout) rootView.findViewById(id);
        // Each check wraps the next lookup, so a view is searched for only after every earlier one
        // was found. The first missing view ends the search and falls through to the throw at the
        // end.
        if (actionsContainer!= null) {
            id = u.channelName;
            TextView channelName = (TextView) rootView.findViewById(id);
            if (channelName!= null) {
                id = u.dialog_body;
                ConstraintLayout dialogBody = (ConstraintLayout) rootView.findViewById(id);
                if (dialogBody!= null) {
                    id = u.dialog_container;
                    ConstraintLayout dialogContainer = (ConstraintLayout) rootView.findViewById(id);
                    if (dialogContainer!= null) {
                        id = u.gphActionMore;
                        LinearLayout gphActionMore = (LinearLayout) rootView.findViewById(id);
                        if (gphActionMore!= null) {
                            id = u.gphActionRemove;
                            LinearLayout gphActionRemove = (LinearLayout) rootView.findViewById(id);
                            if (gphActionRemove!= null) {
                                id = u.gphActionRemoveText;
                                TextView gphActionRemoveText = (TextView) rootView.findViewById(id);
                                if (gphActionRemoveText!= null) {
                                    id = u.gphActionSelect;
                                    LinearLayout gphActionSelect = (LinearLayout) rootView.findViewById(id);
                                    if (gphActionSelect!= null) {
                                        id = u.gphActionSelectText;
                                        TextView gphActionSelectText = (TextView) rootView.findViewById(id);
                                        if (gphActionSelectText!= null) {
                                            id = u.gphActionViewGiphy;
                                            LinearLayout gphActionViewGiphy = (LinearLayout) rootView.findViewById(id);
                                            if (gphActionViewGiphy!= null) {
                                                id = u.gphActionViewGiphyText;
                                                TextView gphActionViewGiphyText = (TextView) rootView.findViewById(id);
                                                if (gphActionViewGiphyText!= null) {
                                                    // If both mainGif and verifiedBadge were missing,
                                                    // the error would name mainGif, because the lookups
                                                    // stop at the first gap in this order.
                                                    id = u.mainGif;
                                                    GPHMediaView mainGif = (GPHMediaView) rootView.findViewById(id);
                                                    if (mainGif!= null) {
                                                        id = u.userAttrContainer;
                                                        ConstraintLayout userAttrContainer = (ConstraintLayout) rootView.findViewById(id);
                                                        if (userAttrContainer!= null) {
                                                            id = u.userChannelGifAvatar;
                                                            GPHMediaView userChannelGifAvatar = (GPHMediaView) rootView.findViewById(id);
                                                            if (userChannelGifAvatar!= null) {
                                                                id = u.verifiedBadge;
                                                                ImageView verifiedBadge = (ImageView) rootView.findViewById(id);
                                                                if (verifiedBadge!= null) {
                                                                    id = u.videoPlayerView;
                                                                    // The video player is the last required view, so
                                                                    // reaching its check means every earlier lookup
                                                                    // succeeded.
                                                                    GPHVideoPlayerView videoPlayerView = (GPHVideoPlayerView) rootView.findViewById(id);
                                                                    if (videoPlayerView!= null) {
                                                                        // The arguments must follow the constructor's
                                                                        // parameter order, since position alone pairs each
                                                                        // view with its field, and swapping two views of one
                                                                        // type, such as two TextViews, would still compile.
                                                                        // The root is cast to FrameLayout only here, so a
                                                                        // root of another class fails after every child was
                                                                        // found.
                                                                        return new GiphyMessageBinding(
                                                                                (FrameLayout) rootView,
                                                                                actionsContainer,
                                                                                channelName,
                                                                                dialogBody,
                                                                                dialogContainer,
                                                                                gphActionRemove,
                                                                                gphActionRemoveText,
                                                                                gphActionSelect,
                                                                                gphActionSelectText,
                                                                                gphActionViewGiphy,
                                                                                gphActionViewGiphyText,
                                                                                mainGif,
                                                                                userAttrContainer,
                                                                                userChannelGifAvatar,
                                                                                verifiedBadge,
                                                                                videoPlayerView
                                                                        );
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. id is then that view's id, and getResourceName
        // turns it into a package:type/entry name. An id the resources do not know makes
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
// Throwing here means bind() never returns a partly filled binding. The message carries the
// resource name found above.
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

public GiphyMessageBinding(

            @NonNull FrameLayout rootView,

            @NonNull ConstraintLayout actionsContainer,

            @NonNull TextView channelName,

            @NonNull ConstraintLayout dialogBody,

            @NonNull ConstraintLayout dialogContainer,

            @NonNull LinearLayout gphActionRemove,

            @NonNull TextView gphActionRemoveText,

            @NonNull LinearLayout gphActionSelect,

            @NonNull TextView gphActionSelectText,

            @NonNull LinearLayout gphActionViewGiphy,

            @NonNull TextView gphActionViewGiphyText,

            @NonNull GPHMediaView mainGif,

            @NonNull ConstraintLayout userAttrContainer,

            @NonNull GPHMediaView userChannelGifAvatar,

            @NonNull ImageView verifiedBadge,

            @NonNull GPHVideoPlayerView videoPlayerView
    ) {
        // rootView keeps the FrameLayout root, so callers can reach the whole layout through the
        // binding as well as each child.
        this.rootView = rootView;
        this.actionsContainer = actionsContainer;
        this.channelName = channelName;
        this.dialogBody = dialogBody;
        this.dialogContainer = dialogContainer;
        this.gphActionRemove = gphActionRemove;
        this.gphActionRemoveText = gphActionRemoveText;
        this.gphActionSelect = gphActionSelect;
        this.gphActionSelectText = gphActionSelectText;
        this.gphActionViewGiphy = gphActionViewGiphy;
        this.gphActionViewGiphyText = gphActionViewGiphyText;
        this.mainGif = mainGif;
        this.userAttrContainer = userAttrContainer;
        this.userChannelGifAvatar = userChannelGifAvatar;
        this.verifiedBadge = verifiedBadge;
        this.videoPlayerView = videoPlayerView;
    }
}
