package com.lanrano.aiimsgeneric.eVisit;

/**
 * One eVisit request of the patient, as the request list returns it.
 */
public class VisitRequest {
    public String deptName;
    public String deptUnitName;
    public String deptCode;
    public String unitCode;
    public String uniqueVisitNo;
    public String visitNo;
    public String status;
    public String visitDate;
    public String visitReason;
    public String isPaid;
    public String tariffId;
    public String charges;
    public String paymentRefNo;
    public String roomNo;
    public String queueNo;
    /** "0" hides the PDF button; the slip is fetched by the payment reference, so only a paid visit has one. */
    public String pdfFlag;

    public VisitRequest(String deptName, String unitName, String deptCode, String unitCode, String uniqueVisitNo, String status, String requestDate, String visitReason, String isPaid, String tariffId, String charges, String paymentRefNo, String roomNo, String queueNo) {
        this.deptName = deptName;
        this.deptUnitName = unitName;
        this.deptCode = deptCode;
        this.unitCode = unitCode;
        this.uniqueVisitNo = uniqueVisitNo;
        this.visitNo = uniqueVisitNo;
        this.status = status;
        this.visitDate = requestDate;
        this.visitReason = visitReason;
        this.isPaid = isPaid;
        this.tariffId = tariffId;
        this.charges = charges;
        this.paymentRefNo = paymentRefNo;
        this.roomNo = roomNo;
        this.queueNo = queueNo;
        this.pdfFlag = paymentRefNo == null || paymentRefNo.isEmpty() || paymentRefNo.equals("NA") ? "0" : "1";
    }
}
