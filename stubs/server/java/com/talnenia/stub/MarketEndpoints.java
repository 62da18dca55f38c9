// Part of the replacement API host (see StubServer): the marketplace's endpoints (product pages,
// reviews, webinars, cart, coupons, addresses, checkout, payment status, purchases), each computed
// from the request and the in-memory state. No payment is ever taken here: a gateway order stays
// unpaid until something marks it "paid" in the state (only a test does).
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.talnenia.stub.HomeEndpoints.flag;
import static com.talnenia.stub.HomeEndpoints.id;
import static com.talnenia.stub.HomeEndpoints.signedIn;
import static com.talnenia.stub.HomeEndpoints.where;

final class MarketEndpoints {
    private MarketEndpoints() {
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;

        // --- product pages ---------------------------------------------------------------------
        s.route("market/getPackageDetails", r -> {
            JsonObject p = st.find("products", "id", r.path(0));
            return p == null ? StubServer.error(404, "No product " + r.path(0)) : data(details(st, p, Endpoints.sessionUser(st, r)));
        });
        s.route("market/getCourse", signedIn(st, (r, user) -> {
            JsonObject p = st.find("products", "id", r.path(0));
            return p == null ? StubServer.error(404, "No course " + r.path(0)) : data(locked(details(st, p, user)));
        }));
        s.route("market/updateContentProgress", signedIn(st, (r, user) -> {
            JsonObject p = st.find("products", "id", r.path(0));
            JsonObject bought = null;
            for (JsonObject b : where(st, "purchases", "userId", id(user))) {
                if (p != null && b.get("productId").getAsString().equals(p.get("id").getAsString())) {
                    bought = b;
                }
            }
            if (bought == null) {
                return StubServer.error(403, "Course not purchased");
            }
            if (!bought.has("viewed")) {
                bought.add("viewed", new JsonArray());
            }
            JsonArray viewed = bought.getAsJsonArray("viewed");
            JsonElement contentId = r.body.getAsJsonObject().get("contentId");
            if (!viewed.contains(contentId)) {
                viewed.add(contentId);
            }
            int total = 0;
            for (JsonElement sec : p.getAsJsonArray("sections")) {
                total += items(sec.getAsJsonObject());
            }
            bought.addProperty("progress", total == 0 ? 0 : viewed.size() * 100 / total);
            JsonObject out = new JsonObject();
            out.add("progress", bought.get("progress"));
            out.add("has_review", bought.get("hasReview"));
            out.addProperty("show_popup", true);
            out.add("inv_id", p.get("inv_id"));
            return StubServer.ok(out);
        }));
        s.route("market/getPackageDetailsUsingSlug", r -> {
            JsonObject p = st.find("products", "slug", r.path(0));
            return p == null ? StubServer.error(404, "No product " + r.path(0)) : data(details(st, p, null));
        });
        s.route("market/fetchWebinarDetails", signedIn(st, (r, user) -> webinar(st, r.path(0), user)));
        s.route("market/fetchPublicWebinarDetails", r -> webinar(st, r.path(0), null));
        s.route("market/fetchFilterCategories", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("products")) {
                JsonElement c = e.getAsJsonObject().get("category");
                if (c != null && !out.toString().contains("\"" + c.getAsString() + "\"")) {
                    JsonObject o = new JsonObject();
                    o.add("name", c);
                    out.add(o);
                }
            }
            return StubServer.ok(out);
        });

        // --- reviews ---------------------------------------------------------------------------
        s.route("market/getReviews", r -> {
            JsonArray out = new JsonArray();
            where(st, "reviews", "productId", r.path(0)).forEach(out::add);
            return data(out);
        });
        s.route("market/publishReview", signedIn(st, (r, user) -> {
            JsonObject p = st.find("products", "inv_id", r.path(0));
            JsonObject bought = st.find("purchases", "id", r.path(0));
            if (p == null && bought != null) {
                p = st.find("products", "id", bought.get("productId").getAsString());
            }
            if (p == null) {
                return StubServer.error(404, "No product " + r.path(0));
            }
            double rating = r.body.getAsJsonObject().get("rating").getAsDouble();
            if (rating < 1 || rating > 5) {
                return StubServer.error(400, "Rating must be between 1 and 5");
            }
            JsonObject review = new JsonObject();
            review.add("productId", p.get("id"));
            review.addProperty("userId", id(user));
            review.add("name", user.get("name"));
            review.addProperty("rating", rating);
            review.addProperty("review", r.field("review"));
            review.addProperty("createdAt", QuizEndpoints.iso(new java.util.Date()));
            st.list("reviews").add(review);
            for (JsonObject b : where(st, "purchases", "userId", id(user))) {
                if (b.get("productId").getAsString().equals(p.get("id").getAsString())) {
                    b.addProperty("hasReview", true);
                }
            }
            return StubServer.message("Thank you for your review");
        }));

        // --- cart ------------------------------------------------------------------------------
        s.route("market/fetchCartDetails", signedIn(st, (r, user) -> data(cartData(st, cart(st, user, r.path(0))))));
        s.route("market/addToCart", signedIn(st, (r, user) -> {
            JsonObject cart = cart(st, user, r.field("orgId"));
            for (JsonElement e : r.body.getAsJsonObject().getAsJsonArray("products")) {
                JsonObject p = st.find("products", "id", e.getAsString());
                if (p == null) {
                    return StubServer.error(404, "No product " + e.getAsString());
                }
                if (bought(st, user, p)) {
                    return StubServer.error(409, "You have already purchased " + p.get("title").getAsString());
                }
                JsonObject item = item(cart, p.get("id").getAsString());
                JsonObject was = cart.has("held") ? item(cart.getAsJsonObject("held"), p.get("id").getAsString()) : null;
                if (was != null) {
                    cart.getAsJsonObject("held").getAsJsonArray("items").remove(was);
                    cart.getAsJsonArray("items").remove(item);
                    cart.getAsJsonArray("items").add(was);
                    continue;
                }
                if (item == null) {
                    item = new JsonObject();
                    for (String k : new String[] {"id", "title", "type", "image_gallery", "payable_cost", "price"}) {
                        item.add(k, p.get(k));
                    }
                    item.addProperty("quantity", 0);
                    cart.getAsJsonArray("items").add(item);
                }
                if (item.get("quantity").getAsInt() == 0 || p.get("type").getAsString().equals("books")) {
                    item.addProperty("quantity", item.get("quantity").getAsInt() + 1);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("message", "Added to cart");
            out.addProperty("source", r.field("source"));
            return StubServer.ok(out);
        }));
        s.route("market/removeFromCart", signedIn(st, (r, user) -> {
            JsonObject cart = cart(st, user, r.field("orgId"));
            if ("true".equals(r.field("removeAll"))) {
                cart.add("items", new JsonArray());
                cart.remove("coupon_code");
            } else if (HomeEndpoints.contains(r.body.getAsJsonObject().getAsJsonArray("products"), "")) {
                // a blank id (the payment screen's retry) empties the cart; the products added
                // again next come back as they were held (a book with its quantity)
                hold(cart);
                cart.add("items", new JsonArray());
            } else {
                for (JsonElement e : r.body.getAsJsonObject().getAsJsonArray("products")) {
                    JsonObject item = item(cart, e.getAsString());
                    if (item != null) {
                        cart.getAsJsonArray("items").remove(item);
                    }
                }
            }
            return StubServer.message("Removed from cart");
        }));
        s.route("market/removeItemFromCart", signedIn(st, (r, user) -> {
            JsonObject cart = cart(st, user, r.field("orgId"));
            for (JsonElement e : r.body.getAsJsonObject().getAsJsonArray("products")) {
                JsonObject item = item(cart, e.getAsString());
                if (item == null) {
                    return StubServer.error(404, "Not in the cart");
                }
                int left = "true".equals(r.field("decrement")) ? item.get("quantity").getAsInt() - 1 : 0;
                if (left > 0) {
                    item.addProperty("quantity", left);
                } else {
                    cart.getAsJsonArray("items").remove(item);
                }
            }
            return StubServer.message("Cart updated");
        }));

        // --- coupons ---------------------------------------------------------------------------
        s.route("market/fetchStudentCouponCodes", signedIn(st, (r, user) -> {
            JsonObject out = new JsonObject();
            JsonArray result = new JsonArray();
            where(st, "coupons", "orgId", r.field("orgId")).forEach(result::add);
            out.add("result", result);
            return StubServer.ok(out);
        }));
        s.route("market/applyCouponCode", signedIn(st, (r, user) -> {
            JsonObject cart = cart(st, user, r.field("orgId"));
            JsonObject coupon = coupon(st, r.path(0), r.field("orgId"));
            if (coupon == null) {
                return StubServer.error(400, "Invalid coupon code");
            }
            if (cart.getAsJsonArray("items").size() == 0) {
                return StubServer.error(400, "Your cart is empty");
            }
            if (cartData(st, cart).get("value").getAsDouble() < coupon.get("minValue").getAsDouble()) {
                return StubServer.error(400, "This coupon needs an order of at least ₹ " + coupon.get("minValue").getAsInt());
            }
            cart.add("coupon_code", coupon.get("code"));
            return StubServer.message("Coupon applied");
        }));
        s.route("market/removeCouponCode", signedIn(st, (r, user) -> {
            cart(st, user, r.field("orgId")).remove("coupon_code");
            return StubServer.message("Coupon removed");
        }));

        // --- addresses -------------------------------------------------------------------------
        s.route("market/fetchSavedAddressForUser", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            where(st, "addresses", "userId", id(user)).forEach(out::add);
            return data(out);
        }));
        s.route("market/storeUserAddress", signedIn(st, (r, user) -> {
            JsonObject a = r.body.getAsJsonObject().deepCopy();
            if (!r.field("pin_code").matches("\\d{6}") || !r.field("phone").matches("\\d{10}") || r.field("name").isBlank()) {
                return StubServer.error(400, "Name, a 6-digit PIN code and a 10-digit phone are required");
            }
            if (flag(a, "is_primary")) {
                where(st, "addresses", "userId", id(user)).forEach(o -> o.addProperty("is_primary", false));
            }
            a.addProperty("_id", "addr-" + st.list("addresses").size() + "-" + id(user));
            a.addProperty("userId", id(user));
            st.list("addresses").add(a);
            return StubServer.message("Address saved");
        }));
        s.route("market/deleteSavedAddressForUser", signedIn(st, (r, user) -> {
            JsonObject a = st.find("addresses", "_id", r.field("addressId"));
            if (a == null || !a.get("userId").getAsString().equals(id(user))) {
                return StubServer.error(404, "No address " + r.field("addressId"));
            }
            st.list("addresses").remove(a);
            return StubServer.message("Address deleted");
        }));
        s.route("market/fetchPinCodeDetails", r -> {
            JsonObject pin = st.find("pincodes", "pin", r.path(0));
            return pin == null ? StubServer.error(404, "Unknown PIN code " + r.path(0)) : StubServer.ok(pin);
        });

        // --- payment ---------------------------------------------------------------------------
        s.route("market/fetchPaymentMethods", signedIn(st, (r, user) -> {
            JsonObject methods = st.find("paymentMethods", "orgId", r.field("orgId"));
            JsonObject out = new JsonObject();
            out.add("message", methods == null ? new JsonObject() : methods.get("methods"));
            return StubServer.ok(out);
        }));
        s.route("market/getPaymentModes", signedIn(st, (r, user) -> {
            JsonObject methods = st.find("paymentMethods", "orgId", r.field("orgId"));
            JsonObject method = methods == null ? null : methods.getAsJsonObject("methods").getAsJsonObject(r.field("paymentOption"));
            if (method == null) {
                return StubServer.error(400, "Payment option not offered");
            }
            JsonObject order = new JsonObject();
            String n = Integer.toString(st.list("orders").size() + 1);
            order.addProperty("orderId", "order_" + n);
            order.addProperty("transactionId", "txn_" + n);
            order.add("provider", method.get("provider"));
            order.add("pgKey", methods.get("pgKey"));
            order.add("amount", r.body.getAsJsonObject().get("amount"));
            order.addProperty("userId", id(user));
            order.addProperty("status", "Created");
            st.list("orders").add(order);
            JsonObject out = new JsonObject();
            out.add("message", order);
            return StubServer.ok(out);
        }));
        s.route("market/checkoutCart", signedIn(st, (r, user) -> {
            JsonObject cart = cart(st, user, r.field("orgId"));
            JsonObject totals = cartData(st, cart);
            if (cart.getAsJsonArray("items").size() == 0) {
                return StubServer.error(400, "Your cart is empty");
            }
            String orderId = r.field("orderId");
            if (totals.get("payable").getAsDouble() == 0) {
                orderId = "free_order";
            } else {
                JsonObject order = st.find("orders", "orderId", orderId);
                if (order == null) {
                    order = st.find("orders", "transactionId", orderId);
                }
                if (order == null) {
                    return StubServer.error(400, "No payment order " + orderId);
                }
                order.add("cartId", cart.get("_id"));
            }
            cart.add("address", r.body.getAsJsonObject().get("address"));
            cart.addProperty("orderId", orderId);
            // until the order is paid, the products added again (Return after a cancelled or failed
            // payment) come back as they are now
            hold(cart);
            totals.addProperty("orderId", orderId);
            return data(totals);
        }));
        s.route("market/commitCart", signedIn(st, (r, user) -> {
            JsonObject cart = st.find("carts", "_id", r.field("id"));
            if (cart == null || !"free_order".equals(r.field("orderId")) || !"free_order".equals(str(cart, "orderId"))
                    || cartData(st, cart).get("payable").getAsDouble() != 0) {
                return StubServer.error(400, "Only a free order can be committed without payment");
            }
            purchase(st, user, cart);
            return StubServer.message("Order placed");
        }));
        s.route("market/getPaymentStatus", signedIn(st, (r, user) -> {
            JsonObject order = st.find("orders", "cartId", r.path(0));
            JsonObject out = new JsonObject();
            if (order == null) {
                return StubServer.error(404, "No payment for cart " + r.path(0));
            }
            if ("paid".equals(str(order, "status"))) {
                JsonObject cart = st.find("carts", "_id", r.path(0));
                if (cart != null && cart.getAsJsonArray("items").size() > 0) {
                    purchase(st, user, cart);
                }
                out.addProperty("status", "Complete");
            } else {
                out.addProperty("status", "failed".equals(str(order, "status")) ? "Failed" : "Processing");
            }
            return StubServer.ok(out);
        }));
        s.route("market/getMyCourses", signedIn(st, (r, user) -> {
            JsonArray items = new JsonArray();
            for (JsonObject b : where(st, "purchases", "userId", id(user))) {
                JsonObject p = st.find("products", "id", b.get("productId").getAsString());
                if (p != null && p.get("orgId").getAsString().equals(r.field("orgId"))) {
                    JsonObject o = b.deepCopy();
                    o.add("item", p);
                    items.add(o);
                }
            }
            JsonObject d = new JsonObject();
            d.add("item", items);
            return data(d);
        }));
    }

    static StubServer.Reply data(JsonElement d) {
        JsonObject out = new JsonObject();
        out.add("data", d);
        return StubServer.ok(out);
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** The product as its page shows it: its rating from the reviews, and whether the user has it in the cart or bought it. */
    static JsonObject details(StubServer.State st, JsonObject p, JsonObject user) {
        JsonObject d = p.deepCopy();
        double sum = 0;
        int n = 0;
        for (JsonObject rv : where(st, "reviews", "productId", p.get("id").getAsString())) {
            sum += rv.get("rating").getAsDouble();
            n++;
        }
        d.addProperty("pkg_rating", n == 0 ? 0 : sum / n);
        d.addProperty("item_in_cart", user != null && item(cart(st, user, p.get("orgId").getAsString()), p.get("id").getAsString()) != null);
        d.addProperty("is_purchased", user != null && bought(st, user, p));
        return d;
    }

    /** A course's items are locked until the course is bought. */
    private static JsonObject locked(JsonObject d) {
        boolean open = flag(d, "is_purchased");
        for (JsonElement sec : d.has("sections") ? d.getAsJsonArray("sections") : new JsonArray()) {
            for (JsonElement c : sec.getAsJsonObject().has("contents") ? sec.getAsJsonObject().getAsJsonArray("contents") : new JsonArray()) {
                c.getAsJsonObject().addProperty("isLocked", !open);
                if (c.getAsJsonObject().has("contents")) {
                    c.getAsJsonObject().getAsJsonArray("contents").forEach(i -> i.getAsJsonObject().addProperty("isLocked", !open));
                }
            }
        }
        return d;
    }

    /** The number of items of a section or sub-section, sub-sections counted by their items. */
    private static int items(JsonObject section) {
        int n = 0;
        for (JsonElement c : section.has("contents") ? section.getAsJsonArray("contents") : new JsonArray()) {
            n += "sub-section".equals(c.getAsJsonObject().get("type").getAsString()) ? items(c.getAsJsonObject()) : 1;
        }
        return n;
    }

    private static StubServer.Reply webinar(StubServer.State st, String webinarId, JsonObject user) {
        JsonObject p = st.find("products", "id", webinarId);
        if (p == null || !p.get("type").getAsString().equals("webinar")) {
            return StubServer.error(404, "No webinar " + webinarId);
        }
        JsonObject d = details(st, p, user);
        if (!flag(d, "is_purchased")) {
            JsonObject extras = d.getAsJsonObject("extras");
            if (extras != null) {
                extras.remove("meeting_details");
            }
        }
        return data(d);
    }

    static boolean bought(StubServer.State st, JsonObject user, JsonObject p) {
        for (JsonObject b : where(st, "purchases", "userId", id(user))) {
            if (b.get("productId").getAsString().equals(p.get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The user's (latest) cart in the organisation, made empty on first use. */
    static JsonObject cart(StubServer.State st, JsonObject user, String orgId) {
        JsonObject found = null;
        for (JsonObject c : where(st, "carts", "userId", id(user))) {
            if (c.get("orgId").getAsString().equals(orgId)) {
                found = c;
            }
        }
        if (found != null) {
            return found;
        }
        JsonObject c = new JsonObject();
        c.addProperty("_id", "cart-" + id(user) + "-" + orgId);
        c.addProperty("userId", id(user));
        c.addProperty("orgId", orgId);
        c.add("items", new JsonArray());
        st.list("carts").add(c);
        return c;
    }

    private static JsonObject item(JsonObject cart, String productId) {
        for (JsonElement e : cart.getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(productId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject coupon(StubServer.State st, String code, String orgId) {
        for (JsonObject c : where(st, "coupons", "code", code)) {
            if (c.get("orgId").getAsString().equals(orgId)) {
                return c;
            }
        }
        return null;
    }

    /** The cart with its totals: value, coupon discount, convenience fee (the org's percent) and payable. */
    static JsonObject cartData(StubServer.State st, JsonObject cart) {
        JsonObject d = new JsonObject();
        d.add("id", cart.get("_id"));
        d.add("_id", cart.get("_id"));
        JsonArray items = cart.getAsJsonArray("items");
        double value = 0;
        boolean address = false;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            value += item.get("payable_cost").getAsDouble() * item.get("quantity").getAsInt();
            JsonObject p = st.find("products", "id", item.get("id").getAsString());
            address |= p != null && flag(p, "collect_address");
        }
        double discount = 0;
        JsonObject coupon = cart.has("coupon_code") ? coupon(st, cart.get("coupon_code").getAsString(), cart.get("orgId").getAsString()) : null;
        if (coupon != null) {
            discount = Math.min(value, coupon.has("percent") ? value * coupon.get("percent").getAsDouble() / 100 : coupon.get("flat").getAsDouble());
            d.add("coupon_code", coupon.get("code"));
        }
        JsonObject org = st.find("organisations", "_id", cart.get("orgId").getAsString());
        double feePercent = org != null && org.has("convenienceFeePercent") ? org.get("convenienceFeePercent").getAsDouble() : 0;
        double fee = Math.round((value - discount) * feePercent) / 100.0;
        d.add("items", items);
        d.addProperty("inventory_count", items.size());
        d.addProperty("value", value);
        d.addProperty("discount", discount);
        d.addProperty("convenience_fee", fee);
        d.addProperty("payable", value - discount + fee);
        d.addProperty("collect_address", address);
        return d;
    }

    /** Records the cart's items as the user's purchases and empties the cart. */
    private static void purchase(StubServer.State st, JsonObject user, JsonObject cart) {
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject b = new JsonObject();
            b.addProperty("id", "purchase-" + (st.list("purchases").size() + 1));
            b.addProperty("userId", id(user));
            b.add("productId", e.getAsJsonObject().get("id"));
            b.addProperty("hasReview", false);
            b.add("orderId", cart.get("orderId"));
            if (e.getAsJsonObject().get("type").getAsString().equals("books")) {
                b.addProperty("delivery_status", "Initiated");
                b.add("address", cart.get("address"));
            }
            st.list("purchases").add(b);
        }
        cart.add("items", new JsonArray());
        cart.remove("coupon_code");
        cart.remove("orderId");
        cart.remove("held");
    }

    /** Keeps a copy of the cart's items, which addToCart gives back product by product. */
    private static void hold(JsonObject cart) {
        JsonObject held = new JsonObject();
        held.add("items", cart.get("items").deepCopy());
        cart.add("held", held);
    }
}
