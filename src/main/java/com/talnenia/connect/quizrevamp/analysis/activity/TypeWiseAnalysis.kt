/*
 * Shows a quiz's per-section analysis screen. onCreate reads the quiz name and a serialized
 * section list from the launching intent. It then reports a view event through utils and passes
 * the list to setRv, which fills a vertical RecyclerView with TypeWiseAnalysisAdapter rows.
 */
package com.talnenia.connect.quizrevamp.analysis.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.textview.MaterialTextView
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.quizrevamp.analysis.adapter.TypeWiseAnalysisAdapter
import com.talnenia.connect.quizrevamp.model.analysis.Sections
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

class TypeWiseAnalysis : AppCompatActivity() {

    private val utils: Utils by inject()

    var sectionsList = ArrayList<Sections?>()

    var quizName  =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_type_wise_analysis)
        findViewById<TextView>(R.id.tvHeading).text = "Analysis"

        findViewById<ImageView>(R.id.bt_back).setOnClickListener {
            super.onBackPressed()
        }

        // The !! makes a launch without a "quizName" extra throw here.
        quizName = intent.getStringExtra("quizName")!!
        findViewById<MaterialTextView>(R.id.tvQuizName).text = quizName

        // The cast is to a non-null ArrayList, so a missing "sectionanalysis" extra throws rather
        // than giving an empty list.
        sectionsList = intent.getSerializableExtra("sectionanalysis") as ArrayList<Sections?>

        val analysisViewMap = HashMap<String, String>()
        // The organisation id falls back to an empty string when the preference was never stored.
        analysisViewMap["org_id"] =  Prefs.getString("my_organization", "")
        utils.sendDataToSegment(analysisViewMap, "Student Quiz view question-wise analysis", this)

        setRv(sectionsList)
    }

    fun setRv(sectionsList: ArrayList<Sections?>) {
        findViewById<RecyclerView>(R.id.rvAnalysis).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvAnalysis).adapter = TypeWiseAnalysisAdapter(this, sectionsList)
    }
}
