/*
 * Exposes seven R.id values as public constants on an abstract class, so the class cannot be
 * instantiated itself; each constant equals its R.id field.
 */
package com.payu.ui;

/**
 * View ids of the card-entry screen, handed on from R.id.
 */
public abstract class ViewIds {

    public static final int et_add_card = R.id.et_add_card;
    public static final int et_bajaj_card_no = R.id.et_bajaj_card_no;
    public static final int iv_camera_image = R.id.iv_camera_image;
    public static final int iv_issuer_image = R.id.iv_issuer_image;
    public static final int rlCardNumber = R.id.rlCardNumber;
    public static final int tvCardNumberLabel = R.id.tvCardNumberLabel;
    public static final int tvOfferText = R.id.tvOfferText;
}
