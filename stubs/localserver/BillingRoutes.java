/*
 * Registers bill, payment, passbook, receipt and wallet handlers whose state lives in the server's
 * bills, payments, transactions and wallets lists. A payment record is opened by the request,
 * txnNo or recharge routes, and the initiate route fills it in or creates it; whether it is paid
 * is always read from sv.isPaid. A bill's unpaid lines are its tariffs minus those named by paid
 * payments. Passbook and wallet rows join the data file's rows with paid payments, and a wallet's
 * balance is its stored amount plus its paid recharges. The gateway pages use one RSA key pair
 * made when register runs, so it lasts for that server run only.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;

import static localserver.HospitalServer.arr;
import static localserver.Json.o;
import static localserver.Json.s;

/**
 * Local replacement server (stubs/localserver): bills, tariffs, payment requests, passbook,
 * receipts and the patient wallet. No payment gateway is rebuilt: a transaction counts as paid only
 * when a test has called HospitalServer.markPaid for it, so everything else stays unpaid.
 */
final class BillingRoutes {

    private BillingRoutes() {
    }

    static void register(HospitalServer sv) {
        // BILLING_LIST_URL + hospCode/crNo: the unpaid bills of the patient.
        sv.route("/billing/list/", r -> {
            String[] part = r.rest.split("/");
            String cr = part.length > 1 ? part[1] : "";
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : sv.where("bills", b -> s(b, "crno").equals(cr))) {
                List<JsonObject> lines = unpaid(sv, b);
                if (lines.isEmpty()) {
                    continue;
                }
                JsonObject row = Json.pick(b, "REQUESTNO", "REQUESTDATE", "CHARGETYPE", "SBLNUM_BSERVICE_ID", "SBLNUM_SERVICE_ID", "HASTR_ADM_NO",
                        "HBLNUM_PATACCOUNT_NO", "HOSPITAL_SERVICE", "REQUEST", "DEPT_NAME", "CAT_NAME", "HIDDEN_VALUE");
                row.addProperty("TOT_AMT", String.valueOf(total(lines)));
                out.add(row);
            }
            return o("Status", out.isEmpty() ? "0" : "1", "Pat_details", arr(out));
        });
        // TARIFF_DETAILS_URL + hospCode/reqNo: the unpaid lines of the bill.
        sv.route("/billing/tariff/", r -> {
            String[] part = r.rest.split("/");
            String req = part.length > 1 ? part[1] : "";
            JsonObject b = sv.first("bills", x -> s(x, "REQUESTNO").equals(req));
            if (b == null) {
                return o("Status", "0", "Pat_details", new JsonArray());
            }
            JsonArray out = new JsonArray();
            for (JsonObject line : unpaid(sv, b)) {
                JsonObject t = line.deepCopy();
                int cost = Integer.parseInt(s(t, "HBLNUM_TARIFF_RATE")) * Integer.parseInt(s(t, "REQ_QTY"));
                t.addProperty("HRGNUM_PUK", s(b, "crno"));
                t.addProperty("TOT_NET_COST", String.valueOf(cost));
                t.addProperty("SBLNUM_SERVICE_ID", s(b, "SBLNUM_SERVICE_ID"));
                t.addProperty("PAYABLE_AMT", String.valueOf(cost));
                t.addProperty("CONSUMABLE_CHARGE", "0");
                // The patient's share of the line, which the app totals and pays.
                t.addProperty("AMTPAIDBYPAT", String.valueOf(cost));
                out.add(t);
            }
            return o("Status", "1", "Pat_details", out);
        });
        // A transaction number for a bill (PAY_REQUEST_URL) or a department charge (DEPT_DETAILS_URL).
        sv.route("/payment/request", r -> newTxn(sv, "bill", r.p("reqNo")));
        sv.route("/payment/txnNo", r -> sv.first("units", u -> s(u, "DEPT_CODE").equals(r.p("deptCode"))) == null
                ? o("status", "0", "msg", "Department not found", "slot_list", new JsonArray())
                : newTxn(sv, "dept", r.p("deptCode")));
        // Payment initiation (PAYMENT_INITIATE_URL / PAYMENT_UPDATE_URL): recorded as Initiated.
        sv.route("/payment/initiate", r -> {
            JsonObject t = sv.first("payments", x -> s(x, "txnNo").equals(r.p("txnId")));
            if (t == null) {
                t = sv.keep("payments", o("txnNo", r.p("txnId"), "kind", r.p("servicetype"), "ref", r.p("reqno", "sabpaisatxnid"), "date", CareRoutes.now()));
            }
            for (String k : new String[] {"sabpaisatxnid", "crno", "amount", "fname", "lname", "mobileno", "servicetype", "tariffid", "reqno"}) {
                t.addProperty(k, r.p(k));
            }
            t.addProperty("status", "Initiated");
            return o("status", "1", "slot_list", Json.arr(o("BANK_RESPONSE_STATUS", "Initiated", "HSTNUM_TXN_NO", s(t, "txnNo"))));
        });
        // Status of a transaction after the gateway: paid only if a test marked it so.
        sv.route("/payment/status", r -> {
            String txn = r.p("txnId", "clientTxnId", "orderId");
            JsonObject t = sv.first("payments", x -> s(x, "txnNo").equals(txn) || s(x, "sabpaisatxnid").equals(txn));
            if (t == null) {
                return o("status", "0", "Status", "0", "msg", "Transaction not found");
            }
            boolean paid = sv.isPaid(s(t, "txnNo"), s(t, "sabpaisatxnid"));
            return o("status", "1", "Status", paid ? "1" : "0", "transaction_details", Json.arr(o("PAT_FIRST_NAME", s(t, "fname"),
                    "PAT_LAST_NAME", s(t, "lname"), "EMAIL", "", "PAT_MOB_NO", s(t, "mobileno"), "TRANSACTION_DATE", CareRoutes.now(),
                    "RESPONSE_STATUS", paid ? "Success" : "Failure", "PAY_MODE", "Mobile Payment Gateway", "SBI_ID", paid ? s(t, "txnNo") : "",
                    "CLIENT_TRANSACTION_ID", s(t, "sabpaisatxnid"), "AMOUNT", s(t, "amount"), "ORG_TXN_AMOUNT", s(t, "amount"))));
        });

