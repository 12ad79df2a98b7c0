/*
 * One TextWatcher serves two unrelated inputs, chosen by kind. The constructor used decides what
 * owner, first and second hold, and afterTextChanged casts them back, so kind 0 must come with the
 * PrescriptionAdapter constructor and other kinds with the OtpBottomSheetFragment one.
 */
package com.example.aiims_rx_creation.adaptor;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.example.aiims_rx_creation.fragment.OtpBottomSheetFragment;

import org.json.JSONObject;

import java.util.List;

/**
 * Kind 0: keeps the test suggestions to the names that contain the typed text. Kind 1: an OTP
 * box that moves the focus to the next box once a digit is typed.
 */
public final class InvestigationTextWatcher implements TextWatcher {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public InvestigationTextWatcher(PrescriptionAdapter owner, List<JSONObject> tests, ArrayAdapter<String> adapter, int kind) {
        this.owner = owner;
        this.first = tests;
        this.second = adapter;
        this.kind = kind;
    }

    public InvestigationTextWatcher(OtpBottomSheetFragment owner, EditText current, EditText next, int kind) {
        this.owner = owner;
        this.first = current;
        this.second = next;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 0: {
                PrescriptionAdapter adapter = (PrescriptionAdapter) owner;
                List<JSONObject> tests = (List<JSONObject>) first;
                ArrayAdapter<String> names = (ArrayAdapter<String>) second;
                // The text is trimmed and lower-cased; an empty text matches every test because
                // contains of an empty string is true.
                String typed = s.toString().trim().toLowerCase();
                // The caller's list is emptied and refilled in place, so anyone sharing it sees
                // the filtered tests.
                tests.clear();
                for (JSONObject test : adapter.testList) {
                    if (test.optString("testname").toLowerCase().contains(typed)) {
                        tests.add(test);
                    }
                }
                // Turning off auto-notify avoids one refresh for clear and another for addAll.
                // notifyDataSetChanged then refreshes once and, in ArrayAdapter, turns auto-notify
                // back on.
                names.setNotifyOnChange(false);
                names.clear();
                names.addAll(PrescriptionAdapter.extractTestNames(tests));
                names.notifyDataSetChanged();
                return;
            }
            default: {
                // Only a text of exactly one character moves the focus, so deleting a digit or
                // pasting several does not; a null next box leaves the focus where it is.
                if (s.length() == 1 && second != null) {
                    ((EditText) second).requestFocus();
                }
            }
        }
    }
}
