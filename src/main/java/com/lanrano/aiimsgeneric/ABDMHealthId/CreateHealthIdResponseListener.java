/*
 * Fills the CreateHealthID form from a demographic lookup reply and reacts to request failures for
 * the same screen. onResponse takes the demographic path whatever kind is; kind only changes
 * onErrorResponse. On status_code "1", each field is read in its own try block, so a key missing
 * from the reply leaves only that field untouched and editable while the rest are filled and
 * locked. Gender and state values arrive as codes and are resolved to display names and stored
 * codes by filtering the screen's lists with MatchByValuePredicate. Status "0" or any other code
 * shows a dialog that returns to the patient home.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kotlin.reflect.g0;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreateHealthIdResponseListener
        implements Response.ErrorListener, Response.Listener<String>
{

    /**
     * Chosen by the caller for each request; only onErrorResponse reads it.
     */
    private final int kind;
    private final CreateHealthID activity;

    public CreateHealthIdResponseListener(CreateHealthID activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    private void handleDemographicFetch(CreateHealthID context, String response)
    {

        // A null response does nothing at all, not even re-enabling submit.
        if (response != null)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(response);
                String status_code = jsonObject.getString("status_code");
                // The comparison ignores case; "1" means the reply carries the demographic fields
                // read below.
                if (status_code.equalsIgnoreCase("1"))
                {
                    String first_name_str = "";
                    try
                    {
                        first_name_str = jsonObject.getString("fname");
                        context.firstNameField.setText(first_name_str);
                        // Disabling after filling locks the value the server supplied; the same
                        // pattern repeats for each field below.
                        context.firstNameField.setEnabled(false);
                    }
                    catch (JSONException ignored)
                    {
                    }
                    String mname_str = "";
                    try
                    {
                        mname_str = jsonObject.getString("mname");
                        context.middleNameField.setText(mname_str);
                        context.middleNameField.setEnabled(false);
                    }
                    catch (JSONException ignored)
                    {
                    }
                    String lname_str = "";
                    try
                    {
                        lname_str = jsonObject.getString("lname");
                        context.lastNameField.setText(lname_str);
                        context.lastNameField.setEnabled(false);
                    }
                    catch (JSONException ignored)
                    {
                    }
                    String gender_str = "";
                    try
                    {
                        // gender is a code, not a display name; it is matched ignoring case
                        // against each genderList entry's code, so "m" finds an entry coded "M".
                        gender_str = jsonObject.getString("gender");
                        Stream<StateItem> genderStream = context.genderList.stream();
                        // Option 0 of MatchByValuePredicate casts to StateItem, so genderList must
                        // hold StateItem. If no entry matches, get(0) throws
                        // IndexOutOfBoundsException, and the field is left as it was.
                        List<StateItem> genderList = genderStream.filter(new MatchByValuePredicate(gender_str, 0)).collect(Collectors.toList());
                        String genderName = genderList.get(0).name;
                        // Only the first match is used if several entries share a code; it gives
                        // both the name shown and the genderCode kept on the screen.
                        context.genderCode = genderList.get(0).code;
                        context.genderField.setText(genderName);
                        context.genderField.setEnabled(false);
                    }
                    catch (JSONException | IndexOutOfBoundsException ignored)
                    {
                    }
                    String address_str = "";
                    try
                    {
                        address_str = jsonObject.getString("address");
                        context.addressField.setText(address_str);
                        context.addressField.setEnabled(false);
                    }
                    catch (JSONException ignored)
                    {
                    }
                    String statecode_str = "";
                    try
                    {
                        statecode_str = jsonObject.getString("statecode");
                        Stream<DistrictItem> stateStream = context.stateList.stream();
                        // Option 1 casts each entry to DistrictItem, which matches stateList's
                        // element type, and compares codes ignoring case.
                        List<DistrictItem> stateList = stateStream.filter(new MatchByValuePredicate(statecode_str, 1)).collect(Collectors.toList());
                        String stateName = stateList.get(0).name;
                        // The state code is stored before fetchDistricts, so districts load for
                        // the state just resolved; an unknown code makes get(0) throw before
                        // either step, leaving the state field editable.
                        context.stateCode = stateList.get(0).code;
                        context.stateField.setText(stateName);
                        context.fetchDistricts(context.stateCode);
                        context.stateField.setEnabled(false);
                    }
                    catch (JSONException | IndexOutOfBoundsException ignored)
                    {
                    }
                    String districtCode_str = "";
                    try
                    {
                        districtCode_str = jsonObject.getString("districtcode");
                        Stream<LookupItem> districtStream = context.districtList.stream();
                        List<LookupItem> districtList = districtStream.filter(new MatchByValuePredicate(districtCode_str, 2)).collect(Collectors.toList());
                    }
                    catch (JSONException ignored)
                    {
                    }
                    String mobileNumber_str = "";
                    try
                    {
                        mobileNumber_str = jsonObject.getString("mobileno");
                        context.mobileField.setText(mobileNumber_str);
                        context.mobileField.setEnabled(false);
                    }
                    catch (JSONException ignored)
                    {
                    }
                }
                else if (status_code.equalsIgnoreCase("0"))
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Something went wrong.Please try again later.");
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "OK",
                            new OpenFragmentClickListener(context, 1));
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
                else
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Something went wrong.Please try again later.");
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "OK",
                            new OpenFragmentClickListener(context, 2));
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
            catch (JSONException ex)
            {
                ex.printStackTrace();
                // Reached when the outer reply is not JSON or lacks status_code; submit is
                // re-enabled so the user can send again from the same screen.
                context.submitButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onResponse(String response)
    {
        CreateHealthID context = this.activity;

        handleDemographicFetch(context, response);
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        CreateHealthID context;
        switch (this.kind)
        {
            case 0:
                context = this.activity;
                g0.s(context, error);
                break;

            case 1:
            default:
                context = this.activity;
                // For any kind other than 0, the submit button is re-enabled before the error is
                // handed on, so the user can retry.
                context.submitButton.setEnabled(true);
                g0.s(context, error);
                break;
        }
    }
}
