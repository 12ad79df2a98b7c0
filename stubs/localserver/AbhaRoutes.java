/*
 * Registers handlers on the HospitalServer that keep all their state in the server's named lists:
 * abhaTxns for OTP transactions, abhaAccounts, abhaTokens, abhaShares, abhaLinks and abhaDelinks.
 * A flow opens a transaction ("T" plus the server counter) and issueOtp ties an OTP to it; a
 * verify route checks it with checkOtp and sets verified to "1", which the later creation, link
 * and login routes require, so generate, verify and then create or link must come in that order.
 * Accounts are found through account(), which matches an ABHA number with or without dashes, an
 * address with or without "@abdm", or an Aadhaar number. A session token points back to its
 * account through the account's address, or through its number when it has no address.
 */
package localserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static localserver.Json.o;
import static localserver.Json.s;

/**
 * Local replacement server (stubs/localserver): the ABHA (health-ID) gateway. The hospital's
 * legacy link calls (/abha/..., envelope {"status_code","message":"<JSON text>"}) and the gateway
 * calls under /hip/... (bare objects; errors {"isSuccess":0,"Error":{"details":[{"message"}]}}).
 * Accounts come from the data file and from what is created here; every OTP is issued to a
 * transaction id (and the number it was asked for) and checked once.
 */
final class AbhaRoutes {

    private AbhaRoutes() {
    }

