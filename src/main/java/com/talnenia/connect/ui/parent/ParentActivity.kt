/*
 * Builds the parent screen: it inflates the layout, calls utils.setAlarm() and
 * FirebaseLogin.makeAnonymousLogin(this), then attaches a page-change listener to the ViewPager
 * with id parent_view_pager.
 */
package com.talnenia.connect.ui.parent

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.alvalix.talnenia.R
import com.talnenia.connect.utils.FirebaseLogin
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

class ParentActivity : AppCompatActivity() {

    /**
     * Koin resolves this lazily on first access, which here is the setAlarm call in onCreate.
     */
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent)

        // These calls run on every onCreate, so they repeat each time the activity is recreated.
        utils.setAlarm()
        FirebaseLogin.makeAnonymousLogin(this)

        findViewById<ViewPager>(R.id.parent_view_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
    }
}
