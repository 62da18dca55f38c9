/*
 * Collects marking values for each question type and saves them as the quiz's marking scheme. A
 * list adapter reports each entered value through a listener, which fills markingSchemeMap one
 * field at a time. The next-step button checks that every type in typeList has a nonzero positive
 * mark, then sends one "update_marking_scheme" request through QuizViewModel. The success observer
 * opens batch settings, and the error observer shows the message as a toast.
 */
package com.talnenia.connect.quizrevamp.settings.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.quizrevamp.model.create.MarkingScheme
import com.talnenia.connect.quizrevamp.model.create.OverAllMarkingScheme
import com.talnenia.connect.quizrevamp.model.create.ReqAddQuestion
import com.talnenia.connect.quizrevamp.settings.adapter.MarkingSchemeAdapter
import com.talnenia.connect.quizrevamp.utils.MarkingSchemeValueSelectionListener
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import com.talnenia.connect.utils.Utils

import org.koin.android.ext.android.inject

class QuizMarkingSchemeActivity : AppCompatActivity() {
    var quizId: Long = 0
    /**
     * Question counts per type, passed to the adapter and forwarded unchanged to the batch
     * settings screen.
     */
    var countMap: HashMap<String, Int> = HashMap()
    /**
     * Question types in display order; validation walks them in this order and stops at the first
     * failing type.
     */
    var typeList: ArrayList<String> = ArrayList()
    /**
     * Keyed by question type and filled only by the adapter listener; a type is absent until the
     * user enters any value for it.
     */
    var markingSchemeMap: HashMap<String, MarkingScheme> = HashMap()
    private val quizViewModel: QuizViewModel by inject()
    private val utils: Utils by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_marking_scheme)
        findViewById<TextView>(R.id.tvHeading).text = "Set Marking Scheme"
        findViewById<ImageView>(R.id.bt_back).setOnClickListener { super.onBackPressed() }

        quizId = intent.getLongExtra("quizid", 0)
        // Precondition: the starting intent must carry both serializable extras, because a missing
        // one makes these casts fail.
        countMap = intent.getSerializableExtra("countMap") as HashMap<String, Int>
        typeList = intent.getSerializableExtra("typeList") as ArrayList<String>

        // Runs on each successful save and forwards the quiz id and countMap, but not typeList.
        quizViewModel.addQuestionSuccess().observe(this, { response ->

            val intent = Intent(this@QuizMarkingSchemeActivity, QuizBatchSettingsActivity::class.java)
            intent.putExtra("quizid", quizId)
            intent.putExtra("countMap", countMap)
            startActivity(intent)
        })
        quizViewModel.quizError().observe(this@QuizMarkingSchemeActivity, { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        })

        // Any failing type aborts the whole submission, so no request is sent. For example, with
        // typeList ["mcq", "tf"] and no values entered for "tf", the toast asks for positive marks
        // for "tf".
        findViewById<MaterialButton>(R.id.btNextStep).setOnClickListener {
                val schemeList: ArrayList<OverAllMarkingScheme> = ArrayList()
                for (i in typeList.indices) {

                    if(markingSchemeMap[typeList[i]] == null){
                        Toast.makeText(this, "Add positive marks for ${typeList[i]}", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    // An entry can exist with only a partial or negative value set, so a zero
                    // positive mark is rejected separately.
                    if(markingSchemeMap[typeList[i]]?.positive == 0f){
                        Toast.makeText(this, "Add positive marks for ${typeList[i]}", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    // Despite its name, this object carries all three values for one type.
                    val positiveMarking = OverAllMarkingScheme()
                    positiveMarking.negative = markingSchemeMap[typeList[i]]?.negative
                    positiveMarking.positive = markingSchemeMap[typeList[i]]?.positive
                    positiveMarking.partial =  markingSchemeMap[typeList[i]]?.partial
                    positiveMarking.questionType = typeList[i]
                    positiveMarking.quizId = quizId
                    schemeList.add(positiveMarking)
                }
                val questions = ReqAddQuestion()
                questions.action = "update_marking_scheme"
                questions.markingScheme = schemeList
                val segmentMap1 = HashMap<String, String>()
                segmentMap1["quiz_id"] = "$quizId"
                utils.sendDataToSegment(segmentMap1, "Quiz Set Marking Scheme Mobile", this)
                // The result arrives through the success and error observers registered above.
                quizViewModel.manageQuestion(questions)
            }
        setRv(countMap, typeList)
    }

    fun setRv(countMap: HashMap<String, Int>, typeList: ArrayList<String>) {
        findViewById<RecyclerView>(R.id.rvMarkingScheme).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvMarkingScheme).adapter = MarkingSchemeAdapter(
            this,
            countMap,
            typeList,
            object : MarkingSchemeValueSelectionListener {
                override fun click(type: String, value: Float, markingType: Int) {
                    // An existing entry is reused so that setting one field keeps the others. For
                    // example, partial 1 followed by positive 4 leaves both on the same object.
                    var markingScheme = MarkingScheme()
                    if (markingSchemeMap[type] != null) markingScheme = markingSchemeMap[type]!!
                    // 1 = positive, 0 = partial, -1 = negative (stored as a negative value)
                    when (markingType) {
                        1 -> markingScheme.positive = value
                        0 -> markingScheme.partial = value
                        -1 -> markingScheme.negative = -value
                    }
                    // Storing the entry is needed the first time a type gets a value, when the
                    // object is new. A negative input of 1 is kept here as -1.
                    markingSchemeMap[type] = markingScheme
                }
            }
        )
    }
}
