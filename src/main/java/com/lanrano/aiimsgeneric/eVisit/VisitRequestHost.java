/*
 * Marker interface with no methods, used as the host type by PdfDownloadClickListener and
 * VisitRequestItemClickListener.
 */
package com.lanrano.aiimsgeneric.eVisit;

public interface VisitRequestHost {
}