    static void register(HospitalServer sv) {
        // ---- legacy link flow ----
        sv.route("/abha/link/verifyHealthId", r -> {
            JsonObject a = account(sv, r.p("healthId"));
            return a == null ? o("status_code", "0", "message", "ABHA not found")
                    : o("status_code", "1", "message", o("authMethods", Json.arr("MOBILE_OTP", "AADHAAR_OTP"), "healthId", s(a, "healthId")).toString());
        });
        sv.route("/abha/link/generateOtp", r -> {
            JsonObject a = account(sv, r.p("healthId"));
            if (a == null) {
                return o("status", "0", "msg", "ABHA not found");
            }
            String txn = txn(sv, a, "link");
            sv.issueOtp(txn, r.p("healthId"), s(a, "mobile"));
            return o("status", "1", "transactionId", txn, "requestId", "RQ" + sv.next());
        });
        sv.route("/abha/link/confirmOtp", r -> {
            JsonObject a = verified(sv, r.p("txnId"), r.p("otp"));
            if (a == null) {
                return o("status", "0", "msg", "Invalid OTP");
            }
            return o("status", "1", "patName", name(a), "patNdhmHealthId", s(a, "healthIdNumber"), "patGender", s(a, "gender"),
                    "patDob", s(a, "dayOfBirth") + "/" + s(a, "monthOfBirth") + "/" + s(a, "yearOfBirth"), "patAddress", s(a, "address"),
                    "state", s(a, "stateName"), "district", s(a, "districtName"), "mobileno", s(a, "mobile"));
        });
        sv.route("/abha/verifyOtp", r -> {
            JsonObject t = tx(sv, r.p("txnId"));
            if (t == null || !sv.checkOtp(s(t, "txnId"), r.p("otp"))) {
                return o("status_code", "0", "message", "Invalid OTP");
            }
            t.addProperty("verified", "1");
            // A mobile-OTP transaction of a new Health ID has no account yet: its token is the transaction's own.
            JsonObject a = account(sv, s(t, "hid"));
            return o("status_code", "1", "message", o("token", a == null ? "abha-" + java.util.UUID.randomUUID() : token(sv, a)).toString());
        });
        // The patient's CR number is linked to the ABHA number (abdmLinkConfirm prefix).
        sv.route("/abha/linkCr", r -> {
            JsonObject p = sv.patient(r.p("crno"));
            if (p == null || r.p("abhaNumber").isEmpty()) {
                return o("status_code", "0", "message", "Patient not found");
            }
            JsonObject a = account(sv, r.p("abhaNumber"));
            p.addProperty("ndhmHealthId", a == null ? r.p("abhaNumber") : s(a, s(a, "healthIdNumber").isEmpty() ? "healthId" : "healthIdNumber"));
            p.addProperty("ndhmPatHealthId", a == null ? "" : s(a, "healthId"));
            sv.keep("abhaLinks", o("crno", s(p, "crno"), "abha", r.p("abhaNumber"), "isTrue", r.p("isTrue")));
            return o("status_code", "1", "message", o("result", "1").toString());
        });

        // ---- Aadhaar based creation ----
        String reg = "/hip/abdm/v1/registration/aadhaarone/";
        sv.route(reg + "generateOtp", r -> {
            String aadhaar = r.p("aadhaar");
            if (!aadhaar.matches("[0-9]{12}")) {
                return error("Invalid Aadhaar number");
            }
            String txn = "T" + sv.next();
            sv.keep("abhaTxns", o("txnId", txn, "aadhaar", aadhaar, "verified", "0"));
            sv.issueOtp(txn, aadhaar);
            return o("txnId", txn);
        });
        sv.route(reg + "verifyOTP", r -> {
            JsonObject t = tx(sv, r.p("txnId"));
            if (t == null || !sv.checkOtp(s(t, "txnId"), r.p("otp"))) {
                return error("Invalid OTP");
            }
            t.addProperty("verified", "1");
            return o("txnId", s(t, "txnId"));
        });
        sv.route(reg + "checkAndGenerateMobileOTP", r -> {
            JsonObject t = tx(sv, r.p("txnId"));
            if (t == null || !"1".equals(s(t, "verified"))) {
                return error("Aadhaar not verified");
            }
            String mobile = r.p("mobile", "mobileNo");
            JsonObject a = sv.first("abhaAccounts", x -> s(x, "aadhaar").equals(s(t, "aadhaar")));
            // An Aadhaar without an account is a new person's: the mobile given is the Aadhaar's.
            boolean linked = a == null || s(a, "mobile").equals(mobile);
            t.addProperty("mobile", mobile);
            if (!linked) {
                sv.issueOtp(s(t, "txnId"), mobile);
            }
            return o("txnId", s(t, "txnId"), "mobileLinked", linked);
        });
        sv.route(reg + "createHealthIdWithPreVerified", r -> {
            JsonObject t = tx(sv, r.p("txnId"));
            if (t == null || !"1".equals(s(t, "verified"))) {
                return error("Aadhaar not verified");
            }
            String address = r.p("healthId").toLowerCase(Locale.ROOT);
            JsonObject a = sv.first("abhaAccounts", x -> s(x, "aadhaar").equals(s(t, "aadhaar")));
            boolean created = a == null;
            if (created) {
                if (!address.isEmpty() && account(sv, address + "@abdm") != null) {
                    return error("ABHA address already taken");
                }
                // The Aadhaar record of a new person: that of the hospital's patient with the mobile entered, else the names sent.
                // A patient registered in the app has an age but no birth date: the birth date stays empty.
                JsonObject p = sv.first("patients", x -> s(x, "mobileNo").equals(s(t, "mobile")));
                JsonObject who = p != null ? p : o("firstName", r.p("firstName"), "middleName", r.p("middleName"), "lastName", r.p("lastName"), "gender", "");
                String[] dob = (s(who, "dob").isEmpty() ? "--" : s(who, "dob")).split("-", -1);
                String n = String.format("%012d", Long.parseLong(sv.next()));
                a = sv.keep("abhaAccounts", o("healthIdNumber", "91-" + n.substring(0, 4) + "-" + n.substring(4, 8) + "-" + n.substring(8), "healthId",
                        address.isEmpty() ? "" : address + "@abdm", "mobile", s(t, "mobile"), "aadhaar", s(t, "aadhaar"), "firstName", s(who, "firstName"),
                        "middleName", s(who, "middleName"), "lastName", s(who, "lastName"), "gender", s(who, "gender"), "dayOfBirth", dob[2], "monthOfBirth", dob[1], "yearOfBirth", dob[0],
                        "stateName", "", "stateCode", "", "districtName", "", "districtCode", "", "address", "", "pincode", ""));
            }
            t.addProperty("hid", s(a, "healthIdNumber"));
            JsonObject out = profile(a);
            out.addProperty("healthId", s(a, "healthId"));
            out.addProperty("new", created);
            out.addProperty("token", token(sv, a));
            return out;
        });

        // ---- PHR address registration and login ----
        String phr = "/hip/phr/registration/";
        sv.route(phr + "suggestion", r -> {
            // The account of the transaction or of the ABHA number's session (as abhano/createphr), else the names sent.
            JsonObject t = tx(sv, r.p("txnId", "transactionId"));
            JsonObject k = sv.first("abhaTokens", x -> s(x, "token").equals(r.p("txnId", "transactionId")));
            JsonObject a = account(sv, t != null ? s(t, "hid") : k != null ? s(k, "hid") : "");
            JsonObject n = a != null ? a : o("firstName", r.p("firstName"), "lastName", r.p("lastName"), "yearOfBirth", r.p("yearOfBirth"));
            String base = (s(n, "firstName") + "." + s(n, "lastName")).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9.]", "").replaceAll("^\\.+|\\.+$", "");
            base = base.isEmpty() ? "patient" : base;
            List<String> out = new ArrayList<>();
            for (String c : new String[] {base, base + s(n, "yearOfBirth"), base + "." + sv.next()}) {
                if (account(sv, c + "@abdm") == null && !out.contains(c)) {
                    out.add(c);
                }
            }
            return Json.arr(out);
        });
        sv.route(phr + "mobile/init/otp", r -> {
            String mobile = r.p("mobile", "mobileNo");
            String txn = "T" + sv.next();
            sv.keep("abhaTxns", o("txnId", txn, "mobile", mobile, "verified", "0"));
            sv.issueOtp(txn, mobile);
            return o("transactionId", txn);
        });
        sv.route(phr + "mobile/resend/otp", r -> resend(sv, r));
        // A mobile number's OTP (registration and login alike): the addresses already on that number.
        HospitalServer.Route verifyMobileOtp = r -> {
            JsonObject t = tx(sv, r.p("transactionId", "txnId"));
            if (t == null || !sv.checkOtp(s(t, "txnId"), r.p("otp"))) {
                return error("Invalid OTP");
            }
            t.addProperty("verified", "1");
            List<String> mapped = new ArrayList<>();
            sv.where("abhaAccounts", a -> s(a, "mobile").equals(s(t, "mobile")) && !s(a, "healthId").isEmpty()).forEach(a -> mapped.add(s(a, "healthId")));
            return o("transactionId", s(t, "txnId"), "mappedPhrAddress", Json.arr(mapped));
        };
        sv.route(phr + "mobile/verify/otp", verifyMobileOtp);
        sv.route(phr + "abhano/authMethods", r -> {
            JsonObject a = account(sv, r.p("abhaNumber", "healthIdNumber"));
            return a == null ? error("ABHA number not found")
                    : o("healthIdNumber", s(a, "healthIdNumber"), "authMethods", Json.arr("MOBILE_OTP", "AADHAAR_OTP"));
        });
        HospitalServer.Route initOtp = r -> {
            JsonObject a = account(sv, r.p("healthIdNumber", "abhaNumber"));
            if (a == null) {
                return error("ABHA number not found");
            }
            String txn = txn(sv, a, r.p("authMethod", "loginMethod"));
            sv.issueOtp(txn, s(a, "healthIdNumber"), s(a, "mobile"));
            return o("transactionId", txn);
        };
        sv.route(phr + "abhano/init/otp", initOtp);
        sv.route("/hip/phr/login/abhano/init/otp", initOtp);
        sv.route(phr + "abhano/resend/otp", r -> resend(sv, r));
        sv.route(phr + "abhano/verify/otp", r -> {
            JsonObject a = verified(sv, r.p("transactionId", "txnId"), r.p("otp"));
            if (a == null) {
                return error("Invalid OTP");
            }
            // The addresses already mapped to the number, as the JSON text of a list ("" when none).
            JsonObject out = o("sessionId", token(sv, a), "phrAddress", s(a, "healthId").isEmpty() ? "" : Json.arr(s(a, "healthId")).toString(), "stateName", s(a, "stateName"), "districtName", s(a, "districtName"),
                    "address", s(a, "address"), "pincode", s(a, "pincode"), "gender", s(a, "gender"),
                    "dateOfBirth", o("date", s(a, "dayOfBirth"), "month", s(a, "monthOfBirth"), "year", s(a, "yearOfBirth")),
                    "name", o("first", s(a, "firstName"), "middle", s(a, "middleName"), "last", s(a, "lastName")));
            return out;
        });
        sv.route("/hip/phr/login/abhano/verify/otp", r -> {
            JsonObject a = verified(sv, r.p("transactionId", "txnId"), r.p("otp"));
            return a == null ? error("Invalid OTP") : o("token", token(sv, a), "phrAdress", s(a, "healthId"), "expiresIn", 1800,
                    "transactionId", r.p("transactionId", "txnId"), "mappedPhrAddress", Json.arr(s(a, "healthId")));
        });
        sv.route(phr + "abhano/createphr", r -> {
            JsonObject t = tx(sv, r.p("txnId", "transactionId"));
            JsonObject a = t == null || !"1".equals(s(t, "verified")) ? null : account(sv, s(t, "hid"));
            // The OTP check's sessionId comes back as txnId too (ResponseDispatcher 16 passes it on).
            JsonObject k = sv.first("abhaTokens", x -> s(x, "token").equals(r.p("txnId", "transactionId")));
            a = a != null || k == null ? a : account(sv, s(k, "hid"));
            String address = r.p("phrAddress").toLowerCase(Locale.ROOT);
            if (a == null || address.isEmpty()) {
                return error("Transaction not verified");
            }
            String full = address.contains("@") ? address : address + "@abdm";
            if (account(sv, full) != null) {
                return error("ABHA address already taken");
            }
            // A further address of the account's ABHA number, beside the ones it has.
            a = s(a, "healthId").isEmpty() ? a : sv.keep("abhaAccounts", a.deepCopy());
            a.addProperty("healthId", full);
            return o("phrAdress", full);
        });