        // Passbook of a mobile number: the data file's transactions and the paid payments.
        sv.route("/billing/passbook/", r -> {
            String[] part = r.rest.split("/");
            String mobile = part.length > 1 ? part[1] : "";
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : sv.where("transactions", t -> s(t, "mobileNo").equals(mobile))) {
                out.add(Json.pick(t, "TRANSACTION_NO", "TRANSACTION_DATE", "TARIFF_NAME", "DEPOSIT", "GETPAYMENTMODENAME", "SERVICETYPE", "RECIEPTNO", "ACCOUNTNO"));
            }
            for (JsonObject p : sv.where("payments", p -> s(p, "mobileno").equals(mobile) && sv.isPaid(s(p, "txnNo"), s(p, "sabpaisatxnid")))) {
                out.add(o("TRANSACTION_NO", s(p, "txnNo"), "TRANSACTION_DATE", shown(s(p, "date")), "TARIFF_NAME", paidFor(sv, p),
                        "DEPOSIT", s(p, "amount"), "GETPAYMENTMODENAME", "Online", "SERVICETYPE", s(p, "servicetype"), "RECIEPTNO", s(p, "txnNo"), "ACCOUNTNO", "0"));
            }
            return o("Status", out.isEmpty() ? "0" : "1", "Pat_details", arr(out));
        });
        sv.route("/billing/receipt", r -> {
            List<String> lines = statement(sv, r);
            return lines == null ? o("status", "0", "msg", "Receipt not found") : o("status", "1", "pdf", Documents.b64(Documents.pdf("Payment receipt", lines)));
        });

        // TRANSACTION_PDF_URL + txnNo (My transactions): the statement as Base64 PDF text, "" if unknown.
        sv.route("/billing/transactionPdf", r -> {
            List<String> lines = statement(sv, r);
            return lines == null ? "" : Documents.b64(Documents.pdf("Transaction statement", lines));
        });

        // Wallet: PATIENT_WALLET_URL + hospCode/2/crNo (account) or hospCode/4/accNo (entries).
        sv.route("/wallet/", r -> {
            String[] part = r.rest.split("/");
            if (part.length < 3) {
                return o("status", "0", "pat_details", new JsonArray());
            }
            JsonObject w = sv.first("wallets", x -> "2".equals(part[1]) ? s(x, "crno").equals(part[2]) : s(x, "pat_acc_no").equals(part[2]));
            if (w == null) {
                return o("status", "0", "msg", "No wallet found", "pat_details", new JsonArray());
            }
            if ("2".equals(part[1])) {
                return o("status", "1", "pat_details", Json.arr(o("pat_wallet_amt", String.valueOf(balance(sv, w)), "pat_acc_no", s(w, "pat_acc_no"),
                        "pat_mob_no", s(w, "pat_mob_no"))));
            }
            return o("status", "1", "pat_details", arr(rows(sv, w)));
        });
        sv.route("/wallet/recharge", r -> sv.first("wallets", w -> s(w, "pat_acc_no").equals(r.p("accNo"))) == null
                ? o("status", "0", "msg", "No wallet found")
                : newTxn(sv, "wallet", r.p("accNo")));
        // A passbook row's receipt: a row of the patient's wallet (its own deposits and the paid recharges).
        sv.route("/wallet/rechargeStatus", r -> {
            JsonObject w = sv.first("wallets", x -> s(x, "crno").equals(r.p("crNo")));
            JsonObject t = w == null ? null : rows(sv, w).stream().filter(x -> s(x, "TRANSACTION_NO").equals(r.p("txnNo"))).findFirst().orElse(null);
            if (t == null) {
                return o("status", "0", "msg", "Payment not received");
            }
            return o("status", "1", "msg", "Recharge of Rs " + s(t, "DEPOSIT") + " successful", "receiptNo", s(t, "TRANSACTION_NO"));
        });
        // CCAvenue stand-in (ccavGateway WebViewActivity). The key of an order (form access_code, order_id):
        // the public half of the server's RSA key, Base64; "!ERROR!" without an order.
        KeyPair gatewayKey = rsaKeyPair();
        sv.route("/gateway/rsaKey", r -> r.p("order_id").isEmpty() ? "!ERROR!"
                : Base64.getEncoder().encodeToString(gatewayKey.getPublic().getEncoded()));
        // The gateway's page: decrypts enc_val ("amount=..&currency=.."), keeps the order and returns to
        // redirect_url with its status, "Failure" unless a test marked the order paid.
        sv.route("/gateway/transaction", r -> {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, gatewayKey.getPrivate());
            JsonObject order = o("order_id", r.p("order_id"), "access_code", r.p("access_code"));
            for (String pair : new String(cipher.doFinal(Base64.getMimeDecoder().decode(r.p("enc_val"))), StandardCharsets.UTF_8).split("&")) {
                order.addProperty(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            order.addProperty("order_status", sv.isPaid(r.p("order_id")) ? "Success" : "Failure");
            order.addProperty("bank_ref_no", sv.isPaid(r.p("order_id")) ? "BRN" + sv.next() : "");
            sv.keep("gatewayOrders", order);
            StringBuilder form = new StringBuilder("<html><body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"" + r.p("redirect_url") + "\">");
            order.entrySet().forEach(e -> form.append("<input type=\"hidden\" name=\"").append(e.getKey()).append("\" value=\"").append(e.getValue().getAsString()).append("\">"));
            return form.append("</form></body></html>").toString();
        });
        // The hospital's response page (redirect_url): the fields the gateway returned, one "name | value" row
        // each; the app reads cell 47 (row 24) as the bank reference and cell 87 (row 44) as the amount.
        sv.route("/gateway/ccavResponseHandler.jsp", r -> {
            List<String> names = new ArrayList<>(r.params.keySet());
            names.removeAll(List.of("bank_ref_no", "amount"));
            while (names.size() < 43) {
                names.add("");
            }
            names.add(23, "bank_ref_no");
            names.add(43, "amount");
            StringBuilder page = new StringBuilder("<html><body><table>");
            names.forEach(k -> page.append("<tr><td>").append(k).append("</td><td>").append(r.params.getOrDefault(k, "")).append("</td></tr>"));
            return page.append("</table></body></html>").toString();
        });
        // SBI stand-in (sbigateway GatewayWebViewActivity): keeps the amount asked on the order's payment and sends the
        // browser back to successUrl with the bank's values once a test marked the order paid, else to failUrl.
        sv.route("/gateway/sbi", r -> {
            String order = r.p("orderId");
            sv.where("payments", p -> s(p, "txnNo").equals(order)).forEach(p -> p.addProperty("amount", r.p("amount")));
            String back = sv.isPaid(order)
                    ? r.p("successUrl") + "?orderId=" + order + "&SBIReferenceId=SBI" + sv.next() + "&status=SUCCESS&amount=" + r.p("amount")
                            + "&payMode=NB&bankCode=SBIN&bankReferenceNo=BRN" + sv.next()
                    : r.p("failUrl") + "?orderId=" + order + "&status=FAILED&amount=" + r.p("amount") + "&payMode=NA&reason=Not%20paid";
            return "<html><body onload=\"location.replace(document.links[0].href)\"><a href=\"" + back.replace("&", "&amp;") + "\">Continue</a></body></html>";
        });
        // SBI-style status check after the gateway page.
        sv.route("/HISServices/sbigateway/status", r -> o("Status", sv.isPaid(r.p("orderId")) ? "1" : "0"));
    }

    static KeyPair rsaKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject newTxn(HospitalServer sv, String kind, String ref) {
        String txn = "TXN" + sv.next();
        sv.keep("payments", o("txnNo", txn, "kind", kind, "ref", ref, "status", "Requested", "date", CareRoutes.now()));
        return o("status", "1", "transactionId", txn, "slot_list", Json.arr(o("HSTNUM_TXN_NO", txn)));
    }

    /** The bill lines a payment is for: the tariffs of its bill (reqno) among its '@'-joined tariff ids. */
    static List<JsonObject> lines(HospitalServer sv, JsonObject payment) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject b = sv.first("bills", x -> s(x, "REQUESTNO").equals(s(payment, "reqno")));
        if (b != null) {
            b.getAsJsonArray("tariffs").forEach(e -> {
                if (List.of(s(payment, "tariffid").split("@")).contains(s(e.getAsJsonObject(), "HBLNUM_TARIFF_ID"))) {
                    out.add(e.getAsJsonObject());
                }
            });
        }
        return out;
    }

    /** The lines of a bill left to pay: none once a test marked the bill paid, else those no paid payment is for. */
    static List<JsonObject> unpaid(HospitalServer sv, JsonObject bill) {
        List<JsonObject> out = new ArrayList<>();
        if (!sv.isPaid(s(bill, "REQUESTNO"))) {
            bill.getAsJsonArray("tariffs").forEach(e -> out.add(e.getAsJsonObject()));
            sv.where("payments", p -> sv.isPaid(s(p, "txnNo"), s(p, "sabpaisatxnid"))).forEach(p -> out.removeAll(lines(sv, p)));
        }
        return out;
    }

    /** The lines of a transaction's receipt or statement (txnNo, crNo): a data file transaction's or a paid payment's, null if neither. */
    static List<String> statement(HospitalServer sv, HospitalServer.Req r) {
        JsonObject t = sv.first("transactions", x -> s(x, "TRANSACTION_NO").equals(r.p("txnNo")));
        JsonObject p = sv.first("payments", x -> s(x, "txnNo").equals(r.p("txnNo")) && sv.isPaid(s(x, "txnNo"), s(x, "sabpaisatxnid")));
        if (t == null && p == null) {
            return null;
        }
        return List.of("Transaction: " + r.p("txnNo") + "   CR No: " + r.p("crNo"),
                t != null ? s(t, "TARIFF_NAME") + "   Rs. " + s(t, "DEPOSIT") + "   " + s(t, "TRANSACTION_DATE").replace('#', ' ')
                        : paidFor(sv, p) + "   Rs. " + s(p, "amount"));
    }

    /** What a paid payment was for: the names of its bill lines, else its service type. */
    static String paidFor(HospitalServer sv, JsonObject payment) {
        List<String> names = new ArrayList<>();
        lines(sv, payment).forEach(t -> names.add(s(t, "TARIFF_NAME")));
        return names.isEmpty() ? s(payment, "servicetype") : String.join(", ", names);
    }

    static int total(List<JsonObject> lines) {
        int sum = 0;
        for (JsonObject t : lines) {
            sum += Integer.parseInt(s(t, "HBLNUM_TARIFF_RATE")) * Integer.parseInt(s(t, "REQ_QTY"));
        }
        return sum;
    }

    /** The paid recharges of a wallet, of the amount the gateway was asked for. */
    static List<JsonObject> recharges(HospitalServer sv, JsonObject w) {
        return sv.where("payments", p -> s(p, "kind").equals("wallet") && s(p, "ref").equals(s(w, "pat_acc_no")) && sv.isPaid(s(p, "txnNo"))
                && !s(p, "amount").isEmpty());
    }

    /** A wallet's passbook rows: the data file's, then the paid recharges. */
    static List<JsonObject> rows(HospitalServer sv, JsonObject w) {
        List<JsonObject> rows = new ArrayList<>();
        w.getAsJsonArray("entries").forEach(e -> rows.add(e.getAsJsonObject()));
        recharges(sv, w).forEach(p -> rows.add(o("TRANSACTION_NO", s(p, "txnNo"), "TRANSACTION_DATE", shown(s(p, "date")),
                "TARIFF_NAME", "Wallet recharge", "DEPOSIT", s(p, "amount"), "DEDUCTIONS", "0")));
        return rows;
    }

    /** A stored time (CareRoutes.now) in the form of the data file's rows, date#time. */
    static String shown(String date) {
        return LocalDateTime.parse(date.replace(' ', 'T')).format(DateTimeFormatter.ofPattern("dd-MMM-yyyy'#'HH:mm", Locale.ENGLISH));
    }

    static int balance(HospitalServer sv, JsonObject w) {
        int b = Integer.parseInt(s(w, "pat_wallet_amt"));
        for (JsonObject p : recharges(sv, w)) {
            b += Integer.parseInt(s(p, "amount"));
        }
        return b;
    }
}
