/*
 * Exercises the public store and product pages against the shared stub server. It covers a visitor
 * reaching the store from onboarding, search and categories, a product page with its reviews and
 * buy path, and slug deep links that route to either a product or a webinar. It also checks the
 * join rule for a bought webinar and posting a review. There is no @Before: each test sets its own
 * Prefs and calls signIn only when it needs a session. tearDown resets the whole server, so edits
 * made in place to seeded products or lists don't carry into the next test.
 */
package com.talnenia.marketplace

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.ui.login.AuthActivity
import com.talnenia.connect.ui.splash.OnboardingActivity
import com.talnenia.host.Host
import com.talnenia.marketplace.ui.privatestore.view.PrivateStoreDetailsActivity
import com.talnenia.marketplace.ui.privatestore.view.WebinarDetailsActivity
import com.talnenia.marketplace.ui.ratingsandreview.RatingBottomSheet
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

/** The store: browsing as a visitor, product and webinar pages, reviews, deep links and books. */
@RunWith(RobolectricTestRunner::class)
class MarketplaceStoreTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            // Reset once before the class; tearDown resets again after each test.
            Host.stubServer().reset()
        }
    }

    private val st get() = Host.stubServer().state()

    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
        // A full reset after each test, which also undoes in-place edits to seeded records such as
        // a webinar's start time.
        Host.stubServer().reset()
    }

    private fun signIn() {
        // Signs in on both sides: the server's session map and the token the app reads from Prefs.
        st.sessions["tok-market"] = "user-student"
        Prefs.putString("token", "tok-market")
        Prefs.putBoolean("loggedIn", true)
        Prefs.putString("user_id", "user-student")
    }

    /**
     * Sets the organisation before launching, then waits for the title and a line ending in
     * ratings, so callers get a page that has loaded its reviews.
     */
    private fun product(id: String, signedIn: Boolean = false): PrivateStoreDetailsActivity {
        Prefs.putString("my_organization", "org-sunrise")
        if (signedIn) signIn()
        val a = Host.launch(PrivateStoreDetailsActivity::class.java,
            Intent().putExtra("course id", id)).get()
        Host.waitUntil { Host.texts(a).contains("JEE Crash Course") && Host.texts(a).any { it.endsWith("ratings") } }
        return a
    }

    @Test
    fun visitorBrowsesTheStoreAndBooksFromOnboarding() {
        Prefs.putString("my_organization", "org-sunrise")
        Prefs.putBoolean("publicstorevisible", true)
        // The onboarding flow set to store, with the public store visible, so the buy-a-course tap
        // leads into the store.
        Prefs.putString("on boarding flow", "store")
        val onboarding = Host.launch(OnboardingActivity::class.java).get()
        onboarding.findViewById<View>(R.id.tv_buy_a_course).performClick()
        val store = Host.follow(onboarding)!!
        val pages = store.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpPublicStore).adapter as androidx.fragment.app.FragmentPagerAdapter
        val shop = pages.getItem(0).requireView()
        // Product names on the shop tab, found by dropping price lines, which start with ₹, and
        // the Free label.
        val products = { Host.texts(shop.findViewById<RecyclerView>(R.id.rvStoreProducts)).filter { !it.startsWith("₹") && it != "Free" } }
        // Waits up to 10 s for the leading names to match, then asserts, so a mismatch reports
        // both lists.
        val shows = { want: List<String> -> Host.waitUntil(10000) { products().take(want.size) == want }; assertEquals(want, products().take(want.size)) }
        shows(listOf("JEE Crash Course", "Exam Strategy Webinar"))
        // The search text basics narrows the list to the free physics course; clearing it restores
        // the full list before a category is picked.
        shop.findViewById<EditText>(R.id.etStoreSearch).setText("basics")
        shows(listOf("Physics Basics (Free)"))
        shop.findViewById<EditText>(R.id.etStoreSearch).setText("")
        (shop.findViewById<android.view.ViewGroup>(R.id.llStoreCategories)).getChildAt(1).performClick()
        shows(listOf("JEE Crash Course", "Physics Basics (Free)"))
        // Switches the store to its books tab.
        store.findViewById<View>(R.id.itemTwo).performClick()
        val books = pages.getItem(1).requireView().findViewById<RecyclerView>(R.id.rvTabItems)
        assertTrue(Host.waitUntil { Host.texts(books).contains("Physics Workbook") })
        // The overlay view on the row is what takes the tap that opens the book's page.
        books.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.viewProductOverlap).performClick()
        val book = Host.follow(store)!!
        assertTrue(Host.waitUntil { Host.texts(book).containsAll(listOf("Physics Workbook", "Add to Cart")) })
        // As a visitor, the toolbar's login entry starts the sign-in screen.
        store.findViewById<View>(R.id.login_toolbar).performClick()
        assertEquals(AuthActivity::class.java.name, shadowOf(store).nextStartedActivity.component!!.className)
    }

    @Test
    fun productPageShowsTheProductReviewsAndLeadsToCheckout() {
        val a = product("pkg-jee-crash")
        val texts = Host.texts(a)
        // The texts double as the failure message, so a failed check prints what was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("Special Offer : FLAT ₹ 1000 Off", "Valid for 180 days", "bestseller",
            "4.0", "1 ratings", "Rohan Das", "Clear and quick revision.", "₹ 3999")))
        // View Course starts the next screen with the product id as course id.
        a.findViewById<View>(R.id.tvDetailsViewCourse).performClick()
        assertEquals("pkg-jee-crash", shadowOf(a).nextStartedActivity.getStringExtra("course id"))
        a.findViewById<View>(R.id.btDetailsBuyCourse).performClick()
        val buy = shadowOf(a).nextStartedActivity
        assertEquals("com.talnenia.marketplace.ui.cart.MarketplacePurchaseActivity", buy.component!!.className)
        assertEquals(arrayListOf("pkg-jee-crash"), buy.getStringArrayListExtra("productid"))
        // Buying also stores the product id in Prefs under the direct-checkout key, besides
        // passing it in the Intent.
        assertEquals("pkg-jee-crash", Prefs.getString(com.talnenia.connect.utils.Constants.DIRECT_CHECKOUT_PRODUCT_ID, ""))
    }

    @Test
    fun slugLinksOpenTheProductOrTheWebinar() {
        Prefs.putString("my_organization", "org-sunrise")
        // Builds a VIEW Intent for a store-details URL with the given slug, the way a tapped link
        // arrives.
        val link = { slug: String -> Intent(Intent.ACTION_VIEW, Uri.parse("https://talnenia.example/store-details/$slug")) }
        val course = Host.launch(PrivateStoreDetailsActivity::class.java, link("jee-crash-course")).get()
        assertTrue(Host.waitUntil { Host.texts(course).contains("JEE Crash Course") })
        val web = Host.launch(PrivateStoreDetailsActivity::class.java, link("exam-strategy-webinar")).get()
        // The webinar slug makes the product page start the webinar page instead of showing a
        // product.
        assertTrue(Host.waitUntil { shadowOf(web).peekNextStartedActivity() != null })
        val next = shadowOf(web).nextStartedActivity
        assertEquals(WebinarDetailsActivity::class.java.name, next.component!!.className)
        // The slug has been resolved to the webinar's product id.
        assertEquals("web-exam-strategy", next.getStringExtra("course id"))
        val webinar = Host.launch(WebinarDetailsActivity::class.java, next).get()
        assertTrue(Host.waitUntil { Host.texts(webinar).containsAll(listOf("Exam Strategy Webinar", "Dr. Kavita Rao", "Is there a recording?")) })
        // Not bought, so there is no join button.
        assertFalse(webinar.findViewById<View>(R.id.btnJoin).isShown)
        webinar.findViewById<View>(R.id.imgToolbarShare).performClick()
        // Sharing goes through a chooser; the shared Intent sits in its EXTRA_INTENT, and its text
        // carries the store-details link.
        val shared = shadowOf(webinar).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/store-details/exam-strategy-webinar"))
    }

    @Test
    fun aBoughtWebinarsLinkOpensOnlyFromAQuarterHourBeforeItStarts() {
        signIn()
        Prefs.putString("my_organization", "org-sunrise")
        // Marks the webinar as bought by the student on the server.
        st.list("purchases").add(com.google.gson.JsonObject().apply { addProperty("userId", "user-student"); addProperty("productId", "web-exam-strategy") })
        // The seeded webinar's extras object, edited in place below; the reset in tearDown
        // restores it.
        val extras = st.find("products", "id", "web-exam-strategy")["extras"].asJsonObject
        // the store page of the webinar's link opens the webinar's page
        fun webinar(): WebinarDetailsActivity {
            // Launched afresh on each call, so the page reads the start time currently held on the
            // server.
            val page = Host.launch(PrivateStoreDetailsActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://talnenia.example/store-details/exam-strategy-webinar"))).get()
            assertTrue(Host.waitUntil { shadowOf(page).peekNextStartedActivity() != null })
            // Follows the started webinar page and waits until its join button shows, which
            // depends on the purchase added above.
            return (Host.follow(page) as WebinarDetailsActivity).also { w -> assertTrue(Host.waitUntil { w.findViewById<View>(R.id.btnJoin).isShown }) }
        }
        val later = webinar()
        later.findViewById<View>(R.id.btnJoin).performClick()
        // Before the join window opens, the tap only shows a toast with the time left and starts
        // nothing.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("Webinar starts  in "))
        assertEquals(null, shadowOf(later).nextStartedActivity)

        // Formats times as UTC ISO-8601 with milliseconds, the form written into start_time.
        val iso = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        // Start five minutes from now (5 × 60000 ms), which falls inside the fifteen minutes
        // before the start when joining is open.
        extras.addProperty("start_time", iso.format(java.util.Date(System.currentTimeMillis() + 5 * 60000)))
        val soon = webinar()
        soon.findViewById<View>(R.id.btnJoin).performClick()
        // Inside the window the tap opens the meeting link as the Intent's data.
        assertEquals("https://meet.example/exam-strategy", shadowOf(soon).nextStartedActivity.data.toString())
    }

    @Test
    fun aStudentsReviewNeedsStarsAndThenShowsOnThePage() {
        val a = product("pkg-jee-crash", signedIn = true)
        // Opens the review sheet; the pause gives the fragment time to be added before it is
        // looked up by the tag Review.
        a.findViewById<View>(R.id.llWriteReview).performClick()
        Host.waitUntil(500) { false }
        val sheet = a.supportFragmentManager.findFragmentByTag("Review") as RatingBottomSheet
        val v = sheet.requireView()
        v.findViewById<EditText>(R.id.etReview).setText("Loved the mock tests")
        // Publishing with text but no stars must not add a review: the list stays at the one
        // seeded review.
        v.findViewById<View>(R.id.btPublishReview).performClick()
        Host.waitUntil(500) { false }
        assertEquals(1, st.list("reviews").size())
        // With 5 stars set, publishing adds a second review.
        v.findViewById<RatingBar>(R.id.barRatingBottomSheet).rating = 5f
        v.findViewById<View>(R.id.btPublishReview).performClick()
        assertTrue(Host.waitUntil { st.list("reviews").size() == 2 })
        try {
            val again = product("pkg-jee-crash")
            // A fresh page averages the seeded 4.0 with the new 5 into 4.5 over 2 ratings, and
            // lists the new text.
            assertTrue(Host.waitUntil { Host.texts(again).containsAll(listOf("2 ratings", "Loved the mock tests", "4.5")) })
        } finally {
            // Drops the review added here, which sits at index 1 after the seeded one.
            st.list("reviews").remove(1)
        }
    }
}
