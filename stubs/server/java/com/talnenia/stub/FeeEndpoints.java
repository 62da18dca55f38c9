// Part of the replacement API host (see StubServer): fees. A student's instalments (list
// "studentFees"), paying one through a gateway order, the reward scratch card it earns, and the
// admin's pending, defaulter and logging calls (fee reminders sent: list "feeReminders") and the fee
// dashboard's transactions (fee payments in list "payments"); each answer computed from the request
// and the state.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.talnenia.stub.AdminEndpoints.adminOf;
import static com.talnenia.stub.AdminEndpoints.orgAdmin;
import static com.talnenia.stub.HomeEndpoints.flag;
import static com.talnenia.stub.HomeEndpoints.id;
import static com.talnenia.stub.HomeEndpoints.signedIn;
import static com.talnenia.stub.HomeEndpoints.where;

final class FeeEndpoints {
    private FeeEndpoints() {
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;

        // --- paying an instalment ------------------------------------------------------------
        s.route("fee/fetchPaymentMethods", signedIn(st, (r, user) -> {
            JsonObject methods = st.find("paymentMethods", "orgId", r.field("orgId"));
            if (methods == null) {
                return StubServer.error(404, "No online payment for this institute");
            }
            JsonObject out = new JsonObject();
            out.add("message", methods.getAsJsonObject("methods"));
            return StubServer.ok(out);
        }));
        s.route("fee/getPaymentModes", signedIn(st, (r, user) -> {
            JsonObject fee = ownFee(st, user, r.body.getAsJsonObject().getAsJsonObject("studentFee").get("studentFeeId").getAsString());
            JsonObject methods = st.find("paymentMethods", "orgId", r.field("orgId"));
            String option = r.field("paymentOption");
            if (fee == null || flag(fee, "paid")) {
                return StubServer.error(404, "No fee due");
            }
            if (methods == null || !methods.getAsJsonObject("methods").has(option)) {
                return StubServer.error(400, "Payment method not offered: " + option);
            }
            JsonObject method = methods.getAsJsonObject("methods").getAsJsonObject(option);
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "order_" + (st.list("feeOrders").size() + 1));
            order.add("studentFeeId", fee.get("_id"));
            order.addProperty("userId", id(user));
            order.add("provider", method.get("provider"));
            order.add("paymentMode", method.get("paymentOption"));
            st.list("feeOrders").add(order);
            JsonObject message = new JsonObject();
            message.add("paymentOption", method.get("paymentOption"));
            message.add("provider", method.get("provider"));
            message.add("amount", fee.get("amount"));
            message.add("pgKey", methods.get("pgKey"));
            message.add("orderId", order.get("orderId"));
            JsonObject out = new JsonObject();
            out.add("message", message);
            return StubServer.ok(out);
        }));
        s.route("fee/studentPaymentCallback", signedIn(st, (r, user) -> {
            JsonObject order = st.find("feeOrders", "orderId", r.field("razorpayOrderId"));
            if (order == null || !order.get("userId").getAsString().equals(id(user))
                    || !order.get("studentFeeId").getAsString().equals(r.field("studentFeeId"))
                    || r.field("razorpayPaymentId").isEmpty() || r.field("razorpaySignature").isEmpty()) {
                return StubServer.error(400, "Payment could not be verified");
            }
            JsonObject fee = ownFee(st, user, r.field("studentFeeId"));
            if (flag(fee, "paid")) {
                return StubServer.error(409, "Fee already paid");
            }
            pay(st, fee, fee.get("amount").getAsDouble(), order.get("paymentMode").getAsString(), r.field("razorpayPaymentId"));
            JsonObject out = new JsonObject();
            out.addProperty("message", "Payment recorded");
            JsonObject reward = fee.has("reward") ? fee.getAsJsonObject("reward") : null;
            out.addProperty("isActive", reward != null);
            if (reward != null) {
                JsonObject card = reward.deepCopy();
                card.add("studentFeeId", fee.get("_id"));
                card.addProperty("userId", id(user));
                card.add("orgId", fee.get("orgId"));
                card.addProperty("isActive", true);
                card.addProperty("isScratched", false);
                st.list("scratchCards").add(card);
                out.add("amount", card.get("amount"));
                out.add("expiryDate", card.get("expiryDate"));
                out.add("voucherCode", card.get("voucherCode"));
            }
            return StubServer.ok(out);
        }));

