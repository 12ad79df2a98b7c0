/*
 * Keeps one process-wide instance with the master lists the dashboard loads and the JSON parts of
 * the prescription being built. addChiefComplaint and addDiagnosis turn step cards into JSON rows,
 * looking up codes in the master lists and in PrescriptionAdapter's code maps, and updateQuantity
 * fills the follow-up. toRxJson joins these parts with the visit keys from the screen's intent to
 * make the save body. clear then starts a new prescription while the master lists stay loaded.
 * Every field is public and only getInstance is synchronized.
 */
package com.example.aiims_rx_creation.util;

import android.app.Activity;

import com.example.aiims_rx_creation.adaptor.CheifComplaintCardModel;
import com.example.aiims_rx_creation.adaptor.DiagnosisCardModel;
import com.example.aiims_rx_creation.adaptor.PrescriptionAdapter;
import com.example.aiims_rx_creation.model.ChiefComplaintItem;
import com.example.aiims_rx_creation.model.DiagnosisItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The doctor desk's session: the master lists loaded by the dashboard and the prescription being
 * written (one per patient). Also named PrescriptionStore by some callers.
 */
public final class RxSessionHolder {

    private static RxSessionHolder instance;

    // Master lists, filled by the dashboard's start-up chain
    public ArrayList chiefComplaintList = new ArrayList<>();
    public ArrayList diagnosisList = new ArrayList<>();
    public ArrayList investigationList = new ArrayList<>();
    public ArrayList drugAdviceList = new ArrayList<>();
    public ArrayList adviceList = new ArrayList<>();
    public ArrayList followUpList = new ArrayList<>();
    public ArrayList drugList = new ArrayList<>();
    public ArrayList doseList = new ArrayList<>();
    public ArrayList frequencyList = new ArrayList<>();
    public ArrayList labList = new ArrayList<>();
    public ArrayList testNameList = new ArrayList<>();
    public ArrayList selectedTests = new ArrayList<>();
    public ArrayList selectedDepartments = new ArrayList<>();
    public ArrayList departmentRecords = new ArrayList<>();

    // The prescription being written
    public JSONArray chiefComplaints = new JSONArray();
    public JSONArray diagnoses = new JSONArray();
    public JSONArray investigations = new JSONArray();
    public JSONArray drugAdvice = new JSONArray();
    /** Follow-up: end treatment, SOS, date, days, remarks (updateQuantity). */
    public JSONObject followUp = new JSONObject();

    public String defaultValue = "0";
    public String extraText1 = "";
    public String chiefComplaintsRemarks = "";
    public String diagnosesRemarks = "";
    public String pdfBase64;
    public String reportFileName;

    /**
     * Synchronized so that two threads can't both see null and build two separate sessions.
     */
    public static synchronized RxSessionHolder getInstance() {
        if (instance == null) {
            instance = new RxSessionHolder();
        }
        return instance;
    }

    public JSONArray getChiefComplaints() {
        return chiefComplaints;
    }

    public JSONArray getDiagnoses() {
        return diagnoses;
    }

    /** The master list's code for a name (as typed: the name itself when the list has none). */
    private static String codeOf(ArrayList list, String name) {
        // The first matching item wins, and items of other types are skipped. For example, "Fever"
        // missing from the list gives "Fever" itself as the code.
        for (Object item : list) {
            if (item instanceof ChiefComplaintItem && name.equals(((ChiefComplaintItem) item).name)) {
                return ((ChiefComplaintItem) item).code;
            }
            if (item instanceof DiagnosisItem && name.equals(((DiagnosisItem) item).name)) {
                return ((DiagnosisItem) item).code;
            }
        }
        return name;
    }