        // ---- profile ----
        String prof = "/hip/phr/profile/phr/";
        sv.route(prof + "link", r -> {
            JsonObject t = tx(sv, r.p("transactionId", "txnId"));
            return o("success", t != null && "1".equals(s(t, "verified")));
        });
        sv.route(prof + "getprofile", r -> {
            JsonObject a = byToken(sv, r);
            return a == null ? o("isSuccess", 0, "Error", o("error", "Invalid or expired token")) : profile(a);
        });
        sv.route(prof + "getQRCode", r -> {
            JsonObject a = byToken(sv, r);
            return a == null ? error("Invalid or expired token") : o("base64String", Documents.b64(Documents.qrPng(o("hidn", s(a, "healthIdNumber"),
                    "hid", s(a, "healthId"), "name", name(a), "gender", s(a, "gender"), "dob", s(a, "dayOfBirth") + "-" + s(a, "monthOfBirth") + "-"
                            + s(a, "yearOfBirth")).toString())));
        });
        sv.route(prof + "getCardPdf", r -> {
            JsonObject a = byToken(sv, r);
            if (a == null) {
                return error("Invalid or expired token");
            }
            List<String> lines = new ArrayList<>();
            lines.add("Name: " + name(a));
            lines.add("ABHA number: " + s(a, "healthIdNumber") + "   ABHA address: " + s(a, "healthId"));
            lines.add("Gender: " + s(a, "gender") + "   Date of birth: " + s(a, "dayOfBirth") + "-" + s(a, "monthOfBirth") + "-" + s(a, "yearOfBirth"));
            return Documents.pdf("ABHA card", lines);
        });
        sv.route(prof + "logout", r -> {
            String t = tokenOf(r);
            sv.list("abhaTokens").removeIf(x -> s(x, "token").equals(t));
            return o("success", true);
        });

