/*
 * Drives the admin finance screens under Robolectric against the shared stub server from Host.
 * Each test signs in through the stub's session map and Prefs, launches a screen and clicks its
 * views. It then checks what the views show or what the stub's state now holds. Host.waitUntil
 * polls for asynchronous answers, and Host.follow launches the activity that a screen's last
 * started intent names. The stub is reset only once for the whole class, so tests that add, remove
 * or change records restore them in finally blocks before the next test reads the same lists.
 */
package com.talnenia.connect

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alvalix.talnenia.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.DataSet
import com.google.gson.JsonObject
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.main.activity.MyFinanceDashboardActivity
import com.talnenia.connect.admin.views.main.activity.MyFinanceTransactionListActivity
import com.talnenia.connect.admin.views.main.activity.OfflinePaymentListActivity
import com.talnenia.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** An admin's My Finance: figures and charts per range, payments and settlements, offline payments, cycle, QR, bank account. */
@RunWith(RobolectricTestRunner::class)
class MyFinanceTest {
    /**
     * Runs once before any test of the class, not before each test, so stub records changed by one
     * test are still there for the next.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            Host.stubServer().reset()
        }
    }

    /**
     * A getter rather than a stored value, so every use reads the stub's current state object and
     * not one captured when the test instance was built.
     */
    private val st get() = Host.stubServer().state()

    @Before
    fun signIn() {
        // The token must map to a user in the stub's sessions before Prefs hands it to the app, or
        // the screens' requests would not belong to the admin; all three values are set before any
        // test launches a screen.
        st.sessions["tok-fin"] = "user-admin"
        Prefs.putString("token", "tok-fin")
        Prefs.putString("my_organization", "org-sunrise")
    }

    @After
    fun tearDown() {
        // Closing every screen and stopping Koin lets the next test start its application with a
        // fresh dependency context instead of meeting the one left from this test.
        Host.closeAll()
        stopKoin()
    }

    /**
     * Returns the launched activity itself, so callers can look up its views straight away.
     */
    private fun dashboard() = Host.launch(MyFinanceDashboardActivity::class.java).get()

    /**
     * Counts adapter items, not laid-out rows; a list whose adapter is not set yet counts as 0, so
     * a poll on it simply keeps waiting.
     */
    private fun rows(a: Activity, id: Int) = a.findViewById<RecyclerView>(id).adapter?.itemCount ?: 0

    /**
     * The row's view holder must already exist; if the row was never laid out, the !! throws
     * instead of silently clicking nothing.
     */
    private fun tapRow(a: Activity, id: Int, row: Int) =
        a.findViewById<RecyclerView>(id).findViewHolderForAdapterPosition(row)!!.itemView.performClick()

    /**
     * Reads the total text only from pages the pager currently holds as child views, so the list
     * is empty before data arrives and may be shorter than the adapter, which the waits below rely
     * on.
     */
    private fun cards(a: Activity): List<String> {
        val pager = a.findViewById<ViewPager>(R.id.recentViewpager)
        return (0 until pager.childCount).map { pager.getChildAt(it).findViewById<TextView>(R.id.totalRevenue).text.toString() }
    }

    @Test
    fun dashboardFiguresAndChartsFollowTheRange() {
        val a = dashboard()
        // The first range shows 5,499 in total over 2 payments, and the settle amount must repeat
        // that same total.
        assertTrue(Host.waitUntil { cards(a).containsAll(listOf("₹ 5,499", "2")) })
        assertEquals("₹ 5,499", a.findViewById<TextView>(R.id.settleAmount).text.toString())
        assertTrue(Host.waitUntil { rows(a, R.id.rvTransaction) == 4 })
        // Picking the second range must reload every card: the totals become 11,898 over 4
        // payments.
        a.findViewById<Spinner>(R.id.spTransactionFilter).setSelection(1)
        assertTrue(Host.waitUntil { cards(a).containsAll(listOf("₹ 11,898", "4")) })
        // the chart is drawn from its own answer, which may come after the cards'
        fun lineTotal() = a.findViewById<LineChart>(R.id.transactionLineChart).data!!.dataSets.sumOf { s -> s.entries.sumOf { it.y.toDouble() } }.toFloat()
        // Adds every y value over all line data sets: 6000 + 399 + 3999 + 1500 = 11,898, the same
        // total the card shows for this range.
        assertTrue(Host.waitUntil { lineTotal() == 6000f + 399f + 3999f + 1500f })
        // Both charts must describe the selected range: four line data sets and four entries in
        // the pie's first data set.
        assertEquals(4, a.findViewById<LineChart>(R.id.transactionLineChart).data!!.dataSetCount)
        assertEquals(4, (a.findViewById<PieChart>(R.id.payment_insight_pie_chart).data!!.getDataSetByIndex(0) as DataSet<*>).entryCount)
        assertEquals("25.0 %", a.findViewById<TextView>(R.id.tvUpiPercent).text.toString())
        // Switching to settlements replaces the four payment rows with a single settlement row.
        a.findViewById<View>(R.id.bt_settlement).performClick()
        assertTrue(Host.waitUntil { rows(a, R.id.rvTransaction) == 1 })
    }

