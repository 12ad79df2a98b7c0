package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

import com.lanrano.aiimsgeneric.StatusActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;

/** The app's spinner selection dispatcher: `kind` picks what choosing an item does to `target`. */
public final class a2 implements AdapterView.OnItemSelectedListener {
    public final Object target;
    public final int kind;

    public a2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 6:
                // The request status of the chosen patient (facility).
                StatusActivity.fetchRequests((StatusActivity) target, ((Consultation) parent.getItemAtPosition(position)).crNo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
