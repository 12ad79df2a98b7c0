/*
 * On every text change it gathers all names from one of the adapter's master lists and, when
 * needed, installs them as the suggestion source of that step's input field. The kind chosen at
 * construction fixes both the holder and the list. Filtering by the typed text is left to the
 * AutoCompleteTextView and its ArrayAdapter.
 */
package com.example.aiims_rx_creation.adaptor;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.model.ChiefComplaintItem;
import com.example.aiims_rx_creation.model.DiagnosisItem;
import com.example.aiims_rx_creation.model.DrugAdviceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggests names from the master lists while the doctor types: kind 0 drugs, 1 chief complaints,
 * 2 diagnoses (which also fills the adapter's name to code map).
 */
public final class GenericTextWatcher implements TextWatcher {
    public final PrescriptionAdapter adapter;
    public final int kind;

    public GenericTextWatcher(PrescriptionAdapter adapter, int kind) {
        this.adapter = adapter;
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
        AutoCompleteTextView field;
        List<String> names = new ArrayList<>();
        switch (kind) {
            case 0:
                // The holder is null until its step has been created, so typing before that does
                // nothing.
                if (adapter.drugAdviceHolder == null) return;
                field = adapter.drugAdviceHolder.o;
                for (DrugAdviceItem item : adapter.drugAdviceItems) {
                    names.add(item.name);
                }
                break;
            case 1:
                if (adapter.chiefComplaintHolder == null) return;
                field = adapter.chiefComplaintHolder.g;
                for (ChiefComplaintItem item : adapter.chiefComplaintItems) {
                    names.add(item.name);
                }
                break;
            default:
                if (adapter.diagnosisHolder == null) return;
                field = adapter.diagnosisHolder.g;
                for (DiagnosisItem item : adapter.diagnosisItems) {
                    names.add(item.name);
                    // Items without a code are listed but not mapped, and a repeated name keeps
                    // the code of its last occurrence.
                    if (item.code != null) {
                        adapter.itemMap.put(item.name, item.code);
                    }
                }
                break;
        }
        // Only the count is compared. A new adapter is installed when there is none or the list
        // length changed, and a list of the same length keeps the existing adapter.
        if (field.getAdapter() == null || field.getAdapter().getCount() != names.size()) {
            field.setAdapter(new ArrayAdapter<>(adapter.context, R.layout.simple_spinner_item, names));
        }
    }
}