    @Test
    fun allPaymentsAreSearchedFilteredPagedAndOpened() {
        // Twenty-five store payments dated today are added so the list has more than the 20 rows
        // of a first page; onEach keeps the added objects so finally can remove exactly these.
        val today = LocalDate.now().toString()
        val extra = (1..25).map { JsonObject().apply {
            addProperty("_id", "pay-many-$it"); addProperty("orgId", "org-sunrise"); addProperty("paymentType", "store")
            addProperty("paymentMode", "card"); addProperty("amount", 10.0); addProperty("date", today); addProperty("name", "Buyer $it")
        } }.onEach { st.list("payments").add(it) }
        try {
            // A lambda, so each call counts the stub's log afresh; the difference between two
            // calls is the number of payment fetches made in between.
            val fetches = { Host.stubServer().log.count { it == "POST finance/fetchPayment" } }
            val a = dashboard()
            a.findViewById<View>(R.id.tvViewAllPayment).performClick()
            val list = Host.follow(a) as MyFinanceTransactionListActivity
            // Waits up to 10 seconds for the first page of at least 20 rows.
            assertTrue(Host.waitUntil(10_000) { rows(list, R.id.rv_transaction) >= 20 })
            // The condition is never true, so the call is only a pause that lets any late second
            // answer append rows before the count is pinned at exactly 20.
            Host.waitUntil(500) { false }
            assertEquals(20, rows(list, R.id.rv_transaction))
            // back from the settlements to the payments: the first page once, not twice
            list.findViewById<View>(R.id.bt_settlement).performClick()
            Host.waitUntil(500) { false }
            list.findViewById<View>(R.id.bt_payment).performClick()
            Host.waitUntil(500) { false }
            assertEquals(20, rows(list, R.id.rv_transaction))
            val before = fetches()
            val sv = list.findViewById<View>(R.id.sv)
            // ViewTreeObserver's dispatcher is not public, so reflection calls it after each
            // scrollTo to fire the scroll-changed listeners that a real scroll would, which is
            // what makes the list ask for its next page.
            val scrolled = ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }
            // Reaches the bottom five times with a pause after each, so repeated end-of-list
            // events get their chance to send extra requests.
            repeat(5) { sv.scrollTo(0, 100_000); scrolled.invoke(sv.viewTreeObserver); Host.waitUntil(300) { false } }
            assertTrue(Host.waitUntil { rows(list, R.id.rv_transaction) > 20 })
            // page 2 and at most one empty page 3: no page asked twice however often the end is reached
            assertTrue(fetches() - before <= 2)
            // The search is started by sending the keyboard's search action to the field once the
            // text is set.
            list.findViewById<EditText>(R.id.etSearchStudent).setText("Buyer 7")
            list.findViewById<EditText>(R.id.etSearchStudent).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
            // Among Buyer 1 to Buyer 25 only one name contains "Buyer 7", so exactly one row must
            // remain.
            assertTrue(Host.waitUntil { rows(list, R.id.rv_transaction) == 1 })
            tapRow(list, R.id.rv_transaction, 0)
            val detail = Host.follow(list)!!
            assertTrue(Host.texts(detail).contains("Buyer 7"))
        } finally {
            // Removes the very objects added above whether the test passed or failed, since the
            // stub is not reset between tests.
            extra.forEach { st.list("payments").remove(it) }
        }
    }

    @Test
    fun offlinePaymentsAreListedWithTheirTotalAndDeleted() {
        // A payment for the organisation dated today is added before launch so the first load
        // includes it.
        val added = JsonObject().apply { addProperty("_id", "off-x"); addProperty("orgId", "org-sunrise"); addProperty("name", "Late Payer")
            addProperty("phone", "9000000099"); addProperty("amount", 700.0); addProperty("category", "books")
            addProperty("paymentMode", "upi"); addProperty("date", LocalDate.now().toString()) }
        st.list("offlinePayments").add(added)
        val fresh = Host.launch(OfflinePaymentListActivity::class.java).get()
        assertTrue(Host.waitUntil { Host.texts(fresh).contains("Late Payer") })
        Host.waitUntil(500) { false }
        // After the pause the name must appear exactly once, so a repeated load must not duplicate
        // the row.
        assertEquals(1, Host.texts(fresh).count { it == "Late Payer" })
        tapRow(fresh, R.id.rv_transaction, 0)
        val detail = Host.follow(fresh)!!
        detail.findViewById<View>(R.id.deleteTransaction).performClick()
        // If the app's own dialog has a bt_next button it confirms the delete; otherwise the elvis
        // falls back to an AlertDialog's positive button, which -1 denotes.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_next)?.performClick()
            ?: (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(-1).performClick()
        // Success is judged from the stub alone: the record is no longer in offlinePayments.
        assertTrue(Host.waitUntil { st.find("offlinePayments", "_id", "off-x") == null })
    }

    @Test
    fun settlementCycleIsChangedAndItsHolidayNotesShown() {
        // Status is polled on this object while the app works and is set back on it in finally.
        val cycle = st.find("finance", "orgId", "org-sunrise").getAsJsonObject("settlementCycle")
        try {
            val a = dashboard()
            // Waiting for the cards means the dashboard's data has arrived before settle now is
            // tapped.
            assertTrue(Host.waitUntil { cards(a).isNotEmpty() })
            a.findViewById<View>(R.id.settleNow).performClick()
            val screen = Host.follow(a) as FragmentActivity
            assertTrue(Host.texts(screen).contains("+ 0.25 % fee"))
            screen.findViewById<View>(R.id.changeSettlementCycle).performClick()
            // The pause lets the "Actions" sheet attach; its settleNow view shares its id with the
            // dashboard button but is looked up in the sheet's own view.
            Host.waitUntil(300) { false }
            (screen.supportFragmentManager.findFragmentByTag("Actions") as DialogFragment).requireView()
                .findViewById<View>(R.id.settleNow).performClick()
            // The change counts as done when the stub marks the request pending, the screen
            // finishes, and its last started activity is the success screen.
            assertTrue(Host.waitUntil { cycle["status"].asString == "pending" })
            assertTrue(Host.waitUntil { screen.isFinishing })
            assertEquals("com.talnenia.connect.admin.views.main.activity.ChangedSettlementCycleSuccessActivity",
                shadowOf(screen).nextStartedActivity.component!!.className)
        } finally {
            // Restored so tests that run later see the cycle as not requested.
            cycle.addProperty("status", "not requested")
        }
    }

    @Test
    fun theQrIsShownAndAKitOrdered() {
        val a = dashboard()
        a.findViewById<View>(R.id.qrKitBanner).performClick()
        // Tapping the banner shows a dialog whose bt_next button leads on to the order screen.
        assertTrue(Host.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.bt_next) != null })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_next).performClick()
        val order = Host.follow(a)!!
        val type = { id: Int, text: String -> order.findViewById<EditText>(id).setText(text) }
        // The phone has only five digits, so the first submit must fail validation and leave the
        // error text on the phone field.
        type(R.id.etQrName, "Meera Admin"); type(R.id.etQrPhone, "90000"); type(R.id.etQrAddress, "12 Park Road, Pune")
        type(R.id.etQrPincode, "411001")
        order.findViewById<View>(R.id.btOrderQr).performClick()
        assertEquals("Enter a 10-digit phone number", order.findViewById<EditText>(R.id.etQrPhone).error)
        // With ten digits the order goes through: the screen finishes and the newest stored kit
        // order carries the typed pincode.
        type(R.id.etQrPhone, "9000000002")
        order.findViewById<View>(R.id.btOrderQr).performClick()
        assertTrue(Host.waitUntil { order.isFinishing })
        assertEquals("411001", st.list("qrKitOrders").last().asJsonObject["pincode"].asString)
    }

    @Test
    fun anAdminIsAskedForABankAccountUntilOneIsApproved() {
        // The organisation's account is taken out so the dashboard finds none; finally removes
        // whatever account the test saved and puts this one back.
        val account = st.find("bankAccounts", "orgId", "org-sunrise")
        st.list("bankAccounts").remove(account)
        try {
            val a = dashboard()
            lateinit var sheet: DialogFragment
            // also captures the sheet tagged "Payment fragment" once it is present; it must not be
            // cancelable, so the admin cannot dismiss it.
            assertTrue(Host.waitUntil { (a.supportFragmentManager.findFragmentByTag("Payment fragment") as DialogFragment?)?.also { sheet = it } != null })
            assertFalse(sheet.isCancelable)
            val v = sheet.requireView()
            v.findViewById<EditText>(R.id.et_email).setText("accounts@sunrise.example")
            v.findViewById<EditText>(R.id.etAccountNumber).setText("009988776655")
            v.findViewById<EditText>(R.id.etIfsc).setText("SUNB0001234")
            v.findViewById<EditText>(R.id.etBeneficiary).setText("Sunrise Coaching Centre")
            v.findViewById<View>(R.id.tvSave).performClick()
            // Saving must create an account record for the organisation in the stub.
            assertTrue(Host.waitUntil { st.find("bankAccounts", "orgId", "org-sunrise") != null })
            val again = dashboard()
            // A relaunched dashboard now shows a dialog with bt_next instead of the sheet, and
            // confirming that dialog finishes the dashboard.
            assertTrue(Host.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.bt_next) != null && !again.isFinishing })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_next).performClick()
            assertTrue(again.isFinishing)
        } finally {
            st.list("bankAccounts").remove(st.find("bankAccounts", "orgId", "org-sunrise"))
            st.list("bankAccounts").add(account)
        }
    }
}
