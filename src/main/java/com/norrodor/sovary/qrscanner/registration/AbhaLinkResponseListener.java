/*
 * Handles the server's reply to a request that links an ABHA to a CR number, and updates the
 * screen that sent it. responseType picks the host type, and all three branches follow the same
 * steps. Each branch parses the body as JSON, hides the host's progress card and shows a toast.
 * Success requires status_code "1" and a nested message whose result is also "1"; it removes the
 * abdmlinkConfirm extra and, if intentForLinking is set, offers a choice between going home and
 * viewing the profile. Every other outcome, a parse error included, shows the host's retry or
 * error dialog under that same flag.
 */
package com.norrodor.sovary.qrscanner.registration;

import android.app.AlertDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.ResponseAbhaAddressCreationActivity;

import org.json.JSONObject;

public final class AbhaLinkResponseListener implements Response.Listener {

    /**
     * onResponse casts this to AbhaRegistrationResponseActivity for responseType 0 and to
     * ResponseAbhaAddressCreationActivity for any other value; the cast sits before the try block,
     * so a mismatch throws ClassCastException that is not caught here.
     */
    public final androidx.appcompat.app.AppCompatActivity host;
    /**
     * Only 0 changes the path, by choosing the host type and the dialog listener classes.
     */
    public final int responseType;

    /**
     * The host passed here must match the responseType, as described for the host field.
     */
    public AbhaLinkResponseListener(androidx.appcompat.app.AppCompatActivity host, String baseUrl, String abhaNumber, String mobileNo, String name, String yob, String gender, String address, String state, String district, String crno, String actionFlag,int responseType) {
        this.responseType=responseType;
        this.host=host;
    }

