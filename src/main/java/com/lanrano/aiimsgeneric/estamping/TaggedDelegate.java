/*
 * Routes callbacks from several screens through one object. It holds a target screen object and an
 * integer kind, and each callback casts the target to the type that kind expects. Volley success
 * responses go from onResponse to handleResponse, which branches on kind. Volley failures go to
 * onErrorResponse, which branches on kind. Rating and recording callbacks ignore kind: they cast
 * the target to FeedbackActivity or iMedDeskMainActivity. If the kind and the target type
 * disagree, the cast throws a ClassCastException.
 */
package com.lanrano.aiimsgeneric.estamping;

import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrano.aiimsgeneric.LabReports.ClickDispatcher;
import com.lanrano.aiimsgeneric.adapter.ActionClickListener;
import com.lanrano.aiimsgeneric.feedback.FeedbackActivity;
import com.lanrano.aiimsgeneric.feedback.ViewFeedback;
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerLoginActivity;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PrescriptionImageFragment;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.SelectEpisodeFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionFragment;
import com.lanrano.aiimsgeneric.teleconsultency.TeleAppointmentActivity;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.Nurse.newDepartmentVisit;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.aiims_rx_creation.model.DepartmentRecord;
import com.example.aiims_rx_creation.util.RxSessionHolder;
import com.example.imeddeskchatbot.Util.RecordingCallback;
import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.hsalf.smilerating.SmileRating;
import com.karumi.dexter.R;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * One instance serves as a Volley listener, a smile-rating listener or a recording callback, and
 * kind decides which screen logic runs.
 */
