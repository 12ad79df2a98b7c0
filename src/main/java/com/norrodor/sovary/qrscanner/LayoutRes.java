/*
 * Copies each layout resource id of the package's R into a public constant of the same name; the
 * abstract class has no other members and no behaviour.
 */
package com.norrodor.sovary.qrscanner;

/**
 * Layout ids of the ABHA screens, handed on from R.layout.
 */
public abstract class LayoutRes {

    /**
     * Each right-hand name must match a layout's resource name; deleting or renaming the layout
     * breaks this line until it is updated.
     */
    public static final int activity_abha_card = R.layout.activity_abha_card;
    public static final int activity_abha_registration = R.layout.activity_abha_registration;
    public static final int activity_abha_registration_response = R.layout.activity_abha_registration_response;
    public static final int activity_adhar_with_profile = R.layout.activity_adhar_with_profile;
    public static final int activity_create_abha_address_with_abha_number = R.layout.activity_create_abha_address_with_abha_number;
    public static final int activity_create_abha_with_mobile_no_login = R.layout.activity_create_abha_with_mobile_no_login;
    public static final int activity_create_abhaactivity = R.layout.activity_create_abhaactivity;
    public static final int activity_create_phr_address = R.layout.activity_create_phr_address;
    public static final int activity_create_profile = R.layout.activity_create_profile;
    public static final int activity_edit_abha_profile = R.layout.activity_edit_abha_profile;
    public static final int activity_profile = R.layout.activity_profile;
    public static final int activity_response_abha_address_creation = R.layout.activity_response_abha_address_creation;
    /**
     * The trailing 2 is part of the resource name; there is no activity_show_abha_address constant
     * here.
     */
    public static final int activity_show_abha_address2 = R.layout.activity_show_abha_address2;
    public static final int activity_simple_scanner = R.layout.activity_simple_scanner;
    /**
     * activity_varification keeps the resource's own spelling; changing it here alone stops
     * compilation.
     */
    public static final int activity_varification = R.layout.activity_varification;
    public static final int activity_verify_otp_with_abha_number = R.layout.activity_verify_otp_with_abha_number;
}
