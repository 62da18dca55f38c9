// Part of the replacement API host (see StubServer): fees. A student's instalments (list
// "studentFees"), paying one through a gateway order, the reward scratch card it earns, and the
// admin's pending, defaulter and logging calls; each answer computed from the request and the state.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
    static void pay(StubServer.State st, JsonObject fee, double amount, String mode, String reference) {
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
    }
}
