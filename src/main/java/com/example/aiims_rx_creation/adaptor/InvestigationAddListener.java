/*
 * On a tap it checks the typed test name against the adapter's test list and appends a JSON record
 * to the session's investigations. It then refreshes the investigation list, empties the inputs
 * and reports the session's four arrays to the callbacks, if any are set.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;
import android.widget.Toast;

import com.example.aiims_rx_creation.util.RxSessionHolder;

import org.json.JSONException;
import org.json.JSONObject;

/** Adds the typed test, with its side and remarks, to the session's investigations. */
public final class InvestigationAddListener implements View.OnClickListener {
    public final PrescriptionAdapter adapter;
    public final InvestigationHolder holder;

    public InvestigationAddListener(PrescriptionAdapter adapter, InvestigationHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String name = holder.e.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(adapter.context, "Please enter an item!", Toast.LENGTH_SHORT).show();
            return;
        }
        String code = null;
        // The match is exact and case-sensitive against the trimmed input, and the first match
        // wins.
        for (JSONObject test : adapter.testList) {
            if (name.equals(test.optString("testname"))) {
                code = test.optString("testcode");
                break;
            }
        }
        // code stays null only when no test matched, because optString never returns null.
        if (code == null) {
            Toast.makeText(adapter.context, "Invalid Test", Toast.LENGTH_SHORT).show();
            return;
        }
        RxSessionHolder session = RxSessionHolder.getInstance();
        String side = holder.d.getText().toString().trim();
        try {
            JSONObject object = new JSONObject();
            object.put("test_name", name);
            object.put("test_code", code);
            // A side text not found in sideCodes is stored with code "0", while its typed name is
            // still kept.
            object.put("sideCode", PrescriptionAdapter.sideCodes.containsKey(side) ? PrescriptionAdapter.sideCodes.get(side) : "0");
            object.put("sideName", side);
            object.put("remarks", holder.h.getText().toString().trim());
            session.investigations.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the put so the list shows the new row; the inputs are cleared only after
        // the record has been built from them.
        adapter.investigationAdapter.notifyDataSetChanged();
        holder.e.setText("");
        holder.d.setText("");
        holder.h.setText("");
        if (adapter.callbacks != null) {
            adapter.callbacks.logJsonArrays(session.chiefComplaints, session.diagnoses, session.investigations, session.drugAdvice);
        }
    }
}
