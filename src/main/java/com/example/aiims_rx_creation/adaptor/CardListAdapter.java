/*
 * Shows one JSONArray as a list of removable cards, with mode fixing the row kind for the
 * adapter's lifetime. onCreateViewHolder and onBindViewHolder switch on the same mode, so the
 * holder class created is always the one that bind casts to. All modes inflate the same card
 * layout and view ids. They differ only in holder class, JSON keys (test_name/test_code,
 * cf_Name/cf_Code or diagnosisName/diagnosisCode) and the action number given to each remove
 * button's ItemActionClickListener.
 */
package com.example.aiims_rx_creation.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrano.aiimsgeneric.webprescription.adapter.ItemActionClickListener;
import com.example.aiims_rx_creation.ColorIds;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.LayoutRes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Card list for mode 0 tests, mode 1 complaints, other modes diagnoses. */
public final class CardListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Object callback;
    /**
     * The array is read on every count and bind call, so changes to it appear after a notify call.
     */
    public final JSONArray items;
    /**
     * Must match the objects in items: a missing key makes getString throw and the row is left
     * unbound.
     */
    public final int mode;

    public CardListAdapter(Context context, JSONArray items, ItemCallback callback, int mode) {
        this.mode = mode;
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.mode) {
            case 0: {
                TestViewHolder testViewHolder = (TestViewHolder) holder;
                Context context = this.context;
                try {
                    JSONObject json = this.items.getJSONObject(i);
                    String name = json.getString("test_name");
                    String code = json.getString("test_code");
                    testViewHolder.textView.setText(name);
                    // Even positions get blue and odd ones yellow, so rows alternate: position 0
                    // blue, 1 yellow, 2 blue.
                    testViewHolder.cardView.setCardBackgroundColor(i % 2 == 0 ? context.getResources().getColor(ColorIds.blue) : context.getResources().getColor(ColorIds.yellow));
                    // -1 is the ARGB int 0xFFFFFFFF, opaque white.
                    testViewHolder.textView.setTextColor(-1);
                    // The listener captures this position and code at bind time, with action 1 for
                    // tests; complaints use 2 and diagnoses 3.
                    testViewHolder.crossButton.setOnClickListener(new ItemActionClickListener(this, i, code, 1));
                } catch (JSONException e) {
                    // A missing key or bad index is only logged, and the holder keeps whatever its
                    // views showed before.
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                ComplaintViewHolder complaintViewHolder = (ComplaintViewHolder) holder;
                Context context = this.context;
                try {
                    JSONObject json = this.items.getJSONObject(i);
                    String name = json.getString("cf_Name");
                    String code = json.getString("cf_Code");
                    complaintViewHolder.textView.setText(name);
                    complaintViewHolder.cardView.setCardBackgroundColor(i % 2 == 0 ? context.getResources().getColor(ColorIds.blue) : context.getResources().getColor(ColorIds.yellow));
                    complaintViewHolder.textView.setTextColor(-1);
                    complaintViewHolder.crossButton.setOnClickListener(new ItemActionClickListener(this, i, code, 2));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                // The default branch serves every mode other than 0 and 1.
                DiagnosisViewHolder diagnosisViewHolder = (DiagnosisViewHolder) holder;
                Context context = this.context;
                try {
                    JSONObject json = this.items.getJSONObject(i);
                    String name = json.getString("diagnosisName");
                    String code = json.getString("diagnosisCode");
                    diagnosisViewHolder.textView.setText(name);
                    diagnosisViewHolder.cardView.setCardBackgroundColor(i % 2 == 0 ? context.getResources().getColor(ColorIds.blue) : context.getResources().getColor(ColorIds.yellow));
                    diagnosisViewHolder.textView.setTextColor(-1);
                    diagnosisViewHolder.crossButton.setOnClickListener(new ItemActionClickListener(this, i, code, 3));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is not consulted; the holder class depends on mode alone.
        switch (this.mode) {
            case 0: {
                View view = LayoutInflater.from(this.context).inflate(LayoutRes.cardview_rv_layout, viewGroup, false);
                TestViewHolder testViewHolder = new TestViewHolder(view);
                testViewHolder.textView = (TextView) view.findViewById(DashboardIds.rv3TextView);
                testViewHolder.crossButton = (ImageButton) view.findViewById(DashboardIds.crossButton);
                testViewHolder.cardView = (CardView) view.findViewById(DashboardIds.CvRvLayout);
                return testViewHolder;
            }
            case 1: {
                View view = LayoutInflater.from(this.context).inflate(LayoutRes.cardview_rv_layout, viewGroup, false);
                ComplaintViewHolder complaintViewHolder = new ComplaintViewHolder(view);
                complaintViewHolder.textView = (TextView) view.findViewById(DashboardIds.rv3TextView);
                complaintViewHolder.crossButton = (ImageButton) view.findViewById(DashboardIds.crossButton);
                complaintViewHolder.cardView = (CardView) view.findViewById(DashboardIds.CvRvLayout);
                return complaintViewHolder;
            }
            default: {
                View view = LayoutInflater.from(this.context).inflate(LayoutRes.cardview_rv_layout, viewGroup, false);
                DiagnosisViewHolder diagnosisViewHolder = new DiagnosisViewHolder(view);
                diagnosisViewHolder.textView = (TextView) view.findViewById(DashboardIds.rv3TextView);
                diagnosisViewHolder.crossButton = (ImageButton) view.findViewById(DashboardIds.crossButton);
                diagnosisViewHolder.cardView = (CardView) view.findViewById(DashboardIds.CvRvLayout);
                return diagnosisViewHolder;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Every mode reports the array length, so positions passed to bind always index into the
        // same array.
        switch (this.mode) {
            case 0:
                return this.items.length();
            case 1:
                return this.items.length();
            default:
                return this.items.length();
        }
    }
}
