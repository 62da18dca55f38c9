/*
 * Shows scheduled classes in a tabbed pager with a toolbar. onCreate inflates the layout, then
 * wires the toolbar heading and back button, then attaches the pager adapter and links its pages
 * to the tab strip. checkPaymentStatus runs every time the activity resumes.
 */
package com.talnenia.connect.views.liveclass.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alvalix.talnenia.R
import com.google.android.material.tabs.TabLayoutMediator
import com.talnenia.connect.views.homepage.BaseActivity
import com.talnenia.connect.views.liveclass.adapter.ScheduledClassPagerAdapter

class LiveClassesActivity : BaseActivity() {

    private lateinit var pagerAdapter: ScheduledClassPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_classes3)

        setupToolbar()
        setupPager()

    }

    private fun setupToolbar() {
        // run scopes the lookups below to the toolbar view, so the heading and back button are
        // searched only inside it.
        findViewById<View>(R.id.tb_scheduled_classes).run {
            findViewById<TextView>(R.id.tvAdminToolbarHeading).text = "Scheduled Classes"
            findViewById<ImageView>(R.id.button_back_toolbar).setOnClickListener {
                onBackPressed()
            }
        }
    }


    fun setupPager(){
        pagerAdapter = ScheduledClassPagerAdapter(this)
        findViewById<ViewPager2>(R.id.viewpager_liveclasses).run {
            adapter = pagerAdapter
            // Keeps up to two pages on either side of the current one alive, so switching tabs
            // does not recreate their fragments.
            offscreenPageLimit = 2

            // The tab layout lives in the activity, not inside the pager
            TabLayoutMediator(this@LiveClassesActivity.findViewById(R.id.tab_liveClasses), this) { tab,pos->
                when(pos){
                    // Only positions 0 and 1 get a label, so any further page the adapter reports
                    // would show an empty tab.
                    0-> tab.text = "Coaching"
                    1-> tab.text = "Courses"
                }
            }.attach()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the user returns from another screen.
        checkPaymentStatus()
    }

}
