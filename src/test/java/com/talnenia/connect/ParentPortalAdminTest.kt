package com.talnenia.connect

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.parent.main.activity.AdminParentTabActivity
import com.talnenia.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The admin side of the parent portal: what is saved here is what the parent module reads. */
@RunWith(RobolectricTestRunner::class)
class ParentPortalAdminTest {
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

    private fun portal(): AdminParentTabActivity {
        Host.stubServer().state().sessions["tok-admin"] = "user-admin"
        Prefs.putString("token", "tok-admin")
        Prefs.putInt("user_role", 2)
        Prefs.putString("my_organization", "org-sunrise")
        Prefs.putString("user_id", "user-admin")
        return Host.launch(AdminParentTabActivity::class.java).get()
    }

    @Test
    fun anAdminTurnsOffWhatsAppForParents() {
        val tab = portal()
        tab.findViewById<View>(R.id.btnParentFeatures).performClick()
        assertTrue(Host.waitUntil { shadowOf(tab).peekNextStartedActivity() != null })
        val features = Host.follow(tab)!!
        val whatsApp = features.findViewById<SwitchCompat>(R.id.switchWhatsApp)
        assertTrue(Host.waitUntil { whatsApp.isChecked && whatsApp.text == "ON" })
        whatsApp.performClick()
        assertTrue(Host.waitUntil { whatsApp.text == "OFF" })
        features.findViewById<View>(R.id.btnSaveChanges).performClick()
        assertTrue(Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Features updated" && features.isFinishing })
        val saved = Host.stubServer().state().find("parentFeatures", "orgId", "org-sunrise")
        assertEquals(listOf(false, true), listOf("isWhatsapp", "announcements").map { saved.get(it).asBoolean })
        saved.addProperty("isWhatsapp", true)
    }

    @Test
    fun anAnnouncementReachesTheParents() {
        val tab = portal()
        tab.findViewById<View>(R.id.btnParentAnnouncement).performClick()
        assertTrue(Host.waitUntil { ShadowDialog.getLatestDialog() != null })
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        sheet.findViewById<EditText>(R.id.etAnnouncementDesc).setText("Holiday on Monday")
        sheet.findViewById<View>(R.id.btnSendAnnouncement).performClick()
        assertTrue(Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Announcement sent to parents" })
        val sent = Host.stubServer().state().find("parentAnnouncements", "content", "Holiday on Monday")
        assertEquals("org-sunrise", sent.get("organisationId").asString)
    }
}
