/*
 * Immutable passbook row whose nine text values are fixed at construction. The "date#time" value
 * is split into date and time before the constructor is called.
 */
package com.lanrano.aiimsgeneric.billingTransactionhistory;

/**
 * One passbook row: a payment with its date and time (the halves of "date#time"), tariff names,
 * deposited amount, service type, receipt number, payment mode and account number ("0" for OPD).
 */
public final class TransactionItem {
    public final String transactionNo;
    public final String transactionDate;
    public final String tariffName;
    /**
     * Set from the constructor's deposit argument.
     */
    public final String amount;
    public final String transactionTime;
    public final String serviceType;
    public final String receiptNo;
    public final String paymentMode;
    public final String accountNo;

    /**
     * The time is the fifth argument, not next to the date. Every parameter is a String, so
     * swapping them compiles silently.
     */
    public TransactionItem(String transactionNo, String transactionDate, String tariffName, String deposit, String transactionTime,
                           String serviceType, String receiptNo, String paymentMode, String accountNo) {
        this.transactionNo = transactionNo;
        this.transactionDate = transactionDate;
        this.tariffName = tariffName;
        this.amount = deposit;
        this.transactionTime = transactionTime;
        this.serviceType = serviceType;
        this.receiptNo = receiptNo;
        this.paymentMode = paymentMode;
        this.accountNo = accountNo;
    }
}
