/*
 * Feeds a RecyclerView in one of two layouts, chosen by the constructor. The first constructor
 * (mode 0) lists a patient's past visits, and each row shows department, unit, date and reason.
 * The second (mode 1) lists chatbot sub-category buttons read from a list of ChatMessage items.
 * The untyped fields ctx, values, patientDetails and helper hold different objects in each mode,
 * so each method switches on mode before casting them. In mode 0, taps on a row go to
 * VitalsClickListener, which reads this adapter's context, patient and helper and may call
 * showUnavailableDialog back.
 */
package com.example.aiims_rx_creation.Nurse.NurseAdaptor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brentvatne.exoplayer.k;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.DrawableRes;
import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.Nurse.Model.PastVisit;
import com.example.aiims_rx_creation.Nurse.Model.PatientDetails;
import com.example.imeddeskchatbot.ButtonViewHolder;
import com.example.imeddeskchatbot.ChatMessage;
import com.example.imeddeskchatbot.ChatbotDrawableRes;
import com.example.imeddeskchatbot.ChatbotIds;
import com.example.imeddeskchatbot.ChatbotLayoutRes;
import com.example.imeddeskchatbot.NurseButtonClickListener;
import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class NurseListAdapter extends RecyclerView.Adapter {

    // 0 = nurse visits, 1 = chatbot sub-categories, 2 = UPI apps
    public final int mode;
    /**
     * In mode 0 this is the Context used to inflate dialogs and start activities. In mode 1 it is
     * the sub-category list whose size and entries drive the rows.
     */
    public final Object ctx;
    /**
     * In mode 0 this holds the PastVisit rows. In mode 1 it starts empty and collects each item
     * view made in onCreateViewHolder, so it does not set the row count in that mode.
     */
    public final List values;
    /**
     * In mode 0 this is the PatientDetails passed on to the vitals screen and the bottom sheet. In
     * mode 1 it is the chatbot activity.
     */
    public final Object patientDetails;
    /**
     * In mode 0 this is a PrefsAndDispatchHandler built from the context, which supplies the seat
     * ID. In mode 1 it is the chatbot listener activity.
     */
    public final Object helper;

    public NurseListAdapter(Context context, ArrayList<PastVisit> displayDateList, PatientDetails patientDetails) {
        this.mode = 0;
        this.values = displayDateList;
        this.ctx = context;
        this.patientDetails = patientDetails;
        this.helper = new PrefsAndDispatchHandler(context);
    }

    /**
     * Here ctx is not a Context, so showUnavailableDialog and VitalsClickListener depend on the
     * mode-0 constructor.
     */
    public NurseListAdapter(ArrayList subCategories, iMedDeskMainActivity activity, iMedDeskMainActivity listener) {
        this.mode = 1;
        this.values = new ArrayList<>();
        this.ctx = subCategories;
        this.patientDetails = activity;
        this.helper = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                // attachToRoot is false because RecyclerView attaches the row itself; the parent
                // is still passed so that the layout params from the XML are applied.
                View itemView = inflater.inflate(LayoutRes.item_patientvitals, parent, false);

                // The views are looked up once here, so onBindViewHolder does not call
                // findViewById on each bind.
                VitalsViewHolder vh = new VitalsViewHolder(itemView);
                vh.departmentText = itemView.findViewById(DashboardIds.departmentTextview);
                vh.dateText = itemView.findViewById(DashboardIds.DateTextView);
                vh.unitText = itemView.findViewById(DashboardIds.UnitTextView);
                vh.reasonText = itemView.findViewById(DashboardIds.reasonEditText);
                vh.captureVitalsButton = itemView.findViewById(DashboardIds.CaptureVitalsButton);
                vh.circleImage = itemView.findViewById(DashboardIds.Circle_image);
                return vh;
            }
            // Any mode other than 0 gets a sub-category button.
            default: {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(ChatbotLayoutRes.item_sub_cat, parent, false);
                values.add(itemView);
                // each item takes 30% of the list width
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                // The cast truncates: a list 1005 pixels wide gives 301.5, which is stored as 301.
                // getLayoutParams is non-null because the view was inflated against the parent.
                layoutParams.width = (int) (parent.getWidth() * 0.3);
                itemView.setLayoutParams(layoutParams);
                ButtonViewHolder vh = new ButtonViewHolder(itemView);
                vh.textView = (MaterialTextView) itemView.findViewById(ChatbotIds.tvSubCatTextISF);
                itemView.setOnClickListener(new NurseButtonClickListener(this, vh));
                return vh;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                VitalsViewHolder h = (VitalsViewHolder) holder;
                PastVisit item = (PastVisit) values.get(position);

                h.departmentText.setText(item.deptName);
                h.dateText.setText(item.lastVisitDate);
                h.unitText.setText(item.unitName);
                h.reasonText.setText("Reason: " + item.reason);

                // The comparison is an exact string match, so it only holds when lastVisitDate
                // uses the same dd-MMM-yyyy form, with the month name in the device's default
                // locale.
                String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date());
                // Only a visit dated today gets the capture button; any other date shows the
                // circle image. Both visibilities are set in each branch because a recycled holder
                // keeps the state of its previous row.
                if (item.lastVisitDate.equals(today)) {
                    h.captureVitalsButton.setVisibility(View.VISIBLE);
                    h.circleImage.setVisibility(View.GONE);
                } else {
                    h.captureVitalsButton.setVisibility(View.GONE);
                    h.circleImage.setVisibility(View.VISIBLE);
                }

                // A new listener on each bind ties the click to this row's PastVisit. Kind 0 opens
                // the vitals screen and kind 1 runs the availability checks.
                h.captureVitalsButton.setOnClickListener(new VitalsClickListener(this, item, 0));
                h.circleImage.setOnClickListener(new VitalsClickListener(this, item, 1));
                break;
            }
            default: {
                ButtonViewHolder vh = (ButtonViewHolder) holder;
                // The text is the content of the ChatMessage at this position in the ctx list.
                String text = ((ChatMessage) ((ArrayList) ctx).get(position)).content;
                vh.textView.setText(text);
                // Only position 0 gets the selected_button background; this method leaves the
                // background of every other position unchanged.
                if (position == 0) {
                    vh.itemView.setBackgroundResource(ChatbotDrawableRes.selected_button);
                }
                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Mode 0 counts the visits and mode 1 counts the sub-category list in ctx. In mode 1,
        // values grows with the created views, so it is not used for this count.
        switch (mode) {
            case 0:
                return values.size();
            case 1:
                return ((ArrayList) ctx).size();
            default:
                return values.size();
        }
    }

    /**
     * Builds a cancelable alert from save_alartbox with a cancel icon, a fixed title and the given
     * message. ctx must be a Context, which only the mode-0 constructor provides.
     */
    public final void showUnavailableDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) ctx);
        builder.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from((Context) ctx);
        View dlg = inflater.inflate(LayoutRes.save_alartbox, null);
        builder.setView(dlg);

        // The dialog is created before the OK listener because that listener is given the dialog
        // instance.
        Dialog dlg2 = builder.create();
        ImageView icon = dlg.findViewById(DashboardIds.dialog_icon);
        icon.setImageResource(DrawableRes.cancel);

        TextView tvTitle = dlg.findViewById(DashboardIds.dialog_title);
        TextView tvMsg = dlg.findViewById(DashboardIds.dialog_message);
        tvTitle.setText("eVisit Unavailable");
        tvMsg.setText(msg);

        Button ok = dlg.findViewById(DashboardIds.dialog_button);
        ok.setOnClickListener(new k(dlg2, 13));
        dlg2.show();
    }
}
