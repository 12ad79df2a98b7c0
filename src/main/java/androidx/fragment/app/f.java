package androidx.fragment.app;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrano.aiimsgeneric.SplashScreen;
import com.lanrano.aiimsgeneric.onboarding.OnBoardingActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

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
            case 7:
                splashReply((SplashScreen) b_2, (ArrayList) c_2, String.valueOf(response));
                break;
            case 20:
                deskHomeReply((com.example.aiims_rx_creation.fragment.HomeFragment) b_2, (ArrayList) c_2, String.valueOf(response));
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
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

    public static void openOnboarding(SplashScreen splash, ArrayList features) {
        splash.startActivity(new Intent(splash, OnBoardingActivity.class).putExtra("fetaureIdArrayList", features));
        splash.finish();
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
}
