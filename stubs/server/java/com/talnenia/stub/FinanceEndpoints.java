// Part of the replacement API host (see StubServer): My Finance. The organisation's online payments
// (list "payments"), settlements, offline payments, settlement cycle, QR code and bank account;
// summaries, graph points and pages are computed from them for the asked range.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.talnenia.stub.HomeEndpoints.flag;
import static com.talnenia.stub.HomeEndpoints.signedIn;
import static com.talnenia.stub.HomeEndpoints.where;

final class FinanceEndpoints {
    static final int PAGE_SIZE = 20;
    private static final String[] TYPES = {"fees", "store", "crossSell", "QR"};
    private static final String[] TYPE_NAMES = {"Fees", "Store", "Cross Sell", "QR"};

    private FinanceEndpoints() {
    }

    /** Seeded items carry "daysAgo": their date is that many days before today. */
    static void dates(StubServer.State st) {
        for (String list : new String[] {"payments", "offlinePayments", "settlements"}) {
            for (JsonElement e : st.list(list)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("daysAgo")) {
                    o.addProperty("date", LocalDate.now().minusDays(o.get("daysAgo").getAsLong()).toString());
                }
            }
        }
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;
        dates(st);

        s.route("finance/fetchPayment", signedIn(st, (r, user) -> {
            List<JsonObject> found = inRange(st, "payments", r, p ->
                    oneOf(r.field("paymentType"), p.get("paymentType").getAsString())
                    && oneOf(r.field("paymentMode"), p.get("paymentMode").getAsString())
                    && oneOf(r.field("settledStatus"), flag(p, "settled") ? "processed" : "processing")
                    && matches(r, p, "name", "phone"));
            JsonArray out = new JsonArray();
            for (JsonObject p : found) {
                out.add(payment(p));
            }
            return page(r, out, "allPayments");
        }));
        s.route("finance/fetchSettlement", signedIn(st, (r, user) -> {
            List<JsonObject> found = inRange(st, "settlements", r, t ->
                    oneOf(r.field("type"), t.get("settlementStatus").getAsString()) && matches(r, t, "settlementId"));
            JsonArray out = new JsonArray();
            for (JsonObject t : found) {
                out.add(settlement(st, t));
            }
            return page(r, out, "settlements");
        }));
        s.route("finance/fetchSettlementDetails", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : where(st, "payments", "settlementId", r.path(0))) {
                JsonObject o = new JsonObject();
                o.add("transactionId", p.get("_id"));
                o.add("amount", p.get("amount"));
                o.addProperty("paymentType", typeName(p));
                o.add("items", p.get("items"));
                out.add(o);
            }
            return StubServer.ok(out);
        }));
        s.route("finance/fetchMyFinanceSummary", signedIn(st, (r, user) -> summary(st, r)));
        s.route("finance/fetchGraphDetails", signedIn(st, (r, user) -> {
            LocalDate start = LocalDate.parse(r.field("startDate"));
            LocalDate end = LocalDate.parse(r.field("endDate"));
            String frequency = r.field("frequency");
            JsonArray out = new JsonArray();
            for (LocalDate from = start; !from.isAfter(end); ) {
                LocalDate next = frequency.equals("monthly") ? from.withDayOfMonth(1).plusMonths(1)
                        : from.plusDays(frequency.equals("weekly") ? 7 : 1);
                LocalDate to = next.minusDays(1).isAfter(end) ? end : next.minusDays(1);
                JsonObject point = new JsonObject();
                point.addProperty("date", from.toString());
                point.addProperty("bucket", from.toString());
                for (String type : TYPES) {
                    double sum = 0;
                    for (JsonObject p : between(st, "payments", r.field("orgId"), from, to)) {
                        sum += p.get("paymentType").getAsString().equals(type) ? p.get("amount").getAsDouble() : 0;
                    }
                    point.addProperty(type.equals("QR") ? "qr" : type, sum);
                }
                out.add(point);
                from = next;
            }
            return StubServer.ok(out);
        }));
        s.route("finance/fetchQRDetails", signedIn(st, (r, user) -> {
            JsonObject finance = st.find("finance", "orgId", r.field("orgId"));
            if (finance == null || !finance.has("qrCodeImage")) {
                return StubServer.error(404, "No QR code for this institute yet");
            }
            JsonObject out = new JsonObject();
            out.add("qrCodeImage", finance.get("qrCodeImage"));
            return StubServer.ok(out);
        }));
        s.route("finance/orderQrKit", signedIn(st, (r, user) -> {
            for (String k : new String[] {"orgId", "name", "phone", "address", "pincode"}) {
                if (r.field(k).isBlank()) {
                    return StubServer.error(400, "Missing " + k);
                }
            }
            JsonObject order = r.body.getAsJsonObject().deepCopy();
            order.addProperty("status", "placed");
            st.list("qrKitOrders").add(order);
            return StubServer.message("Your QR kit order is placed. It will reach you in 7 working days.");
        }));
        s.route("finance/changeSettlementCycle", signedIn(st, (r, user) -> {
            JsonObject finance = st.find("finance", "orgId", r.field("orgId"));
            if (finance == null) {
                return StubServer.error(404, "No settlement account");
            }
            JsonObject cycle = finance.getAsJsonObject("settlementCycle");
            boolean optIn = flag(r.body.getAsJsonObject(), "isOptIn");
            cycle.addProperty("status", optIn ? "pending" : "not requested");
            if (!optIn) {
                cycle.add("optOutReason", r.body.getAsJsonObject().get("optOutReason"));
            }
            return StubServer.message(optIn ? "Request for instant settlement sent" : "Instant settlement cancelled");
        }));

        // --- offline payments --------------------------------------------------------------------
        s.route("finance/fetchOfflineTotal", signedIn(st, (r, user) -> {
            double total = 0;
            for (JsonObject p : inRange(st, "offlinePayments", r, p -> true)) {
                total += p.get("amount").getAsDouble();
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalAmount", total);
            return StubServer.ok(out);
        }));
        s.route("finance/fetchOfflinePayment", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : inRange(st, "offlinePayments", r, p -> oneOf(r.field("category"), p.get("category").getAsString())
                    && oneOf(r.field("paymentMode"), p.get("paymentMode").getAsString()) && matches(r, p, "name", "phone"))) {
                out.add(p);
            }
            return page(r, out, "offlinePayments");
        }));
        s.route("finance/deleteOfflineTransaction", signedIn(st, (r, user) -> {
            JsonObject p = st.find("offlinePayments", "_id", r.field("id"));
            if (p == null) {
                return StubServer.error(404, "No offline payment " + r.field("id"));
            }
            st.list("offlinePayments").remove(p);
            return StubServer.message("Transaction deleted");
        }));
        s.route("finance/fetchPaymentsReport", signedIn(st, (r, user) -> {
            String list = Boolean.parseBoolean(r.field("isOffline")) ? "offlinePayments" : "payments";
            if (inRange(st, list, r, p -> true).isEmpty()) {
                return StubServer.error(404, "No payments in this range");
            }
            JsonObject out = new JsonObject();
            out.addProperty("link", s.url() + "finance/paymentsReportFile?orgId=" + r.field("orgId") + "&isOffline="
                    + r.field("isOffline") + "&startDate=" + r.field("startDate") + "&endDate=" + r.field("endDate"));
            return StubServer.ok(out);
        }));
        s.route("finance/paymentsReportFile", r -> {
            JsonArray out = new JsonArray();
            inRange(st, Boolean.parseBoolean(r.field("isOffline")) ? "offlinePayments" : "payments", r, p -> true).forEach(out::add);
            return StubServer.ok(out);
        });

        // --- the payout bank account ---------------------------------------------------------------
        s.route("fee/bankAccountValidity", signedIn(st, (r, user) -> st.find("bankAccounts", "orgId", r.field("orgId")) == null
                ? StubServer.error(404, "Add a bank account to receive your payments")
                : StubServer.message("Bank account on file")));
        s.route("fee/accountApproval", signedIn(st, (r, user) -> {
            JsonObject account = st.find("bankAccounts", "orgId", r.field("orgId"));
            return account != null && flag(account, "approved") ? StubServer.message("Bank account approved")
                    : StubServer.error(403, "Your bank account is awaiting approval");
        }));
        s.route("fee/storeBankAccount", signedIn(st, (r, user) -> {
            JsonObject account = r.body.getAsJsonObject().deepCopy();
            for (String k : new String[] {"orgId", "accountNumber", "accountType", "ifsc", "beneficiaryName", "email"}) {
                if (r.field(k).isBlank()) {
                    return StubServer.error(400, "Missing " + k);
                }
            }
            if (!r.field("ifsc").matches("[A-Z]{4}0[A-Z0-9]{6}")) {
                return StubServer.error(400, "Invalid IFSC code");
            }
            JsonObject old = st.find("bankAccounts", "orgId", r.field("orgId"));
            if (old != null) {
                st.list("bankAccounts").remove(old);
            }
            account.addProperty("approved", false);
            st.list("bankAccounts").add(account);
            return StubServer.message("Bank account saved. It will be verified shortly.");
        }));
    }

    /** The summary of the range against the range of the same length just before it. */
    private static StubServer.Reply summary(StubServer.State st, StubServer.Request r) {
        String org = r.field("orgId");
        LocalDate start = LocalDate.parse(r.field("startDate"));
        LocalDate end = LocalDate.parse(r.field("endDate"));
        LocalDate prevEnd = start.minusDays(1);
        LocalDate prevStart = prevEnd.minusDays(end.toEpochDay() - start.toEpochDay());
        List<JsonObject> now = between(st, "payments", org, start, end);
        List<JsonObject> before = between(st, "payments", org, prevStart, prevEnd);
        JsonObject total = new JsonObject();
        total.add("totalAmount", figure(sum(now, null), sum(before, null)));
        total.add("transactionCount", figure(now.size(), before.size()));
        JsonObject trending = new JsonObject();
        double best = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < TYPES.length; i++) {
            double growth = sum(now, TYPES[i]) - sum(before, TYPES[i]);
            if (sum(now, TYPES[i]) > 0 && growth > best) {
                best = growth;
                trending.addProperty("name", TYPE_NAMES[i]);
                trending.addProperty("differencePercent", percent(sum(now, TYPES[i]), sum(before, TYPES[i])));
            }
        }
        total.add("trending", trending);
        JsonArray byType = new JsonArray();
        for (int i = 0; i < TYPES.length; i++) {
            if (sum(now, TYPES[i]) > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("paymentType", TYPE_NAMES[i]);
                o.addProperty("amount", sum(now, TYPES[i]));
                byType.add(o);
            }
        }
        Map<String, Integer> modes = new LinkedHashMap<>();
        for (JsonObject p : now) {
            modes.merge(p.get("paymentMode").getAsString(), 1, Integer::sum);
        }
        JsonArray byMode = new JsonArray();
        modes.forEach((mode, count) -> {
            JsonObject o = new JsonObject();
            o.addProperty("paymentMode", mode);
            o.addProperty("count", Math.round(count * 1000.0 / now.size()) / 10.0);
            byMode.add(o);
        });
        double unsettled = 0;
        for (JsonObject p : where(st, "payments", "orgId", org)) {
            unsettled += flag(p, "settled") ? 0 : p.get("amount").getAsDouble();
        }
        JsonObject finance = st.find("finance", "orgId", org);
        JsonObject out = new JsonObject();
        out.add("total", total);
        out.addProperty("unSettledAmount", unsettled);
        out.add("settlementCycle", finance == null ? null : finance.get("settlementCycle"));
        out.add("paymentsByType", byType);
        out.add("paymentsByMode", byMode);
        return StubServer.ok(out);
    }

    private static JsonObject figure(double now, double before) {
        JsonObject o = new JsonObject();
        o.addProperty("value", now);
        o.addProperty("differencePercent", percent(now, before));
        return o;
    }

    /** The change from [before] to [now] in percent; 100 when there was nothing before. */
    private static double percent(double now, double before) {
        return before == 0 ? (now == 0 ? 0 : 100) : Math.round((now - before) * 1000 / before) / 10.0;
    }

    private static double sum(List<JsonObject> payments, String type) {
        double sum = 0;
        for (JsonObject p : payments) {
            sum += type == null || p.get("paymentType").getAsString().equals(type) ? p.get("amount").getAsDouble() : 0;
        }
        return sum;
    }

    /** The organisation's items of [list] dated from [from] to [to], both included. */
    static List<JsonObject> between(StubServer.State st, String list, String org, LocalDate from, LocalDate to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : where(st, list, "orgId", org)) {
            LocalDate d = LocalDate.parse(o.get("date").getAsString().substring(0, 10));
            if (!d.isBefore(from) && !d.isAfter(to)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The request's range (startDate, endDate; all dates without them) of [list] that [keep] accepts, newest first. */
    private static List<JsonObject> inRange(StubServer.State st, String list, StubServer.Request r, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        LocalDate from = r.field("startDate").isEmpty() ? LocalDate.MIN : LocalDate.parse(r.field("startDate"));
        LocalDate to = r.field("endDate").isEmpty() ? LocalDate.MAX : LocalDate.parse(r.field("endDate"));
        for (JsonObject o : between(st, list, r.field("orgId"), from, to)) {
            if (keep.test(o)) {
                out.add(o);
            }
        }
        out.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return out;
    }

    /** True when [filter] (a comma-separated list, case aside) is empty or names [value]. */
    private static boolean oneOf(String filter, String value) {
        return filter.isEmpty() || Arrays.asList(filter.toLowerCase().split(",")).contains(value.toLowerCase());
    }

    /** True unless the request searches one of [keys] and [o]'s value does not contain it. */
    private static boolean matches(StubServer.Request r, JsonObject o, String... keys) {
        for (String k : keys) {
            String q = r.field(k).toLowerCase();
            if (!q.isEmpty() && (!o.has(k) || !o.get(k).getAsString().toLowerCase().contains(q))) {
                return false;
            }
        }
        return true;
    }

    /** Page [page] (from 1) of [all], under [name], with its meta. */
    static StubServer.Reply page(StubServer.Request r, JsonArray all, String name) {
        int page = r.field("page").isEmpty() ? 1 : (int) Double.parseDouble(r.field("page"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            items.add(all.get(i));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("page", page);
        meta.addProperty("totalPages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        meta.addProperty("totalCount", all.size());
        JsonObject out = new JsonObject();
        out.add("meta", meta);
        out.add(name, items);
        return StubServer.ok(out);
    }

    private static String typeName(JsonObject p) {
        return TYPE_NAMES[Arrays.asList(TYPES).indexOf(p.get("paymentType").getAsString())];
    }

    private static JsonObject payment(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"name", "email", "phone", "amount", "paymentMode", "referenceId", "upiId", "items"}) {
            if (p.has(k)) {
                o.add(k, p.get(k));
            }
        }
        o.addProperty("paymentType", typeName(p));
        o.addProperty("status", flag(p, "settled") ? "Processed" : "Processing");
        o.add("transactionDate", p.get("date"));
        return o;
    }

    /** A settlement: the payments it paid out, less its fee and tax. */
    private static JsonObject settlement(StubServer.State st, JsonObject t) {
        double gross = 0;
        for (JsonObject p : where(st, "payments", "settlementId", t.get("settlementId").getAsString())) {
            gross += p.get("amount").getAsDouble();
        }
        JsonObject o = new JsonObject();
        o.add("settlementId", t.get("settlementId"));
        o.add("settlementDate", t.get("date"));
        o.add("settlementStatus", t.get("settlementStatus"));
        o.addProperty("amount", gross - t.get("fee").getAsDouble() - t.get("tax").getAsDouble());
        o.add("fee", t.get("fee"));
        o.add("tax", t.get("tax"));
        return o;
    }
}
