/*
 * Volley callbacks for a feature-list request made by PatientHomeFragment. A successful response
 * is parsed as JSON, and every featureId in its "features" array is appended to the fragment's
 * crList. Each recognised id also passes one module card to removeFromParent, and afterwards the
 * loading card is hidden and the grid and scroll view are revealed. A parse failure instead hides
 * the loader and calls showLoadError. The mode chosen at construction only affects
 * onErrorResponse: mode 0 reports the error and clears initialLoadDone, and any other mode shows
 * an offline dialog with Exit and Retry. Both callbacks write straight into the fragment's public
 * views and fields, so those views must already exist.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.lanrano.aiimsnagpur.R;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeaturesResponseHandler implements com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener {
    /**
     * Selects the onErrorResponse branch: 0 reports the error without touching the UI, and any
     * other value also drives the dialog path.
     */
    public final int mode;
    public final PatientHomeFragment fragment;

    /**
     * The fragment reference is kept for the handler's whole lifetime and is the target of every
     * view update and flag change.
     */
    public FeaturesResponseHandler(PatientHomeFragment patientHomeFragment, int mode) {
        this.mode = mode;
        this.fragment = patientHomeFragment;
    }

    // Handles the list of enabled feature ids and updates the home screen modules accordingly
    @Override
    public final void onResponse(Object response) {
                // The raw Listener type delivers the body as Object. This cast sits outside the
                // try, so a non-String response throws ClassCastException out of this method
                // instead of reaching showLoadError.
                String jsonFeatureString = (String) response;

                int homeIndex = PatientHomeFragment.DEFAULT_INDEX;

                try {

                    // Malformed JSON throws JSONException here and goes to the catch. A body
                    // without a "features" key skips the loop entirely but still reveals the grid,
                    // so every card stays in place.
                    JSONObject responseJson = new JSONObject(jsonFeatureString);
                    if(responseJson.has("features")) {
                        // getJSONArray throws if "features" is present but is not an array, which
                        // also ends in the catch.
                        JSONArray features = responseJson.getJSONArray("features");
                        for(int i = 0; i < features.length(); ++i) {

                                JSONObject featureJsonObject = features.getJSONObject(i);
                                // getString throws if an entry has no featureId, which aborts the
                                // loop part way. Ids processed before that entry keep their crList
                                // entries and card removals.
                                String featureId = featureJsonObject.getString("featureId");
                                PatientHomeFragment patientHomeFragment = this.fragment;
                                // Every id is recorded here, including unknown ones and
                                // duplicates. A repeated id is added again, and its card is passed
                                // to removeFromParent a second time.
                                patientHomeFragment.crList.add(featureId);
                                // Matching is case-insensitive, so "qr" and "QR" both hit
                                // qrCodeCard. The checks are independent ifs, so one id can match
                                // a card check and also the SA rule below.
                                if(featureId.equalsIgnoreCase("QR")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.qrCodeCard);
                                }

                                if(featureId.equalsIgnoreCase("EC")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.eConsultationCard);
                                }
                                if(featureId.equalsIgnoreCase("VR")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.viewRequestsCard);
                                }
                                if(featureId.equalsIgnoreCase("IV")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.labReportsCard);
                                }
                                if(featureId.equalsIgnoreCase("OE")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.enquiryCard);
                                }
                                if(featureId.equalsIgnoreCase("TR")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.tariffCard);
                                }
                                if(featureId.equalsIgnoreCase("LE")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.labEnquiryCard);
                                }
                                if(featureId.equalsIgnoreCase("PS")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.uploadPrescriptionCard);
                                }
                                if(featureId.equalsIgnoreCase("PV")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.viewPrescriptionCard);
                                }
                                if(featureId.equalsIgnoreCase("CR")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.registrationCard);
                                }
                                if(featureId.equalsIgnoreCase("AP")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.appointmentCard);
                                }
                                if(featureId.equalsIgnoreCase("FD")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.feedbackCard);
                                }
                                if(featureId.equalsIgnoreCase("RX")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.opdWebPrescriptionsCard);
                                }
                                // The test is inverted: every id except SA makes the floating
                                // action button visible. For example, ["SA","QR"] shows it because
                                // of QR, while ["SA"] or an empty array leaves fab as it was.
                                if(!featureId.equalsIgnoreCase("SA")) {
                                    patientHomeFragment = this.fragment;
                                    patientHomeFragment.fab.setVisibility(View.VISIBLE);
                                }
                                if(featureId.equalsIgnoreCase("DA")) {

                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.drugAvailabilityCard);
                                }
                                if(featureId.equalsIgnoreCase("BS")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.bloodStockCard);
                                }

                                if(featureId.equalsIgnoreCase("MT")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.transactionHistoryCard);
                                }

                                if(featureId.equalsIgnoreCase("AB")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.abdmHealthIdCard);
                                }

                                if(featureId.equalsIgnoreCase("ES")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.eStampingCard);
                                }
                                if(featureId.equalsIgnoreCase("QS")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.queueNoSlipCard);
                                }
                                if(featureId.equalsIgnoreCase("TB")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.multiBillingCard);
                                }
                                if(featureId.equalsIgnoreCase("BT")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.testBillingHistoryCard);
                                }
                                if(featureId.equalsIgnoreCase("PW")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.patientWalletCard);
                                }

                                if(featureId.equalsIgnoreCase("EV")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.eVisitListCard);
                                }
                                if(featureId.equalsIgnoreCase("VH")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.eVisitRequestListCard);
                                }
                                if(featureId.equalsIgnoreCase("DS")) {
                                    patientHomeFragment = this.fragment;
                                    PatientHomeFragment.removeFromParent(patientHomeFragment.dischargeSummaryCard);
                                }
                            }
                        }

                    // Reached only when the whole array was processed without throwing.
                    this.fragment.progressBarCard.setVisibility(View.GONE);
                    this.fragment.gridLayout.setVisibility(View.VISIBLE);
                    this.fragment.modulesScrollView.setVisibility(View.VISIBLE);

                } catch (Exception ex) {

                    // On any parse failure only the loader is hidden before the error view is
                    // shown. The grid and scroll view keep whatever visibility they already had.
                    this.fragment.progressBarCard.setVisibility(View.GONE);
                    this.fragment.showLoadError();
                    ex.fillInStackTrace();
                }
            }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {

        // Volley calls this for network or server failures, and mode picks one of the two branches
        // below.
        int handlerMode = this.mode;

        int homeIndex = 0;
        PatientHomeFragment pf;
        Activity activity;
        switch(handlerMode) {
            case 0:
                activity = this.fragment.getActivity();
                homeIndex = PatientHomeFragment.DEFAULT_INDEX;
                // Mode 0 passes the activity and error to g0.s and clears initialLoadDone. It
                // touches no views, so the loading card stays as it was.
                g0.s(activity, error);
                pf = this.fragment;
                pf.initialLoadDone = false;
                return;
            default:
                activity = this.fragment.getActivity();
                homeIndex = PatientHomeFragment.DEFAULT_INDEX;
                // A null activity means the fragment is not attached, so the dialog, which needs a
                // context, is skipped. The error is still passed on after the if.
                if(activity != null) {
                    pf = this.fragment;
                    pf.progressBarCard.setVisibility(View.GONE);
                    PatientHomeFragment homeFragment = this.fragment;
                    homeFragment.showLoadError();
                    // this.fragment.getActivity() was just checked non-null, so it can serve as
                    // the dialog's context. Colours and icon come from app resources.
                    com.yarolegovich.lovelydialog.LovelyStandardDialog dialog = new com.yarolegovich.lovelydialog.LovelyStandardDialog(this.fragment.getActivity(),
                            com.yarolegovich.lovelydialog.LovelyStandardDialog.ButtonLayout.HORIZONTAL);
                    dialog.setTopColorRes(R.color.colorAccent);
                    dialog.setButtonsColorRes(R.color.colorAccent);
                    dialog.setIcon(R.drawable.no_internet_connection);
                    dialog.setTitle("No Internet Connection");
                    dialog.setMessage("You don\'t seem to be connected to the internet.Please check your connection and try again or exit and retry later.");
                    // Both buttons use a DashboardClickListener bound to this fragment, told apart
                    // only by the codes 16 and 17.
                    DashboardClickListener listener = new DashboardClickListener(fragment, 16);
                    dialog.setNegativeButton("Exit", listener);
                    DashboardClickListener retryListener = new DashboardClickListener(fragment, 17);
                    dialog.setPositiveButton("Retry", retryListener);
                    dialog.show();
                }
                // This runs whether or not the dialog was shown, so the non-zero mode always
                // reports the error too.
                activity = this.fragment.getActivity();
                g0.s(activity, error);
                return;
        }

    }
}
