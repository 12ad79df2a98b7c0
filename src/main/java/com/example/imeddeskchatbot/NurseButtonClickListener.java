/*
 * Marks the tapped nurse button as selected and starts a query for its topic. onClick walks the
 * adapter's values list, matching each entry by identity against the value at this holder's
 * position. The match gets the selected background and every other entry the unselected one. For
 * the match, it takes the topic from the adapter's ctx message list, resets the activity's input
 * and suggestion sheet, then hands that message to the adapter's helper.
 */
package com.example.imeddeskchatbot;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.Nurse.NurseAdaptor.NurseListAdapter;
import com.example.imeddeskchatbot.BottomSheet.QuerySuggestionSheet;

import java.util.ArrayList;
import java.util.List;

public final class NurseButtonClickListener implements View.OnClickListener {

    public final NurseListAdapter adapterHolder;
    public final ButtonViewHolder viewHolder;

    public NurseButtonClickListener(NurseListAdapter adapter, ButtonViewHolder holder) {
        this.adapterHolder = adapter;
        this.viewHolder = holder;
    }

    @Override
    public void onClick(final View view) {

        // values and ctx must be index-aligned, because index i of one picks the message in the
        // other; an unbound holder's position is -1, so get throws.
        for (int i = 0; i < adapterHolder.values.size(); i++) {

            View button = (View) adapterHolder.values.get(i);

            RecyclerView.ViewHolder holder = this.viewHolder;
            List list = adapterHolder.values;
            Object selected = list.get(holder.getAdapterPosition());
            if (selected == button) {

                button.setBackgroundResource(R.drawable.selected_button);

                // patientDetails must be the iMedDeskMainActivity, which also implements
                // ChatListener; any other object throws ClassCastException here or below.
                ChatListener listener = (ChatListener) this.adapterHolder.patientDetails;

                ArrayList<ChatMessage> chatMessages = (ArrayList<ChatMessage>) this.adapterHolder.ctx;

                String category = chatMessages.get(i).topic;

                iMedDeskMainActivity activity = (iMedDeskMainActivity) listener;

                activity.messageInput.getText().clear();
                activity.category = category;
                activity.bottomSheet = new QuerySuggestionSheet(activity, activity.category, activity.isEnglish);

                ((PlaybackListener) this.adapterHolder.helper).handleMessage(
                        (ChatMessage) ((ArrayList<?>) this.adapterHolder.ctx).get(holder.getAdapterPosition()),
                        true
                );

            } else {
                button.setBackgroundResource(R.drawable.unslected_button);
            }
        }
    }
}
