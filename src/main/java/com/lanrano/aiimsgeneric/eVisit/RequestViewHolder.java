/*
 * Holds a request row's views. The constructor binds none of them, so every field stays null until
 * the adapter that creates the holder assigns it.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the eVisit request list.
 */
public final class RequestViewHolder extends RecyclerView.ViewHolder {
    public TextView deptName;
    public TextView deptUnitName;
    public TextView visitNo;
    public TextView roomNo;
    public TextView queueNo;
    public TextView roomNoHead;
    public TextView queueNoHead;
    public TextView visitNoHead;
    public TextView reqStatus;
    public TextView visitDate;
    public View confirmButton;
    public View pdfButton;

    public RequestViewHolder(View view) {
        super(view);
    }
}
