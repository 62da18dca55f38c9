/*
 * Drives the admin fee screens against the server state returned by Host.stubServer(). admin()
 * signs in as an admin of a given organisation, and withFees seeds instalments of one batch for
 * the length of a test and removes them afterwards. row finds the rendered row of the pending list
 * that shows a name, and sheet waits for the action sheet tagged "Action Content". Tests click
 * rows and sheets, then compare the amounts and dates on screen with records in the state. Seeded
 * scratch cards and instalments are removed in finally blocks, because the state is reset only
 * once per class.
 */
package com.talnenia.connect

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.feedashboard.activity.LatestTransactionListActivity
import com.talnenia.connect.admin.views.feesrevamp.activity.FeeActivity
import com.talnenia.connect.admin.views.feesrevamp.activity.LogOfflinePaymentPreview
import com.talnenia.connect.admin.views.main.activity.AdminHomePageActivity
import com.talnenia.connect.admin.views.tutorpayment.activity.RewardActivity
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
import org.robolectric.shadows.ShadowToast

/** The admin's fee screen: pending fees and defaulters, offline payments, transactions; tutor payment and rewards. */
@RunWith(RobolectricTestRunner::class)
class AdminFeesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            // Resets the server state once, before any test in the class runs.
            Host.stubServer().reset()
        }
    }

    /**
     * A getter, so every use reads the current state.
     */
    private val st get() = Host.stubServer().state()

    @After
    fun tearDown() {
        // Closes launched activities first, then stops Koin so the next launch can start it again.
        Host.closeAll()
        stopKoin()
    }

    /**
     * The organisation is a parameter so one test can sign in under another institute.
     */
    private fun admin(org: String = "org-sunrise") {
        st.sessions["tok-admin"] = "user-admin"
        Prefs.putString("token", "tok-admin")
        Prefs.putInt("user_role", 2)
        Prefs.putString("my_organization", org)
    }

    /** Adds instalments ("id|user|amount|yyyy-MM-dd") of the JEE Morning Batch, removed after [block]. */
    private fun <T> withFees(vararg fees: String, block: () -> T): T {
        // Each spec is split on the pipe into exactly four parts; with fewer parts the
        // destructuring throws. For example, "t-r1|user-student-2|5000|…" gives id t-r1 and amount
        // 5000.0, and the date gains a midnight UTC time suffix.
        val added = fees.map { it.split("|") }.map { (id, user, amount, date) ->
            JsonObject().apply {
                addProperty("_id", id); addProperty("userId", user); addProperty("orgId", "org-sunrise")
                addProperty("batchId", "batch-jee-morning"); addProperty("amount", amount.toDouble())
                addProperty("description", "Instalment $id"); addProperty("paymentDate", "${date}T00:00:00.000Z")
            }
        }
        // Adds the new objects to the state's studentFees list before the block runs.
        added.forEach { st.list("studentFees").add(it) }
        // The try makes sure the instalments are removed even when an assertion in the block
        // fails.
        try {
            return block()
        } finally {
            // Removes the same objects that were added, so records the server created itself are
            // left alone.
            added.forEach { st.list("studentFees").remove(it) }
        }
    }

    /**
     * An instalment with no paid field counts as unpaid.
     */
    private fun paid(id: String) = st.find("studentFees", "_id", id)["paid"]?.asBoolean == true

    /** The pending list's row showing [name]. */
    private fun row(a: FragmentActivity, name: String): View? {
        // Only the rows the RecyclerView currently has as children are searched, so a row scrolled
        // out of view is not found.
        val rv = a.findViewById<RecyclerView>(R.id.rvAdminPaymentStatFragData)
        // Returns the first row whose texts contain the name, or null if none does.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { Host.texts(it).contains(name) }
    }

    private fun sheet(a: FragmentActivity): View {
        lateinit var v: View
        // The lateinit variable captures the sheet's view inside the wait, because the fragment
        // can exist before it has a view.
        assertTrue(Host.waitUntil { (a.supportFragmentManager.findFragmentByTag("Action Content") as DialogFragment?)?.view?.also { v = it } != null })
        return v
    }

    @Test
    fun feesTileOpensTheDashboardAndTheBatchsPendingFees() {
        admin()
        val home = Host.launch(AdminHomePageActivity::class.java).get()
        Host.waitUntil(1000) { false }
        home.findViewById<View>(R.id.llFees).performClick()
        val fees = Host.follow(home) as FeeActivity
        // The expected collected total is the sum of this organisation's fee payments, truncated
        // to a whole number.
        val collected = st.list("payments").map { it.asJsonObject }.filter { it["orgId"].asString == "org-sunrise" && it["paymentType"].asString == "fees" }
            .sumOf { it["amount"].asDouble }.toInt()
        // The same amount is expected in two formats, once without and once with a thousands
        // separator.
        assertTrue(Host.waitUntil { Host.texts(fees).containsAll(listOf("Collected: ₹ $collected", "Asha Verma", "₹ 4000", "₹ 4,000", "1")) })
        fees.findViewById<View>(R.id.btDownloadStatement).performClick()
        // The statement download is only checked through its toast.
        assertTrue(Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Downloading Report..." })
    }

    @Test
    fun pendingAndDefaultersAreSearchedNotifiedAndRescheduled() = withFees("t-r1|user-student-2|5000|2029-09-01", "t-r0|user-student-2|3000|2020-05-10") {
        admin()
        // Counts the pending-fee requests in the server log, so only requests made after launch
        // are compared.
        val fetches = { Host.stubServer().log.count { it == "POST fee/fetchPendingFees" } }
        val before = fetches()
        val a = Host.launch(FeeActivity::class.java).get()
        // The list is fetched twice (first batch, then the spinner's selection); the search filters the last answer.
        assertTrue(Host.waitUntil { fetches() == before + 2 } && !Host.waitUntil(500) { false })
        assertTrue(Host.waitUntil { row(a, "Rohan Verma") != null && row(a, "Asha Verma") != null })
        // The partial search "roh" keeps only the matching student's row.
        a.findViewById<EditText>(R.id.etSearchRegisteredBatch).setText("roh")
        assertTrue(Host.waitUntil { row(a, "Asha Verma") == null && row(a, "Rohan Verma") != null })
        row(a, "Rohan Verma")!!.findViewById<View>(R.id.tvNotify).performClick()
        // Notify creates a reminder record for the upcoming instalment t-r1.
        assertTrue(Host.waitUntil { st.list("feeReminders").any { it.asJsonObject["studentFeeId"].asString == "t-r1" } })
        row(a, "Rohan Verma")!!.findViewById<View>(R.id.tvChangeDate).performClick()
        val change = sheet(a)
        // Opens the date picker from the change-date sheet.
        change.findViewById<View>(R.id.tvNewDate).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 1, 20) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // DatePickerDialog months start at zero, so month index 1 shows as 02 in the sheet's
        // dd-MM-yyyy text.
        assertTrue(Host.waitUntil { Host.texts(change).contains("20-02-2030") })
        change.findViewById<View>(R.id.btExtend).performClick()
        // The row shows the new due date in dd/MM/yyyy form.
        assertTrue(Host.waitUntil { row(a, "Rohan Verma")?.let { Host.texts(it).contains("Due on 20/02/2030") } == true })
        // This reschedule stores a reminder date one day before the chosen due date.
        assertEquals("2030-02-19T00:00:00.000Z", st.find("studentFees", "_id", "t-r1")["reminderDate"].asString)
        a.findViewById<View>(R.id.bt_defaulters).performClick()
        // The defaulters list shows the overdue instalment with its amount and its past due date.
        assertTrue(Host.waitUntil { row(a, "Rohan Verma")?.let { Host.texts(it).containsAll(listOf("₹ 3000", "Due on 10/05/2020")) } == true })
    }

    @Test
    fun defaultersGetANewDueDateAllAtOnce() = withFees("t-d1|user-student-2|3000|2020-05-10") {
        admin()
        val a = Host.launch(FeeActivity::class.java).get()
        assertTrue(Host.waitUntil { row(a, "Asha Verma") != null })
        a.findViewById<View>(R.id.bt_defaulters).performClick()
        assertTrue(Host.waitUntil { row(a, "Rohan Verma") != null })
        a.findViewById<View>(R.id.ivOptions).performClick()
        lateinit var actions: View
        assertTrue(Host.waitUntil { (a.supportFragmentManager.findFragmentByTag("Link Actions") as DialogFragment?)?.view?.also { actions = it } != null })
        // The first child of the actions list applies one new due date to all defaulters.
        actions.findViewById<android.view.ViewGroup>(R.id.llActions).getChildAt(0).performClick()
        val change = sheet(a)
        change.findViewById<View>(R.id.tvNewDate).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2031, 0, 15) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Host.waitUntil { Host.texts(change).contains("15-01-2031") })
        change.findViewById<View>(R.id.btExtend).performClick()
        // Once the due date is in the future, the student is no longer a defaulter and the row
        // disappears.
        assertTrue(Host.waitUntil { row(a, "Rohan Verma") == null })
        // This bulk change rewrites paymentDate itself, while the single change above set
        // reminderDate.
        assertEquals("2031-01-15T00:00:00.000Z", st.find("studentFees", "_id", "t-d1")["paymentDate"].asString)
    }

    @Test
    fun aPartialThenAFullPaymentIsLogged() = withFees("t-p1|user-student-2|5000|2029-08-01") {
        admin()
        val a = Host.launch(FeeActivity::class.java).get()
        assertTrue(Host.waitUntil { row(a, "Rohan Verma") != null })
        row(a, "Rohan Verma")!!.findViewById<View>(R.id.tvLogPayment).performClick()
        var log = sheet(a)
        // Partial payment shows an amount field; here 1500 of the 5000 instalment is paid.
        log.findViewById<View>(R.id.bt_partial_payment).performClick()
        log.findViewById<EditText>(R.id.etFeeAmount).setText("1500")
        log.findViewById<View>(R.id.btNext).performClick()
        // The row then shows the rest: 5000 − 1500 = 3500.
        assertTrue(Host.waitUntil { row(a, "Rohan Verma")?.let { Host.texts(it).contains("₹ 3500") } == true })
        assertTrue(Host.waitUntil { a.supportFragmentManager.findFragmentByTag("Action Content") == null })
        row(a, "Rohan Verma")!!.findViewById<View>(R.id.tvLogPayment).performClick()
        log = sheet(a)
        // The second log leaves the amount as it is and pays off the remaining balance.
        log.findViewById<View>(R.id.btNext).performClick()
        // Full payment removes the row, marks the instalment paid and updates the total shown.
        assertTrue(Host.waitUntil { row(a, "Rohan Verma") == null && paid("t-p1") && a.findViewById<TextView>(R.id.tvTotal).text == "₹ 4,000" })
        // The most recent payment record is expected to have the cash mode.
        assertEquals("cash", st.list("payments").last().asJsonObject["paymentMode"].asString)
    }

    @Test
    fun anInstalmentOfTheBatchIsLoggedOffline() = withFees("t-o1|user-student|1200|2029-06-01", "t-o2|user-student-2|1200|2029-06-01") {
        admin()
        val a = Host.launch(FeeActivity::class.java).get()
        assertTrue(Host.waitUntil { row(a, "Rohan Verma") != null })
        a.findViewById<View>(R.id.btLogOffline).performClick()
        val preview = Host.follow(a) as LogOfflinePaymentPreview
        // The preview shows the instalment amount of 1200.0, the 2 students and the total of 2 ×
        // 1200.0 = 2400.0.
        assertTrue(Host.waitUntil { Host.texts(preview).containsAll(listOf("₹ 1200.0", "2", "₹2400.0", "01 Jun 2029")) })
        preview.findViewById<View>(R.id.btNext).performClick()
        assertTrue(Host.waitUntil { paid("t-o1") && paid("t-o2") })
        assertTrue(Host.waitUntil { (ShadowDialog.getLatestDialog() as AlertDialog?)?.isShowing == true })
        // The button in the confirmation dialog leads back out of the preview.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_next).performClick()
        // Takes every intent the preview started; comparing as sets ignores their order and any
        // duplicates.
        val back = generateSequence { shadowOf(preview).nextStartedActivity }.map { it.component!!.className }.toList()
        assertEquals(setOf(AdminHomePageActivity::class.java.name, FeeActivity::class.java.name), back.toSet())
    }

    @Test
    fun latestTransactionsOfARange() {
        admin()
        val a = Host.launch(FeeActivity::class.java).get()
        a.findViewById<View>(R.id.tvViewAll).performClick()
        val list = Host.follow(a) as LatestTransactionListActivity
        // The transaction list of the chosen range shows a paid student with that student's
        // amount.
        assertTrue(Host.waitUntil { Host.texts(list).containsAll(listOf("Transaction history", "Asha Verma", "₹ 6000")) })
        // A student with no transaction in this range must not appear in the list.
        assertFalse(Host.texts(list).contains("Kiran Rao"))
    }

    @Test
    fun theInstitutesOwnPaymentDueIsShownOnTheAdminHome() {
        // Signs in under a second institute, which has a due payment of its own.
        admin("org-sunrise-north")
        // Role 3 replaces the admin role set above, and with it the home screen shows the
        // institute's own payment due.
        Prefs.putInt("user_role", 3)
        val home = Host.launch(AdminHomePageActivity::class.java).get()
        lateinit var dialog: DialogFragment
        // The home screen opens the payment dialog tagged "Payment fragment" by itself, with no
        // click.
        assertTrue(Host.waitUntil { (home.supportFragmentManager.findFragmentByTag("Payment fragment") as DialogFragment?)?.also { dialog = it } != null })
        assertTrue(Host.texts(dialog.requireView()).contains("Platform subscription, June"))
        dialog.requireView().findViewById<View>(R.id.btPayNow).performClick()
        val pay = shadowOf(home).nextStartedActivity
        // Pay now starts an activity that carries the id of the due payment as an extra.
        assertEquals("tp-north-june", pay.getStringExtra("tutorfeeId"))
    }

    @Test
    fun rewardsAreListedAndAnUnscratchedOneScratchedToItsCode() {
        // Seeds three scratch cards: one already scratched, one not scratched with a far expiry,
        // and one not scratched that has already expired.
        val cards = listOf("fee-r1" to """"isScratched": true, "expiryDate": "2099-01-01T00:00:00.000Z", "voucherCode": "OLD-25"""",
            "fee-r2" to """"isScratched": false, "expiryDate": "2099-01-01T00:00:00.000Z", "voucherCode": "NEW-75"""",
            "fee-r3" to """"isScratched": false, "expiryDate": "2020-01-01T00:00:00.000Z", "voucherCode": "GONE-10"""")
            .map { (fee, rest) -> JsonParser.parseString("""{"studentFeeId": "$fee", "userId": "user-student", "orgId": "org-sunrise",
                "amount": 25.0, "isActive": true, $rest}""").asJsonObject }
        cards.forEach { st.list("scratchCards").add(it) }
        // The try makes sure the seeded cards are removed even if an assertion fails.
        try {
            // Rewards are viewed as the student, through a separate token mapped to that user.
            st.sessions["tok-rewards"] = "user-student"
            Prefs.putString("token", "tok-rewards")
            Prefs.putString("my_organization", "org-sunrise")
            val a = Host.launch(RewardActivity::class.java).get()
            // A scratched card shows its code and expiry, and an expired card is marked as
            // expired.
            assertTrue(Host.waitUntil { Host.texts(a).containsAll(listOf("OLD-25", "Expires on: 01/01/2099", "Expired on", "01/01/2020")) })
            // The code of a card that has not been scratched stays hidden.
            assertFalse(Host.texts(a).contains("NEW-75"))
            // Clicks adapter position 1, and the test expects this to scratch the second seeded
            // card.
            a.findViewById<RecyclerView>(R.id.rvRewards).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            lateinit var dialog: DialogFragment
            assertTrue(Host.waitUntil { (a.supportFragmentManager.findFragmentByTag("Payment fragment") as DialogFragment?)?.also { dialog = it } != null })
            dialog.requireView().findViewById<View>(R.id.scratch_view).performClick()
            // Waits on the same object that was added to the state, which the server updates in
            // place.
            assertTrue(Host.waitUntil { cards[1]["isScratched"].asBoolean })
            dialog.requireView().findViewById<View>(R.id.imgClose).performClick()
            // After the dialog closes, the list shows the newly revealed code.
            assertTrue(Host.waitUntil { Host.texts(a).contains("NEW-75") })
            a.findViewById<View>(R.id.tvRewardInfo).performClick()
            lateinit var info: DialogFragment
            assertTrue(Host.waitUntil { (a.supportFragmentManager.findFragmentByTag("reward info") as DialogFragment?)?.also { info = it } != null })
            info.requireView().findViewById<View>(R.id.btClose).performClick()
            assertTrue(Host.waitUntil { a.supportFragmentManager.findFragmentByTag("reward info") == null })
        } finally {
            // Removes the seeded cards so later tests do not see them.
            cards.forEach { st.list("scratchCards").remove(it) }
        }
    }
}
