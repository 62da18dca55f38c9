/*
 * Runs the self-registration flows under Robolectric against a stub server whose users, sessions
 * and OTPs the tests read and seed directly. Several flows begin on the login screen's Register,
 * reach the role screen, then go either through course and batch pages to a web admission page, or
 * through a parent form with bottom sheets and OTP. Others launch the code-based or plain student
 * registration screens directly. The tests move between screens by following started intents, call
 * the web page's JavaScript bridge themselves and assert on toasts, Prefs and the users stored in
 * the stub.
 */
package com.talnenia.connect

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.gson.JsonParser
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.ui.login.AuthActivity
import com.talnenia.connect.ui.organisation.SelectOrganisation
import com.talnenia.connect.views.selfonboarding.RegisterActivity
import com.talnenia.connect.views.selfonboarding.RegisterParentActivity
import com.talnenia.connect.views.selfonboarding.RegisterStudentActivity
import com.talnenia.connect.views.selfonboarding.RegisterStudentByParentActivity
import com.talnenia.connect.views.selfonboarding.RegisterUserDetailsActivity
import com.talnenia.connect.views.selfonboarding.RegistrationWebViewActivity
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
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

/** Self-registration: course and batch with web admission, register by codes, parent registration. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            Host.stubServer().reset()
        }
    }

    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
    }

    private val state get() = Host.stubServer().state()

    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    /**
     * Waits for the activity to start something, then follows that start into the new activity.
     */
    private fun go(from: Activity): Activity {
        Host.waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return Host.follow(from)!!
    }

    /**
     * Waits for a start and returns the target's class name; reading it removes the intent, so a
     * second call waits for a newer one.
     */
    private fun next(from: Activity): String? {
        Host.waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity?.component?.className
    }

    /**
     * Toasts can come after a network reply, so this polls for the expected text and reports it if
     * the wait fails.
     */
    private fun toast(text: String) = assertTrue(text, Host.waitUntil { ShadowToast.getTextOfLatestToast() == text })

    /** The role screen, from the login screen's Register. */
    private fun selectRole(): Activity {
        // Clearing Prefs drops any token or role a previous test stored, so the login screen
        // starts signed out.
        Prefs.clear()
        val auth = Host.launch(AuthActivity::class.java).get()
        // The login screen loads the organisation list into Hawk; Register is pressed only after
        // it has arrived.
        assertTrue(Host.waitUntil { Hawk.get<List<String>>("allorgforpackage") != null })
        auth.binding.emailLayout.register.performClick()
        return go(auth)
    }

    /**
     * Measures and lays out the list at a fixed 1080×1920 by hand, so holders for the visible
     * positions are bound without a real window.
     */
    private fun row(rv: RecyclerView, position: Int): View {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Waits for the dialog fragment with the tag to be added, then returns its view.
     */
    private fun sheet(activity: Activity, tag: String): View {
        assertTrue(Host.waitUntil { (activity as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) != null })
        return ((activity as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    @Test
    fun studentPicksCourseAndBatchJoinsOnTheWebAndIsLoggedIn() {
        val role = selectRole()
        // The first text is dropped; the rest are the role screen's title, the two role cards and
        // the button.
        assertEquals(listOf("Select your role", "Student", "Parent", "Proceed"), Host.texts(role).drop(1))
        // Proceed with no card tapped goes on as a student, to the course list.
        role.view<View>(R.id.btnProceed).performClick()
        val courses = go(role)
        val rv = courses.view<RecyclerView>(R.id.rvOrgBatch)
        assertTrue(Host.waitUntil { Host.texts(courses).containsAll(listOf("Select Course", "JEE Foundation", "NEET Crash Course")) })

        row(rv, 0).findViewById<View>(R.id.view_more).performClick()
        // View more expands the first course card to list its subjects and turns the link into
        // View Less.
        assertTrue(Host.waitUntil { row(rv, 0).let { Host.texts(it).containsAll(listOf("Physics", "Mathematics", "View Less")) } })

        row(rv, 0).findViewById<View>(R.id.mcvContainer).performClick()
        courses.view<View>(R.id.btnProceed).performClick()
        // Called only to lay the list out again after it switches to batches, before its texts are
        // read.
        row(rv, 1)
        // The filter keeps the title, the JEE batch names and their prices: a fee is shown with a
        // rupee sign and one decimal, and a batch with no fee is shown as Free.
        assertEquals(listOf("Select Batch", "JEE Morning Batch", "₹ 12000.0", "JEE Free Demo Batch", "Free"),
            Host.texts(courses).filter { it.startsWith("Select B") || it.contains("JEE") || it == "Free" || it.startsWith("₹") })
        // Back from the batch list returns to the course list rather than leaving the screen.
        courses.view<View>(R.id.ibBack).performClick()
        row(rv, 1)
        assertTrue(Host.texts(courses).containsAll(listOf("Select Course", "NEET Crash Course")))
        // The course chosen earlier is still selected, so Proceed opens its batches again, and row
        // 0, the morning batch, is then chosen.
        courses.view<View>(R.id.btnProceed).performClick()
        row(rv, 0).findViewById<View>(R.id.mcvContainer).performClick()
        courses.view<View>(R.id.btnProceed).performClick()

        val web = go(courses) as RegistrationWebViewActivity
        val webView = web.view<WebView>(R.id.webview)
        // The admission URL ends with the chosen course id and batch id as path segments.
        assertEquals("https://sunrise.learnportal.example/join/course-jee/batch-jee-morning", shadowOf(webView).lastLoadedUrl)
        // What the institute's admission page stores on its server before calling the bridge.
        state.list("users").add(JsonParser.parseString("""{"userId": "user-web", "name": "Kavya Nair", "phone": "9222222222",
            "password": "kavya-pass", "extras": {"avatar": ""}, "roles": [{"role": 1, "orgId": "org-sunrise", "active": true}]}"""))
        // The page calls the bridge on a WebView thread, not the main one.
        val bridge = shadowOf(webView).getJavascriptInterface("JSBridge") as RegistrationWebViewActivity.JSBridge
        // join blocks until the bridge call has returned on its own thread.
        thread { bridge.AdmissionSuccessful("""{"phone": "9222222222", "password": "kavya-pass"}""") }.join()
        assertEquals(SelectOrganisation::class.java.name, next(web))
        // The bridge logs in with the phone and password from the page and stores the signed-in
        // user's id before moving to organisation selection.
        assertEquals("user-web", Prefs.getString("user_id", ""))
    }

    @Test
    fun admissionPendingOrLoginErrorReturnsToLogin() {
        val url = Intent().putExtra("url", "https://sunrise.learnportal.example/join/course-jee/batch-jee-free")
        val pending = Host.launch(RegistrationWebViewActivity::class.java, url).get()
        (shadowOf(pending.view<WebView>(R.id.webview)).getJavascriptInterface("JSBridge") as RegistrationWebViewActivity.JSBridge)
            .ApprovalPending()
        assertEquals(AuthActivity::class.java.name, next(pending))

        val failed = Host.launch(RegistrationWebViewActivity::class.java, url).get()
        (shadowOf(failed.view<WebView>(R.id.webview)).getJavascriptInterface("JSBridge") as RegistrationWebViewActivity.JSBridge)
            .AdmissionSuccessful("""{"phone": "9000000001", "password": "not-hers"}""")
        assertEquals(AuthActivity::class.java.name, next(failed))
    }

    @Test
    fun theFormKeepsItsOwnSiteAndOpensOtherSitesInTheBrowser() {
        val web = Host.launch(RegistrationWebViewActivity::class.java,
            Intent().putExtra("url", "https://sunrise.learnportal.example/join/course-jee/batch-jee-free")).get()
        val webView = web.view<WebView>(R.id.webview)
        // Builds a minimal main-frame GET request for a URL and asks the WebView client whether to
        // take over loading it.
        fun open(url: String) = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // false lets the WebView load pages of the form's own host itself.
        assertFalse(open("https://sunrise.learnportal.example/join/step-2"))
        // A URL on another host is taken over and opened in a browser through an ACTION_VIEW
        // intent.
        assertTrue(open("https://elsewhere.example/offer"))
        val browser = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://elsewhere.example/offer", browser.action to browser.dataString)
    }

    @Test
    fun registerByCodesChecksCodesThenRegistersTheStudentInThatBatch() {
        val codes = Host.launch(RegisterActivity::class.java).get()
        codes.view<View>(R.id.btRegister).performClick()
        // An empty institute code is reported as an error on its field, without any request.
        assertEquals("Institute Code is Mandatory", codes.view<EditText>(R.id.etInstituteCode).error)
        codes.view<EditText>(R.id.etInstituteCode).setText("SUN01")
        codes.view<EditText>(R.id.etBatchCode).setText("NOPE")
        codes.view<View>(R.id.btRegister).performClick()
        // An unknown batch code is refused by the server check and shown as a toast.
        toast("Incorrect Institute code/Batch Code")

        codes.view<EditText>(R.id.etBatchCode).setText("JEEM1")
        codes.view<View>(R.id.btRegister).performClick()
        val details = go(codes) as RegisterUserDetailsActivity
        // The details screen shows both codes on two lines.
        assertEquals("Institute code: SUN01\nBatch code: JEEM1", details.view<android.widget.TextView>(R.id.tvDetails).text)
        details.view<EditText>(R.id.etName).setText("Kiran Rao")
        details.view<EditText>(R.id.etPhone).setText("9000000001")
        details.view<View>(R.id.btnRegister).performClick()
        // A phone already held by a stub user is refused, and the screen stays open for a new
        // number.
        toast("This number is already registered")
        details.view<EditText>(R.id.etPhone).setText("9333333333")
        details.view<View>(R.id.btnRegister).performClick()
        toast("Student registered")
        assertEquals(AuthActivity::class.java.name, next(details))
        val stored = state.find("users", "phone", "9333333333")!!
        assertEquals("Kiran Rao", stored.get("name").asString)
        // The batch code JEEM1 resolves in the stub to the morning batch, which is stored as the
        // new student's first batch.
        assertEquals("batch-jee-morning", stored.getAsJsonArray("batches")[0].asString)
    }

    @Test
    fun notRegisteredUserRegistersAsStudentOfTheApp() {
        // Seeds the organisation list that registration reads, with two entries.
        Hawk.put("allorgforpackage", arrayListOf("org-sunrise", "org-sunrise-north"))
        val register = Host.launch(RegisterStudentActivity::class.java).get()
        register.view<EditText>(R.id.etName).setText("Dev Shah")
        register.view<EditText>(R.id.etPhone).setText("12")
        register.view<View>(R.id.btnRegister).performClick()
        // A phone of only two digits is rejected on the field before any request.
        assertEquals("Enter a valid phone number", register.view<EditText>(R.id.etPhone).error)
        register.view<EditText>(R.id.etPhone).setText("9555555555")
        register.view<View>(R.id.btnRegister).performClick()
        toast("Student registered")
        assertTrue(register.isFinishing)
        // The new student's role is for the first organisation in the list put into Hawk.
        assertEquals("org-sunrise", state.find("users", "phone", "9555555555")!!
            .getAsJsonArray("roles")[0].asJsonObject.get("orgId").asString)
    }

    /** The parent form of a registration started from the role screen. */
    private fun parentForm(parentPhone: String, studentPhone: String): Activity {
        val role = selectRole()
        // Tapping the parent card shows its tick, and Proceed then opens the parent form instead
        // of the course list.
        role.view<View>(R.id.mcvParent).performClick()
        assertEquals(View.VISIBLE, role.view<View>(R.id.ivTickParent).visibility)
        role.view<View>(R.id.btnProceed).performClick()
        val parent = go(role) as RegisterParentActivity
        parent.view<EditText>(R.id.etParentName).setText("Sunita Rao")
        parent.view<EditText>(R.id.etParentPhone).setText(parentPhone)
        parent.view<EditText>(R.id.etStudentPhone).setText(studentPhone)
        // Looking up the student phone either shows a confirmation sheet, if the stub knows the
        // child, or opens student registration.
        parent.view<View>(R.id.btnFindStudent).performClick()
        return parent
    }

    @Test
    fun parentConfirmsChildVerifiesOtpAndReachesStudentSelection() {
        val parent = parentForm("9444444444", "9000000005")
        val found = sheet(parent, "fetch student")
        // The fetch sheet shows the child's name and phone from the stub for the parent to
        // confirm.
        assertEquals(listOf("Is this your child?", "Rohan Verma", "9000000005", "Proceed"), Host.texts(found))
        found.findViewById<View>(R.id.btnProceed).performClick()

        val otp = sheet(parent, "otp")
        assertTrue(Host.texts(otp).contains("Enter the OTP we sent to your mobile number ending in 4444"))
        // Enters a code that always differs from the one the stub holds: 1111 if the stored code
        // is 0000, otherwise 0000.
        otp.findViewById<EditText>(R.id.otp_view).setText(if (state.otps["9444444444"] == "0000") "1111" else "0000")
        toast("Invalid OTP")
        // Advances the clock past the wait before Resend is pressed.
        Host.advance(46_000)
        otp.findViewById<View>(R.id.btnResend).performClick()
        val fm = (parent as FragmentActivity).supportFragmentManager
        val first = fm.findFragmentByTag("otp")
        // Resend replaces the OTP sheet with a new fragment instance under the same tag, checked
        // by identity against the first.
        assertTrue(Host.waitUntil { fm.findFragmentByTag("otp").let { it != null && it !== first } })
        // The correct code from the stub completes verification without a separate submit.
        sheet(parent, "otp").findViewById<EditText>(R.id.otp_view).setText(state.otps["9444444444"])
        assertEquals("com.talnenia.parentmodule.ui.dashboard.activity.SelectOrgStudentActivity", next(parent))
        // A verified parent is stored with role 6 and the first organisation.
        assertEquals(6, Prefs.getInt("user_role", 0))
        assertEquals("org-sunrise", Prefs.getString("my_organization", ""))
        // Verification links the confirmed child's user id to the new parent's record.
        assertEquals("user-student-2", state.find("users", "phone", "9444444444")!!.getAsJsonArray("children")[0].asString)
    }

    @Test
    fun unknownChildGoesToStudentRegistrationAndKnownParentIsRefused() {
        val parent = parentForm("9666666666", "9777777777")
        // A student phone the stub does not know goes straight to student registration, with both
        // phones carried over.
        val byParent = go(parent) as RegisterStudentByParentActivity
        assertTrue(Host.texts(byParent).containsAll(listOf("9666666666", "9777777777")))

        val known = parentForm("9000000003", "9000000001")
        sheet(known, "fetch student").findViewById<View>(R.id.btnProceed).performClick()
        // A parent phone already registered is refused only after the child is confirmed, with a
        // toast asking to log in.
        toast("This number is already registered. Please login")
    }
}
