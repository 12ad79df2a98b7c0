package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static localserver.HospitalServer.arr;
import static localserver.Json.o;
import static localserver.Json.s;

/**
 * Local replacement server (stubs/localserver): care services — lab reports, trends and PDFs,
 * enquiries (lab tests, OPD roster, drugs), discharge summaries, prescriptions and scanned pages,
 * OPD appointments and slots, tele-consultation, eVisit, holidays, screening lookups.
 */
final class CareRoutes {

    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);

    private CareRoutes() {
    }

    static void register(HospitalServer sv) {
        // ---- lab ----
        sv.route("/lab/reports", r -> {
            if (r.post()) {
                // Token for the report list (any user name; the token is kept and checked there).
                String token = "lab-" + sv.next();
                sv.keep("labTokens", o("token", token));
                return o("token", token);
            }
            return trends(sv, crOf(sv, r.p("patientId")));
        });
        sv.route("/lab/reportList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rep : reports(sv, crOf(sv, r.p("patientId")))) {
                List<String> tests = new ArrayList<>();
                tests.add(s(rep, "testName"));
                out.add(o("Rno", s(rep, "reqDNo"), "RD", s(rep, "reportDate"), "LN", s(rep, "labName"), "RU", s(rep, "RU"), "TN", s(rep, "testName"),
                        "SN", s(rep, "sampleNo"), "Rdo", s(rep, "reportDate"), "RHC", sv.hospCode(), "TC", String.join(",", tests), "CHc", s(rep, "billNo")));
            }
            return arr(out);
        });
        sv.route("/lab/reportPdf", r -> {
            JsonObject rep = sv.first("labReports", x -> s(x, "RU").equals(r.p("RU")));
            return rep == null ? new JsonArray() : Json.arr(o("PDFDATA", Documents.b64(reportPdf(sv, rep))));
        });
        sv.route("/lab/investigationPdf", r -> reportPdfArray(sv, r.p("crNo"), r.p("reqDNo")));
        sv.route("/lab/patient", r -> {
            JsonObject p = sv.patient(r.p("CrNo", "crNo"));
            return o("pat_details", p == null ? new JsonArray() : Json.arr(o("PATNAME", PatientRoutes.fullName(p), "HRGNUM_PUK", s(p, "crno"),
                    "AGE_SEX", s(p, "age") + "^" + s(p, "gender"))));
        });
        sv.route("/lab/billingPatient", r -> {
            JsonObject p = sv.patient(crOf(sv, r.p("patientId")));
            return o("pat_details", p == null ? new JsonArray() : Json.arr(o("FIRSTNAME", PatientRoutes.fullName(p), "CRNO", s(p, "crno"),
                    "AGE", s(p, "age"), "GENDER", s(p, "gender"))));
        });
        sv.route("/lab/smartView", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rep : reports(sv, r.p("crNo"))) {
                out.add(o("testName", s(rep, "testName"), "reqDNo", s(rep, "reqDNo"), "reportDate", s(rep, "reportDate"), "fasting", s(rep, "fasting"),
                        "status", s(rep, "status"), "parameters", parameters(rep)));
            }
            return arr(out);
        });
        sv.route("/lab/parameters", r -> trends(sv, r.p("crNo")));
        // One parameter's trend for the chart screens: [{PARAMETERNAME, DETAILS:[{ENTRYDATE, VALUE}]}].
        sv.route("/lab/trend", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement test : trendsOf(reports(sv, crOf(sv, r.p("patientId"))))) {
                for (JsonElement param : test.getAsJsonObject().getAsJsonArray("DATA")) {
                    if (out.size() == 0 && s(param.getAsJsonObject(), "PARAMETERNAME").equals(r.p("parameterName"))) {
                        out.add(param);
                    }
                }
            }
            return out;
        });
        sv.route("/lab/enquiry", r -> {
            String lab = r.p("labCode");
            return arr(sv.where("labTests", t -> lab.isEmpty() || "0".equals(lab) || s(t, "LAB_CODE").equals(lab)));
        });

        // ---- enquiries ----
        sv.route("/tariff/list", r -> arr(sv.all("tariffList")));
        sv.route("/opd/roster", r -> {
            String dept = r.p("deptCode");
            return arr(sv.where("opdRoster", x -> dept.isEmpty() || "null".equals(dept) || "0".equals(dept) || s(x, "deptCode").equals(dept)));
        });
        sv.route("/drugs/availability", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : sv.all("drugs")) {
                JsonObject row = d.deepCopy();
                row.addProperty("name", s(d, "drugname"));
                row.addProperty("value", s(d, "quantity"));
                out.add(row);
            }
            return arr(out);
        });

        // ---- discharge summaries ----
        sv.route("/discharge/encounters", r -> {
            String cr = r.p("crno", "crNo");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : sv.where("encounters", e -> cr.isEmpty() || s(e, "cr_no").equals(cr))) {
                out.add(Json.pick(e, "encounter_type", "cr_no", "department", "unit", "encounter_status", "discharge_datetime", "admission_no",
                        "is_discharge_present"));
            }
            return o("encounters_list", o("all_data", arr(out)));
        });
        sv.route("/discharge/summary", r -> {
            JsonObject e = sv.first("encounters", x -> s(x, "cr_no").equals(r.p("crNo")) && s(x, "admission_no").equals(r.p("admno")));
            if (e == null) {
                return o("discharge", new JsonObject(), "msg", "No discharge summary found");
            }
            List<String> lines = new ArrayList<>();
            lines.add("CR No: " + s(e, "cr_no") + "   Admission No: " + s(e, "admission_no"));
            lines.add(s(e, "department") + " / " + s(e, "unit") + "   Discharged: " + s(e, "discharge_datetime"));
            e.getAsJsonArray("summary").forEach(x -> lines.add(x.getAsString()));
            return o("discharge", o("content", o("content_base64", Documents.b64(Documents.pdf("Discharge Summary", lines)))));
        });

        // ---- prescriptions ----
        HospitalServer.Route rxPdf = r -> {
            JsonObject rx = prescription(sv, r.p("CrNo", "uhid", "crNo"), r.p("episodeCode"), r.p("visitNo"));
            return rx == null ? "" : Documents.b64(prescriptionPdf(sv, rx));
        };
        sv.route("/rx/pdf", rxPdf);
        sv.route("/rx/deptPdf", rxPdf);
        HospitalServer.Route visitsOfPatient = r -> {
            JsonObject p = sv.patient(r.p("CrNo", "crNo", "patCRNo"));
            List<JsonObject> out = new ArrayList<>();
            if (p != null) {
                for (JsonObject v : visits(sv, s(p, "crno"))) {
                    // The scan lists read VISITDATE as yyyy-MM-dd and DECODE as the upload state.
                    JsonObject row = visitRow(sv, p, v);
                    row.addProperty("VISITDATE", isoDate(s(v, "VISITDATE")));
                    row.addProperty("DECODE", sv.where("rxPages", x -> s(x, "crno").equals(s(p, "crno"))
                            && s(x, "episodeCode").equals(s(v, "EPISODECODE"))).isEmpty() ? "" : "UPLOADED");
                    out.add(row);
                }
            }
            return o("status", out.isEmpty() ? "0" : "1", "pat_details", arr(out));
        };
        sv.route("/rxscan/patientEnquiry", visitsOfPatient);
        sv.route("/rxscan/patients", visitsOfPatient);
        sv.route("/rxscan/episodes", visitsOfPatient);
        // Scanned prescription pages: uploaded one page a request (ImageData + DeptValue, whose first
        // two values are the visit's crNo and episodeCode: the doctor's scan sends
        // "crNo^episodeCode^visitNo^...^user", the patient's upload "crNo^episodeCode^deptCode^visitNo^...^0"),
        // counted (CrNo, episode_code) and listed (DeptValue "hello^crNo^x^episodeCode^...").
        sv.route("/rxscan/upload", r -> {
            String[] key = r.p("DeptValue").split("\\^");
            if (key.length < 4 || r.p("ImageData").isEmpty()) {
                return o("status", "0", "msg", "Nothing to upload");
            }
            JsonObject visit = sv.first("visits", v -> s(v, "crno").equals(key[0]) && s(v, "EPISODECODE").equals(key[1]));
            sv.keep("rxPages", o("crno", key[0], "visitNo", visit == null ? key[2] : s(visit, "VISITNO"), "episodeCode", key[1], "image", r.p("ImageData")));
            return o("status", "1", "msg", "Uploaded");
        });
        sv.route("/rxscan/pageCount", r -> o("pat_details", Json.arr(o("HRGT_PAGE_COUNT",
                String.valueOf(sv.where("rxPages", x -> s(x, "crno").equals(r.p("CrNo", "crNo"))
                        && s(x, "episodeCode").equals(r.p("episode_code", "episodeCode"))).size())))));
        sv.route("/rxscan/images", r -> {
            String[] key = r.p("DeptValue").split("\\^");
            List<JsonObject> out = new ArrayList<>();
            if (key.length >= 4) {
                for (JsonObject x : sv.where("rxPages", x -> s(x, "crno").equals(key[1]) && s(x, "episodeCode").equals(key[3]))) {
                    out.add(o("HRGNUM_PUK", key[1], "IMG_DOCUMENT", s(x, "image")));
                }
            }
            return o("ImageData", arr(out));
        });

        // ---- OPD appointments ----
        sv.route("/opd/slots", r -> slots(sv, r.p("deptUnitCode"), r.p("aptDate", "date")));
        sv.route("/appointment/book", r -> bookAppointment(sv, r));
        sv.route("/appointment/update", r -> {
            JsonObject a = sv.first("appointments", x -> s(x, "APPOINTMENTNO").equals(r.p("appointmentNo", "APPOINTMENTNO", "apptNo")));
            if (a == null) {
                return o("SUCCESS", "false", "msg", "Appointment not found");
            }
            for (String k : new String[] {"remarks", "statusRemarks", "appointmentStatus"}) {
                if (!r.p(k).isEmpty()) {
                    a.addProperty(k.toUpperCase(Locale.ROOT), r.p(k));
                }
            }
            return o("SUCCESS", "true", "APPTNO", s(a, "APPOINTMENTNO"));
        });
        sv.route("/appointment/reschedule", r -> {
            JsonObject a = sv.first("appointments", x -> s(x, "APPOINTMENTNO").equals(r.p("appointmentNo", "APPOINTMENTNO", "apptNo")));
            if (a == null) {
                return o("SUCCESS", "false", "msg", "Appointment not found");
            }
            a.addProperty("APPOINTMENTDATE", r.p("appointmentDate", "newDate"));
            a.addProperty("APPOINTMENTTIME", r.p("appointmentTime", "newTime", "slotST"));
            return o("SUCCESS", "true", "APPTNO", s(a, "APPOINTMENTNO"));
        });
        sv.route("/appointment/summaryPdf", r -> {
            List<JsonObject> mine = sv.where("appointments", a -> s(a, "PATCRNO").equals(r.p("crNo")));
            if (mine.isEmpty()) {
                return "";
            }
            List<String> lines = new ArrayList<>();
            for (JsonObject a : mine) {
                lines.add(s(a, "APPOINTMENTNO") + "  " + s(a, "APPOINTMENTDATE") + " " + s(a, "APPOINTMENTTIME") + "  " + s(a, "APPOINTMENTFORNAME"));
            }
            return Documents.b64(Documents.pdf("Appointments of " + r.p("crNo"), lines));
        });
        sv.route("/calendar/holidays", r -> {
            List<JsonObject> out = new ArrayList<>();
            sv.data.getAsJsonArray("holidays").forEach(h -> out.add(o("VARHOLIDAYDATE", h.getAsString() + " 00:00:00")));
            return o("status", "1", "holiday_list", arr(out));
        });

        // ---- tele-consultation ----
        sv.route("/tele/slots", r -> slots(sv, r.p("deptUnitCode").split("#")[0], r.p("aptDate")));
        sv.route("/tele/book", r -> {
            String unit = r.p("appt_dept_unit", "deptUnitCode").split("#")[0];
            // Some callers swap the two values: the one that reads as a date is the date.
            String a = r.p("appointmentDate"), b = r.p("appointmentTime");
            String date = parseDate(a) == null && parseDate(b) != null ? b : a, time = date.equals(a) ? b : a;
            if (sv.patient(r.p("CRNo")) == null) {
                return o("status", "0", "msg", "Patient not found");
            }
            if (booked(sv, unit, date, time) >= capacity(sv, time)) {
                return o("status", "0", "msg", "Slot already full");
            }
            JsonObject t = new JsonObject();
            for (String k : TELE_KEYS) {
                t.addProperty(k, r.p(k));
            }
            String id = sv.next();
            t.addProperty("requestID", id);
            t.addProperty("deptUnitCode", unit);
            t.addProperty("requestStatus", "0");
            t.addProperty("hospCode", sv.hospCode());
            t.addProperty("date", LocalDate.now().format(DMY));
            t.addProperty("apptDate", date);
            t.addProperty("apptStartTime", r.p("start_time").isEmpty() ? time : r.p("start_time"));
            t.addProperty("apptEndTime", r.p("end_time", "apptEndTime"));
            t.addProperty("isEpisodeExist", r.p("isEpisodeExist").isEmpty() ? "0" : r.p("isEpisodeExist"));
            JsonObject u = sv.first("units", x -> s(x, "UNIT_CODE").equals(unit));
            t.addProperty("deptName", u == null ? "" : s(u, "DEPT_NAME"));
            if (r.p("deptUnitName").isEmpty() && u != null) {
                t.addProperty("deptUnitName", s(u, "UNIT_NAME"));
            }
            t.addProperty("deptCode", u == null ? "" : s(u, "DEPT_CODE"));
            t.addProperty("hospitalName", s(sv.data.getAsJsonObject("hospital"), "name"));
            t.addProperty("appointmentNo", id);
            sv.keep("teleRequests", t);
            sv.keep("bookings", o("unit", unit, "date", date, "time", time));
            return o("status", "1", "msg", "Request submitted", "requestID", id);
        });
        sv.route("/tele/doctorMessage", r -> {
            JsonObject t = sv.first("teleRequests", x -> s(x, "requestID").equals(r.p("requestID")));
            if (t == null) {
                return o("status", "0", "msg", "Request not found");
            }
            t.addProperty("requestStatus", r.p("reqStatus"));
            t.addProperty("docMessage", r.p("docMessage"));
            t.addProperty("cnsltntId", r.p("consltID"));
            t.addProperty("consName", r.p("consltName"));
            t.addProperty("consMobileNo", r.p("consltMobNo"));
            return o("status", "1", "msg", "Message sent");
        });
        sv.route("/tele/documents", r -> {
            if (r.post() && !r.p("ImageData").isEmpty()) {
                sv.keep("teleDocs", o("requestID", r.p("requestID", "requestId"), "slno", r.p("slno", "page"), "image", r.p("ImageData")));
                return o("status", "1", "msg", "Uploaded");
            }
            if (r.post()) {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject d : sv.where("teleDocs", d -> s(d, "requestID").equals(r.p("requestID", "requestId"))
                        && (r.p("page").isEmpty() || s(d, "slno").equals(r.p("page"))))) {
                    out.add(o("HRGNUM_REQ_ID", s(d, "requestID"), "GBYTE_DOC_DATA", s(d, "image")));
                }
                return o("ImageData", arr(out));
            }
            String docId = r.p("docId");
            List<JsonObject> rows = new ArrayList<>();
            for (int slno = 1; slno <= 3; slno++) {
                String n = String.valueOf(slno);
                rows.add(o("slno", n, "isDocUploaded", sv.where("teleDocs", d -> s(d, "requestID").equals(docId) && s(d, "slno").equals(n)).isEmpty() ? "0" : "1"));
            }
            return o(docId, arr(rows));
        });
        sv.route("/screening/departments", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : sv.all("units")) {
                out.add(o("UNITCODE", s(u, "UNIT_CODE"), "LOCCODE", s(u, "LOCCODE"), "LOCNAME", s(u, "LOCATION"), "DEPTNAME", s(u, "DEPT_NAME"),
                        "WORKINGDAYS", s(u, "WORKINGDAYS"), "NEWPATPORTALLIMIT", s(u, "DAYLIMIT"), "OLDPATPORTALLIMIT", s(u, "DAYLIMIT"),
                        "LOWERAGELIMIT", "0", "ISREFER", "0", "ACTUALPARAMETERREFERENCEID", s(u, "UNIT_CODE"), "MAXAGELIMIT", "120"));
            }
            return o("dept_list", arr(r.p("hospCode").equals(sv.hospCode()) ? out : new ArrayList<>()));
        });
        // ApiConstants.URL_BY_STATE: the app fills the screening form's district list from it.
        sv.route("/screening/hospitals", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : sv.where("districts", d -> s(d, "stateId").equals(r.p("stateCode")))) {
                out.add(Json.pick(d, "ID", "NAME"));
            }
            return arr(out);
        });
        // The screening form's hospital list.
        sv.route("/screening/hospitalList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : sv.all("hospitals")) {
                out.add(o("hospCode", s(h, "ID"), "hospName", s(h, "NAME")));
            }
            return arr(out);
        });

        // ---- OPD appointment screens ----
        sv.route("/opd/departments", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : sv.all("units")) {
                String type = s(u, "UNIT_TYPE").isEmpty() ? "1" : s(u, "UNIT_TYPE");
                out.add(o("UNITCODE", s(u, "UNIT_CODE"), "DEPTCODE", s(u, "DEPT_CODE"), "LOCCODE", s(u, "LOCCODE"), "LOCNAME", s(u, "LOCATION"),
                        "DEPTNAME", s(u, "DEPT_NAME"), "WORKINGDAYS", s(u, "WORKINGDAYS"), "NEWPATPORTALLIMIT", s(u, "DAYLIMIT"), "OLDPATPORTALLIMIT", s(u, "DAYLIMIT"),
                        "LOWERAGELIMIT", "0", "MAXAGELIMIT", "125", "ISREFER", "0", "ACTUALPARAMETERREFERENCEID", s(u, "UNIT_CODE"), "IS_TELECONS_UNIT", "1",
                        "UNIT_TYPE", type, "UNIT_TYPE_CODE", type, "TARIFF_ID", s(u, "TARIFF_ID"), "CHARGE", s(u, "CHARGES")));
            }
            return o("dept_list", arr(r.p("hospCode").equals(sv.hospCode()) ? out : new ArrayList<>()));
        });
        // Bookings already made for the date: by this mobile number, and by this patient in this unit.
        sv.route("/appointment/check", r -> {
            String date = r.p("appointmentDate");
            int byMobile = sv.where("appointments", a -> s(a, "APPOINTMENTDATE").equals(date) && s(a, "MOBILENO").equals(r.p("mobileNo"))).size();
            int inUnit = sv.where("appointments", a -> s(a, "APPOINTMENTDATE").equals(date) && s(a, "PATCRNO").equals(r.p("crNo"))
                    && s(a, "MODULESPECIFICCODE").equals(r.p("deptUnitCode"))).size();
            return o("status", "1", "duplicatecountMobile", String.valueOf(byMobile), "duplicatecount", String.valueOf(inUnit));
        });
        // Renewal of the patient's card: "crNo#expiry#state#charge" (no charge while the card is valid).
        sv.route("/appointment/renewalCharges", r -> {
            JsonObject p = sv.patient(r.p("crNo"));
            if (p == null) {
                return "";
            }
            String exp = s(p, "regcardExp");
            boolean valid = exp.length() >= 10 && !LocalDate.parse(exp.substring(0, 10)).isBefore(LocalDate.now());
            return r.p("crNo") + "#" + exp + "#" + (valid ? "VALID" : "EXPIRED") + "#0";
        });
        sv.route("/appointment/features", r -> {
            JsonObject features = sv.data.getAsJsonObject("features");
            return o("features", features.has("appointment") ? features.get("appointment") : new JsonArray());
        });
        // A paid booking's transaction with its slot, recorded as Initiated (unpaid until a test marks it paid).
        sv.route("/appointment/transaction", r -> {
            String txn = sv.hospCode() + sv.next();
            sv.keep("payments", o("txnNo", txn, "kind", "appointment", "crno", r.p("crno"), "amount", r.p("transactionAmount", "amount"),
                    "fname", r.p("firstName"), "lname", r.p("lastName"), "mobileno", r.p("mobileNumber"), "servicetype", "eAppointment",
                    "sabpaisatxnid", txn, "reqno", r.p("deptUnitCode"), "status", "Initiated", "date", now(), "apptDate", r.p("apptDate"),
                    "slotSt", r.p("slostSt"), "slotEt", r.p("slotEt"), "shift", r.p("apptShift"), "email", r.p("email"), "gender", r.p("gender"),
                    "age", r.p("age"), "fatherName", r.p("fatherName"), "spouseName", r.p("spouseName"), "remarks", r.p("remarks")));
            return o("status", "1", "transactionId", txn, "msg", "Transaction initiated");
        });

        // ---- eVisit ----
        sv.route("/evisit/requests", r -> o("puk", r.p("patCRNo"), "evisits", arr(sv.where("evisits", e -> s(e, "crno").equals(r.p("patCRNo"))))));
        sv.route("/evisit/markVisit", r -> DeskRoutes.stampVisit(sv, r, true));
        sv.route("/evisit/oldVisits", r -> DeskRoutes.oldVisits(sv, r));
        // The units a new eVisit can go to, with the patient's last visit to each.
        sv.route("/evisit/departments", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : sv.all("units")) {
                JsonObject d = o("DEPT_NAME", s(u, "DEPT_NAME"), "UNIT_NAME", s(u, "UNIT_NAME"), "DEPT_CODE", s(u, "DEPT_CODE"), "UNIT_CODE", s(u, "UNIT_CODE"),
                        "TARIFF_ID", s(u, "TARIFF_ID"), "CHARGES", s(u, "CHARGES"));
                for (JsonObject v : visits(sv, r.p("crNo", "patCRNo"))) {
                    if (s(v, "UNIT_CODE").equals(s(u, "UNIT_CODE"))) {
                        d.addProperty("LAST_VISIT_DATE", s(v, "VISITDATE"));
                    }
                }
                out.add(d);
            }
            return o("dept_list", arr(out));
        });
        // The patient's OPD appointments for today, as eVisit choices.
        sv.route("/evisit/appointments", r -> {
            String cr = r.p("patCRNo");
            String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : sv.where("appointments", a -> s(a, "PATCRNO").equals(cr) && s(a, "APPOINTMENTDATE").equalsIgnoreCase(today))) {
                JsonObject u = sv.first("units", x -> s(x, "UNIT_CODE").equals(s(a, "MODULESPECIFICCODE")));
                out.add(o("PATCRNO", cr, "PATAPTNO", s(a, "APPOINTMENTNO"), "DEPARTMENTCODE", (u == null ? "" : s(u, "DEPT_CODE")) + "#" + s(a, "MODULESPECIFICCODE"),
                        "DEPARTMENT", u == null ? "" : s(u, "DEPT_NAME"), "UNIT", s(a, "MODULESPECIFICKEYNAME"), "CHARGES", u == null ? "0" : s(u, "CHARGES"),
                        "TARIFF_ID", u == null ? "" : s(u, "TARIFF_ID"), "ISAPTFEEPAID", s(a, "IS_FEES_PAID")));
            }
            return o("puk", cr, "Appointmentdtl", arr(out));
        });
        sv.route("/evisit/pdf", r -> {
            JsonObject e = sv.first("evisits", x -> s(x, "crno").equals(r.p("crNo")) && s(x, "PAYMENT_REF_NO").equals(r.p("payment_ref_no")));
            if (e == null) {
                return "";
            }
            List<String> lines = new ArrayList<>();
            lines.add("CR No: " + r.p("crNo") + "   eVisit No: " + s(e, "UNIQUE_EVISIT_NO"));
            lines.add(s(e, "DEPT_NAME") + " / " + s(e, "UNIT_NAME") + "   Room " + s(e, "ROOM_NO") + "   Queue " + s(e, "QUEUE_NO"));
            lines.add("Date: " + s(e, "VISIT_REQUEST_DATE") + "   Reason: " + s(e, "VISIT_REASON"));
            return Documents.b64(Documents.pdf("eVisit slip", lines));
        });
    }

    static final String[] TELE_KEYS = {"CRNo", "scrResponse", "consName", "deptUnitName", "patMobileNo", "consMobileNo", "patDocs", "docMessage",
        "cnsltntId", "patName", "patAge", "patGender", "rmrks", "email", "patWeight", "patHeight", "patMedication", "patPastDiagnosis",
        "patAllergies", "apptEndTime", "isEpisodeExist", "episodeCode", "episodeVisitNo", "requestStatusCompleteDate", "requestStatusCompleteMode"};

    // ---- helpers ----

    /** A patient id may be the CR number itself. */
    static String crOf(HospitalServer sv, String patientId) {
        return patientId;
    }

    static List<JsonObject> reports(HospitalServer sv, String crNo) {
        return sv.where("labReports", x -> s(x, "crno").equals(crNo));
    }

    static JsonArray parameters(JsonObject rep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rep.getAsJsonArray("parameters")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("totRefRange", s(p, "fromRefRange") + " - " + s(p, "toRefRange"));
            out.add(p);
        }
        return out;
    }

    static JsonArray trends(HospitalServer sv, String crNo) {
        return trendsOf(reports(sv, crNo));
    }

    /** Per test: TESTNAME and DATA, one entry per parameter with its values over time. */
    static JsonArray trendsOf(List<JsonObject> reps) {
        Map<String, Map<String, JsonArray>> byTest = new LinkedHashMap<>();
        Map<String, JsonObject> refs = new LinkedHashMap<>();
        for (JsonObject rep : reps) {
            Map<String, JsonArray> params = byTest.computeIfAbsent(s(rep, "testName"), k -> new LinkedHashMap<>());
            for (JsonElement e : rep.getAsJsonArray("parameters")) {
                JsonObject p = e.getAsJsonObject();
                params.computeIfAbsent(s(p, "parameterName"), k -> new JsonArray()).add(o("ENTRYDATE", s(rep, "reportDate"), "VALUE", s(p, "result")));
                refs.put(s(p, "parameterName"), p);
            }
        }
        JsonArray out = new JsonArray();
        byTest.forEach((test, params) -> {
            JsonArray dataArr = new JsonArray();
            params.forEach((name, details) -> dataArr.add(o("PARAMETERNAME", name, "UNIT", s(refs.get(name), "unit"),
                    "FROMREFRANGE", s(refs.get(name), "fromRefRange"), "TOREFRANGE", s(refs.get(name), "toRefRange"), "DETAILS", details)));
            out.add(o("TESTNAME", test, "DATA", dataArr));
        });
        return out;
    }

    static JsonArray reportPdfArray(HospitalServer sv, String crNo, String reqDNo) {
        JsonObject rep = sv.first("labReports", x -> s(x, "crno").equals(crNo) && s(x, "reqDNo").equals(reqDNo));
        return rep == null ? new JsonArray() : Json.arr(o("PDFDATA", Documents.b64(reportPdf(sv, rep)), "pdf", Documents.b64(reportPdf(sv, rep))));
    }

    static byte[] reportPdf(HospitalServer sv, JsonObject rep) {
        JsonObject p = sv.patient(s(rep, "crno"));
        List<String> lines = new ArrayList<>();
        lines.add("Patient: " + (p == null ? "" : PatientRoutes.fullName(p)) + "   CR No: " + s(rep, "crno"));
        lines.add("Lab: " + s(rep, "labName") + "   Sample: " + s(rep, "sampleNo") + "   Reported: " + s(rep, "reportDate"));
        for (JsonElement e : rep.getAsJsonArray("parameters")) {
            JsonObject x = e.getAsJsonObject();
            lines.add(s(x, "parameterName") + ": " + s(x, "result") + " " + s(x, "unit") + "  (" + s(x, "fromRefRange") + " - " + s(x, "toRefRange") + ")");
        }
        return Documents.pdf(s(rep, "testName"), lines);
    }

    static List<JsonObject> visits(HospitalServer sv, String crNo) {
        return sv.where("visits", v -> s(v, "crno").equals(crNo));
    }

    static JsonObject visitRow(HospitalServer sv, JsonObject p, JsonObject v) {
        JsonObject u = sv.first("units", x -> s(x, "UNIT_CODE").equals(s(v, "UNIT_CODE")));
        return o("UNITNAME", u == null ? "" : s(u, "UNIT_NAME"), "VISITNO", s(v, "VISITNO"), "HRGNUM_PUK", s(p, "crno"), "DEPTCODE", s(v, "DEPT_CODE"),
                "AGE_SEX", s(p, "age") + "^" + s(p, "gender"), "DEPTNAME", u == null ? "" : s(u, "DEPT_NAME"), "EPISODECODE", s(v, "EPISODECODE"),
                "VISITDATE", s(v, "VISITDATE"), "PATADDRESS", s(p, "address"), "HOSPITAL_CODE", sv.hospCode(), "UNITCODE", s(v, "UNIT_CODE"),
                "PATNAME", PatientRoutes.fullName(p), "DECODE", s(v, "DEPT_CODE"));
    }

    /** "02-Dec-2026" as "2026-12-02" (the visit lists read yyyy-MM-dd); other text unchanged. */
    static String isoDate(String date) {
        try {
            return LocalDate.parse(date, DMY).toString();
        } catch (RuntimeException e) {
            return date;
        }
    }

    /** The latest prescription of the patient (for the episode and visit when given). */
    static JsonObject prescription(HospitalServer sv, String crNo, String episode, String visitNo) {
        List<JsonObject> l = sv.where("prescriptions", x -> s(x, "crno").equals(crNo)
                && (episode.isEmpty() || s(x, "EPISODECODE").equals(episode)) && (visitNo.isEmpty() || s(x, "VISITNO").equals(visitNo)));
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    static byte[] prescriptionPdf(HospitalServer sv, JsonObject rx) {
        JsonObject p = sv.patient(s(rx, "crno"));
        List<String> lines = new ArrayList<>();
        lines.add("Patient: " + (p == null ? "" : PatientRoutes.fullName(p)) + "   CR No: " + s(rx, "crno"));
        lines.add("Episode: " + s(rx, "EPISODECODE") + "   Visit: " + s(rx, "VISITNO"));
        lines.add("Diagnosis: " + s(rx, "diagnosis"));
        if (rx.has("drugs") && rx.get("drugs").isJsonArray()) {
            rx.getAsJsonArray("drugs").forEach(d -> lines.add("Rx: " + (d.isJsonPrimitive() ? d.getAsString() : d.toString())));
        }
        lines.add("Advice: " + s(rx, "advice"));
        return Documents.pdf("Prescription", lines);
    }

    /** Capacity of one slot time: the OPDSLOTS of the shift holding it. */
    static int capacity(HospitalServer sv, String time) {
        for (JsonObject sh : sv.all("shifts")) {
            for (JsonElement t : sh.getAsJsonArray("slots")) {
                if (time.startsWith(t.getAsString()) || time.contains(t.getAsString())) {
                    return Integer.parseInt(s(sh, "OPDSLOTS"));
                }
            }
        }
        return 1;
    }

    /** Bookings of the unit for the date and time (either order, as some callers swap them). */
    static int booked(HospitalServer sv, String unit, String date, String time) {
        return sv.where("bookings", b -> s(b, "unit").equals(unit) && (s(b, "date").equals(date) && s(b, "time").equals(time)
                || s(b, "date").equals(time) && s(b, "time").equals(date))).size();
    }

    static JsonObject slots(HospitalServer sv, String unit, String date) {
        JsonObject u = sv.first("units", x -> s(x, "UNIT_CODE").equals(unit));
        if (u == null || date.isEmpty()) {
            return o("status", "0", "msg", "No slots", "slot_list", new JsonArray());
        }
        LocalDate day = parseDate(date);
        boolean holiday = false;
        for (JsonElement h : sv.data.getAsJsonArray("holidays")) {
            holiday |= day != null && h.getAsString().equals(day.toString());
        }
        String dow = day == null ? "" : day.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, Locale.ENGLISH);
        if (holiday || !s(u, "WORKINGDAYS").contains(dow)) {
            return o("status", "0", "msg", "No OPD on this day", "slot_list", new JsonArray());
        }
        int minutes = sv.data.get("slotMinutes").getAsInt();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sh : sv.all("shifts")) {
            for (JsonElement t : sh.getAsJsonArray("slots")) {
                String st = t.getAsString();
                String et = LocalTime.parse(st).plusMinutes(minutes).toString();
                int n = booked(sv, unit, date, st);
                int cap = Integer.parseInt(s(sh, "OPDSLOTS"));
                out.add(o("DT", date, "SHIFT", s(sh, "SHIFT"), "SHIFTNAME", s(sh, "SHIFTNAME"), "SHIFTST", s(sh, "SHIFTST"), "SHIFTET", s(sh, "SHIFTET"),
                        "SLOTST", st, "SLOTET", et, "FREESLOTDETAIL", String.valueOf(Math.max(0, cap - n)), "SLOTSTATUS", n < cap ? "1" : "0",
                        "OPDSLOTS", String.valueOf(cap), "IPDSLOTS", s(sh, "IPDSLOTS"), "OPDBOOKEDSLOTS", String.valueOf(n), "IPDBOOKEDSLOTS", "0"));
            }
        }
        return o("status", "1", "slot_list", arr(out));
    }

    static LocalDate parseDate(String d) {
        for (String f : new String[] {"dd-MMM-yyyy", "yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy"}) {
            try {
                return LocalDate.parse(d.length() > 11 && f.startsWith("yyyy") ? d.substring(0, 10) : d, DateTimeFormatter.ofPattern(f, Locale.ENGLISH));
            } catch (RuntimeException next) {
                // try the next format
            }
        }
        return null;
    }

    private static JsonObject bookAppointment(HospitalServer sv, HospitalServer.Req r) {
        // The booking after payment (payment_type "1", PaymentStatusActivity) sends its payment block under the
        // booking's keys: the slot and patient are those its transaction was recorded with; the fee must be paid.
        JsonObject t = "1".equals(r.p("payment_type")) ? sv.first("payments", x -> s(x, "kind").equals("appointment") && s(x, "txnNo").equals(r.p("transaction_id"))) : null;
        if ("1".equals(r.p("payment_type")) && (t == null || !sv.isPaid(s(t, "txnNo")))) {
            return o("status", "0", "SUCCESS", "false", "msg", "Payment not received for transaction " + r.p("transaction_id"));
        }
        String[] fromTxn = {"deptUnitCode", "reqno", "appointmentDate", "apptDate", "slotST", "slotSt", "slotET", "slotEt", "shiftId", "shift", "patCrNo", "crno",
            "patFirstName", "fname", "patMiddleName", "", "patLastName", "lname", "mobileNo", "mobileno", "emailId", "email", "patGenderCode", "gender",
            "patAge", "age", "patAgeUnit", "", "patGuardianName", "fatherName", "patSpouseName", "spouseName", "remarks", "remarks"};
        for (int i = 0; t != null && i < fromTxn.length; i += 2) {
            r.params.put(fromTxn[i], s(t, fromTxn[i + 1]));
        }
        String unit = r.p("deptUnitCode"), date = r.p("appointmentDate"), time = r.p("slotST", "appointmentTime");
        JsonObject u = sv.first("units", x -> s(x, "UNIT_CODE").equals(unit));
        if (u == null || date.isEmpty()) {
            return o("status", "0", "SUCCESS", "false", "msg", "Department unit or date missing");
        }
        if (booked(sv, unit, date, time) >= capacity(sv, time)) {
            return o("status", "0", "SUCCESS", "false", "msg", "Slot already full");
        }
        boolean feePaid = !"0".equals(s(u, "CHARGES")) && sv.isPaid(r.p("transaction_id"), r.p("payment_ref_no"));
        String no = sv.hospCode() + sv.next();
        int queue = sv.where("appointments", a -> s(a, "MODULESPECIFICCODE").equals(unit) && s(a, "APPOINTMENTDATE").equals(date)).size() + 1;
        JsonObject a = o("APPOINTMENTNO", no, "PATCRNO", r.p("patCrNo"), "EPISODECODE", "", "PATFIRSTNAME", r.p("patFirstName"),
                "PATMIDDLENAME", r.p("patMiddleName"), "PATLASTNAME", r.p("patLastName"), "PATGUARDIANNAME", r.p("patGuardianName"),
                "PATGENDERCODE", r.p("patGenderCode"), "EMAILID", r.p("emailId"), "MOBILENO", r.p("mobileNo"), "APPOINTMENTQUEUENO", String.valueOf(queue),
                "APPOINTMENTTIME", time, "APPOINTMENTSTATUS", "1", "STATUSREMARKS", "Booked", "SLOTTYPE", r.p("slotType"), "REMARKS", r.p("remarks"),
                "APPOINTMENTTYPEID", r.p("appointmentTypeId"), "MODULESPECIFICCODE", unit, "APPOINTMENTMODE", r.p("appointmentMode"),
                "MODULESPECIFICKEYNAME", s(u, "UNIT_NAME"), "PATAGE", r.p("patAge") + " " + r.p("patAgeUnit"), "PATSPOUSENAME", r.p("patSpouseName"),
                "APPOINTMENTDATE", date, "APPOINTMENTFORID", r.p("appointmentForId"), "APPOINTMENTFORNAME", s(u, "DEPT_NAME") + " / " + s(u, "UNIT_NAME"),
                "IS_FEES_PAID", feePaid ? "1" : "0");
        for (int i = 1; i <= 7; i++) {
            a.addProperty("ACTUALPARAID" + i, i == 1 ? unit : "");
            a.addProperty("ACTUALPARANAME" + i, i == 1 ? s(u, "UNIT_NAME") : "");
        }
        sv.keep("appointments", a);
        sv.keep("bookings", o("unit", unit, "date", date, "time", time));
        return o("status", "1", "SUCCESS", "true", "APPTNO", no, "msg", "Appointment booked", "transactionId", r.p("transaction_id"));
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
