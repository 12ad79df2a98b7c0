package com.norrodor.sovary.qrscanner.registrationmobileno;

/**
 * The ABHA addresses mapped to a mobile number. One screen serves both creation flows: this name
 * is the one of registrationwithabhanumber.ShowAbhaAddressActivity, which goes on to the profile
 * form when a mobileNo extra is present.
 */
public class ShowAbhaAddressActivity extends com.norrodor.sovary.qrscanner.registrationwithabhanumber.ShowAbhaAddressActivity {
}
