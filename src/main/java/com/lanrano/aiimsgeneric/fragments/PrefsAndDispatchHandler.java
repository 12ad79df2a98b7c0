/*
 * Bundles several unrelated jobs in one object, whose behaviour depends on the constructor used
 * and on the kind value. Built from a Context, it wraps the userinfo SharedPreferences, and its
 * getters and setters read and write the user, hospital and CR keys there. Built from an object
 * and a kind, it serves as a Volley response and error listener, a bottom navigation listener or a
 * recording callback. Each of those branches casts target to the class its kind expects before
 * touching that object's views, so the caller must pair each kind with the matching target type.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffAdapter;
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity;
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryItem;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.fragments.PrescriptionDetailFragment;
import com.lanrano.aiimsgeneric.teleconsultency.SlotSelectionActivity;
import com.lanrano.aiimsgeneric.teleconsultency.ViewDocumentActivity;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.Nurse.NurseDashboardPage;
import com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.aiims_rx_creation.fragment.ProfileFragment;
import com.example.imeddeskchatbot.ShowDialogClickListener;
import com.example.imeddeskchatbot.Util.RecordingCallback;
import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PrefsAndDispatchHandler implements Response.Listener, Response.ErrorListener, BottomNavigationView.OnNavigationItemSelectedListener, RecordingCallback {

    /**
     * Holds either the userinfo SharedPreferences or the screen or listener that a callback
     * updates; it is fixed at construction.
     */
    public final Object target;
    /**
     * Chooses the branch in onErrorResponse and handleResponse; the Context constructor sets it to
     * 10.
     */
    public int kind;

    /**
     * Like the other setters, casts target to SharedPreferences, so it works only on instances
     * built with the Context constructor or given a SharedPreferences target.
     */
    public final void setHospName(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "hospName", str);
    }

    public final void setMobileNo(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "mobileno", str);
    }

    public final void setRole(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "role", str);
    }

    @Override
    public final void onErrorResponse(VolleyError vVar) {
        // Kinds 3 and 4 ignore errors, 5 and 6 restore their screen, and every other kind treats
        // target as a DashboardActivity and reports the failure.
        switch (this.kind) {
            case 3:
                break;
            case 4:
                break;
            // Flag 16 is FLAG_NOT_TOUCHABLE, so clearing it lets the user touch the screen again;
            // visibility 8 is View.GONE, which hides the progress card.
            case 5:
                ((SlotSelectionActivity) this.target).getWindow().clearFlags(16);
                ((SlotSelectionActivity) this.target).progressCard.setVisibility(8);
                ((SlotSelectionActivity) this.target).progressCard.setVisibility(8);
                kotlin.reflect.g0.s((SlotSelectionActivity) this.target, vVar);
                break;
            // Re-enables the three page buttons so the user can try again after a failed request.
            case 6:
                ((ViewDocumentActivity) this.target).pageButton1.setEnabled(true);
                ((ViewDocumentActivity) this.target).pageButton2.setEnabled(true);
                ((ViewDocumentActivity) this.target).pageButton3.setEnabled(true);
                break;
            default:
                ((DashboardActivity) this.target).showFetchError("fetchTestNames");
                Toast.makeText((DashboardActivity) this.target, "Error fetching data", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public final void setSeatId(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "seatid", str);
    }

    /**
     * Returns the fixed text "data saved" whatever the input.
     */
    public final String saveUserDisplayName(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "userdisplayname", str);
        return "data saved";
    }

    /**
     * Volley hands the body over as Object, and it is cast to String, so this listener suits only
     * string requests; every kind then goes on to handleResponse.
     */
    @Override
    public final void onResponse(Object obj) {
        String str = (String) obj;
        switch (this.kind) {
            case 0:
                handleResponse(str);
                return;
            case 1:
                handleResponse(str);
                return;
            default:
                handleResponse(str);
                return;
        }
    }

    public final void handleResponse(String str) {
        switch (this.kind) {
            case 0:
                Exception exception;
                try {
                    // Re-decodes the text as UTF-8, because Volley string requests fall back to
                    // ISO-8859-1 when the response names no charset; this round trip restores
                    // multi-byte characters.
                    String str2 = new String(str.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    // Only this exact message, ignoring case, opens the success dialog; any other
                    // reply is dropped without notice.
                    if (str2.equalsIgnoreCase("image uploaded successfully !!")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(((UserProfileFragment) this.target).getContext());
                        builder.setMessage("Image Uploaded Successfully!!");
                        builder.setCancelable(true);
                        builder.setPositiveButton(
                                "OK",
                                new com.lorrovia.atompaynetzsdk.DialogClickListener(this, 10));
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                    return;
                } catch (Exception ex) {
                    exception = ex;
                    exception.printStackTrace();
                    return;
                }
            // Hides the progress card before parsing, so it goes away even when the JSON is
            // malformed.
            case 1:
                ArrayList<LabEnquiryItem> arrayList = new ArrayList<>();
                ((LabEnquiryActivity) this.target).progressCardView.setVisibility(View.GONE);
                try {
                    JSONArray jsonArray = new JSONArray(str);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getString throws if any of the seven keys is missing, which abandons the
                        // whole list before the adapter is set.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String testId = jsonObject.getString("TEST_ID");
                        String testName = jsonObject.getString("TEST_NAME");
                        String labCode = jsonObject.getString("LAB_CODE");
                        String labName = jsonObject.getString("LAB_NAME");
                        String isApptBased = jsonObject.getString("IS_APPT_BASED");
                        String testCharge = jsonObject.getString("TEST_CHARGE");
                        String isApptBooking = jsonObject.getString("IS_APPT_BOOKING");
                        String prefixLabName = "Lab Name : "+labName;

                        // For example, IS_APPT_BASED "1" gives "Appointment Mandatory*", while "0"
                        // or any other value gives an empty remark.
                        String remark = isApptBased.equalsIgnoreCase("1")?"Appointment Mandatory*":"";
                        arrayList.add(new LabEnquiryItem(
                                testId,
                                testName,
                                labCode,
                                prefixLabName,
                                remark,
                                isApptBooking,
                                testCharge
                        ));
                    }

                    if ((LabEnquiryActivity) this.target != null) {
                        ((LabEnquiryActivity) this.target).labAdapter = new TariffAdapter(2, (LabEnquiryActivity) this.target, arrayList);
                        ((LabEnquiryActivity) this.target).labsListView.setAdapter(((LabEnquiryActivity) this.target).labAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                return;
            // Any kind other than 0 and 1 is an upload success for a PrescriptionDetailFragment:
            // its three buttons come back on, the status reads Successfully Uploaded in a fixed
            // colour, and onUploadComplete runs last.
            default:
                ((PrescriptionDetailFragment) this.target).cameraButton.setEnabled(true);
                ((PrescriptionDetailFragment) this.target).galleryButton.setEnabled(true);
                ((PrescriptionDetailFragment) this.target).uploadButton.setEnabled(true);
                ((PrescriptionDetailFragment) this.target).statusText.setText(
                        "Successfully Uploaded.");
                ((PrescriptionDetailFragment) this.target).statusText.setTextColor(
                        Color.parseColor("#FF089C03"));
                ((PrescriptionDetailFragment) this.target).onUploadComplete();
                return;
        }
    }

    /**
     * Opens the nurse home or profile fragment for the matching menu id; other ids change nothing.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        Fragment fragment;
        int id = menuItem.getItemId();
        fragment = null;
        if (id == DashboardIds.home) {
            fragment = new NurseHomeFragment();
        } else if (id == DashboardIds.profile) {
            fragment = new ProfileFragment();
        }
        if (fragment != null) {
            FragmentActivity activity = (NurseDashboardPage) this.target;
            FragmentManager fmManager = activity.getSupportFragmentManager();
            fmManager.getClass();
            FragmentTransaction fmTransaction = fmManager.beginTransaction();
            fmTransaction.replace(DashboardIds.frame_layout, fragment, null);
            // Keeps the previous fragment on the back stack, so Back returns to it.
            fmTransaction.addToBackStack(null);
            fmTransaction.commit();
        }
        // Returns true even for unmatched ids, so the tapped item is still shown as selected.
        return true;
    }

    public final void setUserId(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "userId", str);
    }

    public final void setUsername(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "username", str);
    }

    /**
     * Wipes every key, then writes a second batch through the same editor: null string values
     * remove their keys, hospSelectedType is set to Nearby Hospital and both hosp booleans are set
     * to false.
     */
    public final void clearPreferences() {
        SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
        editor.clear();
        editor.apply();
        editor.putString("crno", null);
        editor.putString("mobileno", null);
        editor.putString("patientHasWallet", null);
        editor.putString("isMultiCr", null);
        editor.putString("crlist", null);
        editor.putString("signupname", null);
        editor.putString("patName", null);
        editor.putString("newpatientcrno", null);
        editor.putString("accountNumber", null);
        editor.putString("fcmToken", null);
        editor.putString("hospitalType", null);
        editor.putString("firstTime", null);
        editor.putString("latLong", null);
        editor.putString("hospName", "Select Hospital");
        editor.putString("hospSelectedType", "Nearby Hospital");
        editor.putBoolean("hospNameConfirm", false);
        editor.putBoolean("hospScreenVisited", false);

        editor.putString("ndhmHealthId", null);

        editor.putString("username", null);
        editor.putString("seatid", null);
        editor.putString("moduleName", null);
        editor.putString("userId", null);
        editor.putString("doctorusername", null);
        editor.putString("employeeCode", null);
        editor.putString("newPatientDetails", null);
        editor.putString("token", null);
        editor.putString("hospCode", null);
        editor.putString("hospName", null);
        editor.putString("PatientDetails", null);
        // commit writes synchronously, so the reset is on disk when this method returns.
        editor.commit();
    }

    /**
     * Like the other getters, returns an empty string rather than null when the key is absent, for
     * example right after clearPreferences.
     */
    public final String getCrNo() {
        return ((SharedPreferences) this.target).getString("crno", "");
    }

    public final void setCrNo(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "crno", str);
    }

    public final String getSeatId() {
        return ((SharedPreferences) this.target).getString("seatid", "");
    }

    public final String getUsername() {
        return ((SharedPreferences) this.target).getString("username", "");
    }

    public final String getHospCode() {
        return ((SharedPreferences) this.target).getString("hospCode", "");
    }

    public final void setHospCode(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "hospCode", str);
    }

    /**
     * Passes the recording result text to the feedback dialog on the activity held by the
     * ShowDialogClickListener target.
     */
    @Override
    public final void onResult(String str) {
        iMedDeskMainActivity.showFeedbackDialog(((ShowDialogClickListener) this.target).activity, str);
    }

    /**
     * Recording errors are ignored.
     */
    @Override
    public final void onError(String errorMessage) {
    }

    public final void setDepartment(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "department", str);
    }

    public final String saveEmployeeCode(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "employeeCode", str);
        return "data saved";
    }

    public final void setModuleName(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "moduleName", str);
    }

    /**
     * Callback form: kind decides which class target is cast to in each listener method.
     */
    public PrefsAndDispatchHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public PrefsAndDispatchHandler(Context context) {
        this.kind = 10;
        // Mode 0 is Context.MODE_PRIVATE, so the userinfo file is private to this app.
        this.target = context.getSharedPreferences("userinfo", 0);
    }

}
