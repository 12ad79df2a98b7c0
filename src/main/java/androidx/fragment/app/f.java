package androidx.fragment.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrano.aiimsgeneric.RegistrationActivity;
import android.content.SharedPreferences;

import com.example.imeddeskchatbot.Util.RecordingCallback;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.lanrano.aiimsgeneric.ABDMHealthId.AadhaarCreateHealthID;
import com.lanrano.aiimsgeneric.ABDMHealthId.ConfirmLinking;
import com.lanrano.aiimsgeneric.ABDMHealthId.DialogClickListener;
import com.lanrano.aiimsgeneric.SplashScreen;
import com.lanrano.aiimsgeneric.model.LabeledOption;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter2;
import com.lanrano.aiimsgeneric.onboarding.OnBoardingActivity;
import com.lanrano.aiimsgeneric.patientWallet.PatientWallet;
import com.lanrano.aiimsgeneric.sbigateway.GatewayWebViewActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffAdapter;
import com.lanrano.aiimsgeneric.drugavailability.DrugAvailabilityActivity;
import com.lanrano.aiimsgeneric.drugavailability.model.DrugAvailabilityItem;

/**
 * The app's Volley reply and error dispatcher: `kind` picks what a reply does, `b_2` is the screen
 * or adapter it acts on and `c_2` the extra object its caller hands in.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class f implements Response.Listener, Response.ErrorListener {
    public final int kind;
    public final Object b_2;
    public final Object c_2;

    public f(int kind, Object b, Object c) {
        this.kind = kind;
        this.b_2 = b;
        this.c_2 = c;
    }

    @Override
    public void onResponse(Object response) {
        switch (kind) {
            case 6: {
                RegistrationActivity activity = (RegistrationActivity) b_2;
                fillLocations(activity, activity.sstate, "Select State", (ArrayList) c_2, String.valueOf(response));
                break;
            }
            case 4:
                // The desk's HIS audio by id: base64 audio, saved for the patient and transcribed.
                ((com.lanrano.aiimsgeneric.DoctorDesk.DeskActivity) b_2).saveBase64Audio(String.valueOf(response), (String) c_2);
                break;
            case 7:
                splashReply((SplashScreen) b_2, (ArrayList) c_2, String.valueOf(response));
                break;
            case 13:
                rechargeStatusReply((BillingListAdapter2) b_2, String.valueOf(response));
                break;
            case 14:
                rechargeReply((PatientWallet) b_2, String.valueOf(response));
                break;
            case 21:
                chatTokenReply((ResponseCallback) c_2, (JSONObject) response);
                break;
            case 35:
                healthIdCreated((AadhaarCreateHealthID) b_2, (String) c_2, String.valueOf(response));
                break;
            case 20:
                deskHomeReply((com.example.aiims_rx_creation.fragment.HomeFragment) b_2, (ArrayList) c_2, String.valueOf(response));
                break;

            case 11:
                drugsReply((DrugAvailabilityActivity) b_2, (ArrayList) c_2, String.valueOf(response));
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 9: // the appointment summary download: hide the progress view, tell the user
                ((android.view.View) c_2).setVisibility(android.view.View.GONE);
                kotlin.reflect.g0.s((android.content.Context) b_2, error);
                break;

            case 8:
                // A lab report PDF (LabReportAdapter row) could not be fetched.
                ((android.view.View) ((com.lanrano.aiimsgeneric.LabReports.LabReportAdapter) b_2).extra).setVisibility(android.view.View.GONE);
                android.widget.Toast.makeText((android.content.Context) c_2, "Could not fetch report.Try again later.", android.widget.Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /** A state or district list reply, [{"ID": code, "NAME": name}, ...], offered in a spinner after its prompt. */
    public static void fillLocations(android.content.Context context, Spinner spinner, String prompt, ArrayList options, String response) {
        options.clear();
        options.add(new LabeledOption("-1", prompt));
        try {
            JSONArray list = new JSONArray(response);
            for (int i = 0; i < list.length(); i++) {
                options.add(new LabeledOption(list.getJSONObject(i).getString("ID"), list.getJSONObject(i).getString("NAME")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * The start reply: {"versionCode": latest version, "updateType": 1 forced / 2 optional,
     * "message": update text, "features": [{"featureId": id of a switched-off feature}, ...]}. A newer
     * version shows the update dialog; otherwise onboarding opens with the feature list.
     */
    private static void splashReply(SplashScreen splash, ArrayList features, String response) {
        try {
            JSONObject reply = new JSONObject(response);
            JSONArray list = reply.optJSONArray("features");
            for (int i = 0; list != null && i < list.length(); i++) {
                features.add(list.getJSONObject(i).getString("featureId"));
            }
            int updateType = reply.optInt("updateType", 2);
            if (reply.optInt("versionCode", 0) > SplashScreen.versionCode) {
                splash.showUpdateDialog(features, reply.optString("message"), updateType, updateType == 1);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        openOnboarding(splash, features);
    }

    /**
     * Kind 14, the wallet recharge reply {"status", "transactionId"}: the recharge's transaction is
     * paid on the SBI page for the typed amount, with the payer's details (the patient-details reply
     * left the last name and e-mail on the wallet screen).
     */
    private static void rechargeReply(PatientWallet wallet, String response) {
        try {
            JSONObject reply = new JSONObject(response);
            if (reply.getString("status").equalsIgnoreCase("1")) {
                wallet.startActivity(new Intent(wallet, GatewayWebViewActivity.class).putExtra("transactionId", reply.getString("transactionId"))
                        .putExtra("amount", wallet.rechargeAmountField.getText().toString()).putExtra("serviceType", "eBilling")
                        .putExtra("fname", wallet.patientSession.getPatientDetails().firstName).putExtra("lname", wallet.pendingReference)
                        .putExtra("emailId", wallet.pendingReceipt));
            } else {
                Toast.makeText(wallet, reply.optString("msg", "Error"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(wallet, "Error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /** Kind 13, the recharge status reply {"status", "msg"} of a wallet passbook row: its message is shown. */
    private static void rechargeStatusReply(BillingListAdapter2 adapter, String response) {
        try {
            Toast.makeText(adapter.context, new JSONObject(response).getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Toast.makeText(adapter.context, "Error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Kind 21, the chatbot's token reply {"token", "expires_in" (seconds)}: the token is kept in the
     * chat's prefs (jwt_token, token_expiry in epoch ms) and handed to the waiting call, which is
     * the RecordingCallback in c_2's target.
     */
    private static void chatTokenReply(ResponseCallback waiting, JSONObject reply) {
        RecordingCallback callback = (RecordingCallback) waiting.target;
        try {
            String token = reply.getString("token");
            long expiresIn = reply.optLong("expires_in", 3600L);
            ResponseCallback prefs = (ResponseCallback) ((com.google.mlkit.common.internal.model.a_2) waiting.data).c_2;
            ((SharedPreferences) prefs.data).edit().putString("jwt_token", token)
                    .putLong("token_expiry", System.currentTimeMillis() + expiresIn * 1000L).apply();
            callback.onResult(token);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError("Something went wrong! Please try again.");
        }
    }

    public static void openOnboarding(SplashScreen splash, ArrayList features) {
        splash.startActivity(new Intent(splash, OnBoardingActivity.class).putExtra("fetaureIdArrayList", features));
        splash.finish();
    }

    /**
     * Kind 35: the reply of creating a Health ID with Aadhaar ({"status_code","message"}). Created:
     * ConfirmLinking shows it (healthId@abdm) for linking with the CR number; else the message is
     * shown and submit is enabled again.
     */
    private static void healthIdCreated(AadhaarCreateHealthID activity, String healthId, String response) {
        try {
            JSONObject reply = new JSONObject(response);
            if ("1".equals(reply.getString("status_code"))) {
                String middle = activity.middleNameInput.getText().toString().trim();
                String name = activity.firstNameInput.getText().toString().trim() + (middle.isEmpty() ? "" : " " + middle)
                        + " " + activity.lastNameInput.getText().toString().trim();
                Intent intent = new Intent(activity, ConfirmLinking.class);
                intent.putExtra("name", name.trim());
                intent.putExtra("healthid", healthId + "@abdm");
                intent.putExtra("mobileno", activity.mobileNo);
                intent.putExtra("crno", activity.crno);
                intent.putExtra("actionflag", "1");
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(reply.optString("message", "Unable to create Health ID. Please try again later."));
            builder.setCancelable(true);
            builder.setPositiveButton("OK", new DialogClickListener(activity, 0));
            builder.create().show();
        } catch (JSONException e) {
            e.printStackTrace();
            activity.submitButton.setEnabled(true);
        }
    }

    /**
     * The doctor desk home reply (HOME_DATA_URL): {"pat_details": [{HRGNUM_PUK, PATNAME, AGE_SEX
     * "age^gender", QUEUENO, VISIT_STATUS "1" waiting, VISITNO, EPISODECODE, DEPTCODE, UNITCODE,
     * DEPTNAME, UNITNAME, VISITDATE, HOSPITAL_CODE, IS_REFERRED, IS_APPOINTMENT, PAT_CAT}]}. Fills the
     * home's patients (attended ones also into prescribed) and the OPD count.
     */
    private static void deskHomeReply(com.example.aiims_rx_creation.fragment.HomeFragment home, ArrayList prescribed, String response) {
        home.showProgress(false);
        try {
            JSONArray rows = new JSONObject(response).optJSONArray("pat_details");
            home.patients.clear();
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                com.example.aiims_rx_creation.model.PatientRecord p = new com.example.aiims_rx_creation.model.PatientRecord();
                p.crNo = row.optString("HRGNUM_PUK");
                p.patName = row.optString("PATNAME");
                String[] ageSex = row.optString("AGE_SEX").split("\\^");
                p.genderAge = (ageSex.length > 1 ? ageSex[1] : "") + " / " + ageSex[0];
                p.queueNumber = row.optString("QUEUENO");
                p.visitStatus = row.optString("VISIT_STATUS", "1");
                p.visitNo = row.optString("VISITNO");
                p.episodeCode = row.optString("EPISODECODE");
                p.departmentCode = row.optString("DEPTCODE");
                p.unitCode = row.optString("UNITCODE");
                p.department = row.optString("DEPTNAME");
                p.unitName = row.optString("UNITNAME");
                p.departmentUnitName = p.department + " / " + p.unitName;
                p.visitDate = row.optString("VISITDATE");
                p.hospitalCode = row.optString("HOSPITAL_CODE");
                p.isReferred = row.optString("IS_REFERRED", "0");
                p.isAppointment = row.optString("IS_APPOINTMENT", "0");
                p.patPrimaryCat = row.optString("PAT_CAT");
                p.seatId = home.prefs.getSeatId(); // the details screen sends it with the CR number
                home.patients.add(p);
                if (!"1".equals(p.visitStatus)) {
                    prescribed.add(p);
                }
            }
            home.todayOpdCount = home.patients.size();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The drug availability reply: [{"name": drug, "value": quantity in stock}, ...]. A bad reply
     * leaves the list empty.
     */
    private static void drugsReply(DrugAvailabilityActivity activity, ArrayList drugs, String response) {
        activity.progressCardView.setVisibility(android.view.View.GONE);
        try {
            JSONArray list = new JSONArray(response);
            for (int i = 0; i < list.length(); i++) {
                JSONObject drug = list.getJSONObject(i);
                drugs.add(new DrugAvailabilityItem(drug.getString("name"), drug.getString("value")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.adapter = new TariffAdapter(1, activity, drugs);
        activity.drugListView.setAdapter(activity.adapter);
    }
}
