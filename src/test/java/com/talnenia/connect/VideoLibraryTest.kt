/*
 * Drives the video library screens for students and staff under Robolectric against Host's stub
 * server, and checks both the screens and the server state st. freshWorkManager runs before each
 * test and signs in as the student; staff and staffLibrary switch the session to the admin user
 * for the staff screens. The helpers chain screens: videosTab opens the content library on its
 * Videos page, lectures goes on into the seeded class, and rowWith and sheet wait for a list row
 * or a fragment view before returning it. A screen started by another is opened with Host.follow,
 * or with followKept when the test later pauses and resumes it so it reloads. tearDown resets the
 * whole stub server, so each test starts from the seeded data.
 */
package com.talnenia.connect

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkManagerImpl
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.content.activity.VideoSubFolderActivity
import com.talnenia.connect.admin.views.main.activity.AdminHomePageActivity
import com.talnenia.connect.persistance.local.Database
import com.talnenia.connect.views.content.FullScreenVideoActivity
import com.talnenia.connect.views.content.videolib.activity.DownloadedVideosActivity
import com.talnenia.connect.views.content.videolib.activity.StudentContentLibraryActivity
import com.talnenia.connect.views.homepage.HomepageActivity
import com.talnenia.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The student's video library: classes, sections and lectures, playing, downloading, offline copies. */
@RunWith(RobolectricTestRunner::class)
class VideoLibraryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            Host.stubServer().reset()
        }
    }

    /**
     * A getter, so each use reads the server state afresh after tearDown's reset.
     */
    private val st get() = Host.stubServer().state()

    @Before
    fun freshWorkManager() {
        // WorkManager runs work only in the app's main process, which it finds by name.
        org.robolectric.shadows.ShadowApplication.setProcessName(org.robolectric.RuntimeEnvironment.getApplication().packageName)
        // WorkManager keeps its instance in statics; each test's app starts its own.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            // The static fields are nulled by reflection, so the next WorkManager use builds a new
            // instance for this test's application.
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        // This is the student session: the token maps to user-student and role 1 is stored; the
        // class-building test calls this method again to switch back from staff.
        st.sessions["tok-user-student"] = "user-student"
        Prefs.putString("token", "tok-user-student")
        Prefs.putInt("user_role", 1)
        Prefs.putString("my_organization", "org-sunrise")
        Prefs.putString("current_batch", "JEE Morning Batch")
    }

    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
        Host.stubServer().reset()
    }

    /**
     * The dao is fetched from the Koin container on each call, because stopKoin ends that
     * container after every test.
     */
    private fun dao() = GlobalContext.get().get<Database>().offlineVideoDao

    private fun rowWith(root: View, text: String): View {
        lateinit var found: View
        // A root that isn't a RecyclerView makes every try fail, so the assertion fails once the
        // wait runs out; on a match, found is set before the check returns true.
        assertTrue(Host.waitUntil {
            val rv = (root as? RecyclerView) ?: return@waitUntil false
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { text in Host.texts(it) }?.also { found = it } != null
        })
        return found
    }

    /** The lecture list of the seeded class, reached from the content library's Videos tab. */
    private fun lectures(): Activity {
        // The seeded data has a single folder, Physics Lectures.
        val library = videosTab(1)
        rowWith(library.findViewById(R.id.rvFolder), "Physics Lectures").performClick()
        val list = Host.follow(library)!!
        assertTrue(Host.waitUntil { Host.texts(list).containsAll(listOf("Physics Lectures", "Kinematics", "Motion in a line", "Projectiles")) })
        return list
    }

    private fun lectureRow(list: Activity, name: String): View {
        // Lectures sit in a nested list inside the Kinematics section's row.
        val section = rowWith(list.findViewById(R.id.rvSubfolder), "Kinematics")
        return rowWith(section.findViewById(R.id.rvLectures), name)
    }

    /** The Videos tab of the content library, showing [folders] folders. */
    private fun videosTab(folders: Int): Activity {
        val library = Host.launch(StudentContentLibraryActivity::class.java, Intent().putExtra("batchID", "batch-jee-morning")).get()
        // Page 1 of the pager is the Videos tab, and the folder count line shows that its list has
        // loaded.
        library.findViewById<ViewPager>(R.id.contentviewPager).currentItem = 1
        assertTrue(Host.waitUntil { "$folders Folders" in Host.texts(library) })
        return library
    }

    @Test
    fun staffAddsAndDeletesAVideoFolder() {
        staff()
        val library = videosTab(1)
        library.findViewById<View>(R.id.btAdd).performClick()
        val add = Host.follow(library)!!
        add.findViewById<android.widget.EditText>(R.id.etFolderName).setText("Optics")
        add.findViewById<View>(R.id.btSaveFolder).performClick()
        assertTrue(Host.waitUntil { add.isFinishing })

        // A new library screen lists the added folder, so two folders are expected.
        val again = videosTab(2)
        rowWith(again.findViewById(R.id.rvFolder), "Optics").findViewById<View>(R.id.ivMore).performClick()
        // Waits out 500 so the options sheet can open.
        Host.waitUntil(500) { false }
        val sheet = (ShadowDialog.getLatestDialog()).window!!.decorView
        // Searches the sheet's views depth-first for the first TextView that reads exactly
        // "Delete", and returns null when there is none.
        fun find(v: View): View? = if (v is android.widget.TextView && v.text.toString() == "Delete") v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(sheet)!!.performClick()
        assertTrue(Host.waitUntil { "1 Folders" in Host.texts(again) && "Optics" !in Host.texts(again) })
        assertEquals(1, st.list("videoClasses").size())
    }

    private fun staff() {
        // Switches the session to user-admin with role 2; the organization set by freshWorkManager
        // stays.
        st.sessions["tok-user-admin"] = "user-admin"
        Prefs.putString("token", "tok-user-admin")
        Prefs.putInt("user_role", 2)
    }

    /** What [from] started, launched as Host.follow does, its controller kept to resume it. */
    @Suppress("UNCHECKED_CAST")
    private fun followKept(from: Activity) = shadowOf(from).nextStartedActivity.let { Host.launch(Class.forName(it.component!!.className) as Class<Activity>, it) }

    /** The admin content tab's Add video button: the staff video library. */
    private fun staffLibrary(): ActivityController<Activity> {
        staff()
        val home = Host.launch(AdminHomePageActivity::class.java).get()
        // rlOne opens the content tab; btAddVideo is looked up only after it appears, hence the
        // wait.
        home.findViewById<View>(R.id.rlOne).performClick()
        assertTrue(Host.waitUntil { home.findViewById<View>(R.id.btAddVideo) != null })
        home.findViewById<View>(R.id.btAdd).performClick()
        home.findViewById<View>(R.id.btAddVideo).performClick()
        val library = followKept(home)
        // The seeded class showing up means the staff list has loaded.
        assertTrue(Host.waitUntil { "Physics Lectures" in Host.texts(library.get()) })
        return library
    }

    /** The class screen that a tap on [name] in the staff library opens. */
    private fun staffClass(library: Activity, name: String): ActivityController<Activity> {
        rowWith(library.findViewById(R.id.rvVideoContentClasses), name).performClick()
        return followKept(library)
    }

    @Test
    fun staffBuildsAClassWithASectionAndAYoutubeLectureThatAStudentPlays() {
        val libraryScreen = staffLibrary()
        val library = libraryScreen.get()
        library.findViewById<View>(R.id.mcvAddClass).performClick()
        val addClass = Host.follow(library)!!
        addClass.findViewById<EditText>(R.id.etClassTitle).setText("Optics")
        addClass.findViewById<EditText>(R.id.etClassDesc).setText("Light and lenses")
        assertTrue(Host.waitUntil {
            // Each try opens the batch picker anew and idles the main looper so the dialog is
            // shown.
            addClass.findViewById<View>(R.id.clSelectBatch).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as AlertDialog?)?.let { it.listView.count > 0 || false.also { _ -> it.dismiss() } } ?: false
        })
        val batches = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the row whose adapter item equals "JEE Morning Batch" instead of relying on a
        // fixed position.
        batches.listView.performItemClick(null, (0 until batches.listView.count).first { batches.listView.adapter.getItem(it) == "JEE Morning Batch" }, 0)
        batches.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(Host.waitUntil { "JEE Morning Batch" in Host.texts(addClass) })
        addClass.findViewById<View>(R.id.btnCreateClass).performClick()
        assertTrue(Host.waitUntil { addClass.isFinishing })
        val optics = st.find("videoClasses", "name", "Optics")
        // The class is stored with the batch id, not the display name that was chosen.
        assertEquals("batch-jee-morning", optics["batchId"].asString)

        // Pausing and resuming makes the library reload, so the new Optics class can be found.
        libraryScreen.pause().resume()
        val classScreen = staffClass(library, "Optics")
        val optClass = classScreen.get()
        optClass.findViewById<View>(R.id.btAddSection).performClick()
        val addSection = Host.follow(optClass)!!
        addSection.findViewById<EditText>(R.id.etSectionTitle).setText("Lenses")
        addSection.findViewById<EditText>(R.id.etSectionDesc).setText("Convex and concave")
        addSection.findViewById<View>(R.id.btnCreateSection).performClick()
        assertTrue(Host.waitUntil { addSection.isFinishing })
        classScreen.pause().resume()
        assertTrue(Host.waitUntil { "Lenses" in Host.texts(optClass) })

        optClass.findViewById<View>(R.id.btAddVideo).performClick()
        val addVideo = Host.follow(optClass)!!
        Host.waitUntil(300) { false }
        addVideo.findViewById<EditText>(R.id.etYtVideoName).setText("https://youtu.be/kin3maticsA")
        addVideo.findViewById<View>(R.id.fetchDetail).performClick()
        // Fetching details fills in the title and length that the stub returns for this short
        // link.
        assertTrue(Host.waitUntil { Host.texts(addVideo).containsAll(listOf("Relative motion explained", "14 mins")) })
        addVideo.findViewById<View>(R.id.save).performClick()
        assertTrue(Host.waitUntil { addVideo.isFinishing })
        // The stored thumbnailUrl must download as an image that can be decoded.
        assertTrue(javax.imageio.ImageIO.read(java.net.URL(st.find("videoLectures", "name", "Relative motion explained")["thumbnailUrl"].asString)).width > 0)
        classScreen.pause().resume()
        assertTrue(Host.waitUntil { "Relative motion explained" in Host.texts(optClass) })

        // Signs back in as the student and resets WorkManager before the student's part of the
        // test.
        freshWorkManager()
        // There are two folders now: the seeded class and Optics.
        val student = videosTab(2)
        rowWith(student.findViewById(R.id.rvFolder), "Optics").performClick()
        val list = Host.follow(student)!!
        val section = rowWith(list.findViewById(R.id.rvSubfolder), "Lenses")
        rowWith(section.findViewById(R.id.rvLectures), "Relative motion explained").findViewById<View>(R.id.btPlayLecture).performClick()
        assertTrue(Host.waitUntil { shadowOf(list).peekNextStartedActivity() != null })
        // The player receives the video id taken from the youtu.be path.
        assertEquals("kin3maticsA", (Host.follow(list) as FullScreenVideoActivity).youtubeId)
    }

    /** The view of the sheet or dialog fragment shown under [tag]. */
    private fun sheet(a: Activity, tag: String): View {
        lateinit var v: View
        // Waits until a fragment with this tag exists and has a view.
        assertTrue(Host.waitUntil { (a as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag(tag)?.view?.also { v = it } != null })
        return v
    }

    @Test
    fun staffRenamesAndDeletesAClass() {
        val library = staffLibrary().get()
        rowWith(library.findViewById(R.id.rvVideoContentClasses), "Physics Lectures").findViewById<View>(R.id.ivMore).performClick()
        sheet(library, "Video Class").findViewById<View>(R.id.tvClassEdit).performClick()
        val edit = Host.follow(library)!!
        assertTrue(Host.waitUntil { Host.texts(edit).containsAll(listOf("Edit class", "Physics Lectures", "JEE Morning Batch")) })
        edit.findViewById<EditText>(R.id.etClassTitle).setText("Mechanics")
        edit.findViewById<View>(R.id.btnCreateClass).performClick()
        assertTrue(Host.waitUntil { edit.isFinishing })
        // The record keeps its id, so the rename is checked through vclass-physics.
        assertEquals("Mechanics", st.find("videoClasses", "_id", "vclass-physics")["name"].asString)

        // The library wasn't resumed after the edit, so its row still shows the old name.
        rowWith(library.findViewById(R.id.rvVideoContentClasses), "Physics Lectures").findViewById<View>(R.id.ivMore).performClick()
        sheet(library, "Video Class").findViewById<View>(R.id.tvClassDelete).performClick()
        sheet(library, "Video Class Delete").findViewById<View>(R.id.btnDelete).performClick()
        assertTrue(Host.waitUntil { library.findViewById<View>(R.id.llNoItemError).isShown })
        assertEquals(0, st.list("videoClasses").size())
        // Deleting the class also removed its lectures from the server state.
        assertEquals(0, st.list("videoLectures").size())
    }

    @Test
    fun staffSeeWhoWatchedALecture() {
        // Two visits to one lecture by one student, so the dialog should count 2.
        repeat(2) { st.list("videoVisits").add(com.google.gson.JsonObject().apply { addProperty("lectureId", "lec-motion"); addProperty("userId", "user-student") }) }
        val library = staffLibrary().get()
        val physics = staffClass(library, "Physics Lectures").get()
        rowWith(physics.findViewById(R.id.rvVideoLectures), "Motion in a line").findViewById<View>(R.id.option).performClick()
        assertTrue(Host.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { "Visited: 2 times" in Host.texts(it.window!!.decorView) } == true })
        assertTrue(st.find("users", "userId", "user-student")["name"].asString in Host.texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test
    fun videoFormsRefuseIncompleteInput() {
        val libraryScreen = staffLibrary()
        val library = libraryScreen.get()
        library.findViewById<View>(R.id.mcvAddClass).performClick()
        val addClass = Host.follow(library)!!
        addClass.findViewById<View>(R.id.btnCreateClass).performClick()
        // Both empty fields are checked in one click, and each gets its own error.
        assertEquals("Enter name", addClass.findViewById<EditText>(R.id.etClassTitle).error)
        assertEquals("Enter description", addClass.findViewById<EditText>(R.id.etClassDesc).error)
        addClass.findViewById<EditText>(R.id.etClassTitle).setText("Optics")
        addClass.findViewById<EditText>(R.id.etClassDesc).setText("Light")
        addClass.findViewById<View>(R.id.btnCreateClass).performClick()
        // Once the name and description are filled, the missing batch is reported by a toast.
        assertEquals("Select at least 1 batch", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        val physics = staffClass(library, "Physics Lectures").get()
        physics.findViewById<View>(R.id.btAddSection).performClick()
        val addSection = Host.follow(physics)!!
        addSection.findViewById<View>(R.id.btnCreateSection).performClick()
        assertEquals("Enter name", addSection.findViewById<EditText>(R.id.etSectionTitle).error)

        // Waits for the class screen to load its section before the add-video form is opened.
        assertTrue(Host.waitUntil { "Kinematics" in Host.texts(physics) })
        physics.findViewById<View>(R.id.btAddVideo).performClick()
        val addVideo = Host.follow(physics)!!
        Host.waitUntil(300) { false }
        val link = addVideo.findViewById<EditText>(R.id.etYtVideoName)
        // A watch link with an extra time parameter is refused when the details are fetched.
        link.setText("https://www.youtube.com/watch?v=kin3maticsA&t=5")
        addVideo.findViewById<View>(R.id.fetchDetail).performClick()
        assertEquals("Invalid URL format", link.error)
        // Without a fetched video, Save sends nothing.
        link.setText("https://youtu.be/kin3maticsA")
        addVideo.findViewById<EditText>(R.id.etVideoName).setText("Title")
        addVideo.findViewById<EditText>(R.id.etVideoDescription).setText("About")
        addVideo.findViewById<View>(R.id.save).performClick()
        Host.waitUntil(300) { false }
        // The server log shows that no addLecture request was made.
        assertFalse("POST video/addLecture" in Host.stubServer().log)
    }

    private fun playing(a: Activity) = (a as FullScreenVideoActivity).player!!.currentMediaItem!!.localConfiguration!!.uri.toString()

    @Test
    fun studentPlaysLecturesAndTheVisitIsLogged() {
        val list = lectures()
        lectureRow(list, "Motion in a line").findViewById<View>(R.id.btPlayLecture).performClick()
        assertTrue(Host.waitUntil { shadowOf(list).peekNextStartedActivity() != null })
        val player = Host.follow(list)!!
        // Streamed lectures are served from the stub server's videos path.
        val url = Host.stubServer().url() + "videos/lecture-motion"
        assertEquals(url, playing(player))
        // Playing the lecture logged a visit with its lecture id.
        assertEquals("lec-motion", st.list("videoVisits")[0].asJsonObject.get("lectureId").asString)

        lectureRow(list, "Projectiles").findViewById<View>(R.id.btPlayLecture).performClick()
        assertTrue(Host.waitUntil { shadowOf(list).peekNextStartedActivity() != null })
        // Projectiles passes through one more screen before reaching the player that shows its id.
        val jwPlayer = Host.follow(Host.follow(list)!!)!!
        assertTrue(Host.waitUntil { "jw-proj-1" in Host.texts(jwPlayer) })
    }

    @Test
    fun downloadedLecturePlaysOfflineAndIsDeleted() {
        val list = lectures()
        lectureRow(list, "Motion in a line").findViewById<View>(R.id.btDownloadLecture).performClick()
        // Waits up to 10000 for the row to report that the download is complete.
        assertTrue(Host.waitUntil(10000) { "Downloaded" in Host.texts(list) })
        val video = dao().getVideo("lec-motion")!!
        assertEquals(100, video.downloadProgress)
        // The saved file must be exactly as long as the bundled lecture-motion.mp4 resource.
        assertEquals(javaClass.classLoader.getResource("lecture-motion.mp4")!!.readBytes().size.toLong(), File(video.uri).length())

        val downloads = Host.launch(DownloadedVideosActivity::class.java).get()
        val row = rowWith(downloads.findViewById(R.id.rvDownloadedVideos), "lec-motion.mp4")
        row.findViewById<View>(R.id.btPlayVideo).performClick()
        val player = Host.follow(downloads)!!
        // The dao stores a plain path, so the player gets it with the file scheme added.
        assertEquals("file://" + video.uri, playing(player))
        // the player reads the file's tracks (no decoder runs here)
        assertTrue(Host.waitUntil { Host.advance(50); (player as FullScreenVideoActivity).player!!.currentTracks.groups.map { it.getTrackFormat(0).sampleMimeType } == listOf("video/avc", "audio/mp4a-latm") })

        row.findViewById<View>(R.id.btDeleteVideo).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the delete removes both the database row and the file.
        assertTrue(Host.waitUntil { dao().getVideo("lec-motion") == null })
        assertFalse(File(video.uri).exists())
    }

    @Test
    fun studentOpensTheVideosTabFromHome() {
        Prefs.putBoolean("loggedIn", true)
        val home = Host.launch(HomepageActivity::class.java).get()
        Host.waitUntil(1500) { false }
        home.findViewById<View>(R.id.llContentLibrary).performClick()
        // Home passes the batch id, not the stored batch name, to the library.
        assertEquals("batch-jee-morning", shadowOf(home).peekNextStartedActivity().getStringExtra("batchID"))
        val library = Host.follow(home)!!
        library.findViewById<ViewPager>(R.id.contentviewPager).currentItem = 1
        assertTrue(Host.waitUntil { Host.texts(library).containsAll(listOf("1 Folders", "Physics Lectures")) })
    }

    @Test
    fun cancelledDownloadLeavesNoRow() {
        val list = lectures()
        lectureRow(list, "Motion in a line").findViewById<View>(R.id.btDownloadLecture).performClick()
        // Waits until some progress is written, so that an ongoing row exists to stop.
        assertTrue(Host.waitUntil { (dao().getVideo("lec-motion")?.downloadProgress ?: 0) > 0 })
        val downloads = Host.launch(DownloadedVideosActivity::class.java).get()
        rowWith(downloads.findViewById(R.id.rvOngoingVideos), "lec-motion.mp4").findViewById<View>(R.id.btStopDownload).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits out 1500 so the cancel can complete.
        Host.waitUntil(1500) { false }
        assertNull(dao().getVideo("lec-motion"))
        // The partial file under the app's external files directory is removed as well.
        assertFalse(File(list.getExternalFilesDir(null), "videos/lec-motion.mp4").exists())
    }
}
