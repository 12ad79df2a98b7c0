package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

import com.lanrano.aiimsgeneric.OPDEnquiry.Enquiry;
import com.lanrano.aiimsgeneric.drugavailability.DrugAvailabilityActivity;
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity;

/**
 * The app's search-field watcher (a shrunk name kept in a library package): `kind` picks whose
 * list the typed text filters. Kind 4: the OPD roster (Enquiry). Kind 7: drug availability.
 * Kind 8: lab tests. The list's adapter is null until its reply arrives; typing before that does
 * nothing.
 */
public final class r2 implements TextWatcher {
    public final Object target;
    public final int kind;

    public r2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Filterable adapter;
        switch (kind) {
            case 4:
                adapter = ((Enquiry) target).adapter;
                break;
            case 7:
                adapter = ((DrugAvailabilityActivity) target).adapter;
                break;
            case 8:
                adapter = ((LabEnquiryActivity) target).labAdapter;
                break;
            default:
                return;
        }
        if (adapter != null) {
            adapter.getFilter().filter(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
