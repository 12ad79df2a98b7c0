/*
 * Handles the two Volley replies of the LoginDrDesk login flow, and mode picks the stage. The salt
 * stage stores the salt, saves the helper's result for loginData plus salt under "password", and
 * then calls sendVolleyRequest. The login stage parses the reply JSON, copies the user's profile
 * into sessionPrefs for the matching role, starts that role's home screen and finishes the login
 * activity. Errors hide the progress indicator and, depending on mode, show a connectivity toast
 * or hand the error on.
 */
package com.example.aiims_rx_creation.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.example.BioMedicalWaste.BmwDashboardActivity;
import com.example.aiims_rx_creation.Nurse.NurseDashboard;
import com.example.aiims_rx_creation.util.AppConstants;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseListener implements Response.Listener, Response.ErrorListener {
    /**
     * A value of 0 selects the salt stage in onResponse and any other value selects the login
     * stage. onErrorResponse handles 1 on its own.
     */
    public final int mode;

    /**
     * This is the login screen whose preferences, input fields, progress indicator and navigation
     * both callbacks act on.
     */
    public final LoginDrDesk activity;

    public LoginResponseListener(LoginDrDesk loginDrDesk, int mode) {
        this.mode = mode;
        this.activity = loginDrDesk;
    }

    // Mode 0 handles the salt response, any other mode the login response
    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        int mode = this.mode;
        LoginDrDesk loginDrDesk = this.activity;
        switch (mode) {
            case 0: {
                String salt = (String) obj;
                int defaultZero = LoginDrDesk.DEFAULT_ZERO;
                // The raw salt is written before the helper runs, so it stays stored even when the
                // catch below is reached.
                CommonUtils.savePreferenceString((SharedPreferences) loginDrDesk.sessionPrefs.target, "salt", salt);
                try {
                    // Keeps the UnsupportedEncodingException catch valid
                    if (false) {
                        throw (UnsupportedEncodingException) null;
                    }
                    // The salt is appended after loginData. If the helper throws, the catch only
                    // logs, so no request is sent and the progress state is left unchanged.
                    String hashedPassword = com.payu.custombrowser.util.d.a(loginDrDesk.loginData + salt);
                    SharedPreferences.Editor edit = ((SharedPreferences) loginDrDesk.sessionPrefs.target).edit();
                    edit.putString("password", hashedPassword);
                    // commit writes synchronously, so the new "password" value is already saved
                    // when sendVolleyRequest runs.
                    edit.commit();
                    loginDrDesk.sendVolleyRequest();
                } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                    e.getMessage();
                    e.printStackTrace();
                }
                return;
            }
            default: {
                String response = (String) obj;
                int defaultZero = LoginDrDesk.DEFAULT_ZERO;
                // Progress is shown while the reply is handled and is hidden again at the end of
                // the try and in the JSONException catch.
                loginDrDesk.showProgress();
                try {
                    JSONObject json = new JSONObject(response);
                    // Only "1", in any letter case, counts as valid. If "valid" is missing,
                    // getString throws and the catch hides progress without any toast.
                    if (json.getString("valid").equalsIgnoreCase("1")) {
                        // Seat id, user id and role must all be non-empty. Otherwise an "Invalid
                        // User" toast appears, and the activity is still finished below.
                        if (!json.getString("userseatid").equals("") && !json.getString("userId").equals("")
                                && !json.getString("role").equals("")) {
                            String role = json.getString("role");
                            // Roles "1" and "5" share the doctorlogin path, "4" takes the nurse
                            // path, "7" takes the BmwDashboardActivity path, and anything else
                            // gets an "Invalid role" toast.
                            if (role.equals("1") || role.equals("5")) {
                                // The same ten profile fields are saved in this order in each role
                                // branch. If one key is missing, getString throws partway through:
                                // the fields saved before it stay saved, no screen opens, and
                                // finish is skipped.
                                loginDrDesk.sessionPrefs.setModuleName("doctorlogin");
                                loginDrDesk.sessionPrefs.saveUserDisplayName(json.getString("userdisplayname"));
                                loginDrDesk.sessionPrefs.setUsername(json.getString("username"));
                                loginDrDesk.sessionPrefs.setSeatId(json.getString("userseatid"));
                                loginDrDesk.sessionPrefs.setUserId(json.getString("userId"));
                                loginDrDesk.sessionPrefs.setMobileNo(json.getString("mobileNo"));
                                loginDrDesk.sessionPrefs.saveEmployeeCode(json.getString("empcode"));
                                loginDrDesk.sessionPrefs.setHospCode(json.getString("hospCode"));
                                loginDrDesk.sessionPrefs.setRole(json.getString("role"));
                                loginDrDesk.sessionPrefs.setHospName(json.getString("hospName"));
                                loginDrDesk.usernameField.setText("");
                                loginDrDesk.passwordField.setText("");
                                // Without a "unit_list" key, the chooser opens in the Rx creation
                                // app. Otherwise the doctor home activity is started by class
                                // name.
                                if (json.has("unit_list")) {
                                    JSONArray unitList = json.getJSONArray("unit_list");
                                    ArrayList departments = new ArrayList();
                                    ArrayList deptCodes = new ArrayList();
                                    // unit_list is an array of arrays, and each inner object adds
                                    // one "dept / unit" label and its unit code at the same index
                                    // of the two lists. For example, [[a],[b,c]] yields three
                                    // labels, so the chooser path is taken.
                                    for (int i = 0; i < unitList.length(); i++) {
                                        JSONArray units = unitList.getJSONArray(i);
                                        for (int j = 0; j < units.length(); j++) {
                                            JSONObject unit = units.getJSONObject(j);
                                            // A missing DEPT_NAME becomes "", which gives a label
                                            // such as " / unit". UNITNAME and HGNUM_DEPTUNITCODE
                                            // use getString and throw if absent, which aborts the
                                            // whole login handling.
                                            String deptName = unit.optString("DEPT_NAME");
                                            String unitName = unit.getString("UNITNAME");
                                            String deptUnitCode = unit.getString("HGNUM_DEPTUNITCODE");
                                            departments.add(deptName + " / " + unitName);
                                            deptCodes.add(deptUnitCode);
                                        }
                                    }
                                    // With several units, no department is saved here. The chooser
                                    // opens in the Rx creation app, and the staff main activity
                                    // opens otherwise.
                                    if (departments.size() > 1) {
                                        if (AppConstants.IS_RX_CREATION_APP) {
                                            loginDrDesk.startActivity(new Intent(loginDrDesk, (Class<?>) ChooseDepartmentActivity.class));
                                        } else {
                                            // This ComponentName pairs the login activity's own
                                            // package with the given class name, so that class
                                            // must exist in this app.
                                            ComponentName componentName = new ComponentName(loginDrDesk, "com.lanrano.statewidegenericandroid.StaffCentric.kotlin.view.StaffMainActivity");
                                            Intent intent = new Intent();
                                            intent.setComponent(componentName);
                                            loginDrDesk.startActivity(intent);
                                        }
                                    } else if (departments.size() == 1) {
                                        loginDrDesk.sessionPrefs.setDepartment((String) departments.get(0));
                                        PrefsAndDispatchHandler prefsAndDispatchHandler = loginDrDesk.sessionPrefs;
                                        String deptCode = (String) deptCodes.get(0);
                                        SharedPreferences.Editor editor = ((SharedPreferences) prefsAndDispatchHandler.target).edit();
                                        editor.putString("deptCode", deptCode);
                                        editor.commit();
                                        if (AppConstants.IS_RX_CREATION_APP) {
                                            loginDrDesk.startActivity(new Intent(loginDrDesk, (Class<?>) DashboardActivity.class));
                                        } else {
                                            ComponentName componentName = new ComponentName(loginDrDesk, "com.lanrano.aiimsgeneric.DoctorDrawerHomeActivity");
                                            Intent intent = new Intent();
                                            intent.setComponent(componentName);
                                            loginDrDesk.startActivity(intent);
                                        }
                                    } else if (AppConstants.IS_RX_CREATION_APP) {
                                        loginDrDesk.startActivity(new Intent(loginDrDesk, (Class<?>) ChooseDepartmentActivity.class));
                                    } else {
                                        ComponentName componentName = new ComponentName(loginDrDesk, "com.lanrano.aiimsgeneric.DoctorDrawerHomeActivity");
                                        Intent intent = new Intent();
                                        intent.setComponent(componentName);
                                        loginDrDesk.startActivity(intent);
                                    }
                                } else if (AppConstants.IS_RX_CREATION_APP) {
                                    loginDrDesk.startActivity(new Intent(loginDrDesk, (Class<?>) ChooseDepartmentActivity.class));
                                } else {
                                    ComponentName componentName = new ComponentName(loginDrDesk, "com.lanrano.aiimsgeneric.DoctorDrawerHomeActivity");
                                    Intent intent = new Intent();
                                    intent.setComponent(componentName);
                                    loginDrDesk.startActivity(intent);
                                }
                            } else if (role.equals("4")) {
                                // Nurse users are saved and sent to NurseDashboard only while
                                // NURSE_DESK_ENABLED is true. When it is false they see only a
                                // toast, and the login screen still finishes below.
                                if (AppConstants.NURSE_DESK_ENABLED) {
                                    loginDrDesk.sessionPrefs.setModuleName("nurselogin");
                                    loginDrDesk.sessionPrefs.saveUserDisplayName(json.getString("userdisplayname"));
                                    loginDrDesk.sessionPrefs.setUsername(json.getString("username"));
                                    loginDrDesk.sessionPrefs.setSeatId(json.getString("userseatid"));
                                    loginDrDesk.sessionPrefs.setUserId(json.getString("userId"));
                                    loginDrDesk.sessionPrefs.setMobileNo(json.getString("mobileNo"));
                                    loginDrDesk.sessionPrefs.saveEmployeeCode(json.getString("empcode"));
                                    loginDrDesk.sessionPrefs.setHospCode(json.getString("hospCode"));
                                    loginDrDesk.sessionPrefs.setRole(json.getString("role"));
                                    loginDrDesk.sessionPrefs.setHospName(json.getString("hospName"));
                                    loginDrDesk.usernameField.setText("");
                                    loginDrDesk.passwordField.setText("");
                                    loginDrDesk.startActivity(new Intent(loginDrDesk, (Class<?>) NurseDashboard.class));
                                } else {
                                    // A duration of 0 is Toast.LENGTH_SHORT.
                                    Toast.makeText(loginDrDesk, "Nurse Desk is not enabled", 0).show();
                                }
                            } else if (role.equals("7")) {
                                // Role "7" has no enabling flag, so it always saves the profile
                                // and opens BmwDashboardActivity.
                                loginDrDesk.sessionPrefs.setModuleName("bmwlogin");
                                loginDrDesk.sessionPrefs.saveUserDisplayName(json.getString("userdisplayname"));
                                loginDrDesk.sessionPrefs.setUsername(json.getString("username"));
                                loginDrDesk.sessionPrefs.setSeatId(json.getString("userseatid"));
                                loginDrDesk.sessionPrefs.setUserId(json.getString("userId"));
                                loginDrDesk.sessionPrefs.setMobileNo(json.getString("mobileNo"));
                                loginDrDesk.sessionPrefs.saveEmployeeCode(json.getString("empcode"));
                                loginDrDesk.sessionPrefs.setHospCode(json.getString("hospCode"));
                                loginDrDesk.sessionPrefs.setRole(json.getString("role"));
                                loginDrDesk.sessionPrefs.setHospName(json.getString("hospName"));
                                loginDrDesk.usernameField.setText("");
                                loginDrDesk.passwordField.setText("");
                                loginDrDesk.startActivity(new Intent(loginDrDesk, (Class<?>) BmwDashboardActivity.class));
                            } else {
                                Toast.makeText(loginDrDesk, "Invalid role", 0).show();
                            }
                        } else {
                            Toast.makeText(loginDrDesk, "Invalid User", 0).show();
                        }
                        // This runs for every reply with valid set to "1" that did not throw,
                        // including the invalid-role, invalid-user and disabled-nurse cases, so
                        // the login screen closes in those cases too.
                        loginDrDesk.finish();
                    } else {
                        // Wrong credentials leave the login screen open with its fields unchanged,
                        // so the user can retry.
                        Toast.makeText(loginDrDesk, "Invalid username or password", 0).show();
                    }
                    loginDrDesk.hideProgress();
                } catch (JSONException e) {
                    loginDrDesk.hideProgress();
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        int mode = this.mode;
        LoginDrDesk loginDrDesk = this.activity;
        switch (mode) {
            // Mode 1 reports a failure only as a fixed connectivity toast. The other modes hide
            // progress and pass the activity and the error to another call.
            case 1: {
                int defaultZero = LoginDrDesk.DEFAULT_ZERO;
                error.getMessage();
                Toast.makeText(loginDrDesk, "Please check your internet connection and try again.", 0).show();
                loginDrDesk.hideProgress();
                return;
            }
            default: {
                int defaultZero = LoginDrDesk.DEFAULT_ZERO;
                loginDrDesk.hideProgress();
                error.getMessage();
                kotlin.reflect.g0.s(loginDrDesk, error);
                return;
            }
        }
    }
}
