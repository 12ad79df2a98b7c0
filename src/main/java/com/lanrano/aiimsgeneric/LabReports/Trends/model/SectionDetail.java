/*
 * Turns the DATA array of the trends reply into SectionDetail objects, each holding its
 * ParameterDetail list in reply order.
 */
package com.lanrano.aiimsgeneric.LabReports.Trends.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One parameter of a test in the trends reply (an element of DATA):
 * {PARAMETERNAME, UNIT, FROMREFRANGE, TOREFRANGE, DETAILS:[{ENTRYDATE, VALUE}]}.
 */
public final class SectionDetail {
    public final String sectionName;
    public final String category;
    public final ArrayList parameters;

    public SectionDetail(String sectionName, String category, ArrayList parameters) {
        this.sectionName = sectionName;
        this.category = category;
        this.parameters = parameters;
    }

    /**
     * PARAMETERNAME, DETAILS, VALUE and ENTRYDATE are required: a missing one throws JSONException
     * and the whole parse fails. An empty array gives an empty list.
     */
    public static ArrayList fromJsonArray(JSONArray data) throws JSONException {
        ArrayList sections = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject section = data.getJSONObject(i);
            String name = section.getString("PARAMETERNAME");
            // The range fields are optional and read as empty when absent. 12, 16 and g/dL give
            // "12 - 16 g/dL"; with none of them the text trims to "-".
            String range = section.optString("FROMREFRANGE") + " - " + section.optString("TOREFRANGE") + " " + section.optString("UNIT");
            ArrayList details = new ArrayList<>();
            JSONArray values = section.getJSONArray("DETAILS");
            for (int j = 0; j < values.length(); j++) {
                JSONObject value = values.getJSONObject(j);
                // Each detail carries the parameter name as its id and the entry date in the unit
                // slot.
                details.add(new ParameterDetail(name, value.getString("VALUE"), value.getString("ENTRYDATE")));
            }
            // The range text, not a category, goes into category.
            sections.add(new SectionDetail(name, range.trim(), details));
        }
        return sections;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getCategory() {
        return category;
    }

    public ArrayList getParameters() {
        return parameters;
    }
}
