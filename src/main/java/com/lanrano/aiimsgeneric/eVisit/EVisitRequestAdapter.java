/*
 * Feeds a RecyclerView in one of two modes, fixed by the constructor used. Mode 0 shows patient
 * eVisit requests with status-dependent fields, colours, and confirm and PDF buttons. Mode 1 shows
 * chatbot messages as clickable text rows. Every override switches on the same viewType field, and
 * the selection and listener fields hold different objects in each mode, so the casts in
 * onBindViewHolder depend on which constructor built the adapter. Mode 0 colours come from the
 * static context, which only the eVisit constructor sets.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsnagpur.R;
import com.example.imeddeskchatbot.ChatMessage;
import com.example.imeddeskchatbot.PlaybackListener;
import com.example.imeddeskchatbot.OptionClickListener;
import com.example.imeddeskchatbot.TextViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class EVisitRequestAdapter extends RecyclerView.Adapter {
    /**
     * Static, so every adapter instance shares it; each eVisit construction overwrites it, and
     * mode 0 binding reads it for ContextCompat.getColor.
     */
    public static Context context;
    /**
     * Adapter mode: 0 for eVisit requests and 1 for chatbot messages; it is fixed per instance and
     * is separate from the per-item viewType that RecyclerView passes in.
     */
    public final int viewType;
    /**
     * Holds VisitRequest objects in mode 0 and ChatMessage objects in mode 1; onBindViewHolder
     * casts each element to match the mode.
     */
    public final ArrayList items;
    /**
     * Holds the ApiResponseHandler singleton in mode 0 and the PlaybackListener in mode 1.
     */
    public final Object selection;
    /**
     * In mode 0 this is the host screen, cast to VisitRequestHost on every bind; in mode 1 it is a
     * list of the inflated message views.
     */
    public final Object listener;

    /**
     * Constructor for the eVisit Request Adapter.
     */
    public EVisitRequestAdapter(eVisitRequestList context, ArrayList items,
                                eVisitRequestList itemClickListener) {
        super();
        this.viewType = 0;
        EVisitRequestAdapter.context = context;
        this.items = items;
        this.selection = ApiResponseHandler.getInstance(context);
        this.listener = itemClickListener;
    }

    /**
     * Constructor for the Chatbot Adapter.
     */
    public EVisitRequestAdapter(ArrayList items, PlaybackListener listener) {
        super();
        this.viewType = 1;
        // Starts empty; onCreateViewHolder appends each chatbot row view it inflates, so the list
        // grows once per created holder, not once per bind.
        this.listener = new ArrayList<>();
        this.items = items;
        this.selection = listener;
    }

    @Override
    public int getItemCount() {
        // Each branch returns the item count; case 2 is never selected, because neither
        // constructor sets viewType to 2.
        switch (this.viewType) {
            case 0: // eVisit Request
                return items.size();
            case 1: // Chatbot
                return items.size();
            case 2: // Donation
            default:
                return items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the adapter mode rather than the viewType argument, so every row in one
        // adapter gets the same layout; unknown modes fall back to the eVisit layout.
        switch (this.viewType) {
            case 0: // eVisit Request
            default:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.evisit_request_listitems, parent, false);
                // All child views are looked up once here and kept in the holder, so binding a
                // recycled row does no view searches.
                RequestViewHolder holder = new RequestViewHolder(v);
                holder.deptName = v.findViewById(R.id.deptname);
                holder.deptUnitName = v.findViewById(R.id.deptunitname);
                holder.visitNo = v.findViewById(R.id.visitno);
                holder.roomNo = v.findViewById(R.id.roomno);
                holder.queueNo = v.findViewById(R.id.queueno);
                holder.roomNoHead = v.findViewById(R.id.roomnohead);
                holder.queueNoHead = v.findViewById(R.id.queuenohead);
                holder.visitNoHead = v.findViewById(R.id.visitnohead);
                holder.reqStatus = v.findViewById(R.id.reqstatus);
                holder.visitDate = v.findViewById(R.id.visitdate);
                holder.confirmButton = v.findViewById(R.id.btn_confirmevisit);
                holder.pdfButton = v.findViewById(R.id.btnevisitpdf);
                return holder;
            case 1: // Chatbot
                View m = LayoutInflater.from(parent.getContext()).inflate(com.example.imeddeskchatbot.R.layout.selection_msg_layour, parent, false);
                ((List<View>) this.listener).add(m);
                TextViewHolder messageHolder = new TextViewHolder(m);
                messageHolder.textView = m.findViewById(com.example.imeddeskchatbot.R.id.welcomeMessageTextView);
                ImageView MessageImage = m.findViewById(com.example.imeddeskchatbot.R.id.welcomeMessageImage);
                return messageHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (this.viewType) {
            case 0: // eVisit Request
            default:
                RequestViewHolder requestViewHolder = (RequestViewHolder) holder;
                // These casts require mode 0 items to be VisitRequest and the host to implement
                // VisitRequestHost; otherwise binding throws ClassCastException.
                final VisitRequest req = (VisitRequest) items.get(position);
                final VisitRequestHost host = (VisitRequestHost) listener;

                // 1. Get current date
                String todaysDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date());

                // 2. Set Basic Texts
                requestViewHolder.deptName.setText(req.deptName);
                requestViewHolder.deptUnitName.setText(req.deptUnitName);
                requestViewHolder.visitNo.setText(req.visitNo);
                requestViewHolder.roomNo.setText(req.roomNo);
                requestViewHolder.queueNo.setText(req.queueNo);
                requestViewHolder.reqStatus.setText(req.status);
                requestViewHolder.visitDate.setText(req.visitDate);
                // Holders are recycled, and a Confirmed binding hides the visit number, so it is
                // made visible again before the status rules run.
                requestViewHolder.visitNo.setVisibility(View.VISIBLE);
                requestViewHolder.visitNoHead.setVisibility(View.VISIBLE);

                // 3. UI Visibility and Color Logic based on Status and Date

                // --- STATUS: Requested (Current Day) ---
                if (req.status.equalsIgnoreCase("Requested") && req.visitDate.equalsIgnoreCase(todaysDate)) {
                    requestViewHolder.confirmButton.setVisibility(View.VISIBLE); // Show Confirm button
                    requestViewHolder.roomNo.setVisibility(View.GONE);
                    requestViewHolder.queueNo.setVisibility(View.GONE);
                    requestViewHolder.roomNoHead.setVisibility(View.GONE);
                    requestViewHolder.queueNoHead.setVisibility(View.GONE);
                    requestViewHolder.reqStatus.setTextColor(ContextCompat.getColor(context, R.color.red)); // Status color: Red
                }

                // --- STATUS: Requested (Expired) ---
                if (req.status.equalsIgnoreCase("Requested") && !req.visitDate.equalsIgnoreCase(todaysDate)) {
                    requestViewHolder.reqStatus.setText("Expired"); // Override status text
                    requestViewHolder.reqStatus.setTextColor(ContextCompat.getColor(context, R.color.vitals_orange)); // Status color: Orange

                    requestViewHolder.confirmButton.setVisibility(View.GONE);
                    requestViewHolder.roomNo.setVisibility(View.GONE);
                    requestViewHolder.queueNo.setVisibility(View.GONE);
                    requestViewHolder.roomNoHead.setVisibility(View.GONE);
                    requestViewHolder.queueNoHead.setVisibility(View.GONE);
                }

                // --- STATUS: Confirmed ---
                if (req.status.equalsIgnoreCase("Confirmed")) {
                    requestViewHolder.confirmButton.setVisibility(View.GONE); // Hide Confirm button
                    requestViewHolder.roomNo.setVisibility(View.VISIBLE); // Show Room/Queue
                    requestViewHolder.queueNo.setVisibility(View.VISIBLE);
                    requestViewHolder.roomNoHead.setVisibility(View.VISIBLE);
                    requestViewHolder.queueNoHead.setVisibility(View.VISIBLE);
                    requestViewHolder.visitNo.setVisibility(View.GONE); // Hide Visit No value
                    requestViewHolder.visitNoHead.setVisibility(View.GONE); // Hide Visit No label
                    requestViewHolder.reqStatus.setTextColor(ContextCompat.getColor(context, R.color.success_color)); // Status color: Green
                }

                // --- PDF Button Logic (Applied to all statuses) ---
                if (Objects.equals(req.pdfFlag, "0"))
                    requestViewHolder.pdfButton.setVisibility(View.GONE);
                else
                    requestViewHolder.pdfButton.setVisibility(View.VISIBLE);


                // New listeners are attached on every bind, so a recycled row acts on the request
                // now bound to it, not the one it showed before.
                requestViewHolder.confirmButton.setOnClickListener(new VisitRequestItemClickListener(host, req));
                requestViewHolder.pdfButton.setOnClickListener(new PdfDownloadClickListener(host, req));
                break;
            case 1: // Chatbot
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                // Only the message content is shown; the click listener gets this adapter and the
                // holder rather than a fixed position.
                String text = ((ChatMessage) items.get(position)).content;
                textViewHolder.textView.setText(text);
                textViewHolder.itemView.setOnClickListener(new OptionClickListener(this, textViewHolder));

                break;
        }
    }
}
