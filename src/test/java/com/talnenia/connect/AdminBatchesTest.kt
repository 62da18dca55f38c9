package com.talnenia.connect

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.batch.activity.CreateBatchActivity
import com.talnenia.connect.admin.views.main.activity.AdminHomePageActivity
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

/** The admin's batches: the Batches tab's lists and creating private and public batches. */
@RunWith(RobolectricTestRunner::class)
class AdminBatchesTest {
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

    /** The Batches tab of the admin home, and the create-batch screen its card opens. */
    private fun createScreen(): Pair<Activity, CreateBatchActivity> {
        st.sessions["tok-admin"] = "user-admin"
        Prefs.putString("token", "tok-admin")
        Prefs.putInt("user_role", 2)
        Prefs.putString("my_organization", "org-sunrise")
        val home = Host.launch(AdminHomePageActivity::class.java).get()
        Host.waitUntil(1000) { false }
        home.findViewById<View>(R.id.rlFour).performClick()
        Host.waitUntil(1500) { false }
        home.findViewById<View>(R.id.cardView).performClick()
        val create = Host.follow(home) as CreateBatchActivity
        Host.waitUntil(1000) { false }
        return home to create
    }

    private fun fill(a: Activity, name: String, type: Int) {
        a.findViewById<EditText>(R.id.et_batch).setText(name)
        a.findViewById<RadioButton>(type).isChecked = true
        // the course list arrives from the server; the picker shows what has arrived
        assertTrue(Host.waitUntil {
            a.findViewById<View>(R.id.select_course).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as AlertDialog?)?.let { it.listView.count > 1 || false.also { _ -> it.dismiss() } } ?: false
        })
        val courses = ShadowDialog.getLatestDialog() as AlertDialog
        courses.listView.performItemClick(null, 1, 1)
        courses.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.waitUntil(300) { false }
    }

    @Test
    fun batchesTabListsBatchesAndCreatesAPrivateOne() {
        val (home, create) = createScreen()
        assertTrue(Host.texts(home).containsAll(listOf("Active", "Inactive", "JEE Morning Batch")))
        create.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals("please enter batch name", ShadowToast.getTextOfLatestToast())

        fill(create, "NEET Evening", R.id.rb_private)
        create.findViewById<View>(R.id.tv_submit).performClick()
        assertTrue(Host.waitUntil { create.isFinishing })
        assertEquals("Batch NEET Evening created", ShadowToast.getTextOfLatestToast())
        val batch = st.find("batches", "name", "NEET Evening")
        assertEquals("org-sunrise", batch["orgId"].asString)
        assertEquals("course-neet", batch["courseOffered"].asJsonArray[0].asString)
        assertFalse(batch["isPublic"]?.asBoolean ?: false)
    }

    @Test
    fun publicFreeBatchCarriesItsAdmissionSettings() {
        val (_, create) = createScreen()
        fill(create, "JEE Open Day", R.id.rb_public)
        create.findViewById<RadioButton>(R.id.rb_free).isChecked = true
        create.findViewById<RadioButton>(R.id.rb_open).isChecked = true
        create.findViewById<View>(R.id.tv_submit).performClick()
        assertTrue(Host.waitUntil { create.isFinishing })
        val batch = st.find("batches", "name", "JEE Open Day")
        assertEquals(true, batch["isPublic"].asBoolean)
        assertEquals(true, batch["admissionSettings"].asJsonObject["isAdmissionOpen"].asBoolean)
        assertEquals(true, batch["is_freeBatch"].asBoolean)
        assertEquals("Batch", batch["type"].asString)
    }
}
