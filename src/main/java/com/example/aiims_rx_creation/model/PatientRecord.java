/*
 * Carries one patient's OPD visit from screen to screen by implementing Parcelable by hand.
 * writeToParcel copies fifty-one public string fields into a Parcel. The protected constructor
 * reads them back in the same order, and CREATOR calls it when the system rebuilds the object from
 * an intent or bundle. A Parcel holds values by position only, so the two field lists are the
 * whole contract between writer and reader.
 */
package com.example.aiims_rx_creation.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A patient of the doctor's OPD list (HOME_DATA_URL), passed between the desk screens. */
public class PatientRecord implements Parcelable {
    /**
     * Every field is a nullable String, flags and counts included, so readers compare text.
     * writeString and readString carry null through unchanged.
     */
    public String crNo;
    public String visitStatus;
    public String queueNumber;
    public String patName;
    public String genderAge;
    public String patPrimaryCat;
    public String departmentUnitName;
    public String patGuardianName;
    public String roomCode;
    public String episodeCode;
    public String visitNo;
    public String episodeTypeCode;
    public String unitCode;
    public String departmentCode;
    public String visitDate;
    public String lastVisitDate;
    /**
     * Codes sit beside their display names, such as patPrimaryCatCode with patPrimaryCat. Both
     * travel, and nothing here keeps them in agreement.
     */
    public String patPrimaryCatCode;
    public String patSecondaryCatCode;
    public String patSecondaryCat;
    public String department;
    public String unitName;
    public String hospitalCode;
    public String visitType;
    public String isAppointment;
    public String prevCrExists;
    public String patAdmNo;
    public String isReferred;
    public String broughtDead;
    public String mlc;
    public String seatId;
    public String hgnumPatStatusCode;
    public String entryDate;
    public String sysDate;
    public String tempCrNo;
    public String isPrescriptionPresent;
    public String isSavedJson;
    public String mobileNo;
    public String isVital;
    public String teleconsultancyFlag;
    public String hrgstrTeleconsultancyReqId;
    public String consultantName;
    public String patDob;
    public String prescriptionCount;
    public String abhaId;
    public String abhaNumber;
    public String appointFlag;
    public String isRef;
    public String occupationCode;
    public String occupation;
    public String referredDetails;
    public String visitReason;

    /**
     * Used by code that fills the fields one by one; every field starts null.
     */
    public PatientRecord() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, and each readString takes the next slot. If
     * one read is added or moved, every later field shifts. For example, with an extra read right
     * after crNo, the new read gets the visitStatus value and visitStatus receives queueNumber's,
     * and so on down to visitReason.
     */
    protected PatientRecord(Parcel in) {
        crNo = in.readString();
        visitStatus = in.readString();
        queueNumber = in.readString();
        patName = in.readString();
        genderAge = in.readString();
        patPrimaryCat = in.readString();
        departmentUnitName = in.readString();
        patGuardianName = in.readString();
        roomCode = in.readString();
        episodeCode = in.readString();
        visitNo = in.readString();
        episodeTypeCode = in.readString();
        unitCode = in.readString();
        departmentCode = in.readString();
        visitDate = in.readString();
        lastVisitDate = in.readString();
        patPrimaryCatCode = in.readString();
        patSecondaryCatCode = in.readString();
        patSecondaryCat = in.readString();
        department = in.readString();
        unitName = in.readString();
        hospitalCode = in.readString();
        visitType = in.readString();
        isAppointment = in.readString();
        prevCrExists = in.readString();
        patAdmNo = in.readString();
        isReferred = in.readString();
        broughtDead = in.readString();
        mlc = in.readString();
        seatId = in.readString();
        hgnumPatStatusCode = in.readString();
        entryDate = in.readString();
        sysDate = in.readString();
        tempCrNo = in.readString();
        isPrescriptionPresent = in.readString();
        isSavedJson = in.readString();
        mobileNo = in.readString();
        isVital = in.readString();
        teleconsultancyFlag = in.readString();
        hrgstrTeleconsultancyReqId = in.readString();
        consultantName = in.readString();
        patDob = in.readString();
        prescriptionCount = in.readString();
        abhaId = in.readString();
        abhaNumber = in.readString();
        appointFlag = in.readString();
        isRef = in.readString();
        occupationCode = in.readString();
        occupation = in.readString();
        referredDetails = in.readString();
        visitReason = in.readString();
    }

    /**
     * Order is the contract: a new field must be written here and read in the constructor at the
     * same position, for example both last, after visitReason.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(crNo);
        dest.writeString(visitStatus);
        dest.writeString(queueNumber);
        dest.writeString(patName);
        dest.writeString(genderAge);
        dest.writeString(patPrimaryCat);
        dest.writeString(departmentUnitName);
        dest.writeString(patGuardianName);
        dest.writeString(roomCode);
        dest.writeString(episodeCode);
        dest.writeString(visitNo);
        dest.writeString(episodeTypeCode);
        dest.writeString(unitCode);
        dest.writeString(departmentCode);
        dest.writeString(visitDate);
        dest.writeString(lastVisitDate);
        dest.writeString(patPrimaryCatCode);
        dest.writeString(patSecondaryCatCode);
        dest.writeString(patSecondaryCat);
        dest.writeString(department);
        dest.writeString(unitName);
        dest.writeString(hospitalCode);
        dest.writeString(visitType);
        dest.writeString(isAppointment);
        dest.writeString(prevCrExists);
        dest.writeString(patAdmNo);
        dest.writeString(isReferred);
        dest.writeString(broughtDead);
        dest.writeString(mlc);
        dest.writeString(seatId);
        dest.writeString(hgnumPatStatusCode);
        dest.writeString(entryDate);
        dest.writeString(sysDate);
        dest.writeString(tempCrNo);
        dest.writeString(isPrescriptionPresent);
        dest.writeString(isSavedJson);
        dest.writeString(mobileNo);
        dest.writeString(isVital);
        dest.writeString(teleconsultancyFlag);
        dest.writeString(hrgstrTeleconsultancyReqId);
        dest.writeString(consultantName);
        dest.writeString(patDob);
        dest.writeString(prescriptionCount);
        dest.writeString(abhaId);
        dest.writeString(abhaNumber);
        dest.writeString(appointFlag);
        dest.writeString(isRef);
        dest.writeString(occupationCode);
        dest.writeString(occupation);
        dest.writeString(referredDetails);
        dest.writeString(visitReason);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor; only such contents need a nonzero
        // mask.
        return 0;
    }

    /**
     * The framework finds this field by the name CREATOR through reflection, so it must stay
     * public, static and named exactly this.
     */
    public static final Creator<PatientRecord> CREATOR = new Creator<PatientRecord>() {
        // Delegates to the protected constructor, so that constructor must consume exactly the
        // slots writeToParcel filled.
        @Override
        public PatientRecord createFromParcel(Parcel in) {
            return new PatientRecord(in);
        }

        @Override
        public PatientRecord[] newArray(int size) {
            // Returns an array of nulls of the given size, used when a whole array of records is
            // unparcelled.
            return new PatientRecord[size];
        }
    };
}