    @Override
    public final void onResponse(Object obj) {
        switch (responseType){
            case 0:
                AbhaRegistrationResponseActivity host = (AbhaRegistrationResponseActivity) this.host;
                String str = (String) obj;
                int i = AbhaRegistrationResponseActivity.DEFAULT_CODE;
                host.getClass();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // getString throws JSONException when status_code is missing, which sends
                    // control to the catch with the failure toast.
                    String string = jsonObject.getString("status_code");

                    // In this branch the card is hidden only after status_code has been read; if
                    // parsing fails first, the catch block hides it.
                    host.progressCardView.setVisibility(android.view.View.GONE);
                    if (string.equalsIgnoreCase("1")) {
                        // Success needs both levels. For example,
                        // {"status_code":"1","message":"{\"result\":\"1\"}"} succeeds: message
                        // holds JSON text, which is parsed a second time to reach result.
                        if (new JSONObject(jsonObject.getString("message")).getString("result").equalsIgnoreCase("1")) {
                            // linkAbha sends a request only while this extra is present, so
                            // removing it stops a later linkAbha call on the same intent from
                            // linking again.
                            host.getIntent().removeExtra("abdmlinkConfirm");
                            // A duration of 0 is Toast.LENGTH_SHORT; the toast appears even when
                            // intentForLinking is false, but the dialog below does not.
                            Toast.makeText(host, "ABHA is successfully linked with Your CR Number", 0).show();
                            // The host's field is a Boolean, unboxed here; onCreate sets it from
                            // getBooleanExtra, so it is not null by the time a reply arrives.
                            if (host.intentForLinking) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(host);
                                builder.setMessage("ABHA is successfully linked with Your CR Number");
                                builder.setCancelable(true);
                                // Codes 0 and 1 go with the Redirect to Home and View ABHA Profile
                                // buttons; showRetryDialog uses codes 2 and 3 with the same
                                // listener class.
                                builder.setPositiveButton("Redirect to Home", new AbhaResponseDialogListener(host, 0));
                                builder.setNegativeButton("View ABHA Profile", new AbhaResponseDialogListener(host, 1));
                                builder.create().show();
                            }
                        } else {
                            Toast.makeText(host, "Unable to link ABHA with Your CR Number. Please try again later.", 0).show();
                            if (host.intentForLinking) {
                                host.showRetryDialog();
                            }
                        }
                    } else if (string.equalsIgnoreCase("0")) {
                        Toast.makeText(host, "Unable to link ABHA with Your CR Number. Please try again later.", 0).show();
                        if (host.intentForLinking) {
                            host.showRetryDialog();
                        }
                    } else {
                        Toast.makeText(host, "Unable to link ABHA with Your CR Number. Please try again later.", 0).show();
                        if (host.intentForLinking) {
                            host.showRetryDialog();
                        }
                    }
                } catch (Exception e) {
                    host.progressCardView.setVisibility(android.view.View.GONE);
                    Toast.makeText(host, "Unable to link ABHA with Your CR Number. Please try again later.", 0).show();
                    if (host.intentForLinking) {
                        host.showRetryDialog();
                    }
                }
                break;
            // responseType 1 and the default branch run the same steps on a
            // ResponseAbhaAddressCreationActivity.
            case 1:
                ResponseAbhaAddressCreationActivity responseAbhaAddressCreationActivity = (ResponseAbhaAddressCreationActivity) this.host;
                String response = (String) obj;
                int DEFAULT_CODE = ResponseAbhaAddressCreationActivity.NO_ACTION;
                responseAbhaAddressCreationActivity.getClass();
                try {
                    // Here the card is hidden before parsing, so every path hides it; the catch
                    // hides it again.
                    responseAbhaAddressCreationActivity.progressCardView.setVisibility(android.view.View.GONE);
                    JSONObject mainObj = new JSONObject(response);
                    String responseCode = mainObj.getString("status_code");
                    if (responseCode.equalsIgnoreCase("1")) {
                        String response1 = new JSONObject(mainObj.getString("message")).getString("result");
                        if (response1.equalsIgnoreCase("1")) {
                            // This removes the same extra as case 0, on this host's own intent.
                            responseAbhaAddressCreationActivity.getIntent().removeExtra("abdmlinkConfirm");
                            Toast.makeText(responseAbhaAddressCreationActivity, "ABHA is successfully linked with Your CR Number", 0).show();
                            if (responseAbhaAddressCreationActivity.intentForLinking) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(responseAbhaAddressCreationActivity);
                                builder.setMessage("ABHA is successfully linked with Your CR Number");
                                builder.setCancelable(true);
                                // The dialog buttons use AbhaDialogClickListener with codes 0 and
                                // 1, not AbhaResponseDialogListener.
                                builder.setPositiveButton("Redirect to Home", new com.norrodor.sovary.qrscanner.registrationmobileno.AbhaDialogClickListener(responseAbhaAddressCreationActivity, 0));
                                builder.setNegativeButton("View ABHA Profile", new com.norrodor.sovary.qrscanner.registrationmobileno.AbhaDialogClickListener(responseAbhaAddressCreationActivity, 1));
                                builder.create().show();
                            }
                        } else {
                            Toast toast1 = Toast.makeText(responseAbhaAddressCreationActivity, "Unable to link ABHA with Your CR Number. Please try again later.", 0);
                            toast1.show();
                            if (responseAbhaAddressCreationActivity.intentForLinking) {
                                // showLinkErrorDialog takes the role that showRetryDialog has in
                                // case 0.
                                responseAbhaAddressCreationActivity.showLinkErrorDialog();
                            }
                        }
                    } else if (responseCode.equalsIgnoreCase("0")) {
                        Toast.makeText(responseAbhaAddressCreationActivity, "Unable to link ABHA with Your CR Number. Please try again later.", 0).show();
                        if (responseAbhaAddressCreationActivity.intentForLinking) {
                            responseAbhaAddressCreationActivity.showLinkErrorDialog();
                        }
                    } else {
                        Toast.makeText(responseAbhaAddressCreationActivity, "Unable to link ABHA with Your CR Number. Please try again later.", 0).show();
                        if (responseAbhaAddressCreationActivity.intentForLinking) {
                            responseAbhaAddressCreationActivity.showLinkErrorDialog();
                        }
                    }
                } catch (Exception e) {
                    responseAbhaAddressCreationActivity.progressCardView.setVisibility(android.view.View.GONE);
                    Toast.makeText(responseAbhaAddressCreationActivity, "Unable to link ABHA with Your CR Number. Please try again later.", 0).show();
                    if (responseAbhaAddressCreationActivity.intentForLinking) {
                        responseAbhaAddressCreationActivity.showLinkErrorDialog();
                    }
                }
                break;
            // Any responseType other than 0 or 1 lands here and treats the host as
            // ResponseAbhaAddressCreationActivity, just as case 1 does.
            default:
                com.norrodor.sovary.qrscanner.registrationwithabhanumber.ResponseAbhaAddressCreationActivity responseAbhaAddressCreationActivity2 = (com.norrodor.sovary.qrscanner.registrationwithabhanumber.ResponseAbhaAddressCreationActivity) this.host;
                String response2 = (String) obj;
                int NO_ACTION = com.norrodor.sovary.qrscanner.registrationwithabhanumber.ResponseAbhaAddressCreationActivity.NO_ACTION;
                responseAbhaAddressCreationActivity2.getClass();
                try {
                    responseAbhaAddressCreationActivity2.progressCardView.setVisibility(android.view.View.GONE);
                    JSONObject json = new JSONObject(response2);
                    String statusCode = json.getString("status_code");
                    if (statusCode.equalsIgnoreCase("1")) {
                        // message must hold JSON text; it is parsed a second time to reach result.
                        String messageStr = json.getString("message");
                        JSONObject messageObj = new JSONObject(messageStr);
                        String result = messageObj.getString("result");
                        if (result.equalsIgnoreCase("1")) {
                            responseAbhaAddressCreationActivity2.getIntent().removeExtra("abdmlinkConfirm");
                            Toast.makeText(responseAbhaAddressCreationActivity2, "ABHA is successfully linked with Your CR Number", 0).show();
                            if (responseAbhaAddressCreationActivity2.intentForLinking) {
                                AlertDialog.Builder messageDialog = new AlertDialog.Builder(responseAbhaAddressCreationActivity2);
                                messageDialog.setMessage("ABHA is successfully linked with Your CR Number");
                                messageDialog.setCancelable(true);
                                messageDialog.setPositiveButton("Redirect to Home", new com.norrodor.sovary.qrscanner.registrationmobileno.AbhaDialogClickListener(responseAbhaAddressCreationActivity2, 0));
                                messageDialog.setNegativeButton("View ABHA Profile", new com.norrodor.sovary.qrscanner.registrationmobileno.AbhaDialogClickListener(responseAbhaAddressCreationActivity2, 1));
                                messageDialog.create().show();
                            }
                        } else {
                            Toast.makeText(responseAbhaAddressCreationActivity2, "Unable to link ABHA with Your CR Number. Please try again later.", 0).show();
                            if (responseAbhaAddressCreationActivity2.intentForLinking) {
                                responseAbhaAddressCreationActivity2.showLinkErrorDialog();
                            }
                        }
                    } else if (statusCode.equalsIgnoreCase("0")) {
                        Toast.makeText(responseAbhaAddressCreationActivity2, "Unable to link ABHA with Your CR Number. Please try again later.", 0).show();
                        if (responseAbhaAddressCreationActivity2.intentForLinking) {
                            responseAbhaAddressCreationActivity2.showLinkErrorDialog();
                        }
                    } else {
                        Toast.makeText(responseAbhaAddressCreationActivity2, "Unable to link ABHA with Your CR Number. Please try again later.", 0).show();
                        if (responseAbhaAddressCreationActivity2.intentForLinking) {
                            responseAbhaAddressCreationActivity2.showLinkErrorDialog();
                        }
                    }
                } catch (Exception e) {
                    responseAbhaAddressCreationActivity2.progressCardView.setVisibility(android.view.View.GONE);
                    Toast.makeText(responseAbhaAddressCreationActivity2, "Unable to link ABHA with Your CR Number. Please try again later.", 0).show();
                    if (responseAbhaAddressCreationActivity2.intentForLinking) {
                        responseAbhaAddressCreationActivity2.showLinkErrorDialog();
                    }
                }
                break;
        }

    }
}
