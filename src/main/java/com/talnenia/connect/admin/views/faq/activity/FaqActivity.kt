/*
 * Shows an FAQ screen whose toolbar heading and two card labels are set in code, and each card
 * opens a fixed video playlist through the injected Utils browser helper; the binding lives from
 * onCreate to onDestroy.
 */
package com.talnenia.connect.admin.views.faq.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.databinding.ActivityFaqBinding
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

class FaqActivity : AppCompatActivity() {

    /**
     * Nullable so onDestroy can drop the views; every access below uses safe calls.
     */
    private var binding: ActivityFaqBinding? = null
    private val utils by inject<Utils>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFaqBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }

        binding?.adminToolbar?.tvAdminToolbarHeading?.text = "FAQ"

        binding?.adminToolbar?.btAdminToolbarBack?.setOnClickListener {
            // Calls the default back handling directly, so the toolbar arrow acts like the system
            // back key.
            super.onBackPressed()
        }
        binding?.tvHindi?.text = "Click To Watch In Hindi"
        binding?.tvEnglish?.text = "Click To Watch In English"

        binding?.cdHindi?.setOnClickListener {
            utils.openInBrowser("https://www.youtube.com/playlist?list=PL_A3RPT41It_WiYbCiTlLtDPgZzb87TJB")
        }

        binding?.cdEnglish?.setOnClickListener {
            utils.openInBrowser("https://www.youtube.com/playlist?list=PL_A3RPT41It8t2SdLfltLgXGCw8OguHES")
        }

    }



    override fun onDestroy() {
        super.onDestroy()
        // Releases the inflated views after the activity ends.
        binding = null
    }

}
