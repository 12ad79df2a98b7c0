/*
 * Holds the views of one past-visit row, so NurseListAdapter finds them once in onCreateViewHolder
 * and then sets text, visibility and click listeners on each bind; the constructor leaves every
 * field null.
 */
package com.example.aiims_rx_creation.Nurse.NurseAdaptor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class VitalsViewHolder extends RecyclerView.ViewHolder {
    public TextView departmentText;
    public TextView dateText;
    public TextView unitText;
    public Button captureVitalsButton;
    public ImageButton circleImage;
    public TextView reasonText;

    public VitalsViewHolder(View itemView) {
        super(itemView);
    }
}
