package androidx.fragment.app;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrano.aiimsgeneric.SplashScreen;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffAdapter;
import com.lanrano.aiimsgeneric.drugavailability.DrugAvailabilityActivity;
import com.lanrano.aiimsgeneric.drugavailability.model.DrugAvailabilityItem;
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
            case 8:
                // A lab report PDF (LabReportAdapter row) could not be fetched.
                ((android.view.View) ((com.lanrano.aiimsgeneric.LabReports.LabReportAdapter) b_2).extra).setVisibility(android.view.View.GONE);
                android.widget.Toast.makeText((android.content.Context) c_2, "Could not fetch report.Try again later.", android.widget.Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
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
