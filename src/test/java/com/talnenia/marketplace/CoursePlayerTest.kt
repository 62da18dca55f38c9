/*
 * Drives the course player screen under Robolectric against the shared stub server. Each test
 * signs a student in through both the server's session map and Prefs, launches screens through
 * Host, and checks what the player shows and which screen it starts next. The @Before step
 * rewrites the student's purchase of the free course, so every test starts from one known purchase
 * row. @After closes the screens and stops Koin, so the next launch starts with a fresh container.
 * The tests cover reaching the player from the purchased list, stepping between items, the locked
 * state of an unbought course and the full-screen hand-off.
 */
package com.talnenia.marketplace

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.gson.JsonObject
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.quizrevamp.student.activity.QuizInstructionActivity
import com.talnenia.connect.utils.Constants
import com.talnenia.connect.views.content.FullScreenVideoActivity
import com.talnenia.host.Host
import com.talnenia.marketplace.ui.accesscourse.JwFullscreenActivity
import com.talnenia.marketplace.ui.accesscourse.ViewCourseActivity
import com.talnenia.marketplace.ui.mycourses.MyPurchasedCoursesActivity
import com.talnenia.marketplace.ui.privatestore.view.PrivateStoreDetailsActivity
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

/** Purchased courses in the course player: sections and items, previous / next, progress, opening items. */
@RunWith(RobolectricTestRunner::class)
class CoursePlayerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            // Runs once for the class, before any @Before, so all tests share one server state and
            // have to undo what they add.
            Host.stubServer().reset()
        }
    }

    /**
     * A getter, not a stored value: each use asks Host again, so it reaches whatever state object
     * the server holds at that moment.
     */
    private val st get() = Host.stubServer().state()

    @Before
    fun signInWithAFreeCourse() {
        // On the server side the token maps to the user; the same token saved in Prefs below is
        // what the app sends, so both halves have to name the same token.
        st.sessions["tok-learner"] = "user-student"
        Prefs.putString("token", "tok-learner")
        Prefs.putBoolean("loggedIn", true)
        Prefs.putString("my_organization", "org-sunrise")
        // Drops any earlier purchase row of this product first, so repeated runs leave exactly
        // one, and the progress check later reads the row added here.
        st.find("purchases", "productId", "pkg-free-basics")?.let { st.list("purchases").remove(it) }
        st.list("purchases").add(JsonObject().apply {
            addProperty("id", "purchase-free"); addProperty("userId", "user-student"); addProperty("productId", "pkg-free-basics")
            addProperty("hasReview", true)
        })
    }

    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
    }

    /**
     * Opens the player straight from an Intent; passing purchased as false is how the locked case
     * is reached without buying.
     */
    private fun player(id: String = "pkg-free-basics", purchased: Boolean = true) = Host.launch(ViewCourseActivity::class.java,
        Intent().putExtra("course id", id).putExtra(Constants.IS_COURSE_PURCHASED, purchased)).get()

    /**
     * True once every wanted text is on screen at the same time; the order of want doesn't matter.
     */
    private fun texts(a: android.app.Activity, vararg want: String) = Host.waitUntil { Host.texts(a).containsAll(want.toList()) }

    /**
     * Only rows already laid out have a view holder; the !! fails the test if the row at pos isn't
     * bound.
     */
    private fun row(rv: RecyclerView, pos: Int) = rv.findViewHolderForAdapterPosition(pos)!!.itemView

    @Test
    fun aPurchasedCourseOpensInThePlayerAtTheChosenSection() {
        val mine = Host.launch(MyPurchasedCoursesActivity::class.java, Intent().putExtra("isFromHomepage", true)).get()
        assertTrue(texts(mine, "Physics Basics (Free)"))
        row(mine.findViewById(R.id.rvStoreMyCourses), 0).performClick()
        // The screen the purchased list starts, which lists the course's sections.
        val sections = Host.follow(mine)!!
        assertTrue(texts(sections, "Practice"))
        val rv = sections.findViewById<RecyclerView>(R.id.rvSections)
        // The first tap expands the second section; its contents link only becomes visible
        // afterwards, hence the wait before tapping it.
        row(rv, 1).performClick()
        assertTrue(Host.waitUntil { row(rv, 1).findViewById<View>(R.id.tvSectionContents).isShown })
        row(rv, 1).findViewById<View>(R.id.tvSectionContents).performClick()
        val player = Host.follow(sections)!!
        assertTrue(texts(player, "Units quiz", "Take Quiz"))
        player.findViewById<View>(R.id.btMarketplaceViewContent).performClick()
        // The quiz screen is not launched, only read as a started Intent, so its class name and
        // quiz id extra are all that is checked.
        val quiz = shadowOf(player).nextStartedActivity
        assertEquals(QuizInstructionActivity::class.java.name, quiz.component!!.className)
        assertEquals(501L, quiz.getLongExtra("quiz_id", 0))
    }

    @Test
    fun nextAndPreviousOpenEachItemAndRecordProgress() {
        val player = player()
        assertTrue(texts(player, "SI units", "Play Video"))
        player.findViewById<View>(R.id.btMarketplaceViewContent).performClick()
        // Following the start turns it into a real activity, so the video id it parsed and its
        // player view can be checked.
        val video = Host.follow(player) as FullScreenVideoActivity
        assertEquals("siUnits0001", video.youtubeId)
        assertTrue(video.findViewById<View>(R.id.ytFullScreen).isShown)

        player.findViewById<View>(R.id.nextContent).performClick()
        assertTrue(texts(player, "Units notes", "View PDF"))
        player.findViewById<View>(R.id.btMarketplaceViewContent).performClick()
        assertEquals("https://files.example/units.pdf", shadowOf(player).nextStartedActivity.getStringExtra("url"))
        // Progress is written to the purchase row on the server after moving to the next item, so
        // the test polls the row rather than reading it once.
        assertTrue(Host.waitUntil { st.find("purchases", "productId", "pkg-free-basics").get("progress")?.asInt == 66 })

        // Going back has to bring back the first item's title and action label.
        player.findViewById<View>(R.id.prevContent).performClick()
        assertTrue(texts(player, "SI units", "Play Video"))
    }

    @Test
    fun aCourseNotBoughtIsLockedAndBackLeavesThePlayer() {
        // Not purchased: the action button turns into a buy button that opens the store page
        // instead of the content.
        val player = player("pkg-jee-crash", false)
        assertTrue(texts(player, "Purchase course to access this content", "Buy Now"))
        player.findViewById<View>(R.id.btMarketplaceViewContent).performClick()
        assertEquals(PrivateStoreDetailsActivity::class.java.name, shadowOf(player).nextStartedActivity.component!!.className)
        // The back arrow finishes the player rather than starting another screen.
        player.findViewById<View>(R.id.btDownarrowBack).performClick()
        assertTrue(player.isFinishing)
    }

    @Test
    fun theJwPlayerGoesFullScreenThroughItsListener() {
        val player = player()
        // Fetches the object the page's JavaScript reaches under the name app, so the test can
        // call it the way the web page would.
        val listener = shadowOf(player.findViewById<WebView>(R.id.webViewJwplayer)).getJavascriptInterface("app")
        (listener as ViewCourseActivity.JwPlayerListener).onFullScreen(12.5, true, "jw-proj-1")
        // Calling onFullScreen directly should start the full-screen screen, carrying the media id
        // passed in.
        val full = shadowOf(player).nextStartedActivity
        assertEquals(JwFullscreenActivity::class.java.name, full.component!!.className)
        assertEquals("jw-proj-1", full.getStringExtra("mediaId"))
    }
}
