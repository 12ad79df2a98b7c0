/*
 * RecyclerView row holder that looks up the four text views of a lab report item once, when it is
 * built, so binding code can fill them without repeated view lookups.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrano.aiimsnagpur.R;

public final class ReportViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView testName;
    public final AppCompatTextView testResult;
    public final AppCompatTextView testDate;
    public final AppCompatTextView testRange;

    /**
     * itemView must come from a layout that holds these ids; findViewById returns null for any id
     * it cannot find, which leaves that field null.
     */
    public ReportViewHolder(View itemView) {
        super(itemView);
        testName = itemView.findViewById(R.id.tv_test_name);
        testResult = itemView.findViewById(R.id.tv_test_result);
        testDate = itemView.findViewById(R.id.tv_test_date);
        testRange = itemView.findViewById(R.id.tv_test_range);
    }
}
