/*
 * A single method receives the complaint, diagnosis, investigation and advice arrays together,
 * whichever one changed.
 */
package com.example.aiims_rx_creation.adaptor;

import org.json.JSONArray;

/** Told by the prescription steps when the session's four arrays change (CreateRxActivity). */
public interface RxAdapterCallback {
    void logJsonArrays(JSONArray complaint, JSONArray diagnosis, JSONArray investigation, JSONArray advice);
}
