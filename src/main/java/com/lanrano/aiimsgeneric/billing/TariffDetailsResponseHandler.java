/*
 * Receives the tariff-details reply for a TariffDetails screen. It first hides the progress view,
 * then re-decodes the body as UTF-8. On status "1" it turns each Pat_details entry into a Tariff
 * added to details.tariffList, appends usable HBLNUM_TARIFF_ID values to details.summaryBuilder,
 * and binds the list to tariffListView through ItemListAdapter. Status "0" shows the no-record
 * card and any other status shows a toast. Network errors go to onErrorResponse.
 */
package com.lanrano.aiimsgeneric.billing;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.lanrano.aiimsgeneric.adapter.ItemListAdapter;

import java.nio.charset.StandardCharsets;

import kotlin.reflect.g0;

import org.json.JSONObject;

public final class TariffDetailsResponseHandler
        implements
        Response.Listener<String>,
        Response.ErrorListener
{
    public final TariffDetails details;
    /**
     * Read only by onErrorResponse, whose branches all do the same thing.
     */
    public final int mode;

    public TariffDetailsResponseHandler(final TariffDetails tariffDetails, final int mode)
    {
        this.mode = mode;
        this.details = tariffDetails;
    }

    @Override
    public final void onResponse(final String response)
    {
        // summaryBuilder is appended to and never cleared here, so a second response for the same
        // screen adds its ids, '@'-separated, after those of the first.
        final StringBuilder tariffIds = this.details.summaryBuilder;
        // 8 is View.GONE; the view is hidden before parsing, so it disappears even when parsing
        // fails.
        this.details.progressView.setVisibility(8);
        String tariffId;
        String gstrTariffId;
        String tariffName;
        String groupName;
        String minRequestedQuantity;
        String tariffRate;
        String puk;
        String tariffCost;
        String tariffServiceId;
        String payableAmount;
        String consumableCharge;
        String totalAmount;
        try
        {
            final String isoStringFromUTF8 = new String(response.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            // Turning the string back into bytes as ISO-8859-1 and decoding those bytes as UTF-8
            // recovers UTF-8 text that had been read as one byte per character.
            final String isoResponse = new String(response.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            final JSONObject jsonObject = new JSONObject(isoResponse);
            // A missing Status key, or a body that is not JSON, throws, and the outer catch only
            // logs it.
            final String status = jsonObject.getString("Status");
            if(status.equalsIgnoreCase("1"))
            {
                this.details.tariffs = jsonObject.getJSONArray("Pat_details");
                int tariffsLength = this.details.tariffs.length();
                for(int i = 0; i < tariffsLength; ++i)
                {
                    final JSONObject object = this.details.tariffs.getJSONObject(i);
                    try
                    {
                        // Only ids other than "NA" go into the summary. The length check puts '@'
                        // before every id except the first, so ids 12, NA and 15 give "12@15".
                        tariffId = object.getString("HBLNUM_TARIFF_ID");
                        if(!tariffId.equals("NA"))
                        {
                            if(tariffIds.length() > 0)
                            {
                                tariffIds.append("@");
                            }
                            tariffIds.append(tariffId);
                        }
                    }
                    catch(final Exception ignored)
                    {
                        // Each field is read in its own try, so one missing key only sets that
                        // field to "NA" and does not drop the row.
                        tariffId = "NA";
                    }
                    try
                    {
                        gstrTariffId = object.getString("GSTR_TARIFF_ID");
                    }
                    catch(final Exception ignored)
                    {
                        gstrTariffId = "NA";
                    }
                    try
                    {
                        tariffName = object.getString("TARIFF_NAME");
                    }
                    catch(final Exception ignored)
                    {
                        tariffName = "NA";
                    }
                    try
                    {
                        groupName = object.getString("GROUP_NAME");
                    }
                    catch(final Exception ignored)
                    {
                        groupName = "NA";
                    }
                    try
                    {
                        minRequestedQuantity = object.getString("REQ_QTY");
                    }
                    catch(final Exception ignored)
                    {
                        minRequestedQuantity = "NA";
                    }
                    try
                    {
                        tariffRate = object.getString("HBLNUM_TARIFF_RATE");
                    }
                    catch(final Exception ignored)
                    {
                        tariffRate = "NA";
                    }
                    try
                    {
                        puk = object.getString("HRGNUM_PUK");
                    }
                    catch(final Exception ignored)
                    {
                        puk = "NA";
                    }
                    try
                    {
                        tariffCost = object.getString("TOT_NET_COST");
                    }
                    catch(final Exception ignored)
                    {
                        tariffCost = "NA";
                    }
                    try
                    {
                        tariffServiceId = object.getString("SBLNUM_SERVICE_ID");
                    }
                    catch(final Exception ignored)
                    {
                        tariffServiceId = "NA";
                    }
                    try
                    {
                        payableAmount = object.getString("PAYABLE_AMT");
                    }
                    catch(final Exception ignored)
                    {
                        payableAmount = "NA";
                    }
                    try
                    {
                        consumableCharge = object.getString("CONSUMABLE_CHARGE");
                    }
                    catch(final Exception ignored)
                    {
                        consumableCharge = "NA";
                    }
                    try
                    {
                        totalAmount = object.getString("AMTPAIDBYPAT");
                    }
                    catch(final Exception ignored)
                    {
                        totalAmount = "NA";
                    }
                    // Rows are appended to the existing tariffList. Every argument is a String, so
                    // two arguments in swapped order would still compile; the order must follow
                    // Tariff's constructor.
                    this.details.tariffList.add(
                            new Tariff(tariffId, gstrTariffId, tariffName, groupName, minRequestedQuantity,
                                    tariffRate, puk, tariffCost, tariffServiceId, payableAmount, consumableCharge,
                                    totalAmount));
                }
                // A new ItemListAdapter is set on each successful response, replacing any earlier
                // one.
                final ItemListAdapter itemListAdapter = new ItemListAdapter(1, this.details, this.details.tariffList);
                this.details.tariffListView.setAdapter(itemListAdapter);
                return;
            }
            if(status.equalsIgnoreCase("0"))
            {
                // 0 is View.VISIBLE, so the no-record card appears and the list is left as it was.
                this.details.noRecordCard.setVisibility(0);
                return;
            }
            Toast.makeText(this.details, "Error", Toast.LENGTH_SHORT)
                    .show();
        }
        catch(final Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void onErrorResponse(final VolleyError volleyError)
    {
        // All three branches log the error and pass it, with the activity, to g0.s, so mode does
        // not change the outcome.
        switch(this.mode)
        {
            case 1:
            {
                volleyError.printStackTrace();
                g0.s(this.details, volleyError);
                break;

            }
            case 2:
            {
                volleyError.printStackTrace();
                g0.s(this.details, volleyError);
                break;

            }
            default:
            {
                volleyError.printStackTrace();
                g0.s(this.details, volleyError);
                break;

            }
        }
    }
}
