/*
 * Parses the tariff detail reply for the TariffBilling screen into Tariff objects and shows them
 * through BillingListAdapter2. It also collects the tariff ids into the activity's '@'-joined id
 * builder. The same class is the error listener for several tariff billing requests, where type
 * decides whether the pay button is restored. onResponse ignores type.
 */
package com.lanrano.aiimsgeneric.billing;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import kotlin.reflect.g0;

import org.json.JSONObject;

// Handles the tariff details response and the errors of the tariff billing requests.
public final class TariffListListener implements Response.ErrorListener, Response.Listener {
    /**
     * Read only by onErrorResponse: 3 and any value other than 0 and 2 also hide the progress view
     * and re-enable the pay button.
     */
    public final int type;
    public final TariffBilling activity;

    public TariffListListener(TariffBilling tariffBilling, int i) {
        this.type = i;
        this.activity = tariffBilling;
    }

    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        TariffBilling tariffBilling = this.activity;
        // The builder belongs to the activity and is appended to, never cleared, here, so ids from
        // repeated replies accumulate.
        StringBuilder tariffIds = tariffBilling.tariffIds;
        System.out.println("GetTariffDetails---------->" + response);
        tariffBilling.progressView.setVisibility(View.GONE);
        try {
            new String(response.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            // Same ISO-8859-1 to UTF-8 re-decode as the bill list listener, restoring multi-byte
            // characters read as Latin-1.
            JSONObject jsonObject = new JSONObject(new String(response.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            String status = jsonObject.getString("Status");

            if (status.equalsIgnoreCase("1")) {
                tariffBilling.patientDetails = jsonObject.getJSONArray("Pat_details");

                for (int idx = 0; idx < tariffBilling.patientDetails.length(); idx++) {
                    ArrayList tariffList = tariffBilling.tariffList;
                    JSONObject jsonObject2 = tariffBilling.patientDetails.getJSONObject(idx);

                    String hblTariffId = "NA";
                    try {
                        hblTariffId = jsonObject2.getString("HBLNUM_TARIFF_ID");
                        // Ids are joined with '@', with a separator only before the second and
                        // later ids: "101" then "205" gives "101@205". A literal "NA" value is
                        // left out of the join but still kept in the Tariff.
                        if (!hblTariffId.equals("NA")) {
                            if (tariffIds.length() > 0) {
                                tariffIds.append("@");
                            }
                            tariffIds.append(hblTariffId);
                        }
                    } catch (Exception e) {
                        // A missing key lands here and leaves the id as "NA", which also keeps it
                        // out of the join.
                        hblTariffId = "NA";
                    }

                    String gstrTariffId    = "NA";
                    String tariffName      = "NA";
                    String groupName       = "NA";
                    String reqQty          = "NA";
                    String tariffRate      = "NA";
                    String puk             = "NA";
                    String totNetCost      = "NA";
                    String serviceId       = "NA";
                    String payableAmt      = "NA";
                    String consumable      = "NA";
                    String paidByPatient   = "NA";

                    // Every other field defaults to "NA" when absent, so each entry adds one
                    // Tariff even if it is only partly filled.
                    try { gstrTariffId = jsonObject2.getString("GSTR_TARIFF_ID"); } catch (Exception e) {}
                    try { tariffName = jsonObject2.getString("TARIFF_NAME"); } catch (Exception e) {}
                    try { groupName = jsonObject2.getString("GROUP_NAME"); } catch (Exception e) {}
                    try { reqQty = jsonObject2.getString("REQ_QTY"); } catch (Exception e) {}

                    try { tariffRate = jsonObject2.getString("HBLNUM_TARIFF_RATE"); } catch (Exception e) {}
                    try { puk = jsonObject2.getString("HRGNUM_PUK"); } catch (Exception e) {}
                    try { totNetCost = jsonObject2.getString("TOT_NET_COST"); } catch (Exception e) {}
                    try { serviceId = jsonObject2.getString("SBLNUM_SERVICE_ID"); } catch (Exception e) {}

                    try { payableAmt = jsonObject2.getString("PAYABLE_AMT"); } catch (Exception e) {}
                    try { consumable = jsonObject2.getString("CONSUMABLE_CHARGE"); } catch (Exception e) {}
                    try { paidByPatient = jsonObject2.getString("AMTPAIDBYPAT"); } catch (Exception e) {}

                    Tariff tariffItem = new Tariff(hblTariffId, gstrTariffId, tariffName, groupName, reqQty, tariffRate, puk, totNetCost, serviceId, payableAmt, consumable, paidByPatient);
                    tariffList.add(tariffItem);
                }
                // The activity is passed twice, once as the context and once as itself. The
                // adapter covers the whole list, which still holds tariffs from earlier replies.
                BillingListAdapter2 tariffAdapter = new BillingListAdapter2(tariffBilling, tariffBilling.tariffList, tariffBilling);
                tariffBilling.tariffListView.setAdapter(tariffAdapter);
            } else if (status.equalsIgnoreCase("0")) {
                // Status "0" means no tariffs; the list is left as it is and only the no-record
                // view is shown.
                tariffBilling.noRecordView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(tariffBilling, "Error", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e2) {
            // A parse failure only records the stack trace. The progress view is already hidden
            // and nothing else is shown.
            e2.fillInStackTrace();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int listenerType = this.type;
        TariffBilling activity = this.activity;

        switch (listenerType) {
            case 0:
                // Types 0 and 2 leave the progress view and pay button as they are and only pass
                // the error on to g0.s.
                int billingState1 = TariffBilling.REQUEST_CODE;
                error.fillInStackTrace();
                g0.s(activity, error);
            break;
            case 2:
                int billingState2 = TariffBilling.REQUEST_CODE;
                error.fillInStackTrace();
                g0.s(activity, error);
            break;
            case 3:
                int billingState3 = TariffBilling.REQUEST_CODE;
                error.fillInStackTrace();
                // Type 3 and the default branch differ only in the order of their steps. Both hide
                // the progress view and restore the pay button so the user can try paying again.
                activity.progressView.setVisibility(View.GONE);
                activity.payButton.setEnabled(true);
                activity.payButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#303F9F")));
                g0.s(activity, error);
            break;
            default:
                activity.progressView.setVisibility(View.GONE);
                activity.payButton.setEnabled(true);
                activity.payButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#303F9F")));
                error.fillInStackTrace();
                g0.s(activity, error);
            break;
        }
    }
}
