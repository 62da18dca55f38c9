/*
 * Plays a student's path from the video library into the player's recommendations and on to
 * another lecture. The test adds a second section, with one YouTube lecture, to the stub's physics
 * class. It plays a lecture from the Kinematics section and opens recommendations from the player.
 * There it checks that only that section's lectures are listed at first, then switches section and
 * picks the new lecture. The pick is returned to the player by hand, and the test checks that the
 * next full-screen video and a visit record are for that lecture.
 */
package com.talnenia.connect

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.gson.JsonParser
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.views.content.FullScreenVideoActivity
import com.talnenia.connect.views.content.videolib.activity.StudentVideoListActivity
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

/** The player's recommended lectures: the section's lectures, or another section's, picked to play next. */
@RunWith(RobolectricTestRunner::class)
class RecommendationTest {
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

    /**
     * Looks only at attached child views, not adapter positions, so the row must be laid out; it
     * waits until some child's texts contain the given string.
     */
    private fun row(rv: RecyclerView, text: String): View {
        // Assigned inside the wait's condition; the assertTrue ensures it is set before it is
        // returned.
        lateinit var found: View
        assertTrue(Host.waitUntil {
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { text in Host.texts(it) }?.also { found = it } != null
        })
        return found
    }

    @Test
    fun studentPicksALectureOfAnotherSectionAndItPlays() {
        val st = Host.stubServer().state()
        st.sessions["tok-user-student"] = "user-student"
        Prefs.putString("token", "tok-user-student")
        Prefs.putInt("user_role", 1)
        // The new section belongs to the same class as the lecture being played, so it can appear
        // in that class's recommendations.
        st.list("videoSections").add(JsonParser.parseString("""{"_id":"vsec-dyn","classId":"vclass-physics","name":"Dynamics","created_at":"2026-06-02"}"""))
        st.list("videoLectures").add(JsonParser.parseString(
            """{"_id":"lec-newton","sectionId":"vsec-dyn","classId":"vclass-physics","name":"Newton's laws","type":"youtube","videoUrl":"https://youtu.be/newtonLaws1"}"""))

        val list = Host.launch(StudentVideoListActivity::class.java,
            Intent().putExtra("class_id", "vclass-physics").putExtra("class_name", "Physics Lectures")).get()
        val section = row(list.findViewById(R.id.rvSubfolder), "Kinematics")
        row(section.findViewById(R.id.rvLectures), "Motion in a line").findViewById<View>(R.id.btPlayLecture).performClick()
        assertTrue(Host.waitUntil { shadowOf(list).peekNextStartedActivity() != null })
        val player = Host.follow(list)!!
        player.findViewById<View>(R.id.btRecommendations).performClick()
        val recommend = Host.follow(player)!!
        val rv = recommend.findViewById<RecyclerView>(R.id.rv_recommended_video)
        row(rv, "Projectiles")
        // At first the recommendations list the played lecture's own section, such as Projectiles,
        // and not lectures from other sections.
        assertFalse("Newton's laws" in Host.texts(rv))

        recommend.findViewById<View>(R.id.selectSection).performClick()
        row(rv, "Dynamics").performClick()
        row(rv, "Newton's laws").performClick()
        assertTrue(recommend.isFinishing)
        // Robolectric does not return a finished activity's result by itself, so the
        // recommendation screen's result code and intent are passed to the player by hand.
        shadowOf(player).receiveResult(recommend.intent, shadowOf(recommend).resultCode, shadowOf(recommend).resultIntent)
        assertTrue(Host.waitUntil { shadowOf(player).peekNextStartedActivity() != null })
        val next = Host.follow(player) as FullScreenVideoActivity
        // The YouTube id is taken from the path of the lecture's short video URL.
        assertEquals("newtonLaws1", next.youtubeId)
        // The visit is written by a request made after playback starts, so the test waits for it
        // rather than checking at once.
        assertTrue(Host.waitUntil { st.list("videoVisits").any { it.asJsonObject["lectureId"].asString == "lec-newton" } })
    }
}
