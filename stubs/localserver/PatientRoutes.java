/*
 * register binds each path to a lambda on sv that reads parameters with r.p and answers with gson
 * trees built by o and arr. The routes share the data file's sections (config, features,
 * chatbotWords, maxRegistrationsPerMobile) and the lists that keep adds to, which other routes
 * search with where, list and first. chatAnswer expands the question with the chatbotWords
 * glossary, then keeps every candidate line whose name shares the most whole words with it,
 * needing at least one. estamp stamps a visit only when the unit's charges are "0" or the payment
 * reference checks as paid, numbering the queue per unit and day.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static localserver.HospitalServer.arr;
import static localserver.Json.o;
import static localserver.Json.s;

/**
 * Local replacement server (stubs/localserver): start and home services — app configuration and
 * feature lists, patient login OTP, CR records by mobile number, registration with states and
 * districts, patient details, profile image, request status, feedback, e-stamping, chatbot answers.
 */
final class PatientRoutes {

    private PatientRoutes() {
    }

    static void register(HospitalServer sv) {
        JsonObject config = sv.data.getAsJsonObject("config");
        JsonObject features = sv.data.getAsJsonObject("features");

        // Splash: configuration and the feature ids switched off (onboarding pages, cards).
        sv.route("/app/config", r -> o("status", "1", "versionCode", config.get("versionCode"), "updateType", config.get("updateType"),
                "message", s(config, "message"), "features", config.get("features")));
        // Patient ("p": ids that remove their card) or doctor ("d": ids that show their card) features.
        sv.route("/patient/features", r -> o("features", features.has(r.p("type")) ? features.get(r.p("type")) : new JsonArray()));
        // BASE_URL: doctor features (type=d), smart-view report PDF (type=<CR no>&reqDNo=..), desk prescription save (POST).
        sv.route("/base", r -> {
            if (r.post()) {
                return DeskRoutes.saveDeskPrescription(sv, r);
            }
            if (!r.p("reqDNo").isEmpty()) {
                return CareRoutes.reportPdfArray(sv, r.p("type"), r.p("reqDNo"));
            }
            return o("features", features.has(r.p("type")) ? features.get(r.p("type")) : new JsonArray());
        });

        // Login by mobile number: an OTP is issued, then checked.
        sv.route("/patient/otp/send", r -> {
            String mobile = r.p("mobileNo", "mobileno", "mobile");
            if (!mobile.matches("[6-9][0-9]{9}")) {
                return o("status", "0", "msg", "Invalid mobile number");
            }
            sv.issueOtp(mobile);
            return o("status", "1", "msg", "OTP sent to " + mobile);
        });
        sv.route("/patient/otp/verify", r -> sv.checkOtp(r.p("mobileNo", "mobileno", "mobile"), r.p("otp"))
                ? o("status", "1", "msg", "OTP verified", "patientdetails", arr(byMobile(sv, r.p("mobileNo", "mobileno", "mobile"))))
                : o("status", "0", "msg", "Invalid OTP"));

        // CR records of a mobile number (also the list shown after registration).
        sv.route("/patient/crRecords", r -> {
            List<JsonObject> list = byMobile(sv, r.p("mobileNo", "mobileno"));
            return o("status", list.isEmpty() ? "0" : "1", "patientdetails", arr(list));
        });
        // Patient details for billing, wallet and e-stamping.
        sv.route("/patient/details", r -> {
            JsonObject p = sv.patient(r.p("crNo", "crno"));
            if (p == null || (!r.p("mobileno").isEmpty() && !s(p, "mobileNo").equals(r.p("mobileno")))) {
                return o("status", "0", "msg", "No patient found", "patientdetails", new JsonArray());
            }
            return o("status", "1", "patientdetails", Json.arr(o("HRGSTR_FNAME", s(p, "firstName"), "HRGSTR_LNAME", s(p, "lastName"),
                    "HRGSTR_EMAIL_ID", s(p, "email"), "HRGSTR_ADDRESS_LINE1", s(p, "address"), "HRGNUM_PUK", s(p, "crno"))));
        });
        // Profile photo: the body (or its "image" field) is the Base64 JPEG.
        sv.route("/patient/profileImage", r -> {
            String image = r.p("image", "imageData", "ImageData");
            sv.keep("profileImages", o("crno", r.p("crNo", "crno"), "image", image.isEmpty() ? r.body : image));
            return "image uploaded successfully !!";
        });

        // Registration.
        sv.route("/registration/states", r -> arr(sv.all("states")));
        sv.route("/registration/districts", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : sv.where("districts", d -> s(d, "stateId").equals(r.p("stateCode", "stateId")))) {
                out.add(Json.pick(d, "ID", "NAME"));
            }
            return arr(out);
        });
        sv.route("/registration/check", r -> {
            String name = r.p("patname"), father = r.p("fathername"), mobile = r.p("mobileno");
            int dup = sv.where("patients", p -> fullName(p).equalsIgnoreCase(name) && s(p, "fatherName").equalsIgnoreCase(father)
                    && s(p, "mobileNo").equals(mobile)).size();
            int multiple = sv.where("patients", p -> fullName(p).equalsIgnoreCase(name) && s(p, "fatherName").equalsIgnoreCase(father)).size();
            return o("status", "1", "duplicatecount", String.valueOf(dup), "multiplecount", String.valueOf(multiple));
        });
        sv.route("/registration/register", r -> register(sv, r));

        // Tele-consultation request status, and appointments by code (CR or mobile number).
        sv.route("/tele/status", r -> {
            String who = r.p("mode");
            return o("Data", arr(sv.where("teleRequests", t -> s(t, "CRNo").equals(who) || s(t, "patMobileNo").equals(who))));
        });
        sv.route("/appointment/byCode", r -> {
            String code = r.p("code");
            return o("status", "1", "appointments_list", arr(sv.where("appointments",
                    a -> s(a, "PATCRNO").equals(code) || s(a, "MOBILENO").equals(code) || s(a, "APPOINTMENTNO").equals(code))));
        });

        // Feedback: kept; the stats add up the ratings given.
        sv.route("/feedback/submit", r -> {
            JsonObject f = o("hospCode", r.p("hospCode"), "crNo", r.p("crNo"), "date", LocalDate.now().toString());
            r.params.forEach((k, v) -> {
                if (k.matches("(?i)[rc]q\\d+")) {
                    f.addProperty(k.toLowerCase(Locale.ROOT), v);
                }
            });
            if (r.p("crNo").isEmpty()) {
                return o("STATUS", "0", "msg", "CR number missing");
            }
            sv.keep("feedback", f);
            return o("STATUS", "1", "msg", "Thank you for your feedback");
        });
        // question=N gives only that question's counts; period=M counts the last M months only.
        sv.route("/feedback/stats", r -> {
            JsonArray ratings = new JsonArray();
            int only = r.p("question").matches("\\d+") ? Integer.parseInt(r.p("question")) : 0;
            LocalDate since = r.p("period").matches("\\d+") ? LocalDate.now().minusMonths(Long.parseLong(r.p("period"))) : LocalDate.MIN;
            for (int q = 1; q <= 10; q++) {
                if (only != 0 && q != only) {
                    continue;
                }
                int[] count = new int[6];
                for (JsonObject f : sv.list("feedback")) {
                    if (LocalDate.parse(s(f, "date")).isBefore(since)) {
                        continue;
                    }
                    String v = s(f, "rq" + q);
                    if (v.matches("[1-5]")) {
                        count[Integer.parseInt(v)]++;
                    }
                }
                JsonObject row = new JsonObject();
                for (int star = 1; star <= 5; star++) {
                    row.addProperty(String.valueOf(star), String.valueOf(count[star]));
                }
                ratings.add(row);
            }
            return o("STATUS", "1", "RATINGS", ratings);
        });

        // e-Stamping: a visit to the unit of the department sent is stamped, free or once paid.
        sv.route("/estamp/submit", r -> estamp(sv, r));

        // Chatbot: JWT, then answers from the hospital's data.
        sv.route("/token", r -> {
            String token = "jwt-" + sv.next();
            sv.keep("tokens", o("token", token, "user", r.p("username")));
            return o("token", token, "access_token", token, "expires_in", 3600);
        });
        sv.route("/nlu_service1", r -> {
            String answer = chatAnswer(sv, r.p("message"), !"HI".equals(r.p("language")));
            sv.keep("chatQueries", o("sender", r.p("sender"), "message", r.p("message"), "answer", answer));
            return Json.arr(o("recipient_id", r.p("sender"), "text", answer));
        });
        sv.route("/feedback_service1", r -> {
            sv.keep("chatFeedback", r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : o("body", r.body));
            return o("msg", "Thank you for your feedback");
        });
        sv.route("/chatbot_level_feedback_service1", r -> {
            sv.keep("chatSessionFeedback", r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : o("body", r.body));
            return o("status", "1", "msg", "Feedback saved");
        });
        // Blood stock (the data file's stock).
        sv.route("/blood/stock", r -> arr(sv.all("bloodStock")));
    }

    /**
     * The chatbot's answer from the hospital's data: the OPD roster (schedule), lab tests (lab, charge)
     * and tariffs (charge) whose names share the most whole words with the question, told for what it
     * asks about; the OPD shifts for an OPD question that names no department. Hindi words and short
     * forms are read through the data file's chatbotWords.
     */
    static String chatAnswer(HospitalServer sv, String message, boolean english) {
        JsonObject glossary = sv.data.getAsJsonObject("chatbotWords");
        List<String> words = new ArrayList<>();
        for (String w : message.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{M}\\p{N}]+")) {
            words.addAll(List.of(glossary.has(w) ? s(glossary, w).split(" ") : new String[] {w}));
        }
        boolean opd = words.stream().anyMatch(List.of("opd", "schedule", "timing", "open")::contains);
        boolean lab = words.contains("lab"), cost = words.stream().anyMatch(List.of("charge", "charges", "cost", "price", "fee")::contains);
        boolean any = !opd && !lab && !cost;
        Map<String, String> lines = new LinkedHashMap<>(); // answer line -> the name it is about
        for (JsonObject d : opd || any ? sv.all("opdRoster") : List.<JsonObject>of()) {
            lines.put(s(d, "deptName") + ", " + s(d, "unitName") + ": " + s(d, "unitDays") + ", " + s(d, "opdName") + ", "
                    + s(d, "roomName") + ", " + s(d, "location"), s(d, "deptName"));
        }
        for (JsonObject t : sv.all("labTests")) {
            if (lab || any) {
                lines.put(s(t, "TEST_NAME") + ": " + s(t, "LAB_NAME") + " lab", s(t, "TEST_NAME"));
            }
            if (cost || any) {
                lines.put(s(t, "TEST_NAME") + ": Rs. " + s(t, "TEST_CHARGE"), s(t, "TEST_NAME"));
            }
        }
        for (JsonObject t : cost || any ? sv.all("tariffList") : List.<JsonObject>of()) {
            lines.put(s(t, "tariffName") + ": Rs. " + s(t, "tariffCharge"), s(t, "tariffName"));
        }
        List<String> answer = new ArrayList<>();
        int best = 1;
        for (Map.Entry<String, String> line : lines.entrySet()) {
            int score = 0;
            for (String w : line.getValue().toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                score += !w.isEmpty() && words.contains(w) ? 1 : 0;
            }
            if (score > best) {
                best = score;
                answer.clear();
            }
            if (score == best) {
                answer.add(line.getKey());
            }
        }
        for (JsonObject sh : answer.isEmpty() && opd ? sv.all("shifts") : List.<JsonObject>of()) {
            answer.add(s(sh, "SHIFTNAME") + " OPD: " + s(sh, "SHIFTST") + " to " + s(sh, "SHIFTET"));
        }
        return !answer.isEmpty() ? String.join("\n", answer) : english ? "Sorry, I have no answer to that yet. Please contact the hospital help desk."
                : "क्षमा करें, इसका उत्तर अभी नहीं है। कृपया अस्पताल की हेल्प डेस्क से संपर्क करें।";
    }

    static List<JsonObject> byMobile(HospitalServer sv, String mobile) {
        return sv.where("patients", p -> !mobile.isEmpty() && s(p, "mobileNo").equals(mobile));
    }

    static String fullName(JsonObject p) {
        return (s(p, "firstName") + " " + s(p, "middleName") + " " + s(p, "lastName")).replaceAll("\\s+", " ").trim();
    }

    private static JsonObject register(HospitalServer sv, HospitalServer.Req r) {
        String name = r.p("patName").trim(), father = r.p("fatherName"), mobile = r.p("patMobileNo", "mobileNo");
        if (name.isEmpty() || !mobile.matches("[6-9][0-9]{9}")) {
            return o("status", "0", "msg", "Name and a valid mobile number are needed");
        }
        if (!sv.where("patients", p -> fullName(p).equalsIgnoreCase(name) && s(p, "fatherName").equalsIgnoreCase(father)
                && s(p, "mobileNo").equals(mobile)).isEmpty()) {
            return o("status", "0", "msg", "Duplicate Registration");
        }
        int max = sv.data.get("maxRegistrationsPerMobile").getAsInt();
        if (byMobile(sv, mobile).size() >= max) {
            return o("status", "0", "msg", "Maximum " + max + " registrations are allowed on one mobile number");
        }
        String crNo = sv.hospCode() + LocalDate.now().getYear() + String.format("%06d", Long.parseLong(sv.next()) % 1_000_000);
        int space = name.indexOf(' ');
        JsonObject p = o("crno", crNo, "mobileNo", mobile, "firstName", space < 0 ? name : name.substring(0, space), "middleName", "",
                "lastName", space < 0 ? "" : name.substring(space + 1), "age", r.p("patAge"), "gender", r.p("patGender"),
                "fatherName", father, "motherName", r.p("motherName"), "spouseName", r.p("spouseName"), "city", r.p("address"),
                "address", r.p("address"), "stateId", r.p("state_code"), "districtId", r.p("district_code"), "email", r.p("email"),
                "maritalStatus", r.p("maritalStatus"), "ndhmHealthId", "", "ndhmPatHealthId", "",
                "regcardExp", LocalDate.now().plusYears(1) + " 00:00:00.0");
        sv.keep("patients", p);
        return o("status", "1", "msg", "Registered", "patName", name, "CrNo", crNo, "patGender", r.p("patGender"), "patAge", r.p("patAge"));
    }

    private static JsonObject estamp(HospitalServer sv, HospitalServer.Req r) {
        JsonObject j = new JsonObject();
        if (!r.p("jsonData").isEmpty()) {
            try {
                j = com.google.gson.JsonParser.parseString(r.p("jsonData")).getAsJsonObject();
            } catch (RuntimeException bad) {
                return o("status", "0", "success", "0", "msg", "Bad jsonData");
            }
        } else if (r.json != null && r.json.isJsonObject()) {
            j = r.json.getAsJsonObject();
        }
        String crNo = s(j, "patcrno").isEmpty() ? r.p("patcrno", "crNo") : s(j, "patcrno");
        String dept = s(j, "deptcode").isEmpty() ? r.p("deptcode") : s(j, "deptcode");
        String unitCode = s(j, "deptunitcode").isEmpty() ? r.p("deptunitcode") : s(j, "deptunitcode");
        JsonObject unit = sv.first("units", u -> s(u, "UNIT_CODE").equals(unitCode) || unitCode.isEmpty() && s(u, "DEPT_CODE").equals(dept));
        if (sv.patient(crNo) == null || unit == null) {
            return o("status", "0", "success", "0", "msg", "Patient or department not found", "details", Json.arr(o("MSG", "Patient or department not found")));
        }
        boolean free = "0".equals(s(unit, "CHARGES"));
        boolean paidNow = "1".equals(r.p("is_paid")) && sv.isPaid(r.p("payment_ref_no"));
        String base = "success", charges = s(unit, "CHARGES");
        if (!free && !paidNow) {
            // Payment sheet: charges, tariff and unit; the slot fields stay empty until paid.
            return o(base, "0", "charges", charges, "message", "Please pay the registration charges", "dept_name", s(unit, "DEPT_NAME"),
                    "unit_name", s(unit, "UNIT_NAME"), "room_name", "0", "queue_no", "0", "dept_code", s(unit, "DEPT_CODE"),
                    "tariff_id", s(unit, "TARIFF_ID"), "unit_code", s(unit, "UNIT_CODE"), "visit_date", "0",
                    "is_renewal_required", "0", "is_charges_applicable", "1", "status", "0",
                    "details", Json.arr(o("MSG", "Payment pending")));
        }
        int queue = sv.where("estamps", e -> s(e, "unit_code").equals(s(unit, "UNIT_CODE")) && s(e, "visit_date").equals(LocalDate.now().toString())).size() + 1;
        JsonObject visit = sv.keep("estamps", o("crno", crNo, "unit_code", s(unit, "UNIT_CODE"), "visit_date", LocalDate.now().toString(),
                "queue_no", String.valueOf(queue), "payment_ref_no", r.p("payment_ref_no"), "visit_reason", r.p("visit_reason")));
        return o(base, "1", "charges", "0", "message", "Visit stamped", "dept_name", s(unit, "DEPT_NAME"), "unit_name", s(unit, "UNIT_NAME"),
                "room_name", s(unit, "ROOM"), "queue_no", s(visit, "queue_no"), "dept_code", s(unit, "DEPT_CODE"), "tariff_id", s(unit, "TARIFF_ID"),
                "unit_code", s(unit, "UNIT_CODE"), "visit_date", s(visit, "visit_date"), "is_renewal_required", "0",
                "is_charges_applicable", free ? "0" : "1", "status", "1", "details", Json.arr(o("MSG", "Visit stamped, queue number " + queue)));
    }
}
