/*
 * A bottom sheet that shows sample questions for one topic as a single-column list. The
 * constructor fixes the topic and a flag that picks English or Hindi text. onActivityCreated then
 * sets the title, builds the list for that topic and hands it to a LabReportAdapter, with this
 * sheet passed as the OptionSource. The topic is compared with "OPD_Enquiry" and "Tariff_Enquiry";
 * any other value, including null, gets the lab questions.
 */
package com.example.imeddeskchatbot.BottomSheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrano.aiimsgeneric.LabReports.LabReportAdapter;
import com.example.imeddeskchatbot.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class QuerySuggestionSheet extends BottomSheetDialogFragment implements OptionSource {

    /**
     * True selects the English title and questions, false the Hindi ones, for every topic.
     */
    public final boolean queriesMode;
    public TextView titleView;
    /**
     * Matched exactly and case-sensitively against two keys; an unmatched value falls through to
     * the lab questions.
     */
    public final String topic;
    public RecyclerView recyclerView;
    public final BottomSheetListener listener;

    public QuerySuggestionSheet(BottomSheetListener listener, String topic, boolean queriesMode) {
        this.queriesMode = queriesMode;
        this.listener = listener;
        this.topic = topic;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_modal_bottomsheet, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireView needs the view that onCreateView inflated and throws if it is missing, so
        // this work cannot run before that point.
        titleView = requireView().findViewById(R.id.textCreateNew);
        if (queriesMode) {
            titleView.setText("Queries");
        } else {
            titleView.setText("क्वेरी");
        }
        ArrayList<String> data = new ArrayList<>();
        // Intrinsics.areEqual compares with null handling, so a null topic reaches the final else
        // instead of throwing.
        if (Intrinsics.areEqual(topic,"OPD_Enquiry")) {
            if (queriesMode) {
                data.add("OPD schedule for department general medicine ?");
                data.add("OPD schedule for skin department ?");
            } else {
                data.add("क्या जनरल मेडिसिन की ओपीडी सोमवार को खुलेगी ?");
                data.add("त्वचा विभाग के लिए ओपीडी अनुसूची ?");
            }
        } else if (Intrinsics.areEqual(topic,"Tariff_Enquiry")) {
            if (queriesMode) {
                data.add("Charges for test of dengue ?");
                data.add("Malaria test cost ?");
            } else {
                // The Hindi tariff list has one entry, where the English list has two.
                data.add("शुगर टेस्ट की कीमत ?");
            }
        } else {
            if (queriesMode) {
                data.add("Lab name for Fungal culture ?");
                data.add("Lab for CBC ?");
            } else {
                data.add("फंगल कल्चर के लिए लैब का नाम ?");
                data.add("सीबीसी टेस्ट के लिए किस लैब में जाए ?");
            }
        }


        recyclerView = requireView().findViewById(R.id.recyclerview);
        // A span count of 1 makes the grid lay rows out like a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(/* context = */ getContext(), /* spanCount = */ 1));
        // The sheet passes itself as the OptionSource, so the adapter works through that interface
        // rather than the listener field.
        LabReportAdapter adapter = new LabReportAdapter(data,this);
        recyclerView.setAdapter(adapter);
    }

}
