/*
 * Builds the request parameters for the type fixed at construction: only type 0 is handled,
 * reading merchId and encData from a PayActivity owner, and every other type returns null.
 */
package com.lorrovia.atompaynetzsdk;

import com.android.volley.AuthFailureError;

import java.util.HashMap;
import java.util.Map;

/** Request type 0 of MultiTypeRequest.getParams: the Atom SDK pay screen's own call (PayActivity, absent; no app caller). */
public final class MultiTypeRequest {
    public final int requestType;
    public final Object owner;

    public MultiTypeRequest(Object owner, int requestType) {
        this.owner = owner;
        this.requestType = requestType;
    }

    public final Map<String, String> getParams() throws AuthFailureError {
        switch (requestType) {
            case 0:
                System.out.println("encString getParams = " + ((PayActivity) owner).encData);
                HashMap<String, String> params0 = new HashMap<>();
                params0.put("merchId", ((PayActivity)owner).merchantId);
                params0.put("encData", ((PayActivity)owner).encData);
                // A new map is built on each call, so two callers never share one.
                return params0;
        }
        return null;
    }
}
