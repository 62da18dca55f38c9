/*
 * Walks a student through paying a seeded fee. The home screen's reminder leads to the payment
 * screen, a contact sheet checks the email and phone, and the gateway's success callback is called
 * directly. dueFee adds a fee record to the shared stub state, and payScreen signs the student in
 * with a token the stub maps to that user. Each test removes its own records in finally, since the
 * stub is reset only once per class. Results are read from the screen and from the stub
 * collections the app's calls update: feeOrders, payments and scratchCards.
 */
package com.talnenia.connect

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pixplicity.easyprefs.library.Prefs
import com.razorpay.PaymentData
import com.talnenia.connect.views.fee.activity.PayFeesActivity
import com.talnenia.connect.views.homepage.HomepageActivity
import com.talnenia.connect.views.payment.PublicPaymentActivity
import com.talnenia.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A student paying a due fee: reminder, methods, contact check, gateways (unpaid), the paid path, rewards. */
@RunWith(RobolectricTestRunner::class)
class StudentFeesTest {
    /**
     * One reset for the whole class; the tests that add records undo those additions themselves.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            Host.stubServer().reset()
        }
    }

    /**
     * A getter rather than a stored value, so each use reads the stub's current state.
     */
    private val st get() = Host.stubServer().state()

    /**
     * Closes the activities this test launched and stops Koin before the next test starts its
     * application.
     */
    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
    }

    /** A due instalment of the student, reminded of since yesterday, with a reward for paying it. */
    private fun dueFee(id: String): JsonObject = JsonParser.parseString("""{"_id": "$id", "userId": "user-student",
        "orgId": "org-sunrise", "amount": 2500.0, "description": "July tuition", "reminderDate": "2026-01-01T00:00:00.000Z",
        "paymentDate": "2028-01-01T00:00:00.000Z", "isStudentPayable": true,
        "reward": {"amount": 50.0, "voucherCode": "JULY-50", "expiryDate": "2099-12-31T00:00:00.000Z"}}""").asJsonObject
        .also { st.list("studentFees").add(it) }

    /** From the home's reminder to the payment screen, its methods listed. */
    private fun payScreen(): PayFeesActivity {
        // The stub treats tok-fees as the student's session, and the prefs mimic what a finished
        // login leaves: logged in, role 1, the seeded organisation.
        st.sessions["tok-fees"] = "user-student"
        Prefs.putString("token", "tok-fees")
        Prefs.putBoolean("loggedIn", true)
        Prefs.putInt("user_role", 1)
        Prefs.putString("my_organization", "org-sunrise")
        val home = Host.launch(HomepageActivity::class.java).get()
        lateinit var reminder: DialogFragment
        // The reminder is found by its fragment tag and captured inside the wait predicate;
        // lateinit lets the predicate assign it once it appears.
        assertTrue(Host.waitUntil { (home.supportFragmentManager.findFragmentByTag("Payment fragment") as DialogFragment?)?.also { reminder = it } != null })
        // The amount 2500.0 is expected as ₹ 2,500, and the due date as the date part of
        // paymentDate.
        assertTrue(Host.texts(reminder.requireView()).containsAll(listOf("July tuition", "₹ 2,500", "Due on 2028-01-01")))
        reminder.requireView().findViewById<View>(R.id.btPayNow).performClick()
        val pay = Host.follow(home) as PayFeesActivity
        // Three method rows are expected, matching the Card, UPI and Net banking labels the first
        // test checks.
        assertTrue(Host.waitUntil { methods(pay).adapter?.itemCount == 3 })
        return pay
    }

    private fun methods(a: Activity) = a.findViewById<RecyclerView>(R.id.rvPaymentMethods)

    private fun pick(pay: PayFeesActivity, row: Int) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and !! then
        // fails the test.
        methods(pay).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    @Test
    fun dueFeeIsRemindedAndEveryPaymentAttemptEndsUnpaid() {
        val fee = dueFee("fee-unpaid")
        try {
            val pay = payScreen()
            assertTrue(Host.texts(pay).containsAll(listOf("July tuition", "2,500", "Card", "UPI", "Net banking")))
            pick(pay, 0)
            lateinit var sheet: DialogFragment
            // The CONTACTS sheet is the contact check that opens after a payment method is picked.
            assertTrue(Host.waitUntil { (pay.supportFragmentManager.findFragmentByTag("CONTACTS") as DialogFragment?)?.also { sheet = it } != null })
            val email = sheet.requireView().findViewById<EditText>(R.id.et_payment_email)
            val phone = sheet.requireView().findViewById<EditText>(R.id.et_payment_phone)
            val proceed = sheet.requireView().findViewById<View>(R.id.btnProceedToPayment)
            // The sheet is first filled with the student's stored email and phone, and the edits
            // below are made only after that prefill has landed.
            assertTrue(Host.waitUntil { email.text.toString() == "asha@student.example" && phone.text.toString() == "9000000001" })
            // A five-digit phone fails the phone check. Once the phone is valid again, an address
            // ending at @ fails the email check, so each error is seen on its own.
            phone.setText("90000")
            proceed.performClick()
            assertEquals("Invalid phone", phone.error)
            phone.setText("9000000001")
            email.setText("asha@")
            proceed.performClick()
            assertEquals("Invalid email", email.error)
            email.setText("asha@student.example")
            // With both fields valid the attempt goes ahead, and the test expects it to end on the
            // failed card with the fee still unpaid.
            proceed.performClick()
            Host.waitUntil(500) { false }
            assertEquals(View.VISIBLE, pay.findViewById<View>(R.id.cdFailed).visibility)
            assertFalse(fee.has("paid") && fee.get("paid").asBoolean)

            // Exactly one fee order is expected for this fee after the attempt.
            assertEquals(1, st.list("feeOrders").count { it.asJsonObject["studentFeeId"].asString == "fee-unpaid" })
            assertFalse(fee.has("paid") && fee.get("paid").asBoolean)
        } finally {
            st.list("studentFees").remove(fee)
        }
    }

    @Test
    fun aPaymentTheGatewayConfirmsIsRecordedAndItsRewardScratched() {
        val fee = dueFee("fee-paid")
        try {
            val pay = payScreen()
            pick(pay, 1)
            lateinit var sheet: DialogFragment
            assertTrue(Host.waitUntil { (pay.supportFragmentManager.findFragmentByTag("CONTACTS") as DialogFragment?)?.also { sheet = it } != null })
            // The order made for this attempt is the last entry in feeOrders, and its id is passed
            // back in the callback for the server to verify.
            val order = st.list("feeOrders").last().asJsonObject["orderId"].asString
            // Calls the activity's gateway success callback directly, with a payment id, that
            // order id and a signature built from the payment id.
            pay.onPaymentSuccess("pay_test_1", paymentData("pay_test_1", order))
            // The fee is expected to be marked paid only after the server accepts the payment,
            // which the next line checks in payments.
            assertTrue(Host.waitUntil { fee.has("paid") && fee["paid"].asBoolean })
            assertTrue(st.list("payments").any { it.asJsonObject["referenceId"]?.asString == "pay_test_1" })
            assertTrue(Host.waitUntil { Host.texts(pay).contains("Payment Success") })
            // The success message is the most recently shown platform dialog, and its next button
            // leads on to the reward.
            val next = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.bt_next)
            assertEquals("Check your Scratch Card", next.text.toString())
            next.performClick()
            lateinit var scratch: DialogFragment
            // The scratch card is looked up under the same Payment fragment tag the reminder used.
            assertTrue(Host.waitUntil { (pay.supportFragmentManager.findFragmentByTag("Payment fragment") as DialogFragment?)?.also { scratch = it } != null })
            // The reward amount 50.0 is expected as ₹ 50.0, together with its voucher code.
            assertTrue(Host.texts(scratch.requireView()).containsAll(listOf("₹ 50.0", "JULY-50")))
            scratch.requireView().findViewById<View>(R.id.scratch_view).performClick()
            // single fails unless exactly one scratch card belongs to this fee.
            val card = st.list("scratchCards").map { it.asJsonObject }.single { it["studentFeeId"].asString == "fee-paid" }
            // Clicking the scratch view is expected to mark the card scratched on the stub and
            // then show the congratulation text.
            assertTrue(Host.waitUntil { card["isScratched"].asBoolean })
            assertTrue(Host.waitUntil { scratch.requireView().findViewById<View>(R.id.tv_cong).visibility == View.VISIBLE })
        } finally {
            st.list("studentFees").remove(fee)
            // Removes any payment or scratch card this test made, matched by reference id or fee
            // id, so later tests see only the seeded records.
            for (list in listOf("payments", "scratchCards")) {
                st.list(list).removeAll { it.asJsonObject["referenceId"]?.asString == "pay_test_1" || it.asJsonObject["studentFeeId"]?.asString == "fee-paid" }
            }
        }
    }

    /** The gateway's success callback data, which only a test may drive. */
    private fun paymentData(paymentId: String, orderId: String) = PaymentData().also { data ->
        mapOf("paymentId" to paymentId, "orderId" to orderId, "signature" to "sig_$paymentId").forEach { (k, v) ->
            PaymentData::class.java.getDeclaredField(k).apply { isAccessible = true }.set(data, v)
        }
    }

    @Test
    fun aPaymentTheServerCannotVerifyShowsAsFailed() {
        val fee = dueFee("fee-unverified")
        try {
            val pay = payScreen()
            pick(pay, 1)
            assertTrue(Host.waitUntil { pay.supportFragmentManager.findFragmentByTag("CONTACTS") != null })
            // order-none matches no recorded order, so verification fails and the screen must show
            // the failed card instead of success.
            pay.onPaymentSuccess("pay_test_2", paymentData("pay_test_2", "order-none"))
            assertTrue(Host.waitUntil { pay.findViewById<View>(R.id.cdFailed).visibility == View.VISIBLE })
            assertFalse(Host.texts(pay).contains("Payment Success"))
            assertFalse(fee.has("paid") && fee["paid"].asBoolean)
        } finally {
            st.list("studentFees").remove(fee)
        }
    }

    @Test
    fun publicPaymentPageShowsTheInstitutesDetails() {
        // The public payment page is opened without signing in and must show the institute's name,
        // tagline, link, phone and email from the stub.
        val page = Host.launch(PublicPaymentActivity::class.java).get()
        assertTrue(Host.waitUntil { Host.texts(page).containsAll(listOf("Sunrise Coaching Centre", "Learn with the best",
            "https://sunrise.school-portal.example/pay", "020 5550 1234", "fees@sunrise.example")) })
    }
}