        // --- rewards ---------------------------------------------------------------------------
        s.route("fee/fetchScratchCards", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : where(st, "scratchCards", "userId", id(user))) {
                if (c.get("orgId").getAsString().equals(r.field("orgId"))) {
                    out.add(c);
                }
            }
            return StubServer.ok(out);
        }));
        s.route("fee/updateScratchCardStatus", signedIn(st, (r, user) -> {
            for (JsonObject c : where(st, "scratchCards", "userId", id(user))) {
                if (c.get("studentFeeId").getAsString().equals(r.field("studentFeeId"))) {
                    c.addProperty("isScratched", true);
                    return StubServer.message("Scratch card revealed");
                }
            }
            return StubServer.error(404, "No scratch card for " + r.field("studentFeeId"));
        }));

        // --- the admin's pending payments and defaulters ---------------------------------------
        s.route("fee/fetchPendingFees", orgAdmin(st, (r, org) -> {
            JsonObject out = new JsonObject();
            out.add("pending", new JsonArray());
            out.add("defaulters", new JsonArray());
            for (JsonObject f : unpaid(st, r.field("orgId"), r.field("batchId"), r.field("startDate"), r.field("endDate"), "")) {
                JsonObject item = new JsonObject();
                item.add("id", f.get("_id"));
                item.add("name", st.find("users", "userId", f.get("userId").getAsString()).get("name"));
                item.addProperty("amount", due(f));
                item.add("paymentDate", f.get("paymentDate"));
                item.add("description", f.get("description"));
                out.getAsJsonArray(overdue(f) ? "defaulters" : "pending").add(item);
            }
            return StubServer.ok(out);
        }));
        s.route("fee/fetchPendingFeesTotal", orgAdmin(st, (r, org) -> {
            double total = 0;
            List<JsonObject> fees = unpaid(st, r.field("orgId"), r.field("batchId"), r.field("startDate"), r.field("endDate"), "");
            for (JsonObject f : fees) {
                total += due(f);
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalAmount", total);
            out.addProperty("transactionCount", fees.size());
            return StubServer.ok(out);
        }));
        s.route("fee/fetchPendingFeeReport", orgAdmin(st, (r, org) -> {
            StringBuilder csv = new StringBuilder("Name,Batch,Amount due,Due date,Status\n");
            for (JsonObject f : unpaid(st, r.field("orgId"), "", r.field("startDate"), r.field("endDate"), "")) {
                csv.append(st.find("users", "userId", f.get("userId").getAsString()).get("name").getAsString()).append(',')
                        .append(st.find("batches", "_id", f.get("batchId").getAsString()).get("name").getAsString()).append(',')
                        .append(due(f)).append(',').append(day(f)).append(',').append(overdue(f) ? "defaulter" : "pending").append('\n');
            }
            String id = ContentEndpoints.newId("report");
            ContentEndpoints.FILES.put(id, csv.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject out = new JsonObject();
            out.addProperty("link", s.url() + "files/" + id + "/pending-fees.csv");
            return StubServer.ok(out);
        }));
        s.route("fee/sendStudentFeesNotification", signedIn(st, (r, user) -> {
            JsonObject fee = adminFee(st, user, r.field("studentFeeId"));
            if (fee == null || flag(fee, "paid")) {
                return StubServer.error(404, "No unpaid instalment " + r.field("studentFeeId"));
            }
            remind(st, fee);
            return StubServer.message("Reminder sent to " + st.find("users", "userId", fee.get("userId").getAsString()).get("name").getAsString());
        }));
        s.route("fee/deleteStudentInstallment", signedIn(st, (r, user) -> {
            JsonObject fee = adminFee(st, user, r.field("studentFeeId"));
            if (fee == null) {
                return StubServer.error(404, "No instalment " + r.field("studentFeeId"));
            }
            st.list("studentFees").remove(fee);
            return StubServer.message("Instalment deleted");
        }));
        s.route("fee/notifyPendingPayments", orgAdmin(st, (r, org) -> {
            List<JsonObject> fees = unpaid(st, r.field("orgId"), r.field("batchId"), "", "", r.path(0));
            fees.forEach(f -> remind(st, f));
            return StubServer.message("Reminders sent for " + fees.size() + " instalments");
        }));
        s.route("fee/deletePendingPayments", orgAdmin(st, (r, org) -> {
            List<JsonObject> fees = unpaid(st, r.field("orgId"), r.field("batchId"), "", "", r.path(0));
            fees.forEach(f -> st.list("studentFees").remove(f));
            return StubServer.message(fees.size() + " instalments deleted");
        }));
        s.route("fee/modifyPendingPayments", signedIn(st, (r, user) -> {
            JsonObject batch = st.find("batches", "_id", r.field("batchId"));
            if (batch == null || !adminOf(user, batch.get("orgId").getAsString())) {
                return StubServer.error(404, "No batch " + r.field("batchId"));
            }
            List<JsonObject> fees = unpaid(st, batch.get("orgId").getAsString(), r.field("batchId"), "", "", r.field("type"));
            for (JsonObject f : fees) {
                reschedule(f, r);
            }
            return StubServer.message("Due date changed for " + fees.size() + " instalments");
        }));
        s.route("fee/modifyStudentInstallment", signedIn(st, (r, user) -> {
            JsonObject fee = adminFee(st, user, r.field("studentFeeId"));
            if (fee == null || flag(fee, "paid")) {
                return StubServer.error(404, "No unpaid instalment " + r.field("studentFeeId"));
            }
            reschedule(fee, r);
            return StubServer.message("Due date changed");
        }));
        s.route("fee/updatePayments", signedIn(st, (r, user) -> {
            JsonObject fee = adminFee(st, user, r.field("studentFeeId"));
            if (fee == null || flag(fee, "paid")) {
                return StubServer.error(404, "No unpaid instalment " + r.field("studentFeeId"));
            }
            double amount = Double.parseDouble(r.field("paidAmount"));
            if (amount <= 0 || amount > due(fee) + 0.005) {
                return StubServer.error(400, "Amount must be more than 0 and at most " + due(fee));
            }
            JsonObject p = pay(st, fee, amount, r.field("paymentType"), "offline");
            if (!r.field("paymentDate").isEmpty()) {
                p.addProperty("date", r.field("paymentDate").substring(0, 10));
            }
            p.addProperty("description", r.field("description"));
            return StubServer.message(flag(fee, "paid") ? "Payment logged, the instalment is paid" : "Payment logged, " + due(fee) + " still due");
        }));

        // --- logging an instalment of a batch as paid offline ----------------------------------
        s.route("fee/fetchInstallmentFeeSummary", orgAdmin(st, (r, org) -> {
            List<JsonObject> fees = instalment(st, r);
            if (fees.isEmpty()) {
                return StubServer.error(404, "No unpaid instalment due on " + r.field("paymentDate"));
            }
            double total = 0;
            for (JsonObject f : fees) {
                total += due(f);
            }
            JsonObject feesOut = new JsonObject();
            feesOut.addProperty("installmentAmount", fees.get(0).get("amount").getAsDouble());
            feesOut.addProperty("studentCount", fees.size());
            JsonObject totalOut = new JsonObject();
            totalOut.addProperty("amount", total);
            totalOut.add("date", fees.get(0).get("paymentDate"));
            JsonObject out = new JsonObject();
            out.add("fees", feesOut);
            out.add("total", totalOut);
            return StubServer.ok(out);
        }));
        s.route("fee/storeLogOfflinePayment", orgAdmin(st, (r, org) -> {
            List<JsonObject> fees = instalment(st, r);
            if (fees.isEmpty()) {
                return StubServer.error(404, "No unpaid instalment due on " + r.field("paymentDate"));
            }
            for (JsonObject f : fees) {
                pay(st, f, due(f), r.field("paymentType"), "offline");
            }
            return StubServer.message("Offline payment logged for " + fees.size() + " students");
        }));

        // --- the fee dashboard: fee payments of a range, newest first ---------------------------
        s.route("fee/fetchFeeTransactions", orgAdmin(st, (r, org) -> {
            int days = List.of("today", "week", "month", "year").indexOf(r.field("dateRange"));
            LocalDate from = days < 0 ? LocalDate.MIN : LocalDate.now().minusDays(new int[] {0, 6, 29, 364}[days]);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : where(st, "payments", "orgId", r.field("orgId"))) {
                if ("fees".equals(p.get("paymentType").getAsString()) && !LocalDate.parse(p.get("date").getAsString()).isBefore(from)) {
                    found.add(0, p);
                }
            }
            found.sort(Comparator.comparing((JsonObject p) -> p.get("date").getAsString()).reversed());
            double total = 0;
            JsonArray list = new JsonArray();
            for (JsonObject p : found) {
                total += p.get("amount").getAsDouble();
                JsonObject t = new JsonObject();
                for (String k : new String[] {"_id", "name", "amount", "paymentMode", "date"}) {
                    t.add(k, p.get(k));
                }
                list.add(t);
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalAmount", total);
            out.add("latestTransactions", list);
            return StubServer.ok(out);
        }));

        // --- the institute's public payment page ------------------------------------------------
        s.route("org/fetchOrgFromPkgV2", r -> {
            JsonObject org = st.find("organisations", "packageName", r.path(0));
            if (org == null) {
                return StubServer.error(404, "No organisation for " + r.path(0));
            }
            JsonObject out = org.deepCopy();
            JsonObject info = st.find("orgPaymentInfo", "orgId", org.get("_id").getAsString());
            if (info != null) {
                out.add("tagline", info.get("tagline"));
                out.add("location", info.get("location"));
            }
            return StubServer.ok(out);
        });
    }

    /** The user's own instalment [feeId], or null. */
    static JsonObject ownFee(StubServer.State st, JsonObject user, String feeId) {
        JsonObject fee = st.find("studentFees", "_id", feeId);
        return fee != null && fee.get("userId").getAsString().equals(id(user)) ? fee : null;
    }

    /**
     * Records [amount] paid online towards [fee] (in [mode], gateway reference [reference]): the fee's paid
     * amount grows, it is paid once nothing is left, and the organisation's payments get it, unsettled.
     */
    static JsonObject pay(StubServer.State st, JsonObject fee, double amount, String mode, String reference) {
        double paid = (fee.has("paidAmount") ? fee.get("paidAmount").getAsDouble() : 0) + amount;
        fee.addProperty("paidAmount", paid);
        fee.addProperty("paid", paid >= fee.get("amount").getAsDouble());
        JsonObject student = st.find("users", "userId", fee.get("userId").getAsString());
        JsonObject p = new JsonObject();
        p.addProperty("_id", "pay-" + (st.list("payments").size() + 1));
        p.add("orgId", fee.get("orgId"));
        p.addProperty("paymentType", "fees");
        p.addProperty("paymentMode", mode);
        p.addProperty("amount", amount);
        p.addProperty("settled", false);
        p.addProperty("date", java.time.LocalDate.now().toString());
        p.addProperty("referenceId", reference);
        for (String k : new String[] {"name", "email", "phone"}) {
            p.add(k, student.get(k));
        }
        JsonObject item = new JsonObject();
        item.add("title", fee.get("description"));
        JsonArray items = new JsonArray();
        items.add(item);
        p.add("items", items);
        st.list("payments").add(p);
        return p;
    }

    /** What is still due on [fee]. */
    static double due(JsonObject fee) {
        return fee.get("amount").getAsDouble() - (fee.has("paidAmount") ? fee.get("paidAmount").getAsDouble() : 0);
    }

    static String day(JsonObject fee) {
        return fee.get("paymentDate").getAsString().substring(0, 10);
    }

    /** A defaulter's instalment: its due date has passed. */
    static boolean overdue(JsonObject fee) {
        return LocalDate.parse(day(fee)).isBefore(LocalDate.now());
    }

    /**
     * The unpaid instalments of [orgId] (of [batchId] when set), due between [from] and [to] when
     * set, of [type] ("pending", "defaulter") when set, by due date.
     */
    static List<JsonObject> unpaid(StubServer.State st, String orgId, String batchId, String from, String to, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : where(st, "studentFees", "orgId", orgId)) {
            String d = day(f);
            if (!flag(f, "paid") && (batchId.isEmpty() || batchId.equals(f.get("batchId").getAsString()))
                    && (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0)
                    && (type.isEmpty() || type.equals(overdue(f) ? "defaulter" : "pending"))) {
                out.add(f);
            }
        }
        out.sort(Comparator.comparing(FeeEndpoints::day));
        return out;
    }

    /** The instalment [feeId] of an organisation [user] administers, or null. */
    static JsonObject adminFee(StubServer.State st, JsonObject user, String feeId) {
        JsonObject fee = st.find("studentFees", "_id", feeId);
        return fee != null && adminOf(user, fee.get("orgId").getAsString()) ? fee : null;
    }

    /** The unpaid instalments of the request's batch due on its paymentDate. */
    static List<JsonObject> instalment(StubServer.State st, StubServer.Request r) {
        String date = r.field("paymentDate");
        return unpaid(st, r.field("orgId"), r.field("batchId"), date.substring(0, 10), date.substring(0, 10), "");
    }

    static void remind(StubServer.State st, JsonObject fee) {
        JsonObject n = new JsonObject();
        n.add("studentFeeId", fee.get("_id"));
        n.add("userId", fee.get("userId"));
        n.add("orgId", fee.get("orgId"));
        n.addProperty("amount", due(fee));
        n.addProperty("sentAt", QuizEndpoints.iso(new java.util.Date()));
        st.list("feeReminders").add(n);
    }

    /** Moves [fee] to the request's paymentDate (yyyy-MM-dd), reminding daysBefore[0] days ahead. */
    static void reschedule(JsonObject fee, StubServer.Request r) {
        LocalDate date = LocalDate.parse(r.field("paymentDate"));
        JsonArray before = r.body.getAsJsonObject().getAsJsonArray("daysBefore");
        fee.addProperty("paymentDate", date + "T00:00:00.000Z");
        fee.addProperty("reminderDate", date.minusDays(before.get(0).getAsLong()) + "T00:00:00.000Z");
    }
}
