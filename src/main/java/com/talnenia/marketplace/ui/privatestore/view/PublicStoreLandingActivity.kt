/*
 * Shows a two-page store screen, with a store page and a book store page in a ViewPager and a
 * custom two-item bottom bar that stays in step with it. Parallel lists indexed by page position
 * hold each page's fragment, icons, label and bar views. Bar taps and page swipes both repaint the
 * bar through showSelected and showDeselected. showSelected also records the current tab in
 * lastImg, lastTv and lastPos, and the next page change reads those to deselect it. onCreate must
 * select item 0 before any page change so those fields are set.
 */
package com.talnenia.marketplace.ui.privatestore.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.ui.login.AuthActivity
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.views.homepage.HomepagePagerAdapter
import com.talnenia.connect.views.homepage.marketplace.BooksFragment
import com.talnenia.connect.views.homepage.marketplace.MarketplaceFragment
import com.alvalix.talnenia.R
import com.talnenia.marketplace.di.InitmarketplaceModule

class PublicStoreLandingActivity : AppCompatActivity() {
    /**
     * Written only by showSelected and read by onPageSelected to repaint the tab that was selected
     * before the change.
     */
    var lastPos: Int = 0
    /**
     * Each list is indexed by page position: 0 is the store page and 1 is the book store page. The
     * lists must be filled in the same order, or a tab gets the wrong icon or label.
     */
    lateinit var fList: MutableList<Fragment>
    lateinit var selectedList: MutableList<Int>
    lateinit var deselectedList: MutableList<Int>
    lateinit var nameList: MutableList<String>
    lateinit var imgList: MutableList<ImageView>
    lateinit var tvList: MutableList<TextView>
    lateinit var lastImg: ImageView
    lateinit var lastTv: TextView

    // Initialises the marketplace module once, on first access
    private val loadFeature by lazy { InitmarketplaceModule.init() }

