/*
 * Registers the staff-side routes on a HospitalServer, and each route answers from the server's
 * named JSON collections through first, where and all, adding records with keep. Doctor login
 * takes two steps: a non-POST request to /doctor/login returns a new salt and records it under
 * salts, and staff() later accepts a request only when it carries a recorded salt and a hash that
 * matches() can rebuild from a staff record. The nurse and eVisit routes add eVisit records, and
 * stampVisit turns a request into a visit that gets the unit's next queue number for today and
 * marks any matching eVisit confirmed. /rx/save and saveDeskPrescription keep prescriptions with
 * the drug lines that drugsOf collects. /doctor/home shows a visit as done once
 * CareRoutes.prescription finds a prescription for it. A waste bag can be saved only when its
 * barcode is listed in bmwBarcodes and no bag has used that barcode yet.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static localserver.HospitalServer.arr;
import static localserver.Json.o;
import static localserver.Json.s;

/**
 * Local replacement server (stubs/localserver): staff services — doctor login (salt, then the
 * salted hash), units, device tokens, the doctor and nurse desks (patients, visits, vitals,
 * prescriptions and their lists), and bio-medical waste bags.
 */
final class DeskRoutes {

    private DeskRoutes() {
    }

    static void register(HospitalServer sv) {
        // ---- doctor login ----
        sv.route("/doctor/login", r -> {
            if (!r.post()) {
                String salt = UUID.randomUUID().toString().replace("-", "");
                sv.keep("salts", o("salt", salt));
                return salt;
            }
            JsonObject u = staff(sv, r);
            if (u == null) {
                return o("valid", "0", "msg", "Invalid username or password");
            }
            return o("valid", "1", "userseatid", s(u, "userseatid"), "userId", s(u, "userId"), "role", s(u, "role"),
                    "userdisplayname", s(u, "userdisplayname"), "username", s(u, "user"), "mobileNo", s(u, "mobileNo"), "empcode", s(u, "empcode"),
                    "hospCode", sv.hospCode(), "hospName", s(sv.data.getAsJsonObject("hospital"), "name"), "unit_list", unitList(sv, u));
        });
        sv.route("/doctor/units", r -> {
            JsonObject u = staff(sv, r);
            return u == null ? o("msg", "Invalid credentials", "unit_list", new JsonArray()) : o("unit_list", unitList(sv, u));
        });
        sv.route("/doctor/fcmToken", r -> {
            JsonObject u = staff(sv, r);
            if (u == null) {
                return o("msg", "Invalid credentials");
            }
            return o("username", s(u, "user"), "userdisplayname", s(u, "userdisplayname"), "userseatid", s(u, "userseatid"),
                    "mobileNo", s(u, "mobileNo"), "userId", s(u, "userId"), "unit_list", unitList(sv, u));
        });
        HospitalServer.Route saveToken = r -> {
            sv.keep("deviceTokens", o("path", r.path, "body", r.json != null ? r.json : Json.el(r.params)));
            return o("status", "1", "message", "Saved");
        };
        sv.route("/doctor/deviceToken", saveToken);
        sv.route("/HisServicesMobileApp/fcmNotification/saveFCMForDoctor", saveToken);
        sv.route("/HisServicesMobileApp/fcmNotification/saveFCMForPatient", saveToken);
        sv.route("/HisServicesMobileApp/fcmNotification/sendDoctorNotificationWithUnitCodePost", r -> {
            sv.keep("notifications", r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : o("body", r.body));
            return o("status", "1", "message", "Notification queued");
        });
        // Doctor home: today's patients of the unit (visits, appointments and tele requests).
        sv.route("/doctor/home", r -> {
            String unit = r.p("unit_code").split("#")[0];
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : sv.where("visits", v -> unit.isEmpty() || s(v, "UNIT_CODE").equals(unit))) {
                JsonObject p = sv.patient(s(v, "crno"));
                if (p != null) {
                    // The Rx desk's patient row: the visit, its queue number, waiting ("1") until a
                    // prescription is saved for it, and its referral / appointment flags.
                    JsonObject row = CareRoutes.visitRow(sv, p, v);
                    boolean done = CareRoutes.prescription(sv, s(p, "crno"), s(v, "EPISODECODE"), s(v, "VISITNO")) != null;
                    row.addProperty("QUEUENO", s(v, "QUEUENO"));
                    row.addProperty("VISIT_STATUS", done ? "2" : "1");
                    row.addProperty("IS_REFERRED", "1".equals(s(v, "referred")) ? "1" : "0");
                    row.addProperty("IS_APPOINTMENT", "1".equals(s(v, "appointment")) ? "1" : "0");
                    row.addProperty("PAT_CAT", s(p, "category").isEmpty() ? "General" : s(p, "category"));
                    out.add(row);
                }
            }
            return o("status", "1", "pat_details", arr(out), "teleRequests", arr(sv.where("teleRequests", t -> unit.isEmpty() || s(t, "deptUnitCode").equals(unit))),
                    "appointments", arr(sv.where("appointments", a -> unit.isEmpty() || s(a, "MODULESPECIFICCODE").equals(unit))));
        });

