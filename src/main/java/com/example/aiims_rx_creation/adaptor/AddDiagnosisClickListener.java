/*
 * Adds one diagnosis from the prescription form to the shared RxSessionHolder when its add button
 * is clicked. The entered name is resolved to a code through the adapter's itemMap. A blank side
 * or type falls back to "0" or "11", which then serves as the key into PrescriptionAdapter's
 * static code tables. A valid diagnosis that is not yet chosen becomes a JSON object appended to
 * the session's diagnoses array. Its code goes into diagnosisSelected, and all four session arrays
 * are handed to the activity for logging.
 */
package com.example.aiims_rx_creation.adaptor;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.example.aiims_rx_creation.CreateRxActivity;
import com.example.aiims_rx_creation.util.RxSessionHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddDiagnosisClickListener implements View.OnClickListener {

    public final PrescriptionAdapter form;
    public final DiagnosisHolder inputs;

    public AddDiagnosisClickListener(PrescriptionAdapter homeScreenAdapter, DiagnosisHolder diagnosisHolder) {
        this.form = homeScreenAdapter;
        this.inputs = diagnosisHolder;
    }

    @Override
    public void onClick(View view) {
        DiagnosisHolder homeScreenHolder = this.inputs;
        String diagnosisName = homeScreenHolder.g.getText().toString();
        String side = homeScreenHolder.e.getText().toString();
        String type = homeScreenHolder.f.getText().toString();
        String remarks = homeScreenHolder.j.getText().toString();
PrescriptionAdapter homeScreenAdapter = this.form;
// A name absent from itemMap gives null, which leads to the invalid-diagnosis dialog below.
String code = (String)homeScreenAdapter.itemMap.get(diagnosisName);
if (type.isEmpty())
{
 type = "11";
}

if (side.isEmpty())
{
 side = "0";
}
Context context = homeScreenAdapter.context;
// Something is added only when the code is valid, the name is non-empty and the code is not yet
// chosen. An empty name with a new code falls through every branch with no dialog.
if (code == null || code.isEmpty())
        {
                new AlertDialog.Builder(context).setTitle("Invalid Diagnosis").setMessage("The selected diagnosis could not be found or is invalid.").setPositiveButton("OK", null).show();
            }
else if (!diagnosisName.isEmpty() && !homeScreenAdapter.diagnosisSelected.contains(code)) {
        JSONObject object = new JSONObject();
        try {
            object.put("isSnomed", "1");
            object.put("diagnosisName", diagnosisName);
            object.put("diagnosisCode", code);
            object.put("diagnosisSideCode", PrescriptionAdapter.sideCodes.get(side));
            object.put("diagnosisSideName", side);
            object.put("diagnosisTypeCode", PrescriptionAdapter.diagnosisTypeCodes.get(type));
            object.put("diagnosisTypeNamee", type);
            object.put("diagnosisRemarks", remarks);
            // diagnosisSelected gets the code only after the object reaches the session array. A
            // JSONException while the object is built therefore leaves both unchanged.
            RxSessionHolder store = RxSessionHolder.getInstance();
            ((JSONArray) store.diagnoses).put(object);
                ((java.util.ArrayList) homeScreenAdapter.diagnosisSelected).add(code);
                homeScreenAdapter.diagnosisAdapter.notifyDataSetChanged();
                // The callback is cast to CreateRxActivity before logging, so it must be one.
                RxAdapterCallback callback = homeScreenAdapter.callbacks;
                if (callback != null) {
                    JSONArray chiefComplaints = (JSONArray) RxSessionHolder.getInstance().chiefComplaints;
                    JSONArray diagnoses = (JSONArray) RxSessionHolder.getInstance().diagnoses;
                    JSONArray investigations = (JSONArray) RxSessionHolder.getInstance().investigations;
                    JSONArray drugAdvice = (JSONArray) RxSessionHolder.getInstance().drugAdvice;
                    ((CreateRxActivity) callback).logJsonArrays(chiefComplaints, diagnoses, investigations, drugAdvice);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (homeScreenAdapter.diagnosisSelected.contains(code)) {
            new AlertDialog.Builder(context).setTitle("Already Added").setMessage("The diagnosis you are trying to add is already added").setPositiveButton("OK", null).show();
        }
        // Reached on every path, so invalid and duplicate entries are wiped from the inputs as
        // well.
        homeScreenHolder.g.setText("");
        homeScreenHolder.e.setText("");
        homeScreenHolder.f.setText("");
        homeScreenHolder.j.setText("");
    }
}
