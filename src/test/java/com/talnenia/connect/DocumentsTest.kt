/*
 * Drives the documents library and links screens end to end under Robolectric against the Host
 * stub server, and checks both what the screens show and what the stub state holds. Each test
 * signs a user in, launches a screen for BATCH, clicks through rows, bottom sheets and dialogs,
 * and follows each activity that gets started. A few tests seed records straight into stub lists
 * with seed(). tearDown closes Host screens, stops Koin and drops the contentFolders, contentFiles
 * and links lists, so records from one test never appear in the next.
 */
package com.talnenia.connect

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.gson.JsonObject
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.content.activity.AdminContentActivity
import com.talnenia.connect.admin.views.links.activity.LinksListActivity
import com.talnenia.connect.views.ViewPdfActivity
import com.talnenia.connect.views.homepage.HomepageActivity
import com.talnenia.connect.views.content.videolib.activity.StudentContentLibraryActivity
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
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import java.io.File
import java.net.URL

/** The documents library and links: staff add, rename, move, copy and delete; students see and open. */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            // Runs once before any test in this class, so every test here shares the state it
            // leaves and relies on tearDown and finally blocks to undo its own changes.
            Host.stubServer().reset()
        }

        /**
         * Every screen here is launched for this batch and every seeded record belongs to it; the
         * Copy test expects the move screen to label it JEE Morning Batch.
         */
        const val BATCH = "batch-jee-morning"
    }

    /**
     * A getter rather than a stored value, so each use reads the stub server's current state
     * instead of one captured when the test object was built.
     */
    private val st get() = Host.stubServer().state()

    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
        // Only these three lists are removed; other stub data, such as the users record changed in
        // the batch-switch test, must be restored by the test that changed it.
        listOf("contentFolders", "contentFiles", "links").forEach { st.seed.remove(it) }
    }

    /**
     * Registers token tok-<user> for the user in the stub's sessions and stores the same token,
     * role, organisation and user id in Prefs, which the screens read; the tests use role 2 for
     * staff and 1 for students.
     */
    private fun signIn(user: String, role: Int) {
        st.sessions["tok-$user"] = user
        Prefs.putString("token", "tok-$user")
        Prefs.putInt("user_role", role)
        Prefs.putString("my_organization", "org-sunrise")
        Prefs.putString("user_id", user)
    }

    /**
     * Builds a JSON record from the pairs and appends it to the named stub list; numbers keep
     * their numeric type, so createdAt 2 stays the number 2, while anything else, including the
     * text true for downloadable, is stored as a string.
     */
    private fun seed(list: String, vararg kv: Pair<String, Any>) = JsonObject().apply {
        kv.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
        st.list(list).add(this)
    }

    /**
     * True once every given text appears anywhere in the activity; order is not checked, which is
     * why the sort test compares content() lists instead.
     */
    private fun shows(a: Activity, vararg texts: String) = Host.waitUntil { Host.texts(a).containsAll(texts.toList()) }

    private fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        // The condition is never true, so this call only lets the click's background work and
        // posted UI updates run until the wait's limit.
        Host.waitUntil(300) { false }
    }

    /** The row of the list [rvId] showing [text]. */
    private fun row(root: View, rvId: Int, text: String): View {
        val rv = root.findViewById<RecyclerView>(rvId)
        // Only children the RecyclerView has laid out are searched, and first throws when no row
        // contains the text, so the test fails at this step.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { text in Host.texts(it) }
    }

    private fun sheet(fm: androidx.fragment.app.FragmentManager, tag: String): View {
        // Waits until the dialog fragment with this tag exists and is showing, then returns its
        // window's root view, so ids inside the sheet can be found and clicked.
        Host.waitUntil { (fm.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true }
        return (fm.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
    }

    private fun sheetRow(fm: androidx.fragment.app.FragmentManager, tag: String, text: String) {
        val v = sheet(fm, tag)
        // Depth-first search for a TextView whose text equals [text] exactly; the first match in
        // child order wins, and if none matches, the !! below throws.
        fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(v)!!.performClick()
        Host.waitUntil(500) { false }
    }

    /**
     * Host.follow gives the activity that [a] started, or null; the !! turns a missing start into
     * a failure, and the short pause lets the new screen load its data.
     */
    private fun follow(a: Activity): Activity = Host.follow(a)!!.also { Host.waitUntil(500) { false } }

    /** The student's home, then its drawer row [id]: the screen it opens. */
    private fun fromHome(id: Int): Activity {
        // Set before launch so the home screen opens as an already logged-in session.
        Prefs.putBoolean("loggedIn", true)
        val home = Host.launch(HomepageActivity::class.java).get()
        click(home.window.decorView, id)
        return follow(home)
    }

    /**
     * The texts of the content list in view order, which lets tests compare list order after a
     * sort or a delete.
     */
    private fun content(a: Activity) = Host.texts(a.findViewById<View>(R.id.rvContentFolder))

    /**
     * The document records the stub currently holds, used to check what the screens saved.
     */
    private fun files() = st.list("contentFiles").map { it.asJsonObject }

    @Test
    fun staffAddsFolderAndDocumentAndStudentOpensIt() {
        signIn("user-admin", 2)
        // The staff content screen for the batch; the batchID extra selects which batch's folders
        // and files it lists.
        val admin = Host.launch(AdminContentActivity::class.java, Intent().putExtra("batchID", BATCH)).get()
        // The add button opens a menu, and its folder entry starts the folder form that follow()
        // picks up.
        click(admin.window.decorView, R.id.btDocumentAdd)
        click(admin.window.decorView, R.id.btAddFolder)
        val addFolder = follow(admin)
        addFolder.findViewById<EditText>(R.id.etFolderName).setText("Physics")
        click(addFolder.window.decorView, R.id.btSaveFolder)
        assertTrue(Host.waitUntil { addFolder.isFinishing })
        // A fresh launch reloads the list, so the new folder appears with its count of 0 Document.
        val batchView = Host.launch(AdminContentActivity::class.java, Intent().putExtra("batchID", BATCH)).get()
        assertTrue(shows(batchView, "Physics", "0 Document"))
        row(batchView.window.decorView, R.id.rvContentFolder, "Physics").performClick()
        val folder = follow(batchView)
        click(folder.window.decorView, R.id.btDocumentAdd)
        click(folder.window.decorView, R.id.btAddFile)
        val addFile = follow(folder)
        // A real three-page PDF, so the viewer later shows 1/3 and can jump to page 3.
        val pdf = File.createTempFile("notes", ".pdf").apply { PDDocument().use { d -> repeat(3) { d.addPage(PDPage()) }; d.save(this) } }
        click(addFile.window.decorView, R.id.rlUploadFile)
        // The upload area starts a picker for a result; answering it with the temp file's Uri acts
        // as the user's choice, and the uploaded-file row turns visible once the file is taken.
        val pick = shadowOf(addFile).nextStartedActivityForResult
        shadowOf(addFile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        assertTrue(Host.waitUntil { addFile.findViewById<View>(R.id.rlUploadedFile).visibility == View.VISIBLE })
        addFile.findViewById<EditText>(R.id.etFileName).setText("Chapter 1 notes")
        // Marks the document downloadable; the student's options icon later starts a download of
        // it.
        addFile.findViewById<CompoundButton>(R.id.allow_download_video).isChecked = true
        click(addFile.window.decorView, R.id.btAddFile)
        assertTrue(Host.waitUntil { addFile.isFinishing })
        val stored = files().single()
        // The file's folderId must equal that of the only folder, showing that it was stored
        // inside Physics and not at the batch root.
        assertEquals(st.list("contentFolders")[0].asJsonObject["folderId"].asString, stored["folderId"].asString)

        signIn("user-student", 1)
        val library = fromHome(R.id.llContentLibrary)
        assertEquals(StudentContentLibraryActivity::class.java, library.javaClass)
        assertTrue(shows(library, "Physics", "1 Document"))
        row(library.window.decorView, R.id.rvContentFolder, "Physics").performClick()
        val inFolder = follow(library)
        assertTrue(shows(inFolder, "Chapter 1 notes", "1 Document"))
        row(inFolder.window.decorView, R.id.rvContentFolder, "Chapter 1 notes").performClick()
        // Opening a document starts ViewPdfActivity; the intent is taken rather than followed, so
        // its url can be checked and the same intent reused to launch the viewer.
        val open = shadowOf(inFolder).nextStartedActivity
        assertEquals(ViewPdfActivity::class.java.name, open.component!!.className)
        // The url extra must serve exactly the bytes that were uploaded.
        assertEquals(pdf.readBytes().toList(), URL(open.getStringExtra("url")).readBytes().toList())
        val viewer = Host.launch(ViewPdfActivity::class.java, open).get()
        // The page counter shows the first of the three pages written above.
        assertTrue(shows(viewer, "1/3"))
        assertTrue(Host.waitUntil { (viewer.findViewById<android.view.ViewGroup>(R.id.pdfView).getChildAt(0) as android.widget.ImageView?)?.drawable != null })
        click(viewer.window.decorView, R.id.tvPageCount)
        // The counter opens a go-to-page dialog; entering 3 and confirming must move the counter
        // to 3/3.
        ShadowDialog.getLatestDialog().apply { findViewById<EditText>(R.id.et_pdf_page_no).setText("3"); findViewById<View>(R.id.tv_pdf_ok).performClick() }
        assertTrue(shows(viewer, "3/3"))
        click(viewer.window.decorView, R.id.ivRotate)
        // The rotate button must request landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, viewer.requestedOrientation)
        // On the student's folder list, the options icon of a downloadable document queues one
        // DownloadManager request, and that request must fetch the same url the viewer was given.
        row(inFolder.window.decorView, R.id.rvContentFolder, "Chapter 1 notes").findViewById<View>(R.id.ivOptions).performClick()
        val downloads = shadowOf(inFolder.getSystemService(DownloadManager::class.java))
        assertTrue(Host.waitUntil { downloads.requestCount == 1 })
        assertEquals(open.getStringExtra("url"), shadowOf(downloads.getRequest(0)).uri.toString())
    }

    @Test
    fun sortChoiceReordersTheList() {
        // Algebra is newer (createdAt 2) than Biology (1), and both sit at the batch root (empty
        // folderId). So the first listing and ascending name order both give Algebra, Biology,
        // while descending name and oldest first both give Biology, Algebra.
        seed("contentFiles", "_id" to "f-a", "name" to "Algebra", "url" to "http://x/a.pdf", "batchId" to BATCH, "folderId" to "", "createdAt" to 2, "downloadable" to "true")
        seed("contentFiles", "_id" to "f-b", "name" to "Biology", "url" to "http://x/b.pdf", "batchId" to BATCH, "folderId" to "", "createdAt" to 1, "downloadable" to "true")
        signIn("user-admin", 2)
        val a = Host.launch(AdminContentActivity::class.java, Intent().putExtra("batchID", BATCH)).get()
        assertTrue(shows(a, "Algebra", "Biology", "2 Documents"))
        assertEquals(listOf("Algebra", "Biology"), content(a))
        click(a.window.decorView, R.id.ctv_content_sort_by)
        // The sort sheet is looked up under the tag Link Actions, the tag this screen gives it.
        sheetRow((a as AppCompatActivity).supportFragmentManager, "Link Actions", "By Name (Descending)")
        assertTrue(Host.waitUntil { content(a) == listOf("Biology", "Algebra") })
        click(a.window.decorView, R.id.ctv_content_sort_by)
        sheetRow(a.supportFragmentManager, "Link Actions", "By Date (Oldest)")
        // Oldest first: Biology, with createdAt 1, leads, the same order that the descending name
        // sort gave.
        assertTrue(Host.waitUntil { content(a) == listOf("Biology", "Algebra") })
        click(a.window.decorView, R.id.ctv_content_sort_by)
        sheetRow(a.supportFragmentManager, "Link Actions", "By Name (Ascending)")
        assertTrue(Host.waitUntil { content(a) == listOf("Algebra", "Biology") })
    }

    @Test
    fun aDocumentDeletedFromTheBatchListLeavesIt() {
        seed("contentFiles", "_id" to "f-c", "name" to "Chemistry", "url" to "http://x/c.pdf", "batchId" to BATCH, "folderId" to "", "createdAt" to 1, "downloadable" to "true")
        seed("contentFiles", "_id" to "f-d", "name" to "Drawing", "url" to "http://x/d.pdf", "batchId" to BATCH, "folderId" to "", "createdAt" to 2, "downloadable" to "true")
        signIn("user-admin", 2)
        val a = Host.launch(AdminContentActivity::class.java, Intent().putExtra("batchID", BATCH)).get()
        assertTrue(shows(a, "Chemistry", "Drawing"))
        // The options icon opens the Content Action sheet, whose delete entry opens a second
        // sheet, Delete Confirmation, and only that sheet's button deletes.
        row(a.window.decorView, R.id.rvContentFolder, "Drawing").findViewById<View>(R.id.ivOptions).performClick()
        click(sheet((a as AppCompatActivity).supportFragmentManager, "Content Action"), R.id.tvFolderDelete)
        sheet(a.supportFragmentManager, "Delete Confirmation").findViewById<View>(R.id.btnDelete).performClick()
        // Chemistry must remain, so only the chosen row was removed.
        assertTrue(Host.waitUntil { content(a).let { "Drawing" !in it && "Chemistry" in it } })
    }

    @Test
    fun staffRenamesCopiesMovesAndDeletes() {
        // A folder and a document, both at the batch root, so both are listed on the first screen.
        seed("contentFolders", "folderId" to "fold-1", "name" to "Unit 1", "batchId" to BATCH, "parentId" to "", "createdAt" to 1)
        seed("contentFiles", "_id" to "f-old", "name" to "Old name", "url" to "http://x/o.pdf", "batchId" to BATCH, "folderId" to "", "createdAt" to 2, "downloadable" to "true")
        signIn("user-admin", 2)
        // The library screen opened while signed in as staff (role 2), where each row's options
        // icon offers Edit, Copy and Delete.
        val lib = Host.launch(StudentContentLibraryActivity::class.java, Intent().putExtra("batchID", BATCH)).get()
        assertTrue(shows(lib, "Unit 1", "Old name"))
        // The action sheet belongs to this fragment's child FragmentManager, so sheetRow must
        // search there and not in the activity's.
        val fragment = (lib as AppCompatActivity).supportFragmentManager.fragments.first() as Fragment
        // Opens the options of the row showing [name] and picks the sheet entry whose text is
        // [action].
        val actions = { name: String, action: String ->
            row(lib.window.decorView, R.id.rvContentFolder, name).findViewById<View>(R.id.ivOptions).performClick()
            sheetRow(fragment.childFragmentManager, "Content Actions", action)
        }
        actions("Old name", "Edit")
        val edit = follow(lib)
        edit.findViewById<EditText>(R.id.etFileName).setText("New name")
        click(edit.window.decorView, R.id.btAddFile)
        // Saving the edit form must rename the only stored document, leaving no record with the
        // old name.
        assertTrue(Host.waitUntil { files().map { it["name"].asString } == listOf("New name") })

        // Copy the document into Unit 1, stepping into the folder, back out through the breadcrumb and in again.
        actions("Old name", "Copy")
        val move = follow(lib)
        // The move screen opens in copy mode, and its header says so.
        assertEquals("Copy to", move.findViewById<TextView>(R.id.tvAdminToolbarHeading).text.toString())
        assertTrue(shows(move, "JEE Morning Batch"))
        row(move.window.decorView, R.id.rvContentItem, "JEE Morning Batch").performClick()
        assertTrue(shows(move, "Unit 1", "Copy here"))
        row(move.window.decorView, R.id.rvContentItem, "Unit 1").performClick()
        // rvRoute holds the breadcrumb; two entries mean the screen went one level into Unit 1,
        // and its second child leads back to the batch level, where the folder and the renamed
        // document both show.
        assertTrue(Host.waitUntil { Host.texts(move.findViewById<View>(R.id.rvRoute)).size == 2 })
        move.findViewById<RecyclerView>(R.id.rvRoute).getChildAt(1).performClick()
        assertTrue(shows(move, "Unit 1", "New name"))
        row(move.window.decorView, R.id.rvContentItem, "Unit 1").performClick()
        // A pause so the folder's contents load before the copy is confirmed.
        Host.waitUntil(800) { false }
        click(move.window.decorView, R.id.btFinishAction)
        assertTrue(Host.waitUntil { move.isFinishing })
        // A copy keeps the original at the root (empty folderId) and adds one in fold-1, so both
        // ids must be present.
        assertEquals(setOf("", "fold-1"), files().map { it["folderId"].asString }.toSet())

        actions("Old name", "Delete")
        sheet(fragment.childFragmentManager, "Delete Confirmation").findViewById<View>(R.id.btnDelete).performClick()
        // Deleting the root document must leave only the copy in fold-1.
        assertTrue(Host.waitUntil { files().map { it["folderId"].asString } == listOf("fold-1") })
        // The root list now shows only the folder, with its count of one document.
        assertTrue(Host.waitUntil { content(lib) == listOf("Unit 1", "1 Document") })
    }

    @Test
    fun linksAreAddedListedAndDeleted() {
        signIn("user-admin", 2)
        val list = Host.launch(LinksListActivity::class.java, Intent().putExtra("batchID", BATCH)).get()
        click(list.window.decorView, R.id.btLinksAdd)
        val add = follow(list)
        add.findViewById<EditText>(R.id.etLinkTitle).setText("Syllabus")
        // Title and url are typed into the link form and saved, and the form finishes once the
        // link is stored.
        add.findViewById<EditText>(R.id.etLinkUrl).setText("https://sunrise.example/syllabus")
        click(add.window.decorView, R.id.btSaveLink)
        assertTrue(Host.waitUntil { add.isFinishing })

        signIn("user-student", 1)
        val student = fromHome(R.id.llLinks)
        assertTrue(shows(student, "Syllabus", "https://sunrise.example/syllabus"))
        // Students see the links but no add button.
        assertEquals(View.GONE, student.findViewById<View>(R.id.btLinksAdd).visibility)

        signIn("user-admin", 2)
        val staff = Host.launch(LinksListActivity::class.java, Intent().putExtra("batchID", BATCH)).get()
        assertTrue(shows(staff, "Syllabus"))
        row(staff.window.decorView, R.id.rvLinksList, "Syllabus").findViewById<View>(R.id.ivLinkDelete).performClick()
        sheet((staff as AppCompatActivity).supportFragmentManager, "Delete Confirmation").findViewById<View>(R.id.btnDelete).performClick()
        // Both the stub's links list and the screen's list must end up empty.
        assertTrue(Host.waitUntil { st.list("links").size() == 0 && Host.texts(staff.findViewById<View>(R.id.rvLinksList)).isEmpty() })
    }

    @Test
    fun aStudentSwitchesTheLinksToAnotherOfTheirBatches() {
        // This changes the shared users record, so the finally block removes the added batch
        // again; remove(1) takes it back out only if the student had exactly one batch before this
        // add.
        val batches = st.find("users", "userId", "user-student").getAsJsonArray("batches")
        batches.add("batch-jee-free")
        try {
            seed("links", "_id" to "l-1", "title" to "Syllabus", "url" to "https://x/s", "batchId" to BATCH)
            seed("links", "_id" to "l-2", "title" to "Demo notes", "url" to "https://x/d", "batchId" to "batch-jee-free")
            signIn("user-student", 1)
            val links = fromHome(R.id.llLinks)
            assertTrue(shows(links, "Syllabus"))
            click(links.window.decorView, R.id.select_batch)
            val pick = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            // The batch picker is an AlertDialog list; the row whose adapter item is JEE Free Demo
            // Batch is clicked by its position.
            pick.listView.performItemClick(null, (0 until pick.listView.count).first { pick.listView.adapter.getItem(it) == "JEE Free Demo Batch" }, 0)
            // After the switch, only l-2, the batch-jee-free link, may be listed, as its title and
            // url.
            assertTrue(Host.waitUntil { Host.texts(links.findViewById<View>(R.id.rvLinksList)) == listOf("Demo notes", "https://x/d") })
        } finally {
            batches.remove(1)
        }
    }
}
