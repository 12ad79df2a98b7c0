/*
 * It has no behaviour of its own: it only sets the document name Rx_report through the protected
 * base constructor, so loading, toasts and hand-off work as for lab reports.
 */
package com.example.aiims_rx_creation.adaptor;

import androidx.cardview.widget.CardView;

/** The PDF (base64 text) of a prescription of the last prescriptions: hands it to the viewer. */
public final class RxLoadListener extends ReportLoadListener {

    public RxLoadListener(ComplaintAdapter adapter, CardView loaderCard) {
        super(adapter, loaderCard, "Rx_report");
    }
}
