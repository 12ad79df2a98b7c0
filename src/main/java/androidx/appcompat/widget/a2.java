package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Filterable;

import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PatientListFragment;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.SelectEpisodeFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PatientDetailsFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionFragment;

/**
 * The app's spinner selection listener (a shrunk name kept in a library package): `kind` picks
 * whose visit list the chosen department filters. Kind 11: the patient's visits for upload
 * (PatientListFragment). Kind 12: the episodes with uploaded prescriptions (SelectEpisodeFragment).
 * Kind 14: the doctor's visit list of a patient (PatientDetailsFragment). Kind 15: the doctor's
 * list of visits with scanned prescriptions (PrescriptionFragment). "All" shows every visit.
 */
public final class a2 implements AdapterView.OnItemSelectedListener {
    public final Object target;
    public final int kind;

    public a2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Filterable adapter;
        switch (kind) {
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
                return;
        }
        if (adapter == null) {
            return;
        }
        String department = String.valueOf(parent.getItemAtPosition(position));
        adapter.getFilter().filter(department.equalsIgnoreCase("All") ? "" : department);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
