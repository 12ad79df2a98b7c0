/*
 * Handles Volley callbacks for the dashboard activity. A successful JSON array is parsed into
 * LocationItem objects and appended to the activity's locations list. A failure is shown as a
 * toast whose message depends on requestType. Both paths clear the activity's loading state first.
 * JsonBodyRequest also uses this class as its error listener, so requestType separates save
 * failures from location and barcode failures.
 */
package com.example.BioMedicalWaste;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocationResponseListener implements Response.Listener<JSONArray>, Response.ErrorListener {
    // 2 = location fetch, 3 = barcode status check, anything else = save
    public final int requestType;
    public final BmwDashboardActivity activity;

    public LocationResponseListener(BmwDashboardActivity activity, int requestType) {
        this.requestType = requestType;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        activity.setLoading(false);
        try {
            // Items are appended to the activity's existing list, so a second response adds to
            // earlier entries instead of replacing them.
            ArrayList<LocationItem> locations = activity.locations;
            // Each element must hold all four keys with the right types. A missing key throws
            // JSONException and stops the loop, and the items parsed before it stay in the list.
            for (int i = 0; i < response.length(); i++) {
                JSONObject obj = response.getJSONObject(i);

                int locationTypeId = obj.getInt("hnum_LOCATION_TYPE_ID");
                int locationId = obj.getInt("hnum_LOCATION_ID");
                String locationType = obj.getString("hstr_LOCATION_TYPE");
                String locationName = obj.getString("hstr_LOCATION_NAME");

                LocationItem item = new LocationItem();
                item.locationTypeId = locationTypeId;
                item.locationId = locationId;
                item.locationType = locationType;
                item.locationName = locationName;

                locations.add(item);
            }
            locations.toString();

        } catch (JSONException e) {
            activity.setLoading(false);
            e.getMessage();
            Toast.makeText(activity.getApplicationContext(),
                    "Data parsing error!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every branch clears the loading state before its toast.
        switch (requestType) {
            case 2:
                activity.setLoading(false);
                error.getMessage();
                Toast.makeText(activity.getApplicationContext(),
                        "Failed to fetch location details. Please check your network or server!",
                        Toast.LENGTH_LONG).show();
                return;
            case 3:
                activity.setLoading(false);
                error.toString();
                Toast.makeText(activity, "Failed to check barcode status", Toast.LENGTH_SHORT).show();
                return;
            default: {
                activity.setLoading(false);
                error.toString();
                NetworkResponse networkResponse = error.networkResponse;
                // Volley leaves networkResponse null when no HTTP response arrived, such as on a
                // timeout or a failed connection, so it is checked before its data is read.
                if (networkResponse != null) {
                    new String(networkResponse.data);
                }
                Toast.makeText(activity, "Failed to save data", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
