/*
 * Exercises the parent module against the shared stub server. A parent signs in through Prefs,
 * picks one of the children, and uses the dashboard for attendance, homework, calls, messages,
 * reports, fees, recommended courses, quizzes and the parents list. loggedInParent clears Prefs
 * and writes the keys a parent login leaves behind; ashasDashboard adds a chosen child on top of
 * that, plus the children list in Hawk. The helpers next, tap and row wait for the next started
 * screen or list row before returning it. The server is reset only once for the class, so tests
 * that edit seeded records restore them in finally blocks.
 */
package com.talnenia.parentmodule

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.host.Host
import com.talnenia.parentmodule.model.dashboard.RespGetStudentsForParent
import com.talnenia.parentmodule.ui.dashboard.activity.ParentDashboardActivity
import com.talnenia.parentmodule.ui.dashboard.activity.SelectOrgStudentActivity
import com.talnenia.parentmodule.ui.fee.activity.FeePaymentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A parent picks a child (parent module, package 0x7d resources) and reaches the dashboard. */
@RunWith(RobolectricTestRunner::class)
class ParentModuleTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            // Reset only here, once for the class; tearDown doesn't reset the server, so each test
            // undoes its own edits.
            Host.stubServer().reset()
        }
    }

    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
    }

    /** What AuthActivity.processParentLogin leaves behind for Ravi (user-parent), with a live session. */
    private fun loggedInParent(token: String = "tok-parent-test") {
        // The session map entry lets the server accept the token; it is set before Prefs.clear,
        // which only touches Prefs.
        Host.stubServer().state().sessions[token] = "user-parent"
        // Clears every key first, so a child choice or flag left by an earlier test can't leak
        // into this one.
        Prefs.clear()
        Prefs.putString("my_organization", "org-sunrise")
        Prefs.putInt("user_role", 6)
        Prefs.putString("token", token)
        Prefs.putBoolean("NotShownWelcomeActivity", true)
        Prefs.putString("user_id", "user-parent")
        Prefs.putString("userName", "Ravi Verma")
        Prefs.putString("userImage", "https://files.example/default-avatar.png")
        Prefs.putString("email", "ravi@parent.example")
    }

    /**
     * Asserts that the next started screen is the dashboard, then returns it.
     */
    private fun dashboardAfter(from: Activity): Activity = next(from).also { assertTrue(it is ParentDashboardActivity) }

    /** The screen [from] starts (after a tap), started as the system would. */
    private fun next(from: Activity): Activity {
        // Waits for a start to be queued, since a screen may start the next one only after a
        // server answer.
        assertTrue(Host.waitUntil { shadowOf(from).peekNextStartedActivity() != null })
        // Follow launches the queued Intent as a real activity.
        return Host.follow(from)!!
    }

    private fun tap(from: Activity, id: Int): Activity {
        // Taps the view and returns the screen it starts, failing if none starts in time.
        from.findViewById<View>(id).performClick()
        return next(from)
    }

    /** The row of list [id] that shows [text]. */
    private fun row(screen: Activity, id: Int, text: String): View {
        val list = screen.findViewById<RecyclerView>(id)
        // Polls until a currently attached row shows the text; rows scrolled out of view have no
        // child view and aren't found.
        assertTrue(Host.waitUntil { (0 until list.childCount).any { text in Host.texts(list.getChildAt(it)) } })
        // Picks the first matching row, so when texts repeat the earliest attached row wins.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in Host.texts(it) }
    }

    /** Ravi's dashboard for Asha, as the student choice leaves it. */
    private fun ashasDashboard(): Activity {
        loggedInParent()
        // Writes what picking the first child leaves in Prefs, so the dashboard can be launched
        // without going through the picker.
        Prefs.putString("student_id", "user-student")
        Prefs.putString("selected_student_name", "Asha Verma")
        // The children list in Hawk; the true marks the first child as selected, the entry the
        // dashboard's next button steps on from.
        Hawk.put("students_list", listOf(RespGetStudentsForParent("user-student", "Asha Verma", "", true),
            RespGetStudentsForParent("user-student-2", "Rohan Verma", "")))
        return Host.launch(ParentDashboardActivity::class.java).get()
    }

    @Test
    fun parentPicksAChildAndSeesTheChildsFeeOnTheDashboard() {
        loggedInParent()
        val select = Host.launch(SelectOrgStudentActivity::class.java).get()
        val list = select.findViewById<RecyclerView>(R.id.rvStudents)
        // Two rows, one per child linked to the parent.
        assertTrue(Host.waitUntil { list.childCount == 2 })
        assertTrue(Host.texts(select).containsAll(listOf("Select a student", "Asha Verma", "Rohan Verma")))

        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvStudentTitle).text == "Asha Verma" }
        // Tapping the first child's row records the choice and starts the dashboard.
        row.performClick()

        val dashboard = dashboardAfter(select)
        // The picker finishes, so back doesn't return to it.
        assertTrue(select.isFinishing)
        assertTrue(Prefs.getBoolean("parent_logged_in", false))
        assertEquals("user-student", Prefs.getString("student_id", ""))
        assertEquals("Asha Verma", Prefs.getString("selected_student_name", ""))
        // Exactly one entry in the Hawk list is selected, and it is the chosen child.
        assertTrue(Hawk.get<List<RespGetStudentsForParent>>("students_list").single { it.isSelected }.userId == "user-student")
        // Choosing a child also sends the device token to the server, as the request log shows.
        assertTrue(Host.stubServer().log.contains("POST user/sendTokenOnServer"))

        val reminder = dashboard.findViewById<View>(R.id.clFeesReminder)
        // The fee reminder appears once the child's fees have loaded.
        assertTrue(Host.waitUntil { reminder.isShown })
        assertTrue(Host.texts(dashboard).containsAll(listOf("Hello Ravi Verma, you are viewing Asha Verma", "Asha Verma",
            "JEE Morning Batch fee: ₹12,000 to pay", "Due on 01 Jun 2026")))
        dashboard.findViewById<View>(R.id.ivCloseReminder).performClick()
        // Closing the reminder hides it at once, without any wait.
        assertFalse(reminder.isShown)

        // Next starts a new dashboard for the second child and finishes the current one.
        val rohans = tap(dashboard, R.id.ibNext)
        assertTrue(rohans is ParentDashboardActivity && dashboard.isFinishing)
        assertEquals("user-student-2", Prefs.getString("student_id", ""))
        assertTrue(Host.texts(rohans).contains("Hello Ravi Verma, you are viewing Rohan Verma"))
    }

    @Test
    fun anOnlyChildIsChosenAtOnceAndAChildWithoutFeesHasNoReminder() {
        loggedInParent()
        // The parent's seeded record on the server; its children array is swapped for a copy
        // without the first entry.
        val parent = Host.stubServer().state().find("users", "userId", "user-parent")
        val children = parent.getAsJsonArray("children")
        // deepCopy leaves the original array untouched, so finally can put it back.
        parent.add("children", children.deepCopy().apply { remove(0) })
        try {
            // Fee calls made so far, so the wait below sees this dashboard's own call.
            val feeCalls = Host.stubServer().log.count { it == "POST fee/fetchAllFeesOfStudent" }
            val select = Host.launch(SelectOrgStudentActivity::class.java).get()
            // With a single child, the picker chooses it and opens the dashboard without a tap.
            val dashboard = dashboardAfter(select)
            assertTrue(select.isFinishing)
            assertEquals("user-student-2", Prefs.getString("student_id", ""))
            assertTrue(Host.waitUntil { Host.stubServer().log.count { it == "POST fee/fetchAllFeesOfStudent" } > feeCalls })
            // A pause after the fee call, so the reminder would have had time to show if it were
            // going to.
            Host.waitUntil(500) { false }
            assertFalse(dashboard.findViewById<View>(R.id.clFeesReminder).isShown)
            assertTrue(Host.texts(dashboard).contains("Hello Ravi Verma, you are viewing Rohan Verma"))
        } finally {
            // Puts the original children array back.
            parent.add("children", children)
        }
    }

    @Test
    fun attendanceHomeworkAndTheHandedInFiles() {
        val dashboard = ashasDashboard()
        val attendance = tap(dashboard, R.id.tvQaAttendance)
        // The attendance summary figures first, then the row for one date with its counts.
        assertTrue(Host.waitUntil { Host.texts(attendance).containsAll(listOf("66.7%", "4", "6")) })
        assertTrue(Host.texts(row(attendance, R.id.rvAttendance, "05/05/2026")).containsAll(listOf("2", "1", "0")))

        val homework = tap(dashboard, R.id.tvQaHomework)
        val kinematics = row(homework, R.id.rvHomeworks, "Kinematics worksheet")
        assertTrue(Host.texts(kinematics).containsAll(listOf("JEE Morning Batch", "Marks obtained: 17/20")))
        kinematics.findViewById<View>(R.id.tvViewSubmission).performClick()
        // View Submission opens a dialog that lists the handed-in file name.
        assertTrue(Host.waitUntil { ShadowDialog.getLatestDialog()?.let { "kinematics.pdf" in Host.texts(it.window!!.decorView) } == true })
    }

    @Test
    fun aProposedCallIsAcceptedAndAnotherRequested() {
        val calls = tap(ashasDashboard(), R.id.tvQaCalls)
        // Accepting a proposed call sets its status on the server to scheduled.
        row(calls, R.id.rvScheduledCalls, "Meera Admin").findViewById<View>(R.id.ibAccept).performClick()
        assertTrue(Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Call accepted" })
        assertEquals("scheduled", Host.stubServer().state().find("parentMeetings", "_id", "meeting-1").get("status").asString)

        calls.findViewById<View>(R.id.btnRequestCall).performClick()
        // Request Call opens a dialog that loads the staff who can be called.
        assertTrue(Host.waitUntil { ShadowDialog.getLatestDialog() != null })
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(Host.waitUntil { Host.texts(sheet).contains("Meera Admin") })
        sheet.findViewById<EditText>(R.id.etMessage).setText("Please call about Asha's homework")
        sheet.findViewById<View>(R.id.btnSend).performClick()
        assertTrue(Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Call requested" })
        val asked = Host.stubServer().state().find("parentMeetings", "message", "Please call about Asha's homework")
        // The request is stored with status requested, the admin picked and the selected child's
        // id.
        assertEquals(listOf("requested", "user-admin", "user-student"), listOf("status", "adminId", "studentId").map { asked.get(it).asString })

        val upcoming = tap(calls, R.id.btnUpcomingCalls)
        // Join is only checked as a started Intent: the call screen's class and the meeting number
        // extra.
        row(upcoming, R.id.rvUpcomingCalls, "Meera Admin").findViewById<View>(R.id.chipJoin).performClick()
        val join = shadowOf(upcoming).nextStartedActivity
        assertEquals(listOf("com.talnenia.connect.zoom.ZoomCallActivity", "81234567890"), listOf(join.component!!.className, join.getStringExtra("meetingno")))
    }

    @Test
    fun messagesAThreadAReplyAndTheReports() {
        val dashboard = ashasDashboard()
        val messages = tap(dashboard, R.id.ivMessages)
        // Expand on the message row opens its thread.
        row(messages, R.id.rvMessages, "How is Asha doing in physics?").findViewById<View>(com.alvalix.talnenia.R.id.btnExpand).performClick()
        val thread = next(messages)
        row(thread, R.id.rvMessages, "She is doing well, keep it up.")
        thread.findViewById<EditText>(R.id.etMessage).setText("Thank you!")
        // Sending shows the reply in the thread and appends it to the thread's replies on the
        // server, with the parent as author.
        thread.findViewById<View>(R.id.fabSend).performClick()
        row(thread, R.id.rvMessages, "Thank you!")
        val replies = Host.stubServer().state().find("parentThreads", "_id", "thread-1").getAsJsonArray("replies")
        assertEquals("user-parent", replies.last().asJsonObject.get("repliedBy").asString)

        val reports = tap(dashboard, R.id.tvQaReports)
        row(reports, R.id.rvReports, "Report: JEE Mock Test 1, 72/100. Strong in mechanics.")
        // The reports screen lists only reports; the thread's question must not appear there.
        assertFalse("How is Asha doing in physics?" in Host.texts(reports))
    }

    @Test
    fun payingAFeeEndsUnpaidAndTheFeeStaysUpcoming() {
        val fees = tap(ashasDashboard(), R.id.tvQaFees)
        row(fees, R.id.rvFees, "JEE Morning Batch fee").findViewById<View>(R.id.btnPay).performClick()
        // The fee payment screen, which in turn starts the gateway for a result.
        val payment = next(fees)
        val gateway = next(payment)
        // Hands the gateway's result back to the payment screen, as the system would when the
        // gateway closes.
        shadowOf(payment).receiveResult(shadowOf(payment).nextStartedActivityForResult.intent,
            shadowOf(gateway).resultCode, shadowOf(gateway).resultIntent)
        // The gateway's answer here ends in the cancelled panel, so the success panel stays
        // hidden.
        assertTrue(Host.waitUntil { payment.findViewById<View>(R.id.clCancelled).isShown })
        assertFalse(payment.findViewById<View>(R.id.clSuccess).isShown)
        payment.findViewById<View>(R.id.btnCancelledReturn).performClick()
        assertTrue(payment.isFinishing)
        // The fee is still listed to pay after returning.
        row(fees, R.id.rvFees, "JEE Morning Batch fee")
    }

    @Test
    fun aTurnedScreenOpensNoSecondOrderOrCheckout() {
        loggedInParent()
        Prefs.putString("student_id", "user-student")
        val c = Host.launch(FeePaymentActivity::class.java, Intent().putExtra("student_fee_id", "fee-user-student-batch-jee-morning"))
        // Waits for the first gateway start, then consumes it so that any second start would show
        // up.
        assertTrue(Host.waitUntil { shadowOf(c.get()).peekNextStartedActivityForResult() != null })
        shadowOf(c.get()).nextStartedActivityForResult
        val orders = Host.stubServer().state().list("feeOrders").size()
        // recreate rebuilds the activity the way turning the screen does.
        c.recreate()
        Host.waitUntil(500) { false }
        // No new fee order on the server and no second gateway start after the rebuild.
        assertEquals(orders, Host.stubServer().state().list("feeOrders").size())
        assertNull(shadowOf(c.get()).peekNextStartedActivityForResult())
    }

    /** Only the gateway's paid answer and the server's word together show success. */
    @Test
    fun aPaidAnswerIsCheckedWithTheServer() {
        loggedInParent()
        Prefs.putString("student_id", "user-student")
        val feeId = "fee-user-student-batch-jee-morning"
        val payment = Host.launch(FeePaymentActivity::class.java, Intent().putExtra("student_fee_id", feeId)).get()
        assertTrue(Host.waitUntil { shadowOf(payment).peekNextStartedActivityForResult() != null })
        // A gateway result saying paid; it is sent twice, under two different server states.
        val paid = Intent().putExtra("result", "payment_successfull")
        val request = shadowOf(payment).nextStartedActivityForResult.intent
        shadowOf(payment).receiveResult(request, Activity.RESULT_OK, paid)
        // The server hasn't marked the fee paid, so the paid answer alone ends in the failure
        // panel.
        assertTrue(Host.waitUntil { payment.findViewById<View>(R.id.clFailure).isShown })
        // Now the server lists the fee as paid.
        Host.stubServer().state().list("paidFees").add(JsonPrimitive(feeId))
        try {
            // Retry starts the gateway again; the same paid answer now ends in success.
            payment.findViewById<View>(R.id.btnRetry).performClick()
            assertTrue(Host.waitUntil { shadowOf(payment).peekNextStartedActivityForResult() != null })
            shadowOf(payment).receiveResult(shadowOf(payment).nextStartedActivityForResult.intent, Activity.RESULT_OK, paid)
            assertTrue(Host.waitUntil { payment.findViewById<View>(R.id.clSuccess).isShown })
        } finally {
            // Removes the fee id added above.
            Host.stubServer().state().list("paidFees").remove(0)
        }
    }

    @Test
    fun recommendedCoursesOpenTheStorePageAndTheProfileListsTheParents() {
        val dashboard = ashasDashboard()
        val courses = tap(dashboard, R.id.tvShowAllRecommendedCourses)
        // A recommended course opens the store page with the product id as course id.
        row(courses, R.id.rvProducts, "JEE Crash Course").performClick()
        val store = shadowOf(courses).nextStartedActivity
        assertEquals("pkg-jee-crash", store.getStringExtra("course id"))

        val parents = tap(dashboard, R.id.civParentAvatar)
        // The parents list includes the signed-in parent.
        row(parents, R.id.rvParents, "Ravi Verma")
    }

    /** Asha's stub-side attempt at the seed's quiz: started, then finished with no answers. */
    private fun ashaAttemptsTheQuiz() {
        Host.stubServer().state().sessions["tok-asha"] = "user-student"
        // Posts JSON straight to the server's quiz/attempt endpoint, with the student's token as
        // Authorization, and returns the parsed reply.
        val post = { body: String ->
            val c = java.net.URL(Host.stubServer().url() + "quiz/attempt").openConnection() as java.net.HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Authorization", "tok-asha")
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
            com.google.gson.JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
        }
        // Start returns the new attempt id under data.id, which the finish call needs.
        val id = post("""{"action": "start", "attempt": {"quizId": 1, "batchId": "batch-jee-morning", "attemptResumed": false}}""")
            .getAsJsonObject("data").get("id").asString
        // Finishing with an empty attemptData records an attempt with no answers.
        post("""{"action": "finish", "attemptId": "$id", "attemptData": []}""")
    }

    @Test
    fun theChildsAttemptedQuizOpensItsAnalysisWithTheTutors() {
        ashaAttemptsTheQuiz()
        val dashboard = ashasDashboard()
        // Both panels show once the attempt and the tutors have loaded.
        assertTrue(Host.waitUntil { dashboard.findViewById<View>(R.id.llQuizContainer).isShown && dashboard.findViewById<View>(R.id.llTutorsContainer).isShown })
        assertTrue(Host.texts(dashboard).containsAll(listOf("Score", "Call a tutor", "Meera Admin")))
        val marker = dashboard.findViewById<com.github.mikephil.charting.charts.LineChart>(R.id.lcQuiz).marker as com.github.mikephil.charting.components.MarkerView
        // Refreshing the marker by hand fills its two lines without a touch on the chart.
        marker.refreshContent(com.github.mikephil.charting.data.Entry(0.5f, 0f), null)
        // With no answers, the score line reads 0.0%.
        assertEquals(listOf("Motion Basics Test", "Score: 0.0%"), listOf(R.id.tvLine1, R.id.tvLine2).map { marker.findViewById<TextView>(it).text.toString() })
        val attempted = tap(dashboard, R.id.tvShowAllQuizzes)
        val shown = { attempted.findViewById<RecyclerView>(R.id.rvAttemptedQuizzes).adapter?.itemCount }
        attempted.findViewById<EditText>(R.id.etSearchQuizzes).setText("optics")
        // The search text optics matches no attempted quiz.
        assertTrue(Host.waitUntil { shown() == 0 })
        attempted.findViewById<EditText>(R.id.etSearchQuizzes).setText("BASICS")
        // Upper-case BASICS still finds the one quiz, so the search ignores case.
        assertTrue(Host.waitUntil { shown() == 1 })
        row(attempted, R.id.rvAttemptedQuizzes, "Motion Basics Test").findViewById<View>(R.id.tvViewAnalysis).performClick()
        val analysis = next(attempted)
        // The analysis screen shows the 0 out of 9 result and the tutors to call.
        assertTrue(Host.waitUntil { Host.texts(analysis).containsAll(listOf("Overview", "0/9", "Call a tutor", "Meera Admin")) })
    }

    @Test
    fun anotherParentsRowShowsTheirDetailsAndTheParentsOwnOpensTheEdit() {
        val users = Host.stubServer().state().list("users")
        // A second parent linked to the same child, appended to the end of the users list.
        users.add(JsonObject().apply {
            addProperty("userId", "user-parent-9"); addProperty("name", "Sunita Verma"); addProperty("phone", "9000000009")
            addProperty("email", "sunita@parent.example"); addProperty("occupation", "Doctor"); addProperty("relation", "2")
            add("extras", JsonObject()); add("children", com.google.gson.JsonArray().apply { add("user-student") })
        })
        try {
            val parents = tap(ashasDashboard(), R.id.civParentAvatar)
            row(parents, R.id.rvParents, "Sunita Verma").performClick()
            // Another parent's row opens a details screen with their fields and the relation label
            // asserted here.
            assertTrue(Host.texts(next(parents)).containsAll(listOf("Sunita Verma", "9000000009", "sunita@parent.example", "Doctor", "Mother")))
            // The signed-in parent's own row opens the edit screen, filled in with their name.
            row(parents, R.id.rvParents, "Ravi Verma").performClick()
            val edit = next(parents)
            assertTrue(Host.waitUntil { edit.findViewById<EditText>(R.id.etName).text.toString() == "Ravi Verma" })
        } finally {
            // Removes the last user, which is the one added above.
            users.remove(users.size() - 1)
        }
    }

    /** The features the admin saved decide the tiles and the Prefs the tutor rows read. */
    @Test
    fun featuresTheAdminTurnedOffAreHidden() {
        val saved = Host.stubServer().state().list("parentFeatures")
        // Drops any saved features for the organisation, so only the record added here applies.
        saved.removeAll { it.asJsonObject.get("orgId").asString == "org-sunrise" }
        val features = JsonObject().apply {
            addProperty("orgId", "org-sunrise")
            addProperty("attendanceAnalytics", false)
            addProperty("isWhatsapp", false)
        }
        saved.add(features)
        try {
            val dashboard = ashasDashboard()
            // With attendance analytics off, the attendance tile is hidden while homework stays.
            assertTrue(Host.waitUntil { !dashboard.findViewById<View>(R.id.tvQaAttendance).isShown })
            assertTrue(dashboard.findViewById<View>(R.id.tvQaHomework).isShown)
            // The read defaults to true, so false proves the app wrote the flag from the saved
            // features.
            assertFalse(Prefs.getBoolean("is_whatsapp_allowed", true))
        } finally {
            // Removes the features record added above.
            saved.remove(features)
        }
    }

    @Test
    fun anExpiredSessionShowsTheErrorAndTheAccessDeniedDialog() {
        loggedInParent()
        // A token the server has no session for.
        Prefs.putString("token", "tok-unknown")
        val select = Host.launch(SelectOrgStudentActivity::class.java).get()
        // The server's rejection shows a Session expired toast and an access-denied dialog.
        assertTrue(Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Session expired" })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(select.findViewById<View>(R.id.textView4).isShown)
        // Closing the dialog finishes the picker without marking the parent as logged in.
        dialog.findViewById<View>(com.alvalix.talnenia.R.id.close).performClick()
        assertTrue(select.isFinishing)
        assertFalse(Prefs.getBoolean("parent_logged_in", false))
    }
}
