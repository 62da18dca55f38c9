/*
 * Runs the homework flow under Robolectric against the Host stub server. Staff create homework for
 * a batch, a student uploads and submits a file, staff mark the submission, and the student reads
 * the marks and remarks. A second test checks that ten handed-in files hide the upload button.
 * Every signIn closes all open screens first and then writes a session and matching Prefs, so each
 * role starts from fresh screens. Stub state is reset only once per class, so a test that edits
 * seeded homework undoes it in finally.
 */
package com.talnenia.connect

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.assignment.activity.AssignmentActivity
import com.talnenia.connect.admin.views.assignment.activity.AssignmentSubmissionsActivity
import com.talnenia.connect.views.assignment.activity.StudentAssignmentsActivity
import com.talnenia.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Homework: staff set it for a batch, a student hands in a file, staff mark it, the student sees the marks. */
@RunWith(RobolectricTestRunner::class)
class HomeworkTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            Host.stubServer().reset()
        }
    }

    private val st get() = Host.stubServer().state()

    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
    }

    private fun signIn(user: String, role: Int) {
        // Closes every open screen before the user changes, so no screen of the previous user
        // stays open for the next steps.
        Host.closeAll()
        st.sessions["tok-$user"] = user
        Prefs.putString("token", "tok-$user")
        Prefs.putInt("user_role", role)
        Prefs.putString("my_organization", "org-sunrise")
    }

    /**
     * Waits for the student list to show the row "<title> · Ongoing", clicks that exact adapter
     * item and returns the detail screen it opens; homework in any other state does not match, and
     * first throws.
     */
    private fun openHomework(title: String): Activity {
        val list = Host.launch(StudentAssignmentsActivity::class.java).get()
        val lv = list.findViewById<ListView>(R.id.lvAssignments)
        assertTrue(Host.waitUntil { Host.texts(list).contains("$title · Ongoing") })
        val row = (0 until lv.adapter.count).first { lv.adapter.getItem(it) == "$title · Ongoing" }
        lv.performItemClick(lv, row, row.toLong())
        return Host.follow(list)!!
    }

    @Test
    fun staffSetsHomeworkTheStudentHandsInAndSeesTheMarks() {
        signIn("user-admin", 2)
        val screen = Host.launch(AssignmentActivity::class.java)
        val assignments = screen.get()
        assignments.findViewById<View>(R.id.cdCreateAssignment).performClick()
        val create = Host.follow(assignments)!!
        // Waits for the batch spinner to fill with two batches; no batch is picked, yet the stored
        // batchId is later asserted to be batch-jee-morning.
        assertTrue(Host.waitUntil { create.findViewById<android.widget.Spinner>(R.id.spBatches).adapter?.count == 2 })
        create.findViewById<EditText>(R.id.etTitle).setText("Vectors worksheet")
        // A due date far ahead, so the student list labels the homework Ongoing, as openHomework
        // expects.
        create.findViewById<EditText>(R.id.etDueDate).setText("2099-02-01 10:00")
        create.findViewById<EditText>(R.id.etMarks).setText("20")
        create.findViewById<View>(R.id.btnCreateAssignment).performClick()
        assertTrue(Host.waitUntil { create.isFinishing })
        assertEquals("batch-jee-morning", st.find("homework", "title", "Vectors worksheet")!!.get("batchId").asString)
        // The list is checked again after a pause and resume of the same screen.
        screen.pause().resume()
        assertTrue(Host.waitUntil { Host.texts(assignments).contains("Vectors worksheet") })

        signIn("user-student", 1)
        val detail = openHomework("Vectors worksheet")
        assertTrue(Host.waitUntil { detail.findViewById<View>(R.id.btnAssignmentUpload).isShown })
        detail.findViewById<View>(R.id.btnAssignmentUpload).performClick()
        val pick = shadowOf(detail).nextStartedActivityForResult
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "answers.pdf").apply { writeText("my answers") }
        // Answers the file picker with a real cached file, as the user's choice would.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertTrue(Host.waitUntil { detail.findViewById<View>(R.id.btnAssignmentSubmit).isShown })
        detail.findViewById<View>(R.id.btnAssignmentSubmit).performClick()
        // After submitting, the uploaded file is listed with text starting "answers.pdf (" and the
        // submit button is no longer shown.
        assertTrue(Host.waitUntil { Host.texts(detail).any { it.startsWith("answers.pdf (") } && !detail.findViewById<View>(R.id.btnAssignmentSubmit).isShown })
        assertEquals("Marks not assigned", detail.findViewById<TextView>(R.id.tvMarksObtained).text.toString())
        // The newest upload record must point to a .pdf url that serves the file's exact text.
        val handedIn = st.list("uploads").last().asJsonObject.get("url").asString
        assertTrue(handedIn.endsWith(".pdf"))
        assertEquals("my answers", java.net.URL(handedIn).readText())
        val hw = st.find("homework", "title", "Vectors worksheet")!!

        signIn("user-admin", 2)
        val subs = Host.launch(AssignmentSubmissionsActivity::class.java,
            Intent().putExtra("assignment_id", hw.get("_id").asString)).get()
        val lv = subs.findViewById<ListView>(R.id.lvSubmissions)
        // Submission rows read student name, file count and marking state.
        assertTrue(Host.waitUntil { Host.texts(subs).contains("Asha Verma · 1 files · not marked") })
        lv.performItemClick(lv, 0, 0)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The marking dialog takes marks and remarks, saved by its positive button; the row then
        // shows both.
        dialog.findViewById<EditText>(R.id.etMarks)!!.setText("18")
        dialog.findViewById<EditText>(R.id.etRemarks)!!.setText("Neat work")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Host.waitUntil { Host.texts(subs).contains("Asha Verma · 1 files · 18 marks, Neat work") })

        signIn("user-student", 1)
        val again = openHomework("Vectors worksheet")
        assertTrue(Host.waitUntil { again.findViewById<TextView>(R.id.tvMarksObtained).text.toString() == "18 Marks" })
        assertEquals("Neat work", again.findViewById<TextView>(R.id.tvRemarks).text.toString())
    }

    @Test
    fun tenHandedInFilesLeaveNoRoomForAnother() {
        // hw-optics is seeded homework whose list row is Optics reading.
        val hw = st.find("homework", "_id", "hw-optics")!!
        val files = com.google.gson.JsonArray()
        repeat(10) { files.add(com.google.gson.JsonParser.parseString("""{"_id": "f$it", "name": "page$it.jpg", "size": "1 KB", "url": "https://files.example/p$it.jpg"}""")) }
        // Adds a submission by user-student-2 carrying ten attachments to the shared homework
        // record.
        hw.getAsJsonArray("submissions").add(com.google.gson.JsonParser.parseString("""{"_id": "sub-ravi", "studentId": "user-student-2"}""").asJsonObject.apply { add("attachements", files) })
        try {
            signIn("user-student-2", 1)
            val detail = openHomework("Optics reading")
            assertTrue(Host.waitUntil { detail.findViewById<RecyclerView>(R.id.rvAssignmentUploaded).adapter?.itemCount == 10 })
            // With ten files already handed in, the upload button is gone.
            assertEquals(View.GONE, detail.findViewById<View>(R.id.btnAssignmentUpload).visibility)
        } finally {
            // Removes the submission added above, the last element, so later tests see the seed
            // unchanged.
            hw.getAsJsonArray("submissions").remove(hw.getAsJsonArray("submissions").size() - 1)
        }
    }
}
