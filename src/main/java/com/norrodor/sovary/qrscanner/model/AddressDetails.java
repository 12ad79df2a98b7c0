/*
 * Carries a profile address between screens as a Serializable intent extra.
 */
package com.norrodor.sovary.qrscanner.model;

import java.io.Serializable;

/**
 * The address of an ABHA profile. Both name sets are kept: address = addressLine, state = stateName,
 * district = districtName.
 */
public class AddressDetails implements Serializable {

    public String countryName;
    public String address;
    public String addressLine;
    public String state;
    public String stateName;
    public String district;
    public String districtName;
    public String pincode;

    /**
     * Each pair of fields gets the same argument here, and nothing keeps the pairs in step
     * afterwards. Readers use different members: registration sends address, stateName and
     * districtName, and the profile editor matches districtName.
     */
    public AddressDetails(String countryName, String stateName, String districtName, String addressLine, String pincode) {
        this.countryName = countryName;
        this.state = stateName;
        this.stateName = stateName;
        this.district = districtName;
        this.districtName = districtName;
        this.address = addressLine;
        this.addressLine = addressLine;
        this.pincode = pincode;
    }
}
