/*
 * Reacts to spinner choices by kind. Some kinds store the chosen value in a field of the screen or
 * start a request and then return. The others only pick a filterable adapter and fall through to a
 * shared step that filters it by the chosen text. An unknown kind leaves the adapter null and does
 * nothing.
 */
package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

import com.lanrano.aiimsgeneric.StatusActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;
import com.norrodor.sovary.qrscanner.registrationmobileno.AbhaRegistrationActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreatePhrAddressActivity;
import android.widget.Filterable;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PatientListFragment;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.SelectEpisodeFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PatientDetailsFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionFragment;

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
        Filterable adapter = null;
        switch (kind) {
            case 6:
                // The request status of the chosen patient (facility).
                StatusActivity.fetchRequests((StatusActivity) target, ((Consultation) parent.getItemAtPosition(position)).crNo);
                break;

            case 3:
                // The suggested ABHA address chosen for creation from a mobile number.
                ((AbhaRegistrationActivity) target).selectedPhr = (String) parent.getItemAtPosition(position);
                break;
            case 4:
                // The suggested ABHA address chosen for creation from an ABHA number.
                ((CreatePhrAddressActivity) target).phrAddress = (String) parent.getItemAtPosition(position);
                break;

            case 11:
                adapter = ((PatientListFragment) target).patientAdapter;
                break;
            case 12:
                adapter = ((SelectEpisodeFragment) target).episodeAdapter;
                break;
            case 14:
                adapter = ((PatientDetailsFragment) target).enquiry;
                break;
            case 15:
                adapter = ((PrescriptionFragment) target).visitAdapter;
                break;
            default:
                break;
        }
        // Kinds that stored a value or started a request end here, as do unknown kinds.
        if (adapter == null) {
            return;
        }
        // String.valueOf turns a null item into the text "null" instead of throwing.
        String department = String.valueOf(parent.getItemAtPosition(position));
        // "All", in any letter case, becomes an empty constraint, which each adapter's filter must
        // treat as showing every row. Any other text is passed as is, e.g. "Cardiology" narrows
        // the list to that department.
        adapter.getFilter().filter(department.equalsIgnoreCase("All") ? "" : department);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