        // ---- ABHA address creation from a mobile number: the address with the profile of CreateProfile ----
        sv.route(phr + "mobile/createphr", r -> {
            JsonObject t = tx(sv, r.p("txnId", "transactionId"));
            String address = r.p("phrAddress").toLowerCase(Locale.ROOT);
            if (t == null || !"1".equals(s(t, "verified")) || address.isEmpty()) {
                return error("Transaction not verified");
            }
            String full = address.contains("@") ? address : address + "@abdm";
            if (account(sv, full) != null) {
                return error("ABHA address already taken");
            }
            sv.keep("abhaAccounts", o("healthIdNumber", "", "healthId", full, "mobile", s(t, "mobile"), "aadhaar", "", "firstName", r.p("firstName"),
                    "middleName", r.p("middleName"), "lastName", r.p("lastName"), "gender", r.p("gender"), "dayOfBirth", r.p("dayOfBirth"),
                    "monthOfBirth", r.p("monthOfBirth"), "yearOfBirth", r.p("yearOfBirth"), "stateName", r.p("stateName"), "stateCode", "",
                    "districtName", r.p("districtName"), "districtCode", "", "address", r.p("address"), "pincode", r.p("pincode")));
            return o("phrAdress", full);
        });

        // ---- ABHA login: by ABHA address, ABHA number or mobile; then the address is chosen ----
        String login = "/hip/phr/login/";
        sv.route(login + "phrAddress/authMethods", r -> {
            JsonObject a = account(sv, r.p("phrAddress", "abhaAddress"));
            return a == null || s(a, "healthId").isEmpty() ? error("ABHA address not found")
                    : o("phrAddress", s(a, "healthId"), "authMethods", Json.arr("MOBILE_OTP"));
        });
        sv.route(login + "abhano/resend/otp", r -> resend(sv, r));
        sv.route(login + "mobile/init/otp", r -> {
            String mobile = r.p("mobile", "mobileNo");
            if (!mobile.matches("[0-9]{10}")) {
                return error("Invalid mobile number");
            }
            String txn = "T" + sv.next();
            sv.keep("abhaTxns", o("txnId", txn, "mobile", mobile, "verified", "0"));
            sv.issueOtp(txn, mobile);
            return o("transactionId", txn);
        });
        sv.route(login + "mobile/resend/otp", r -> resend(sv, r));
        sv.route(login + "mobile/verify/otp", verifyMobileOtp);
        // The chosen address of a verified login: its session token.
        sv.route(login + "verify/user", r -> {
            JsonObject t = tx(sv, r.p("transactionId", "txnId"));
            JsonObject a = account(sv, r.p("phrAddress"));
            if (t == null || !"1".equals(s(t, "verified")) || a == null) {
                return error("Invalid transaction or ABHA address");
            }
            boolean own = s(t, "hid").isEmpty() ? s(a, "mobile").equals(s(t, "mobile")) : a == account(sv, s(t, "hid"));
            return own ? o("token", token(sv, a), "phrAdress", s(a, "healthId"), "expiresIn", 1800) : error("ABHA address does not belong to you");
        });