public final class TaggedDelegate implements Response.ErrorListener,
        SmileRating.OnRatingSelectedListener,
        Response.Listener,
        RecordingCallback {
    /**
     * Selects the branch in handleResponse and onErrorResponse; the labels used are 0, 3, 4, 5, 6,
     * 7 and 9, and any other value takes the default branch.
     */
    public int kind;
    /**
     * The screen object that the callbacks act on; each branch casts it, so its runtime type must
     * match what the kind expects.
     */
    public Object target;

    public TaggedDelegate(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sets kind to 2, which no case label names, so both switches send it to their default
     * branches.
     */
    public TaggedDelegate(final ViewFeedback feedback) {
        this(feedback, 2);
    }

    /**
     * Joins two values with the marker "|T|" and ends with "|*"; for example "a" and "b" give
     * "a|T|b|*".
     */
    public static String formatTagged(final String str, final String str2) {
        return str + "|T|" + str2 + "|*";
    }

    /**
     * Stores the chosen rating as text, so 4 becomes "4"; the reselected flag is not used.
     */
    @Override
    public final void onRatingSelected(final int n, final boolean reselected) {
        ((FeedbackActivity)this.target).answers.rating4 = String.valueOf(n);
    }

    /**
     * The shape expected in s depends on kind: kind 4 wants a JSON object with an "ImageData"
     * array, kind 9 wants a JSON object with a "success" field, and the default wants a JSON array
     * of drug objects.
     */
    public final void handleResponse(final String s) {
        switch (kind) {
            // The page buttons are enabled before parsing, so they stay usable even when parsing
            // fails.
            case 4:
                ((PrescriptionImageFragment)this.target).page1Button.setEnabled(true);
                ((PrescriptionImageFragment)this.target).page2Button.setEnabled(true);
                ((PrescriptionImageFragment)this.target).page3Button.setEnabled(true);
                try {
                    final JSONArray jsonArray = new JSONObject(s).getJSONArray("ImageData");
                    // With no images the fragment switches to episode selection, and the CR number
                    // is field 1 after "^" is turned into "#" and the text is split. For example
                    // "A^123^B" gives "123". Without a separator split[1] throws, and the catch
                    // below handles it.
                    if (jsonArray.length() == 0) {
                        final String[] split = ((PrescriptionImageFragment)this.target).department.replaceAll("\\^", "#").split("#");
                        final Fragment fragment = new SelectEpisodeFragment(0);
                        final Bundle arguments = new Bundle();
                        arguments.putString("crno", split[1]);
                        fragment.setArguments(arguments);
                        ((PrescriptionImageFragment)this.target).getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
                        Toast.makeText(((PrescriptionImageFragment)this.target).getActivity(), "No Prescription found for this episode", 0).show();
                    }
                    // Hides the page buttons that have no image (8 is View.GONE): one image hides
                    // pages 2 and 3, and two images hide page 3. This also runs after the empty
                    // case above.
                    if (jsonArray.length() < 3) {
                        ((PrescriptionImageFragment)this.target).page3Button.setVisibility(8);
                        if (jsonArray.length() < 2) {
                            ((PrescriptionImageFragment)this.target).page2Button.setVisibility(8);
                        }
                    }
                    // Every entry is decoded, but only indexes 0 to 2 are drawn into image1 to
                    // image3.
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The value is discarded, but getString throws JSONException when the key
                        // is missing, so the key is required.
                        jsonObject.getString("HRGNUM_PUK");
                        final byte[] decode = Base64.decode(jsonObject.getString("IMG_DOCUMENT"), 0);
                        ((PrescriptionImageFragment)this.target).bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        final Object target = this.target;
                        final PrescriptionImageFragment prescriptionImageFragment = (PrescriptionImageFragment)target;
                        final Bitmap bitmap = ((PrescriptionImageFragment)target).bitmap;
                        prescriptionImageFragment.getClass();
                        // Scales the longer side to 1000 px and keeps the aspect ratio. For
                        // 2000x1000, n is 2 and the result is 1000x500. For 800x1600, n is 0.5 and
                        // the result is 500x1000. If decodeByteArray returned null, this throws
                        // and the catch runs.
                        final float n = bitmap.getWidth() / (float)bitmap.getHeight();
                        int n2 = 1000;
                        int n3;
                        if (n > 1.0f) {
                            n3 = (int)(1000 / n);
                        }
                        else {
                            n2 = (int)(1000 * n);
                            n3 = 1000;
                        }
                        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, n2, n3, true);
                        // Only image1 is made visible here; image2 and image3 keep whatever
                        // visibility they already had.
                        if (i == 0) {
                            ((PrescriptionImageFragment)this.target).image1.setImageBitmap(scaledBitmap);
                            ((PrescriptionImageFragment)this.target).image1.setVisibility(0);
                        }
                        else if (i == 1) {
                            ((PrescriptionImageFragment)this.target).image2.setImageBitmap(scaledBitmap);
                        }
                        else if (i == 2) {
                            ((PrescriptionImageFragment)this.target).image3.setImageBitmap(scaledBitmap);
                        }
                    }
                    ((PrescriptionImageFragment)this.target).progressLayout.setVisibility(8);
                }
                catch (Exception ex) {
                    ((PrescriptionImageFragment)this.target).image1.setVisibility(0);
                    ((PrescriptionImageFragment)this.target).progressLayout.setVisibility(8);
                    // Any failure still leaves image1 visible and the progress layout hidden.
                    ex.printStackTrace();
                }
                break;
            // Parses the drug list for DashboardActivity into the shared departmentRecords list
            // held by RxSessionHolder.
            default: {
                try {
                    final JSONArray jsonArray2 = new JSONArray(s);
                    final List list = (List)RxSessionHolder.getInstance().departmentRecords;
                    // Clears the list first, so each response replaces the earlier contents
                    // instead of adding to them.
                    list.clear();
                    for (int j = 0; j < jsonArray2.length(); ++j) {
                        final JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                        final String string = jsonObject2.getString("drugname");
                        final String string2 = jsonObject2.getString("drugid");
                        final String string3 = jsonObject2.getString("quantity");
                        ((DashboardActivity)this.target).getClass();
                        // Takes the number from a "(Qty: N)" suffix. For example "Tab X (Qty: 20)"
                        // gives "20", and text without that pattern gives "0".
                        final Matcher matcher = Pattern.compile("\\(Qty:\\s*(\\d+)\\)").matcher(string3);
                        String group;
                        if (matcher.find()) {
                            group = matcher.group(1);
                        }
                        else {
                            group = "0";
                        }
                        final DepartmentRecord departmentRecord = new DepartmentRecord();
                        departmentRecord.drugName = string;
                        departmentRecord.drugId = string2;
                        departmentRecord.quantity = group;
                        list.add(departmentRecord);
                    }
                    for (final DepartmentRecord record : (List<DepartmentRecord>)list) {
                        final String drugName = record.drugName;
                    }
                    final DashboardActivity dashboardActivity = (DashboardActivity)this.target;
                    final int defaultSelection = DashboardActivity.defaultSelection;
                    // The progress indicator is hidden before mergeDataLists runs on the filled
                    // list.
                    dashboardActivity.setProgressVisible(false);
                    ((DashboardActivity)this.target).getClass();
                    DashboardActivity.mergeDataLists();
                }
                catch (JSONException ex2) {
                    final DashboardActivity dashboardActivity2 = (DashboardActivity)this.target;
                    final int defaultSelection2 = DashboardActivity.defaultSelection;
                    // Only JSONException is caught here; other exceptions, such as a failed cast,
                    // pass to the caller.
                    dashboardActivity2.showFetchError("fetchDrugNames");
                }
                break;
            }
            // Handles the response to saving an eVisit; the progress indicator is hidden before
            // anything is parsed.
            case 9:
                final newDepartmentVisit departmentVisit = (newDepartmentVisit)this.target;
                final int initial_STATE = newDepartmentVisit.INITIAL_STATE;
                departmentVisit.hideProgress();
                String string4 = s;
                try {
                    // Re-reads the characters as ISO-8859-1 bytes and decodes them as UTF-8. This
                    // recovers multibyte text that was read as Latin-1: for example, "Ã©" becomes
                    // "é". The converted text is also the text the error dialog shows.
                    string4 = new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    final JSONObject jsonObject3 = new JSONObject(string4);
                    final String string5 = jsonObject3.getString("success");
                    // A success of "1" shows the saved dialog, "0" shows the server message, and
                    // any other value is itself shown as the message.
                    if (string5.equalsIgnoreCase("1")) {
                        final String string6 = jsonObject3.getString("department");
                        final String string7 = jsonObject3.getString("unit");
                        // Read only so that a missing key throws JSONException; "message" below is
                        // handled the same way.
                        jsonObject3.getString("room_no");
                        final String string8 = jsonObject3.getString("queue_no");
                        jsonObject3.getString("message");
                        final String string9 = jsonObject3.getString("episodeCode");
                        // Builds a dialog from the dialog_save layout. The skip button gets a
                        // ClickDispatcher of kind 10. The capture button gets an
                        // ActionClickListener of kind 2 with the episode code and queue number.
                        final AlertDialog.Builder n4 = new AlertDialog.Builder((newDepartmentVisit)this.target);
                        n4.setCancelable(true);
                        final View inflate = ((newDepartmentVisit)this.target).getLayoutInflater().inflate(LayoutRes.dialog_save, null);
                        n4.setView(inflate);
                        final Dialog create = n4.create();
                        ((TextView)inflate.findViewById(DashboardIds.tv_dialog_message)).setText("eVisit succesfully saved for " + ((newDepartmentVisit)this.target).patientDetails.name + " in " + string6 + "( " + string7 + " ) with Queue No: " + string8 + "\nWould you like to capture the vitals?");
                        inflate.findViewById(DashboardIds.btn_skip).setOnClickListener(new ClickDispatcher(10, this, create));
                        inflate.findViewById(DashboardIds.btn_capture).setOnClickListener(new ActionClickListener(this, create, string9, string8, 2));
                        create.show();
                    }
                    else if (string5.equalsIgnoreCase("0")) {
                        final String string7 = jsonObject3.getString("message");
                        ((newDepartmentVisit)this.target).showAlertDialog(string7, "eVisit Unsuccessful");
                    }
                    else {
                        ((newDepartmentVisit)this.target).showAlertDialog(string5, "eVisit Unsuccessful");
                    }
                }
                catch (JSONException ex3) {
                    // On a parse failure, the response text is shown under the title "Error", and
                    // hideProgress runs a second time.
                    ex3.toString();
                    ((newDepartmentVisit)this.target).showAlertDialog(string4, "Error");
                    ex3.printStackTrace();
                    ((newDepartmentVisit)this.target).hideProgress();
                }
                break;
        }
    }

    /**
     * Every kind casts the response to String and forwards it to handleResponse, which does the
     * branching; a response that is not a String throws ClassCastException.
     */
    @Override
    public final void onResponse(final Object o) {
        switch (kind) {
            case 4:
                this.handleResponse((String)o);
                break;
            case 9:
                this.handleResponse((String)o);
                break;
            default:
                this.handleResponse((String)o);
                break;
        }
    }

    /**
     * Recording errors are ignored.
     */
    @Override
    public final void onError(final String s) {
    }

    /**
     * Each kind hides its own progress view or reports the error. Kinds 5 and 7 show nothing.
     */
    @Override
    public final void onErrorResponse(final VolleyError v) {
        switch (kind) {
            // The error goes to g0.s only while the fragment is attached to an activity; when it
            // is detached, nothing happens.
            case 6:
                if (((PrescriptionFragment)this.target).getActivity() != null) {
                    g0.s(((PrescriptionFragment)this.target).getActivity(), v);
                    return;
                }
                break;
            // Only the login progress bar is hidden; the error is not shown.
            case 3:
                ((HealthWorkerLoginActivity)this.target).progressBar.setVisibility(8);
                return;
            case 5:
                break;
            // The string built here is discarded, so this kind has no visible effect.
            case 7:
                Objects.toString(v);
                return;
            // A switch matches labels whatever their order, so although this default comes before
            // case 0, it handles only kinds without a label, such as 1, 2, 4 and 9. It hides the
            // progress bar only when the target is not null.
            default:
                final TeleAppointmentActivity activity = (TeleAppointmentActivity)this.target;
                if (activity != null) {
                    activity.progressBar.setVisibility(8);
                    g0.s((TeleAppointmentActivity)this.target, v);
                    break;
                }
                break;
            // Hides the e-stamping progress view, then passes the error to g0.s.
            case 0:
                ((EstampingActivity)this.target).progressView.setVisibility(8);
                g0.s((EstampingActivity)this.target, v);
                break;
        }
    }

    /**
     * Passes the recording result text, with the target activity, to the static
     * showFeedbackDialog.
     */
    @Override
    public final void onResult(final String s) {
        iMedDeskMainActivity.showFeedbackDialog((iMedDeskMainActivity)this.target, s);
    }

}