    /**
     * Returns the lazy value, so calling this again does not run init a second time.
     */
    private fun injectFeature() = loadFeature

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_public_store_landing2)
        injectFeature()
        // Runs the onboarding toolbar setup when any one of the three flags is false or unset. It
        // is skipped only when all three are true.
        if (!Prefs.getBoolean("loggedIn", false) || !Prefs.getBoolean(
                "admin_logged_in",
                false
            ) || !Prefs.getBoolean("parent_logged_in", false)
        ) {
            handleOnBoardingScreenUI()
        }
        findViewById<ImageView>(R.id.button_back_toolbar).setOnClickListener {
            super.onBackPressed()
        }
        findViewById<TextView>(R.id.tvMarketPlaceToolbarHeading).text =
            ""
        fList = mutableListOf()
        deselectedList = mutableListOf()
        selectedList = mutableListOf()
        nameList = mutableListOf()
        imgList = mutableListOf()
        tvList = mutableListOf()

        imgList = mutableListOf()
        tvList = mutableListOf()

        fList.add(MarketplaceFragment())
        deselectedList.add(com.alvalix.talnenia.R.drawable.ic_store_inactive)
        selectedList.add(com.alvalix.talnenia.R.drawable.ic_store_active)
        nameList.add("Store")

        fList.add(BooksFragment())
        deselectedList.add(com.alvalix.talnenia.R.drawable.ic_book_inactive)
        selectedList.add(com.alvalix.talnenia.R.drawable.ic_book_active)
        nameList.add("Book Store")

        imgList.add(findViewById(R.id.imgItemOne))
        imgList.add(findViewById(R.id.imgItemTwo))


        tvList.add(findViewById(R.id.tvItemOne))
        tvList.add(findViewById(R.id.tvItemTwo))

        // Sets the weight sum to the page count, which is 2 here.
        findViewById<LinearLayout>(R.id.llBottomNav).weightSum = fList.size.toFloat()
        // Paints the starting state with item 0 selected and item 1 deselected. Through
        // showSelected this also sets lastImg, lastTv and lastPos to item 0. A swipe before that
        // would read lateinit fields that were never set and throw
        // UninitializedPropertyAccessException.
        for (i in 0 until fList.size) {
            when (i) {
                0 -> {
                    findViewById<RelativeLayout>(R.id.itemOne).visibility = View.VISIBLE
                    showSelected(
                        findViewById(R.id.imgItemOne),
                        selectedList[i],
                        nameList[i],
                        findViewById(R.id.tvItemOne),
                        i
                    )
                }
                1 -> {
                    findViewById<RelativeLayout>(R.id.itemTwo).visibility = View.VISIBLE
                    showDeselected(
                        findViewById(R.id.imgItemTwo),
                        deselectedList[i],
                        nameList[i],
                        findViewById(R.id.tvItemTwo)
                    )
                }
            }
        }

        // Repaints the bar with item 0 selected before moving the pager. When the page actually
        // changes, onPageSelected then repeats the same repaint.
        findViewById<RelativeLayout>(R.id.itemOne).setOnClickListener {
            for (i in 0 until fList.size) {
                when (i) {
                    0 -> {
                        showSelected(imgList[i], selectedList[i], nameList[i], tvList[i], i)
                    }
                    else -> {
                        showDeselected(imgList[i], deselectedList[i], nameList[i], tvList[i])
                    }
                }
            }
            findViewById<ViewPager>(R.id.vpPublicStore).currentItem = 0
        }

        findViewById<RelativeLayout>(R.id.itemTwo).setOnClickListener {
            for (i in 0 until fList.size) {
                when (i) {
                    1 -> {
                        showSelected(imgList[i], selectedList[i], nameList[i], tvList[i], i)
                    }
                    else -> {
                        showDeselected(imgList[i], deselectedList[i], nameList[i], tvList[i])
                    }
                }
            }
            findViewById<ViewPager>(R.id.vpPublicStore).currentItem = 1
        }
        val adapter = HomepagePagerAdapter(supportFragmentManager, fList)
        findViewById<ViewPager>(R.id.vpPublicStore).adapter = adapter
        // With two pages the limit is 1, so both fragments stay alive while the user switches
        // between them.
        findViewById<ViewPager>(R.id.vpPublicStore).offscreenPageLimit = fList.size - 1
        findViewById<ViewPager>(R.id.vpPublicStore).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Example: swiping from page 0 to page 1 deselects lastImg and lastTv (item one) with
            // deselectedList[0]. It then selects item two with selectedList[1], and lastPos
            // becomes 1.
            override fun onPageSelected(position: Int) {
                var pos = position
                // These unattached views are replaced for positions 0 and 1, which are the only
                // pages the adapter is given.
                var img: ImageView = ImageView(this@PublicStoreLandingActivity)
                var tv: TextView = TextView(this@PublicStoreLandingActivity)
                when (pos) {
                    0 -> {
                        img = findViewById<ImageView>(R.id.imgItemOne)
                        tv = findViewById<TextView>(R.id.tvItemOne)
                    }
                    1 -> {
                        img = findViewById<ImageView>(R.id.imgItemTwo)
                        tv = findViewById<TextView>(R.id.tvItemTwo)
                    }
                }
                showDeselected(
                    this@PublicStoreLandingActivity.lastImg,
                    deselectedList[lastPos],
                    nameList[lastPos],
                    this@PublicStoreLandingActivity.lastTv
                )
                showSelected(img, selectedList[pos], nameList[pos], tv, pos)
            }

        }
        )
    }
    private fun handleOnBoardingScreenUI() {
        // The default is "login" when the key is unset. Any value other than "login" or "store"
        // leaves both toolbars as the layout defines them.
        val screenFlow = Prefs.getString("on boarding flow", "login")
        when (screenFlow) {
            "login" -> {
                ViewUtils.hide(findViewById<RelativeLayout>(R.id.login_toolbar))
                ViewUtils.show(findViewById<LinearLayout>(R.id.btMarketToolbarBack))
            }
            "store" -> {
                ViewUtils.show(findViewById<RelativeLayout>(R.id.login_toolbar))
                ViewUtils.hide(findViewById<LinearLayout>(R.id.btMarketToolbarBack))
                // Only in the "store" flow does the login toolbar act as a button that opens
                // login.
                findViewById<RelativeLayout>(R.id.login_toolbar).setOnClickListener(View.OnClickListener {
                    startLoginActivity()
                })
            }
        }
    }
    /**
     * finish removes this screen, so pressing back from login does not return here.
     */
    private fun startLoginActivity() {
        startActivity(Intent(this, AuthActivity::class.java))
        finish()
    }
    /**
     * Shows the tab's active icon and its label, then records this tab as the last selected one
     * for the next onPageSelected.
     */
    fun showSelected(img: ImageView, res: Int, name: String, tv: TextView, pos: Int) {
        img.setBackgroundResource(res)
        img.visibility = View.VISIBLE
        tv.text = name
        tv.visibility = View.VISIBLE
        lastImg = img
        lastTv = tv
        lastPos = pos
    }

    /**
     * Hides the label, so only the selected tab shows its name. It does not touch lastImg, lastTv
     * or lastPos.
     */
    fun showDeselected(img: ImageView, res: Int, name: String, tv: TextView) {
        img.setBackgroundResource(res)
        img.visibility = View.VISIBLE
        tv.visibility = View.GONE
    }
}