        // ---- profile: delink the ABHA number, save the edited profile ----
        sv.route(prof + "delink", r -> {
            JsonObject a = verified(sv, r.p("transactionId", "txnId"), r.p("otp"));
            if (a == null) {
                return error("Invalid OTP");
            }
            sv.keep("abhaDelinks", o("abhaNumber", s(a, "healthIdNumber"), "phrAddress", s(a, "healthId")));
            return o("success", true);
        });
        sv.route(prof + "updateProfile", r -> {
            JsonObject a = byToken(sv, r);
            if (a == null) {
                return error("Invalid or expired token");
            }
            for (String[] k : new String[][] {{"firstName", "firstName"}, {"middleName", "middleName"}, {"lastName", "lastName"}, {"pinCode", "pincode"},
                    {"addressLine", "address"}, {"dayOfBirth", "dayOfBirth"}, {"monthOfBirth", "monthOfBirth"}, {"yearOfBirth", "yearOfBirth"},
                    {"gender", "gender"}, {"districtCode", "districtCode"}, {"stateCode", "stateCode"}}) {
                if (!r.p(k[0]).isEmpty()) {
                    a.addProperty(k[1], r.p(k[0]));
                }
            }
            return o("success", true);
        });

        // ---- sharing the profile with a hospital counter (scanned hip-id and counter-id) ----
        sv.route("/hip/phr/share/hospital", r -> {
            JsonObject h = sv.first("hospitals", x -> s(x, "ID").equals(r.p("hipId")));
            return h == null ? error("Hospital not found") : o("identifier", o("id", s(h, "ID"), "name", s(h, "NAME")));
        });
        sv.route("/hip/phr/share/profile", r -> {
            JsonObject a = byToken(sv, r);
            if (a == null || sv.first("hospitals", x -> s(x, "ID").equals(r.p("hipId"))) == null) {
                return error(a == null ? "Invalid or expired token" : "Hospital not found");
            }
            String tokenNumber = String.valueOf(sv.where("abhaShares", x -> s(x, "hipId").equals(r.p("hipId"))).size() + 1);
            sv.keep("abhaShares", o("hipId", r.p("hipId"), "counterId", r.p("counterId"), "hid", s(a, "healthId"), "crno", r.p("crNo"), "tokenNumber", tokenNumber));
            return o("status", "SUCCESS", "tokenNumber", tokenNumber);
        });

