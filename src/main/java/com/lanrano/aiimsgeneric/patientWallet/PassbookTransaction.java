package com.lanrano.aiimsgeneric.patientWallet;

/**
 * PassbookTransaction is a Model Class that consists of the attributes of each Transaction.
 */
public final class PassbookTransaction {

    // Attributes declaration

    public String transactionNo;
    /**
     * transactionDate and transactionTime are the two halves of the server's '#'-separated value,
     * or "NA" when missing.
     */
    public String transactionDate;
    public String tariffName;
    public String deposit;
    public String transactionTime;

}
