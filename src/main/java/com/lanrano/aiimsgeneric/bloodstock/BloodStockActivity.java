/*
 * Fetches the blood bank's stock once, when the screen is created, and shows it as a plain text
 * list. The GET reply is a flat array of rows, each with a group, a component and units. showStock
 * pivots it into one BloodStockDetails per component, kept in stock, and one two-line text entry
 * per component for the list adapter.
 */
package com.lanrano.aiimsgeneric.bloodstock;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.bloodstock.model.BloodStockDetails;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Blood stock of the hospital's blood bank: per component, the units of O-, A-, O+, A+, AB+, B+
 * and B-. The reply is [{bloodGroup, component, units}]; an error goes to mlkit.common.model.d
 * kind 27.
 */
public class BloodStockActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public ListView stockList;
    /**
     * Rebuilt from scratch on every showStock call, in the same order as the list rows.
     */
    public final ArrayList<BloodStockDetails> stock = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_stock);
        progressBar = findViewById(R.id.blood_progress);
        stockList = findViewById(R.id.blood_stock_list);
        StringRequest request = new StringRequest(0, AppConstants.BLOOD_STOCK_URL, this::showStock,
                new com.google.mlkit.common.model.d(this, 27));
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    /** Groups the rows by component; a group with no row counts 0. */
    public void showStock(String response) {
        // Hidden before parsing so the spinner goes away even when the reply cannot be parsed.
        progressBar.setVisibility(View.GONE);
        // LinkedHashMap keeps components, and the groups within each, in first-seen reply order,
        // so the list follows the server's order.
        Map<String, Map<String, String>> byComponent = new LinkedHashMap<>();
        try {
            JSONArray rows = new JSONArray(response);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // A repeated component and group pair overwrites the earlier units value; two O+
                // rows for one component keep the second.
                byComponent.computeIfAbsent(row.getString("component"), k -> new LinkedHashMap<>())
                        .put(row.getString("bloodGroup"), row.getString("units"));
            }
        } catch (JSONException e) {
            // A bad row stops parsing at that point, but the components already collected are
            // still shown.
            e.printStackTrace();
        }
        stock.clear();
        ArrayList<String> lines = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> entry : byComponent.entrySet()) {
            Map<String, String> g = entry.getValue();
            // Groups missing from the reply show "0". So does any group outside these seven, such
            // as AB-. A component with only A+ = 4 shows A+ 4 and 0 everywhere else. The last
            // argument is empty text.
            BloodStockDetails details = new BloodStockDetails(entry.getKey(), g.getOrDefault("O-", "0"), g.getOrDefault("A-", "0"),
                    g.getOrDefault("O+", "0"), g.getOrDefault("A+", "0"), g.getOrDefault("AB+", "0"), g.getOrDefault("B+", "0"),
                    g.getOrDefault("B-", "0"), "");
            stock.add(details);
            lines.add(details.bloodComponent + "\nO-: " + details.oNeg + "  A-: " + details.aNeg + "  O+: " + details.oPos
                    + "  A+: " + details.aPos + "\nAB+: " + details.abPos + "  B+: " + details.bPos + "  B-: " + details.bNeg);
        }
        // An empty or unparseable reply shows this single message row instead of a blank list.
        if (lines.isEmpty()) {
            lines.add("No blood stock information available.");
        }
        stockList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }
}
