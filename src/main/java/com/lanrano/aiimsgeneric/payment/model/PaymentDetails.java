/*
 * Plain holder of six public string fields for one payment result, with no behaviour.
 */
package com.lanrano.aiimsgeneric.payment.model;

public final class PaymentDetails {
   public String txnId;
   public String amount;
   public String currency;
   public String status;
   public String orderId;
   public String message;
}