        // ---- the older health-ID flows (query/form parameters, {"status_code","message":"<JSON text>"}) ----
        sv.route("/abha/generateOtp", r -> {
            String mobile = r.p("mobile");
            if (!mobile.matches("[0-9]{10}")) {
                return o("status_code", "0", "message", "Invalid mobile number");
            }
            String txn = "T" + sv.next();
            sv.keep("abhaTxns", o("txnId", txn, "mobile", mobile, "verified", "0"));
            sv.issueOtp(txn, mobile);
            return o("status_code", "1", "message", o("txnId", txn).toString());
        });
        sv.route("/abha/aadhaar/generateOtp", r -> {
            String aadhaar = r.p("aadhaar");
            if (!aadhaar.matches("[0-9]{12}")) {
                return o("status_code", "0", "message", "Invalid Aadhaar number");
            }
            String txn = "T" + sv.next();
            sv.keep("abhaTxns", o("txnId", txn, "aadhaar", aadhaar, "verified", "0"));
            sv.issueOtp(txn, aadhaar);
            return o("status_code", "1", "message", o("txnId", txn).toString());
        });
        sv.route("/abha/aadhaar/verifyOtp", r -> {
            JsonObject t = tx(sv, r.p("txnId"));
            if (t == null || !sv.checkOtp(s(t, "txnId"), r.p("otp"))) {
                return o("status_code", "0", "message", "Invalid OTP");
            }
            t.addProperty("verified", "1");
            return o("status_code", "1", "message", o("txnId", s(t, "txnId")).toString());
        });
        sv.route("/abha/aadhaar/checkMobile", r -> {
            JsonObject t = tx(sv, r.p("txnId"));
            if (t == null || !"1".equals(s(t, "verified"))) {
                return o("status_code", "0", "message", "Aadhaar not verified");
            }
            JsonObject a = sv.first("abhaAccounts", x -> s(x, "aadhaar").equals(s(t, "aadhaar")));
            boolean linked = a != null && s(a, "mobile").equals(r.p("mobile"));
            t.addProperty("mobile", r.p("mobile"));
            return o("status_code", "1", "message", o("mobileLinked", String.valueOf(linked), "txnId", s(t, "txnId")).toString());
        });
        sv.route("/abha/aadhaar/details", r -> {
            JsonObject t = tx(sv, r.p("txnId"));
            JsonObject a = t == null ? null : sv.first("abhaAccounts", x -> s(x, "aadhaar").equals(s(t, "aadhaar")));
            return a == null ? o("status_code", "0", "message", "Aadhaar details not found")
                    : o("status_code", "1", "fname", s(a, "firstName"), "mname", s(a, "middleName"), "lname", s(a, "lastName"));
        });
        sv.route("/abha/aadhaar/createHealthId", r -> {
            JsonObject t = tx(sv, r.p("txnId"));
            JsonObject a = t == null || !"1".equals(s(t, "verified")) ? null : sv.first("abhaAccounts", x -> s(x, "aadhaar").equals(s(t, "aadhaar")));
            String id = r.p("healthId").toLowerCase(Locale.ROOT);
            if (a == null || id.isEmpty()) {
                return o("status_code", "0", "message", "Aadhaar not verified");
            }
            if (account(sv, id + "@abdm") != null && !s(a, "healthId").equals(id + "@abdm")) {
                return o("status_code", "0", "message", "Health ID already taken");
            }
            a.addProperty("healthId", id + "@abdm");
            return o("status_code", "1", "message", o("healthId", id + "@abdm").toString());
        });
        sv.route("/abha/demographics", r -> {
            JsonObject t = tx(sv, r.p("txnId"));
            JsonObject p = t == null ? null : sv.first("patients", x -> s(x, "mobileNo").equals(s(t, "mobile")));
            return p == null ? o("status_code", "1", "mobileno", t == null ? "" : s(t, "mobile"))
                    : o("status_code", "1", "fname", s(p, "firstName"), "mname", s(p, "middleName"), "lname", s(p, "lastName"), "gender", s(p, "gender"),
                            "address", s(p, "address"), "mobileno", s(p, "mobileNo"));
        });
        sv.route("/abha/lookup", r -> Json.arr(o("ID", "1", "NAME", "Self"), o("ID", "2", "NAME", "Father"), o("ID", "3", "NAME", "Mother"), o("ID", "4", "NAME", "Spouse")));
        sv.route("/abha/register", r -> {
            JsonObject t = tx(sv, r.p("txnId"));
            String id = r.p("healthId").toLowerCase(Locale.ROOT);
            if (t == null || !"1".equals(s(t, "verified")) || id.isEmpty()) {
                return o("status_code", "0", "message", "Mobile not verified");
            }
            if (account(sv, id + "@abdm") != null) {
                return o("status_code", "0", "message", "Health ID already taken");
            }
            String[] dob = r.p("dob").split("[-/]");
            sv.keep("abhaAccounts", o("healthIdNumber", "", "healthId", id + "@abdm", "mobile", r.p("mobileNo"), "aadhaar", "", "firstName", r.p("firstName"),
                    "middleName", r.p("middleName"), "lastName", r.p("lastName"), "gender", r.p("gender"), "dayOfBirth", dob.length == 3 ? dob[0] : "",
                    "monthOfBirth", dob.length == 3 ? dob[1] : "", "yearOfBirth", dob.length == 3 ? dob[2] : r.p("dob"), "stateName", r.p("stateCode"),
                    "stateCode", r.p("stateCode"), "districtName", r.p("districtCode"), "districtCode", r.p("districtCode"), "address", r.p("address"), "pincode", ""));
            return o("status_code", "1", "message", "Health ID created");
        });
    }

    static JsonObject error(String message) {
        return o("isSuccess", 0, "Error", o("details", Json.arr(o("message", message)), "error", message));
    }

    /** An account by ABHA number (with or without dashes), ABHA address or Aadhaar number. */
    static JsonObject account(HospitalServer sv, String key) {
        String k = key.replace("-", "");
        if (k.isEmpty()) {
            return null;
        }
        return sv.first("abhaAccounts", a -> s(a, "healthIdNumber").replace("-", "").equals(k) || s(a, "healthId").equalsIgnoreCase(key)
                || s(a, "healthId").equalsIgnoreCase(key + "@abdm") || s(a, "aadhaar").equals(k));
    }

    static String name(JsonObject a) {
        return (s(a, "firstName") + " " + s(a, "middleName") + " " + s(a, "lastName")).replaceAll("\\s+", " ").trim();
    }

    static String txn(HospitalServer sv, JsonObject a, String method) {
        String txn = "T" + sv.next();
        // hid finds the account again: its ABHA address, or its number when it has no address.
        sv.keep("abhaTxns", o("txnId", txn, "hid", s(a, "healthId").isEmpty() ? s(a, "healthIdNumber") : s(a, "healthId"), "mobile", s(a, "mobile"),
                "method", method, "verified", "0"));
        return txn;
    }

    static JsonObject tx(HospitalServer sv, String txnId) {
        return txnId.isEmpty() ? null : sv.first("abhaTxns", t -> s(t, "txnId").equals(txnId));
    }

    /** The account of the transaction when otp is the one issued to it; the transaction is then verified. */
    static JsonObject verified(HospitalServer sv, String txnId, String otp) {
        JsonObject t = tx(sv, txnId);
        if (t == null || !sv.checkOtp(txnId, otp)) {
            return null;
        }
        t.addProperty("verified", "1");
        return account(sv, s(t, "hid"));
    }

    static JsonObject resend(HospitalServer sv, HospitalServer.Req r) {
        JsonObject t = tx(sv, r.p("transactionId", "txnId"));
        if (t == null) {
            return error("Transaction not found");
        }
        sv.issueOtp(s(t, "txnId"), s(t, "mobile"));
        return o("transactionId", s(t, "txnId"));
    }

    static String token(HospitalServer sv, JsonObject a) {
        String token = "abha-" + java.util.UUID.randomUUID();
        sv.keep("abhaTokens", o("token", token, "hid", s(a, "healthId").isEmpty() ? s(a, "healthIdNumber") : s(a, "healthId")));
        return token;
    }

    static String tokenOf(HospitalServer.Req r) {
        String t = r.headers.getOrDefault("X-Token", r.headers.getOrDefault("Authorization", r.p("token", "X-Token")));
        return t.startsWith("Bearer ") ? t.substring(7) : t;
    }

    static JsonObject byToken(HospitalServer sv, HospitalServer.Req r) {
        String t = tokenOf(r);
        JsonObject k = sv.first("abhaTokens", x -> s(x, "token").equals(t));
        return k == null ? null : account(sv, s(k, "hid"));
    }

    static JsonObject profile(JsonObject a) {
        return o("firstName", s(a, "firstName"), "middleName", s(a, "middleName"), "lastName", s(a, "lastName"), "dayOfBirth", s(a, "dayOfBirth"),
                "monthOfBirth", s(a, "monthOfBirth"), "yearOfBirth", s(a, "yearOfBirth"), "phrAddress", s(a, "healthId"),
                "healthIdNumber", s(a, "healthIdNumber").isEmpty() ? "Not Available" : s(a, "healthIdNumber"), "gender", s(a, "gender"), "profilePhoto", "", "mobile", s(a, "mobile"),
                "address", o("countryName", "India", "stateName", s(a, "stateName"), "stateCode", s(a, "stateCode"), "districtName", s(a, "districtName"),
                        "districtCode", s(a, "districtCode"), "addressLine", s(a, "address"), "pincode", s(a, "pincode")));
    }
}
