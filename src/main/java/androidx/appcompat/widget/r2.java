/*
 * Text watcher that acts only in afterTextChanged, once per edit. Kind 10 updates the chat's input
 * state. Kinds 4, 7, 8 and 9 pass the current text to a list adapter's filter, so the list shows
 * only matching rows.
 */
package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.example.aiims_rx_creation.activity.PatientListActivity;
import android.widget.Filterable;
import com.lanrano.aiimsgeneric.OPDEnquiry.Enquiry;
import com.lanrano.aiimsgeneric.drugavailability.DrugAvailabilityActivity;
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity;

/**
 * The app's text watchers; kind picks the role. 10: the chat's query box, which switches the
 * send/record/clear icons, and marks typed text as typed (1) and recognised text changed by the
 * user as edited (3).
 */
public final class r2 implements TextWatcher {
    public final int kind;
    public final Object target;

    public r2(Object target, int kind) {
        this.target = target;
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
        // Stays null for kind 10 and for unknown kinds, so the shared filter step at the end runs
        // only for kinds 4, 7 and 8.
        Filterable adapter = null;
        switch (kind) {
            case 10: {
                iMedDeskMainActivity activity = (iMedDeskMainActivity) target;
                // Empty text leaves responseCode as it is, so clearing the box keeps 1 or 3. For
                // example, a recognised query (2) edited by hand becomes 3. From 0, the first
                // typed character gives 1, and later characters leave 1 unchanged.
                if (s.length() > 0) {
                    if (activity.responseCode == 2) {
                        activity.responseCode = 3;
                    } else if (activity.responseCode == 0) {
                        activity.responseCode = 1;
                    }
                }
                // Runs for empty text too, so the icons switch back when the box is cleared.
                activity.updateInputState();
                break;
            }

            // Kind 9 filters its own adapter and returns, skipping the shared filter step below.
            case 9:
                ((PatientListActivity) target).patientAdapter.getFilter().filter(s);
                return;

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
                break;
        }
        if (adapter != null) {
            adapter.getFilter().filter(s);
        }
    }
}
