package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.aiims_rx_creation.activity.PatientListActivity;

/** The app's text watchers by kind. Kind 9: the patient list's search box filters the list. */
public final class r2 implements TextWatcher {
    public final Object owner;
    public final int kind;

    public r2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 9:
                ((PatientListActivity) owner).patientAdapter.getFilter().filter(s);
                return;
            default:
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