    public void addChiefComplaint(CheifComplaintCardModel card) {
        JSONObject object = new JSONObject();
        try {
            object.put("cf_Name", card.item);
            object.put("cf_Code", codeOf(chiefComplaintList, card.item));
            // The duration comes as "5 days" (number and unit) or empty.
            String[] duration = card.duration == null ? new String[0] : card.duration.trim().split(" ");
            // A null or empty side is looked up under the "0" key. A key missing from sideCodes
            // gives null, and Android's JSONObject.put with null leaves the field out.
            String side = card.side == null || card.side.isEmpty() ? "0" : card.side;
            object.put("cf_SideCode", PrescriptionAdapter.sideCodes.get(side));
            // "5 days" gives cf_No "5" and looks up "days" in durationCodes. "5" alone gives type
            // "0". Both null and "" end as cf_No "" with type "0", because an empty string splits
            // into one empty part.
            object.put("cf_No", duration.length > 0 ? duration[0] : "");
            object.put("cf_No_Type", duration.length > 1 ? PrescriptionAdapter.durationCodes.get(duration[1]) : "0");
            object.put("cf_Remark", card.remarks);
            // The row is appended only after every put has succeeded, so a JSONException leaves
            // chiefComplaints unchanged.
            chiefComplaints.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addDiagnosis(DiagnosisCardModel card) {
        JSONObject object = new JSONObject();
        try {
            object.put("isSnomed", "0");
            object.put("diagnosisName", card.item);
            object.put("diagnosisCode", codeOf(diagnosisList, card.item));
            object.put("diagnosisSideCode", card.sideCode);
            object.put("diagnosisTypeCode", card.typeCode);
            // The type name is found backwards from the code through typeName, so it is "" when no
            // entry in the map has that code.
            object.put("diagnosisTypeNamee", typeName(card.typeCode));
            object.put("diagnosisRemarks", card.remarks);
            diagnoses.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The diagnosis type's name for its code (PrescriptionAdapter.diagnosisTypeCodes). */
    private static String typeName(String code) {
        // Reverse lookup over the whole map. If several names share one code, the name the map's
        // iteration yields first is returned.
        for (java.util.Map.Entry<String, String> e : PrescriptionAdapter.diagnosisTypeCodes.entrySet()) {
            if (e.getValue().equals(code)) {
                return e.getKey();
            }
        }
        return "";
    }

    /** Stores the follow-up fields as they are typed or picked. */
    public void updateQuantity(String sos, String scheduledDate, String days, String endTreatment, String remarks) {
        try {
            // Each call overwrites all five keys, so callers must pass every follow-up field, not
            // only the one that changed.
            followUp.put("sos", sos);
            followUp.put("followUpDate", scheduledDate);
            followUp.put("followUpDays", days);
            followUp.put("endTreatment", endTreatment);
            followUp.put("remarks", remarks);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Empties the follow-up. */
    public void reset() {
        // Unlike clear, this leaves complaints, diagnoses, investigations and drug advice as they
        // are.
        followUp = new JSONObject();
    }

    /** Ends the prescription once it is saved; the master lists stay for the next patient. */
    public void clear() {
        // The step parts and the remarks and default fields go back to their start values. The
        // master lists above are not touched.
        chiefComplaints = new JSONArray();
        diagnoses = new JSONArray();
        investigations = new JSONArray();
        drugAdvice = new JSONArray();
        followUp = new JSONObject();
        defaultValue = "0";
        extraText1 = "";
        chiefComplaintsRemarks = "";
        diagnosesRemarks = "";
    }

    /** The body of the save request (SAVE_RX_URL): the patient's visit keys and the five steps. */
    public JSONObject toRxJson(Activity owner, String seatId) throws JSONException {
        JSONObject json = new JSONObject();
        // Each visit key comes from the owner's intent extras. A missing extra gives null, which
        // Android's JSONObject.put drops from the body.
        json.put("crNo", owner.getIntent().getStringExtra("CR_NO"));
        json.put("episodeCode", owner.getIntent().getStringExtra("EPISODE_CODE"));
        json.put("visitNo", owner.getIntent().getStringExtra("VISIT_NO"));
        json.put("hospitalCode", owner.getIntent().getStringExtra("HOSPITAL_CODE"));
        json.put("deptCode", owner.getIntent().getStringExtra("DEPARTMENT_CODE"));
        json.put("unitCode", owner.getIntent().getStringExtra("UNIT_CODE"));
        json.put("seatId", seatId);
        // The step parts go in as they stand now, so the body must be built before clear is
        // called.
        json.put("chiefComplaints", chiefComplaints);
        json.put("diagnosis", diagnoses);
        json.put("investigations", investigations);
        json.put("drugAdvice", drugAdvice);
        json.put("followUp", followUp);
        return json;
    }
}
