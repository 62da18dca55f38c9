/*
 * Exercises the marketplace purchase flows end to end against the shared stub server. It covers
 * free and paid checkout, coupons, the payment screen, saved addresses, email sign-up from the
 * login sheet and the book cart. Every test starts signed in through the server's session map plus
 * Prefs; some then blank the token to act as a visitor. Results are mostly read on the server
 * side, from its purchases, orders and carts lists and its request log, and tearDown empties those
 * lists so the next test starts from clean lists. payByCard is the shared step that walks a
 * payment screen to its cancelled panel.
 */
package com.talnenia.marketplace

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.host.Host
import com.talnenia.marketplace.ui.address.AddAddressActivity
import com.talnenia.marketplace.ui.address.AddressSelectorActivity
import com.talnenia.marketplace.ui.books.activity.BookDetailsActivity
import com.talnenia.marketplace.ui.cart.MarketplacePaymentActivity
import com.talnenia.marketplace.ui.cart.MarketplacePurchaseActivity
import com.talnenia.marketplace.ui.cart.payment.ContactDetailsBottomSheet
import com.talnenia.marketplace.ui.mycourses.MyPurchasedCoursesActivity
import com.talnenia.marketplace.ui.mycourses.PostPurchaseDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Checkout, coupons, addresses, payment, the book cart and purchased courses. */
@RunWith(RobolectricTestRunner::class)
class MarketplaceCheckoutTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            // Runs once per class; between tests, the clean-up in tearDown is what keeps the
            // shared state usable.
            Host.stubServer().reset()
        }
    }

    /**
     * Read afresh on each use, so it always reaches the server's current state object.
     */
    private val st get() = Host.stubServer().state()

    @Before
    fun signIn() {
        // The session entry and the Prefs token have to name the same token for the app's calls to
        // be accepted as this user.
        st.sessions["tok-buyer"] = "user-student"
        Prefs.putString("token", "tok-buyer")
        Prefs.putBoolean("loggedIn", true)
        Prefs.putString("user_id", "user-student")
        Prefs.putString("my_organization", "org-sunrise")
    }

    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
        // Empties each list in place by removing index 0 until its size is zero, so rows one test
        // added can't show up in the next.
        listOf("purchases", "carts", "addresses", "orders").forEach { name -> st.list(name).let { while (it.size() > 0) it.remove(0) } }
    }

    /**
     * Returns the controller, not the activity, so a test can drive lifecycle steps such as pause
     * and resume.
     */
    private fun checkout(id: String, collectAddress: Boolean = false) = Host.launch(MarketplacePurchaseActivity::class.java,
        Intent().putStringArrayListExtra("productid", arrayListOf(id)).putExtra("collect_address", collectAddress))

    /**
     * Reads the server's purchases list directly, so it tells whether the server recorded the
     * purchase whatever the screens show.
     */
    private fun bought(id: String) = st.list("purchases").any { it.asJsonObject.get("productId").asString == id }

    private fun texts(a: android.app.Activity, vararg want: String) = Host.waitUntil { Host.texts(a).containsAll(want.toList()) }

    @Test
    fun aFreeCourseIsBoughtAndListedUnderPurchasedCourses() {
        // A free product: Pay Now leads to the purchase being recorded without any payment-method
        // steps.
        val purchase = checkout("pkg-free-basics").get()
        assertTrue(Host.waitUntil { purchase.findViewById<View>(R.id.btnPayNow).isShown })
        purchase.findViewById<View>(R.id.btnPayNow).performClick()
        val pay = Host.follow(purchase)!!
        // The product name reaches the payment screen as an Intent extra.
        assertEquals("Physics Basics (Free)", pay.intent.getStringExtra("ProductName"))
        assertTrue(Host.waitUntil { bought("pkg-free-basics") })
        val mine = Host.launch(MyPurchasedCoursesActivity::class.java, Intent().putExtra("isFromHomepage", true)).get()
        assertTrue(texts(mine, "Physics Basics (Free)"))
        mine.findViewById<RecyclerView>(R.id.rvStoreMyCourses).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the purchased row starts the player; the Intent is only read, not launched.
        assertEquals("pkg-free-basics", shadowOf(mine).nextStartedActivity.getStringExtra("course id"))
    }

    @Test
    fun aPaidCheckoutTakesACouponAndEndsUnpaidUntilTheGatewayPays() {
        // Kept as a controller because the purchase screen has to be paused and resumed later.
        val controller = checkout("pkg-jee-crash")
        val purchase = controller.get()
        assertTrue(texts(purchase, "4,078.98"))
        purchase.findViewById<View>(R.id.llApplyCoupon).performClick()
        val coupons = Host.follow(purchase)!!
        assertTrue(texts(coupons, "SUNRISE10"))
        coupons.findViewById<EditText>(R.id.etCode).setText("NOPE")
        coupons.findViewById<View>(R.id.btnUseCode).performClick()
        // A wrong code keeps the coupon screen open with an error on the field; the check waits
        // because the answer comes back from the server.
        assertTrue(Host.waitUntil { coupons.findViewById<EditText>(R.id.etCode).error?.toString() == "Invalid coupon code" })
        coupons.findViewById<EditText>(R.id.etCode).setText("SUNRISE10")
        coupons.findViewById<View>(R.id.btnUseCode).performClick()
        // A valid code closes the coupon screen.
        assertTrue(Host.waitUntil { coupons.isFinishing })
        // Passes the purchase screen through pause and resume, as coming back from the coupon
        // screen would, before its coupon and totals are checked.
        controller.pause().resume()
        assertTrue(texts(purchase, "SUNRISE10", "- 399.9", "3,671.08"))
        purchase.findViewById<View>(R.id.btnPayNow).performClick()
        // The payment ends cancelled (see payByCard), so the product must not count as bought yet.
        val pay = payByCard(Host.follow(purchase) as MarketplacePaymentActivity)
        assertTrue(!bought("pkg-jee-crash"))
        val order = st.find("orders", "orderId", "order_1")
        // The order created on the server carries the discounted total shown above, 3671.08, to
        // within 0.001.
        assertEquals(3671.08, order.get("amount").asDouble, 0.001)
        // The server-side status is set to paid first; only then is the success callback delivered
        // and the purchase expected to appear.
        order.addProperty("status", "paid")
        pay.onPaymentSuccess("pay_1", null)
        assertTrue(Host.waitUntil { bought("pkg-jee-crash") })
    }

    /** Pays by the first method; the gateway stand-in answers cancelled. */
    private fun payByCard(pay: MarketplacePaymentActivity): MarketplacePaymentActivity {
        // The three method labels have to load before the first row is tapped.
        assertTrue(texts(pay, "Card", "UPI", "Net banking"))
        pay.findViewById<RecyclerView>(R.id.rvPaymentMethods).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The contact sheet is added as a fragment tagged CONTACTS; waiting for it avoids calling
        // requireView before it exists.
        assertTrue(Host.waitUntil { pay.supportFragmentManager.findFragmentByTag("CONTACTS") != null })
        val sheet = (pay.supportFragmentManager.findFragmentByTag("CONTACTS") as ContactDetailsBottomSheet).requireView()
        sheet.findViewById<EditText>(R.id.et_payment_email).setText("asha@student.example")
        sheet.findViewById<EditText>(R.id.et_payment_phone).setText("9000000001")
        // Proceeding with valid contact details ends in the cancelled panel, which callers rely on
        // for their retry and return steps.
        sheet.findViewById<View>(R.id.btnProceedToPayment).performClick()
        assertTrue(Host.waitUntil { pay.findViewById<View>(R.id.clCancelled).isShown })
        return pay
    }

    @Test
    fun addressesAreCheckedAndOffered() {
        val add = Host.launch(AddAddressActivity::class.java).get()
        // Shorthand for fetching an EditText of the add-address screen by id.
        val field = { id: Int -> add.findViewById<EditText>(id) }
        field(R.id.etAddressPin).setText("411001")
        // Entering the pin code fills city and state by itself; the wait covers that lookup.
        assertTrue(Host.waitUntil { field(R.id.etAddressCity).text.toString() == "Pune" })
        assertEquals("Maharashtra", field(R.id.etAddressState).text.toString())
        field(R.id.etFullName).setText("Asha Verma")
        field(R.id.etAddressLine1).setText("12 Hill Road")
        field(R.id.etAddressLine2).setText("Shivaji Nagar")
        // Five digits, so saving hits the length check.
        field(R.id.etCustomerContact).setText("90000")
        add.findViewById<View>(R.id.btSaveAddress).performClick()
        // Checked without waiting, since the error is set during the click itself.
        assertEquals("Phone number should be 10 digit", field(R.id.etCustomerContact).error.toString())
        field(R.id.etCustomerContact).setText("9000000001")
        add.findViewById<View>(R.id.btSaveAddress).performClick()
        // A valid form saves and closes the screen; the saved address is then offered on the
        // selector.
        assertTrue(Host.waitUntil { add.isFinishing })
        val pick = Host.launch(AddressSelectorActivity::class.java,
            Intent().putExtra("ProductIds", arrayListOf("book-physics")).putExtra("ProductName", "Physics Workbook")).get()
        assertTrue(texts(pick, "Asha Verma"))
        // With no address chosen, proceeding starts nothing.
        pick.findViewById<View>(R.id.btProceedPayment).performClick()
        assertEquals(null, shadowOf(pick).nextStartedActivity)
        // Choosing the radio button of the first address is what lets proceeding go ahead.
        pick.findViewById<RecyclerView>(R.id.rvAddresses).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rbAddress).performClick()
        pick.findViewById<View>(R.id.btProceedPayment).performClick()
        val next = shadowOf(pick).nextStartedActivity
        // The product ids and name given to the selector are passed on unchanged to the next
        // screen.
        assertEquals(arrayListOf("book-physics"), next.getSerializableExtra("ProductIds"))
        assertEquals("Physics Workbook", next.getStringExtra("ProductName"))
    }

    @Test
    fun aBuyerWhoRegistersByEmailIsLoggedIn() {
        // A blank token and loggedIn false make the book page treat the user as a visitor, so
        // adding to the cart asks for a login.
        Prefs.putString("token", "")
        Prefs.putBoolean("loggedIn", false)
        try {
            val book = Host.launch(BookDetailsActivity::class.java, Intent().putExtra("course id", "book-physics")).get()
            assertTrue(texts(book, "Physics Workbook", "Add to Cart"))
            book.findViewById<View>(R.id.tvAddToCart).performClick()
            lateinit var sheet: androidx.fragment.app.Fragment
            assertTrue(Host.waitUntil { book.supportFragmentManager.findFragmentByTag("Login BottomSheet")?.also { sheet = it } != null })
            // An email typed into the phone field, to take the email registration path.
            sheet.requireView().findViewById<EditText>(R.id.etPhoneNum).setText("new.buyer@example.com")
            sheet.requireView().findViewById<View>(R.id.btnSendOtp).performClick()
            // Success is seen only through Prefs: a non-blank token written after the code is
            // sent.
            assertTrue(Host.waitUntil { Prefs.getString("token", "").isNotBlank() })
            assertTrue(Prefs.getBoolean("loggedIn", false))
        } finally {
            // Removes the user the sign-up created on the server, even when an assertion above
            // failed.
            st.list("users").remove(st.find("users", "email", "new.buyer@example.com"))
        }
    }

    @Test
    fun aLoginSheetClosedBeforeTheServerAnswersSendsNoCode() {
        Prefs.putString("token", "")
        Prefs.putBoolean("loggedIn", false)
        val book = Host.launch(BookDetailsActivity::class.java, Intent().putExtra("course id", "book-physics")).get()
        assertTrue(texts(book, "Physics Workbook", "Add to Cart"))
        book.findViewById<View>(R.id.tvAddToCart).performClick()
        lateinit var sheet: androidx.fragment.app.DialogFragment
        assertTrue(Host.waitUntil { (book.supportFragmentManager.findFragmentByTag("Login BottomSheet") as androidx.fragment.app.DialogFragment?)?.also { sheet = it } != null })
        sheet.requireView().findViewById<EditText>(R.id.etPhoneNum).setText("9000000001")
        sheet.requireView().findViewById<View>(R.id.btnSendOtp).performClick()
        // Dismissed right after the send tap, before the server has answered.
        sheet.dismiss()
        book.supportFragmentManager.executePendingTransactions()
        // A condition that never holds, used as a pause of up to 1500 ms so any late request would
        // have time to land.
        Host.waitUntil(1500) { false }
        // No code may be stored on the server for the number once the sheet is gone.
        assertTrue(st.otps["9000000001"] == null)
    }

    @Test
    fun aBookGoesThroughTheBookCartToAnAddressAndShowsItsDelivery() {
        val book = Host.launch(BookDetailsActivity::class.java, Intent().putExtra("course id", "book-physics")).get()
        assertTrue(texts(book, "Physics Workbook", "Add to Cart"))
        book.findViewById<View>(R.id.tvAddToCart).performClick()
        // After the first tap the button reads Go to Cart with a count of 1; the second tap then
        // opens the cart.
        assertTrue(texts(book, "Go to Cart", "1"))
        book.findViewById<View>(R.id.tvAddToCart).performClick()
        val cart = Host.follow(book)!!
        assertTrue(texts(cart, "Physics Workbook"))
        // Plus on the only row raises its quantity from 1 to 2.
        cart.findViewById<RecyclerView>(R.id.rvOrderSummary).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgItemPlus).performClick()
        assertTrue(Host.waitUntil { Host.texts(cart).contains("2") })
        // Proceed starts the address selector; that Intent is read here and launched by hand once
        // an address exists.
        cart.findViewById<View>(R.id.tvProceedToBuy).performClick()
        val toAddress = shadowOf(cart).nextStartedActivity
        assertEquals(AddressSelectorActivity::class.java.name, toAddress.component!!.className)
        // Adds a primary address on the server so the selector launched next has a row to choose.
        st.list("addresses").add(com.google.gson.JsonParser.parseString("""{"_id": "addr-b", "userId": "user-student", "name": "Asha Verma",
            "line_1": "12 Hill Road", "line_2": "Shivaji Nagar", "city": "Pune", "state": "Maharashtra", "pin_code": "411001", "phone": "9000000001", "is_primary": true}"""))
        val pick = Host.launch(AddressSelectorActivity::class.java, toAddress).get()
        assertTrue(texts(pick, "Asha Verma"))
        pick.findViewById<RecyclerView>(R.id.rvAddresses).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rbAddress).performClick()
        pick.findViewById<View>(R.id.btProceedPayment).performClick()
        // The payment screen is launched from the selector's Intent, then driven to the cancelled
        // panel.
        val pay = payByCard(Host.launch(MarketplacePaymentActivity::class.java, shadowOf(pick).nextStartedActivity).get())
        // Amount of the first order, compared later with the order the retry makes.
        val amount = st.find("orders", "orderId", "order_1").get("amount").asDouble
        pay.findViewById<View>(R.id.btnCancelledRetry).performClick()
        // Retry fetches the payment methods a second time; a log count of 2 shows it.
        assertTrue(Host.waitUntil { Host.stubServer().log.count { it == "POST market/fetchPaymentMethods" } == 2 })
        payByCard(pay)
        // The retried payment makes a new order, order_2, for the same amount as the first.
        assertEquals(amount, st.find("orders", "orderId", "order_2").get("amount").asDouble, 0.001)
        // Return puts the order's products back in the cart as they were
        val adds = Host.stubServer().log.count { it == "POST market/addToCart" }
        pay.findViewById<View>(R.id.btnCancelledReturn).performClick()
        // Exactly one more addToCart after Return; the short pause that follows lets the cart
        // settle before it is read.
        assertTrue(Host.waitUntil { Host.stubServer().log.count { it == "POST market/addToCart" } == adds + 1 } && !Host.waitUntil(300) { false })
        // All carts together hold a single item, with the quantity of 2 it had before checkout.
        assertEquals(2, st.list("carts").flatMap { it.asJsonObject.getAsJsonArray("items") }.single().asJsonObject.get("quantity").asInt)
        // A shipped purchase with a delivery address, added on the server so the purchased list
        // shows the book.
        st.list("purchases").add(com.google.gson.JsonParser.parseString("""{"id": "purchase-9", "userId": "user-student",
            "productId": "book-physics", "hasReview": false, "delivery_status": "Shipped",
            "address": {"name": "Asha Verma", "line_1": "12 Hill Road", "line_2": "Shivaji Nagar", "city": "Pune", "state": "Maharashtra", "pin_code": "411001"}}"""))
        val mine = Host.launch(MyPurchasedCoursesActivity::class.java, Intent().putExtra("isFromHomepage", true)).get()
        assertTrue(texts(mine, "Physics Workbook"))
        mine.findViewById<RecyclerView>(R.id.rvStoreMyCourses).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A book opens the post-purchase details screen rather than the player.
        val details = Host.follow(mine) as PostPurchaseDetailsActivity
        assertTrue(texts(details, "Physics Workbook"))
        assertTrue(details.findViewById<TextView>(R.id.tvDeliveryAddress).text.contains("Shivaji Nagar, Pune"))
    }
}