        // ---- doctor desk (tele-consultation requests) ----
        // The hospital's requests with every key the request list reads; apptDate as yyyy-MM-dd.
        sv.route("/desk/requests", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : sv.all("teleRequests")) {
                JsonObject row = new JsonObject();
                for (String k : REQUEST_KEYS) {
                    row.addProperty(k, s(t, k));
                }
                LocalDate d = CareRoutes.parseDate(s(t, "apptDate"));
                row.addProperty("apptDate", d == null ? s(t, "apptDate") : d.toString());
                if (s(row, "hospCode").isEmpty()) {
                    row.addProperty("hospCode", sv.hospCode());
                }
                out.add(row);
            }
            return o("status", "1", "Data", arr(out));
        });
        // A request's status (2 = completed, from the prescription preview).
        sv.route("/desk/requestStatus", r -> {
            JsonObject t = sv.first("teleRequests", x -> s(x, "requestID").equals(r.p("requestID")));
            if (t == null) {
                return o("status", "0", "msg", "Request not found");
            }
            t.addProperty("requestStatus", r.p("reqStatus"));
            t.addProperty("requestStatusCompleteDate", LocalDate.now().toString());
            return o("status", "1", "msg", "Status updated");
        });
        // Notifications to the patient's app (video call, prescription ready): kept for the patient.
        sv.route("/desk/patientNotification", r -> {
            sv.keep("patientNotifications", (JsonObject) Json.el(new LinkedHashMap<>(r.params)));
            return o("status", "1", "msg", "Notification sent");
        });
        // The web doctor desk: a plain page of the hospital's requests.
        sv.route("/desk/web", r -> {
            StringBuilder b = new StringBuilder("<html><body><h3>Doctor desk</h3><ul>");
            for (JsonObject t : sv.all("teleRequests")) {
                b.append("<li>").append(s(t, "patName").replace("<", "&lt;")).append(" (").append(s(t, "CRNo")).append(") ")
                        .append(s(t, "apptDate")).append("</li>");
            }
            return b.append("</ul></body></html>").toString();
        });
        // Queue slips of the patient's visits of today (visits and e-stamps).
        sv.route("/qms/slips", r -> {
            String cr = r.p("crNo");
            JsonObject p = sv.patient(cr);
            List<JsonObject> out = new ArrayList<>();
            if (p != null) {
                String today = LocalDate.now().format(CareRoutes.DMY);
                for (JsonObject v : sv.where("visits", v -> s(v, "crno").equals(cr) && s(v, "VISITDATE").equals(today))) {
                    out.add(slip(sv, p, s(v, "UNIT_CODE"), s(v, "EPISODECODE"), s(v, "VISITNO"), s(v, "QUEUENO")));
                }
                for (JsonObject e : sv.where("estamps", e -> s(e, "crno").equals(cr) && s(e, "visit_date").equals(LocalDate.now().toString()))) {
                    out.add(slip(sv, p, s(e, "unit_code"), "", "1", s(e, "queue_no")));
                }
            }
            return o("status", "1", "episode_list", arr(out));
        });

        // ---- prescription desk lists ----
        sv.route("/rx/tests", r -> arr(sv.all("rxTests")));
        sv.route("/rx/frequencies", r -> arr(sv.all("frequencies")));
        sv.route("/rx/doses", r -> o("success", "1", "dosage", arr(sv.all("doses"))));
        sv.route("/rx/drugs", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : sv.all("drugs")) {
                out.add(o("drugname", s(d, "drugname"), "drugid", s(d, "drugid"), "quantity", s(d, "drugname") + " (Qty: " + s(d, "quantity") + ")"));
            }
            return arr(out);
        });
        sv.route("/rx/frequentData", r -> {
            List<JsonObject> labs = new ArrayList<>();
            sv.all("rxTests").forEach(t -> labs.add(o("code", s(t, "testcode"), "name", s(t, "testname"))));
            List<JsonObject> drugs = new ArrayList<>();
            sv.all("drugs").forEach(d -> drugs.add(o("code", s(d, "drugid"), "name", s(d, "drugname"))));
            return o("success", "1", "Frequent_data", Json.arr(o("hospital_code", sv.hospCode(), "dept_code", r.p("department_code", "dept_code"),
                    "diagnosis_json", arr(sv.all("diagnoses")), "chief_complainr", arr(sv.all("complaints")), "lab_list", arr(labs), "drug_list", arr(drugs))));
        });
        sv.route("/rx/patientRecords", r -> {
            String cr = r.p("crNo", "CrNo", "cr_no");
            JsonObject p = sv.patient(cr);
            List<JsonObject> inv = new ArrayList<>();
            List<JsonObject> rx = new ArrayList<>();
            if (p != null) {
                CareRoutes.reports(sv, cr).forEach(x -> inv.add(o("TESTNAME", s(x, "testName"), "REPORTDATE", s(x, "reportDate"), "REQDNO", s(x, "reqDNo"))));
                for (JsonObject v : CareRoutes.visits(sv, cr)) {
                    JsonObject row = CareRoutes.visitRow(sv, p, v);
                    rx.add(o("HRGNUM_PUK", cr, "EPISODECODE", s(row, "EPISODECODE"), "DEPTCODE", s(row, "DEPTCODE"), "UNITCODE", s(row, "UNITCODE"),
                            "VISITDATE", s(row, "VISITDATE"), "HOSPITALCODE", sv.hospCode(), "PATNAME", s(row, "PATNAME"), "PATADDRESS", s(row, "PATADDRESS"),
                            "DEPTNAME", s(row, "DEPTNAME"), "UNITNAME", s(row, "UNITNAME"), "VISITNO", s(row, "VISITNO"), "AGESEX", s(row, "AGE_SEX"),
                            "HOSPITALNAME", s(sv.data.getAsJsonObject("hospital"), "name"), "DECODE", s(row, "DECODE")));
                }
            }
            return o("inv_report", arr(inv), "rx_list", arr(rx));
        });
        sv.route("/rx/investigations", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : CareRoutes.reports(sv, r.p("crNo"))) {
                LocalDate d = CareRoutes.parseDate(s(x, "reportDate"));
                String when = (d == null ? "" : d.format(DateTimeFormatter.ofPattern("dd-MMMM-yyyy", Locale.ENGLISH))) + " " + s(x, "reportDate").substring(11, 16);
                out.add(o("testName", s(x, "testName"), "reportDate", when, "status", s(x, "status"), "reqDNo", s(x, "reqDNo")));
            }
            return arr(out);
        });
        sv.route("/rx/visits", r -> {
            if (!r.post()) {
                Map<String, JsonObject> depts = new LinkedHashMap<>();
                sv.all("units").forEach(u -> depts.put(s(u, "DEPT_CODE"), o("DEPT_ID", s(u, "DEPT_CODE"), "DEPT_NAME", s(u, "DEPT_NAME"))));
                return arr(new ArrayList<>(depts.values()));
            }
            JsonObject p = sv.patient(r.p("CrNo", "crNo"));
            List<JsonObject> out = new ArrayList<>();
            if (p != null) {
                for (JsonObject v : CareRoutes.visits(sv, s(p, "crno"))) {
                    out.add(Json.pick(CareRoutes.visitRow(sv, p, v), "VISITDATE", "DEPTNAME", "UNITNAME", "VISITNO", "EPISODECODE"));
                }
            }
            return o("status", out.isEmpty() ? "0" : "1", "pat_details", arr(out));
        });
        // The Rx desk's prescription (RxSessionHolder.toRxJson): the visit keys, then the arrays
        // chiefComplaints, diagnosis (diagnosisName), investigations, drugAdvice (drugName, dosageName,
        // frequencyName, days) and the followUp object (remarks). Diagnoses must be of the hospital's list.
        sv.route("/rx/save", r -> {
            JsonObject rx = o("crno", r.p("crNo", "CrNo", "patCrNo", "crno"), "EPISODECODE", r.p("episodeCode", "episode_code"),
                    "VISITNO", r.p("visitNo", "visit_no"), "diagnosis", names(r.json, "diagnosis", "diagnosisName"), "advice", r.p("remarks", "advice"),
                    "body", r.json != null ? r.json : Json.el(r.body));
            if (s(rx, "crno").isEmpty()) {
                return "CR number missing";
            }
            if (r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().get("diagnosis") instanceof JsonArray) {
                for (JsonElement d : r.json.getAsJsonObject().getAsJsonArray("diagnosis")) {
                    if (sv.first("diagnoses", x -> s(x, "code").equals(s(d.getAsJsonObject(), "diagnosisCode"))) == null) {
                        return "Unknown diagnosis: " + s(d.getAsJsonObject(), "diagnosisName");
                    }
                }
            }
            rx.add("drugs", drugsOf(r.json));
            sv.keep("prescriptions", rx);
            return "Saved Successfully";
        });

        // ---- nurse desk ----
        sv.route("/nurse/patients", r -> {
            JsonObject p = sv.patient(r.p("crNo"));
            if (p == null) {
                return o("status", "0", "msg", "No patient found", "patientdetails", new JsonArray());
            }
            return o("status", "1", "patientdetails", Json.arr(o("HRGNUM_PUK", s(p, "crno"), "PATAGEFROMDOB", s(p, "age"), "HRGSTR_AGE", s(p, "age"),
                    "GDT_ENTRY_DATE", CareRoutes.now(), "GSTR_GENDER_CODE", s(p, "gender"),
                    "HRGNUM_IS_DEAD", "0", "HRGSTR_FNAME", s(p, "firstName"), "HRGSTR_MNAME", s(p, "middleName"), "HRGSTR_LNAME", s(p, "lastName"))));
        });
        sv.route("/nurse/oldVisits", r -> oldVisits(sv, r));
        sv.route("/nurse/departments", r -> {
            String cr = r.p("patCRNo");
            List<JsonObject> out = new ArrayList<>();
            if (sv.patient(cr) != null) {
                for (JsonObject u : sv.all("units")) {
                    boolean today = visitedToday(sv, cr, s(u, "UNIT_CODE"));
                    out.add(o("DEPT_CODE", s(u, "DEPT_CODE"), "DEPT_NAME", s(u, "DEPT_NAME"), "UNIT_CODE", s(u, "UNIT_CODE"), "UNIT_NAME", s(u, "UNIT_NAME"),
                            "IS_CHARGES_APPLICABLE", "0".equals(s(u, "CHARGES")) ? "0" : "1", "IS_RENEWAL_REQUIRED", "0", "TARIFF_ID", s(u, "TARIFF_ID"),
                            "CHARGES", s(u, "CHARGES"), "IS_VISIT_ALLOWED", today ? "0" : "1", "REASON_NOT_ALLOWED", today ? "Already visited today" : ""));
                }
            }
            return o("puk", cr, "newDepartmentVisit", arr(out));
        });
        sv.route("/nurse/newVisit", r -> {
            JsonObject u = sv.first("units", x -> s(x, "UNIT_CODE").equals(r.p("unit_code")));
            if (u == null || sv.patient(r.p("patCRNo")) == null) {
                return o("success", "2", "message", "Patient or unit not found");
            }
            String no = "EV" + sv.next();
            sv.keep("evisits", evisit(sv, r, u, no, "Requested"));
            boolean free = "0".equals(s(u, "CHARGES")), paid = !free && sv.isPaid(r.p("payment_ref_no")), due = !free && !paid;
            return o("success", due ? "0" : "1", "unique_evisit_no", no, "dept_code", s(u, "DEPT_CODE"), "unit_code", s(u, "UNIT_CODE"),
                    "p_hgstr_visit_reason", r.p("visit_reason"), "p_is_paid", paid ? "1" : "0", "p_tariff_id", s(u, "TARIFF_ID"),
                    "p_amount_collected", paid ? s(u, "CHARGES") : "0", "p_payment_ref_no", r.p("payment_ref_no"),
                    "message", due ? "Charges of Rs. " + s(u, "CHARGES") + " are due" : "Visit requested");
        });
        sv.route("/nurse/visitUpdate", r -> stampVisit(sv, r, false));
        // A revisit of a unit the patient has visited before (the nurse's old-visit sheet): requested as
        // an eVisit that needs no renewal, then confirmed through /nurse/visitUpdate.
        sv.route("/nurse/evisit", r -> {
            JsonObject u = sv.first("units", x -> s(x, "UNIT_CODE").equals(r.p("unit_code")));
            String cr = r.p("patCRNo");
            if (u == null || sv.first("visits", v -> s(v, "crno").equals(cr) && s(v, "UNIT_CODE").equals(s(u, "UNIT_CODE"))) == null) {
                return o("success", "0", "message", "No earlier visit of the patient in this unit");
            }
            JsonObject e = sv.keep("evisits", evisit(sv, r, u, "EV" + sv.next(), "Requested"));
            e.addProperty("RENEWAL", "0");
            return o("success", "1", "unique_evisit_no", s(e, "UNIQUE_EVISIT_NO"), "dept_code", s(u, "DEPT_CODE"), "unit_code", s(u, "UNIT_CODE"),
                    "p_hgstr_visit_reason", r.p("visit_reason"), "p_is_paid", "0", "p_payment_ref_no", r.p("payment_ref_no"), "message", "Revisit requested");
        });
        sv.route("/evisit/submit", r -> {
            JsonObject u = sv.first("units", x -> s(x, "UNIT_CODE").equals(r.p("unit_code")));
            if (u == null || sv.patient(r.p("patCRNo")) == null) {
                return o("success", "0", "message", "Patient or unit not found");
            }
            // The request gets the unit's room and next queue number; it is kept paid when the app says so and the reference was paid.
            JsonObject e = sv.keep("evisits", evisit(sv, r, u, "EV" + sv.next(), "Requested"));
            e.addProperty("IS_PAID", "1".equals(r.p("is_paid")) && sv.isPaid(r.p("payment_ref_no")) ? "1" : "0");
            e.addProperty("ROOM_NO", s(u, "ROOM"));
            e.addProperty("QUEUE_NO", String.valueOf(nextQueue(sv, s(u, "UNIT_CODE"))));
            return o("success", "1", "message", "eVisit requested", "unique_evisit_no", s(e, "UNIQUE_EVISIT_NO"), "department", s(u, "DEPT_NAME"),
                    "unit", s(u, "UNIT_NAME"), "room_no", s(e, "ROOM_NO"), "queue_no", s(e, "QUEUE_NO"));
        });
        sv.route("/nurse/vitals", r -> {
            List<JsonObject> l = sv.where("vitals", v -> s(v, "crNo").equals(r.p("cr_no"))
                    && (r.p("episodecode").isEmpty() || s(v, "episodeCode").equals(r.p("episodecode"))));
            JsonObject v = l.isEmpty() ? new JsonObject() : l.get(l.size() - 1);
            return o("HOPLNUM_WEIGHT_VAL", s(v, "weight"), "HOPLNUM_HEIGHT_VAL", s(v, "height"), "HOPLNUM_BMI_VAL", s(v, "bmi"),
                    "HOPLNUM_TEMP_VAL", s(v, "temp"), "HOPLNUM_SPO2_VAL", s(v, "spo2"), "HOPLNUM_BPSY_VAL", s(v, "systolic"),
                    "HOPLNUM_BPDIASY_VAL", s(v, "diastolic"), "HOPLNUM_RR_VAL", s(v, "repsirate"), "HOPLNUM_PULSE_RATE", s(v, "pulserate"),
                    "HOPLNUM_CURCUMFERENCE_VAL", s(v, "headcurcumference"));
        });
        sv.route("/nurse/vitals/save", r -> {
            if (sv.patient(r.p("crNo")) == null) {
                return "Patient not found";
            }
            sv.keep("vitals", (JsonObject) Json.el(new LinkedHashMap<>(r.params)));
            return "Vitals Saved Successfully";
        });

        // ---- bio-medical waste ----
        sv.route("/bmw/locations", r -> arr(sv.all("bmwLocations")));
        sv.route("/bmw/barcode/check", r -> {
            String id = r.p("barcodeId");
            if (!known(sv, id)) {
                return new JsonArray();
            }
            return Json.arr(o("status", sv.first("bmwBags", b -> s(b, "hbnumBarcodeId").equals(id)) == null ? 1 : 2));
        });
        sv.route("/bmw/bag/save", r -> {
            String id = r.p("hbnumBarcodeId");
            if (!known(sv, id) || sv.first("bmwBags", b -> s(b, "hbnumBarcodeId").equals(id)) != null) {
                throw new HospitalServer.HttpError(409, "Barcode unknown or already used");
            }
            sv.keep("bmwBags", r.json.getAsJsonObject());
            return o("status", 1, "message", "Bag saved");
        });
    }

    static final String[] REQUEST_KEYS = {"requestID", "CRNo", "scrResponse", "consName", "deptUnitCode", "deptUnitName", "hospCode", "requestStatus",
        "patMobileNo", "consMobileNo", "patDocs", "docMessage", "cnsltntId", "patName", "patAge", "patGender", "rmrks", "email", "date", "patWeight",
        "patHeight", "patMedication", "patPastDiagnosis", "patAllergies", "deptCode", "isDocUploaded", "patientToken", "doctorToken", "appointmentNo",
        "apptStartTime", "apptEndTime", "apptDate", "hospitalName", "isEpisodeExist", "episodeCode", "episodeVisitNo", "requestStatusCompleteDate",
        "requestStatusCompleteMode"};

    static JsonObject slip(HospitalServer sv, JsonObject p, String unitCode, String episode, String visitNo, String queue) {
        JsonObject u = sv.first("units", x -> s(x, "UNIT_CODE").equals(unitCode));
        return o("PATCRNO", s(p, "crno"), "EPISODECODE", episode, "VISITNO", visitNo, "VISITTYPE", "1".equals(visitNo) ? "New" : "Old",
                "DEPTUNITCODE", unitCode, "ISEPISODEOPEN", "1", "EPISODESTARTDATE", LocalDate.now().toString(), "EPISODETARIFF", u == null ? "" : s(u, "CHARGES"),
                "HOSPNAME", s(sv.data.getAsJsonObject("hospital"), "name"), "HOSPCODE", sv.hospCode(), "QUEUENO", queue,
                "ROOMNAME", u == null ? "" : s(u, "ROOM"), "DEPTNAME", u == null ? "" : s(u, "DEPT_NAME"), "DEPTUNITNAME", u == null ? "" : s(u, "UNIT_NAME"),
                "PRINTEDON", CareRoutes.now(), "UMID", "", "PATNAME", PatientRoutes.fullName(p), "AGE", s(p, "age"), "GENDERCODE", s(p, "gender"));
    }

    /** The staff member whose user name and salted password hash were sent (salt issued here). */
    static JsonObject staff(HospitalServer sv, HospitalServer.Req r) {
        String user = r.p("user", "username"), pass = r.p("pass", "password"), salt = r.p("salt");
        if (sv.first("salts", x -> s(x, "salt").equals(salt)) == null) {
            return null;
        }
        return sv.first("staff", u -> s(u, "user").equalsIgnoreCase(user) && matches(s(u, "password"), s(u, "user"), salt, pass));
    }

    /** pass = H(H(password + user) + salt) in hex, H one of the usual digests. */
    static boolean matches(String password, String user, String salt, String pass) {
        for (String alg : new String[] {"SHA-256", "SHA-512", "SHA-1", "MD5"}) {
            String inner = hex(alg, password + user);
            if (hex(alg, inner + salt).equalsIgnoreCase(pass) || hex(alg, inner.toUpperCase(Locale.ROOT) + salt).equalsIgnoreCase(pass)) {
                return true;
            }
        }
        return false;
    }

    static String hex(String alg, String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance(alg).digest(text.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonArray unitList(HospitalServer sv, JsonObject staff) {
        JsonArray inner = new JsonArray();
        for (JsonElement code : staff.getAsJsonArray("units")) {
            JsonObject u = sv.first("units", x -> s(x, "UNIT_CODE").equals(code.getAsString()));
            if (u != null) {
                inner.add(o("DEPT_NAME", s(u, "DEPT_NAME"), "UNITNAME", s(u, "UNIT_NAME"), "HGNUM_DEPTUNITCODE", s(u, "UNIT_CODE")));
            }
        }
        return Json.arr(inner);
    }

    static boolean known(HospitalServer sv, String barcode) {
        for (JsonElement e : sv.data.getAsJsonArray("bmwBarcodes")) {
            if (e.getAsString().equals(barcode)) {
                return true;
            }
        }
        return false;
    }

    static boolean visitedToday(HospitalServer sv, String cr, String unit) {
        String today = LocalDate.now().format(CareRoutes.DMY);
        return sv.first("visits", v -> s(v, "crno").equals(cr) && s(v, "UNIT_CODE").equals(unit) && s(v, "VISITDATE").equals(today)) != null;
    }

    /** The queue number of the unit's next visit today. */
    static int nextQueue(HospitalServer sv, String unit) {
        String today = LocalDate.now().format(CareRoutes.DMY);
        return sv.where("visits", v -> s(v, "UNIT_CODE").equals(unit) && s(v, "VISITDATE").equals(today)).size() + 1;
    }

    static JsonObject evisit(HospitalServer sv, HospitalServer.Req r, JsonObject u, String no, String status) {
        return o("crno", r.p("patCRNo"), "DEPT_NAME", s(u, "DEPT_NAME"), "UNIT_NAME", s(u, "UNIT_NAME"), "DEPT_CODE", s(u, "DEPT_CODE"),
                "UNIT_CODE", s(u, "UNIT_CODE"), "UNIQUE_EVISIT_NO", no, "STATUS", status, "VISIT_REQUEST_DATE", LocalDate.now().format(CareRoutes.DMY),
                "VISIT_REASON", r.p("visit_reason"), "IS_PAID", "0", "TARIFF_ID", s(u, "TARIFF_ID"), "CHARGES", s(u, "CHARGES"),
                "PAYMENT_REF_NO", r.p("payment_ref_no"), "ROOM_NO", "", "QUEUE_NO", "");
    }

    /** Old visits of a patient, each with whether a visit may be made today. */
    static JsonObject oldVisits(HospitalServer sv, HospitalServer.Req r) {
        String cr = r.p("patCRNo", "crNo");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : CareRoutes.visits(sv, cr)) {
            JsonObject u = sv.first("units", x -> s(x, "UNIT_CODE").equals(s(v, "UNIT_CODE")));
            if (u == null) {
                continue;
            }
            boolean today = visitedToday(sv, cr, s(u, "UNIT_CODE"));
            out.add(o("CR_NO", cr, "DEPT_CODE", s(u, "DEPT_CODE"), "DEPT_NAME", s(u, "DEPT_NAME"), "UNIT_CODE", s(u, "UNIT_CODE"), "UNIT_NAME", s(u, "UNIT_NAME"),
                    "VISIT_NO", s(v, "VISITNO"), "TO_CHAR", s(v, "VISITDATE"), "VISIT_REASON", s(v, "VISIT_REASON"), "IS_VISIT_ALLOWED", today ? "0" : "1",
                    "REASON_NOT_ALLOWED", today ? "Already visited today" : "", "IS_CHARGES_APPLICABLE", "0".equals(s(u, "CHARGES")) ? "0" : "1",
                    "IS_RENEWAL_REQUIRED", "0", "TARIFF_ID", s(u, "TARIFF_ID"), "CHARGES", s(u, "CHARGES"), "EPISODE_CODE", s(v, "EPISODECODE")));
        }
        return o("puk", cr, "old_Visits", arr(out));
    }

    /**
     * Confirms a visit (eVisit mark-visit, nurse visit update): free units, paid ones whose payment
     * reference was paid, and revisits needing no renewal get a new visit with room and queue number.
     */
    static JsonObject stampVisit(HospitalServer sv, HospitalServer.Req r, boolean evisitOnly) {
        String cr = r.p("patCRNo");
        JsonObject u = sv.first("units", x -> s(x, "UNIT_CODE").equals(r.p("unit_code")) || s(x, "DEPT_CODE").equals(r.p("dept_code")) && r.p("unit_code").isEmpty());
        if (u == null || sv.patient(cr) == null) {
            return o("success", "0", "message", "Patient or unit not found");
        }
        JsonObject e = sv.first("evisits", x -> s(x, "UNIQUE_EVISIT_NO").equals(r.p("unique_evisit_no")));
        if (!"0".equals(s(u, "CHARGES")) && !sv.isPaid(r.p("payment_ref_no")) && (e == null || !"0".equals(s(e, "RENEWAL")))) {
            return o("success", "0", "message", "Charges of Rs. " + s(u, "CHARGES") + " are not paid", "department", s(u, "DEPT_NAME"),
                    "unit", s(u, "UNIT_NAME"), "room_no", "0", "queue_no", "0");
        }
        if (visitedToday(sv, cr, s(u, "UNIT_CODE"))) {
            return o("success", "0", "message", "Already visited today", "department", s(u, "DEPT_NAME"), "unit", s(u, "UNIT_NAME"), "room_no", "0", "queue_no", "0");
        }
        String today = LocalDate.now().format(CareRoutes.DMY);
        int queue = nextQueue(sv, s(u, "UNIT_CODE"));
        String episode = s(u, "UNIT_CODE") + sv.next();
        sv.keep("visits", o("crno", cr, "EPISODECODE", episode, "VISITNO", "1", "VISITDATE", today, "DEPT_CODE", s(u, "DEPT_CODE"),
                "UNIT_CODE", s(u, "UNIT_CODE"), "QUEUENO", String.valueOf(queue), "VISIT_REASON", r.p("visit_reason")));
        if (e != null) {
            e.addProperty("STATUS", "Confirmed");
            e.addProperty("IS_PAID", "0".equals(s(u, "CHARGES")) ? "0" : "1");
            e.addProperty("ROOM_NO", s(u, "ROOM"));
            e.addProperty("QUEUE_NO", String.valueOf(queue));
            e.addProperty("PAYMENT_REF_NO", r.p("payment_ref_no"));
        }
        return o("success", "1", "department", s(u, "DEPT_NAME"), "unit", s(u, "UNIT_NAME"), "room_no", s(u, "ROOM"), "queue_no", String.valueOf(queue),
                "message", "Visit confirmed", "episodeCode", episode);
    }

    /** The doctor desk's prescription (BASE_URL POST): kept, and its PDF returned. */
    static JsonObject saveDeskPrescription(HospitalServer sv, HospitalServer.Req r) {
        // The desk sends {"JSON_DATA":[{"patient":{...request...},"prescription":{...}}, image, snomed, revisit]}.
        if (r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has("JSON_DATA")) {
            for (JsonElement item : r.json.getAsJsonObject().getAsJsonArray("JSON_DATA")) {
                for (String part : new String[] {"patient", "prescription", "revisit"}) {
                    if (item.isJsonObject() && item.getAsJsonObject().has(part) && item.getAsJsonObject().get(part).isJsonObject()) {
                        item.getAsJsonObject().getAsJsonObject(part).entrySet().forEach(e -> {
                            if (e.getValue().isJsonPrimitive()) {
                                r.params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                            }
                        });
                    }
                }
            }
        }
        JsonObject rx = o("crno", r.p("crNo", "CrNo", "crno", "patCrNo"), "EPISODECODE", r.p("episodeCode"), "VISITNO", r.p("visitNo"),
                "diagnosis", r.p("provisional_diagnosis", "final_diagnosis", "diagnosis"), "advice", r.p("instructions", "advice", "treatmentAdvice"),
                "body", r.json != null ? r.json : Json.el(r.body));
        rx.add("drugs", drugsOf(r.json));
        sv.keep("prescriptions", rx);
        return o("status", "1", "PRES_PDF", Documents.b64(CareRoutes.prescriptionPdf(sv, rx)));
    }

    /** The given field of each object of a top-level array, joined by commas. */
    static String names(JsonElement json, String array, String key) {
        List<String> out = new ArrayList<>();
        if (json != null && json.isJsonObject() && json.getAsJsonObject().get(array) instanceof JsonArray) {
            json.getAsJsonObject().getAsJsonArray(array).forEach(e -> out.add(e.isJsonObject() ? s(e.getAsJsonObject(), key) : e.getAsString()));
        }
        return String.join(", ", out);
    }

    /** Drug lines found in any array of objects with a medicine or drug name. */
    static JsonArray drugsOf(JsonElement json) {
        JsonArray out = new JsonArray();
        if (json == null || !json.isJsonObject()) {
            return out;
        }
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        JsonObject d = item.getAsJsonObject();
                        String name = !s(d, "medicine").isEmpty() ? s(d, "medicine") : !s(d, "drugName").isEmpty() ? s(d, "drugName") : s(d, "drugname");
                        if (!name.isEmpty()) {
                            out.add(name + " " + s(d, "strength") + s(d, "dosageName") + " " + s(d, "frequency") + s(d, "frequencyName") + " " + s(d, "days"));
                        }
                    }
                }
            }
        }
        return out;
    }
}
