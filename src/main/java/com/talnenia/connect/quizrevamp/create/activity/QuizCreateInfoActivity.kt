/*
 * Collects a quiz's details, sends them through QuizViewModel, and on success reveals the buttons
 * that open the question screens with the new quiz id. The course spinner is filled by
 * fetchOrgCourses for the organisation stored in Prefs, and its positions index the courses list
 * directly. quizId stays 0 until setQuizInfo succeeds. After that, the create button is hidden and
 * only the question buttons remain.
 */
package com.talnenia.connect.quizrevamp.create.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.quiz.model.create.ReqFetchOrgCourses
import com.talnenia.connect.quiz.model.create.ReqSetQuizInfo
import com.talnenia.connect.quiz.model.create.RespFetchOrgCourses
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import org.koin.android.ext.android.inject

/**
 * A new quiz: its name, course, length in minutes and instructions. Once created, its questions are
 * written (AddQuizQuestionsActivity) or uploaded from a file (QuizUploadActivity).
 */
class QuizCreateInfoActivity : AppCompatActivity() {

    private val quizViewModel: QuizViewModel by inject()
    /**
     * Matches the spinner entries, so index i in both is the same course.
     */
    private var courses: List<RespFetchOrgCourses.Course> = emptyList()
    /**
     * Stays 0 until the server answers with an id; a missing id also leaves it at 0.
     */
    var quizId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_create_info)
        findViewById<TextView>(R.id.tvHeading).setText(R.string.quiz_new)
        findViewById<ImageView>(R.id.bt_back).setOnClickListener { onBackPressed() }
        // An empty string when no organisation is stored; it is sent as is.
        val orgId = Prefs.getString("my_organization", "")
        quizViewModel.respOrgCoursesSuccess().observe(this) {
            courses = it.data.orEmpty()
            // Replacing the adapter resets the selection to the first course.
            findViewById<Spinner>(R.id.spQuizCourse).adapter =
                ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, courses.map { c -> c.name })
        }
        quizViewModel.quizError().observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        quizViewModel.respSetQuizInfoSuccess().observe(this) {
            // A missing id falls back to 0, which the question screens then receive.
            quizId = it.data?.id ?: 0
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            // Swaps the create button for the question buttons once the quiz exists.
            findViewById<View>(R.id.btCreateQuiz).visibility = View.GONE
            findViewById<View>(R.id.llQuizQuestions).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.btCreateQuiz).setOnClickListener {
            val name = findViewById<EditText>(R.id.etQuizName).text.toString().trim()
            // toLongOrNull rejects blanks, decimals and text; for example, "1.5" gives null and is
            // refused below.
            val minutes = findViewById<EditText>(R.id.etQuizDuration).text.toString().toLongOrNull()
            // getOrNull covers an empty course list, where the spinner position is -1.
            val course = courses.getOrNull(findViewById<Spinner>(R.id.spQuizCourse).selectedItemPosition)
            if (name.isEmpty() || minutes == null || minutes <= 0 || course == null) {
                Toast.makeText(this, R.string.quiz_info_required, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val instructions = findViewById<EditText>(R.id.etQuizInstructions).text.toString().trim()
            quizViewModel.setQuizInfo(ReqSetQuizInfo().apply {
                this.name = name
                courseId = course.id.orEmpty()
                this.orgId = orgId
                // Converts minutes to seconds; for example, 45 becomes 2700.
                duration = minutes * 60
                // Non-blank instructions are wrapped as one HTML paragraph in a single list entry.
                // Blank input sends an empty list.
                if (instructions.isNotEmpty()) this.instructions.add("<p>$instructions</p>")
            })
        }
        findViewById<View>(R.id.btWriteQuestions).setOnClickListener {
            // courseid comes from the spinner's selection at click time.
            startActivity(Intent(this, AddQuizQuestionsActivity::class.java).putExtra("quizid", quizId)
                .putExtra("courseid", courses[findViewById<Spinner>(R.id.spQuizCourse).selectedItemPosition].id))
        }
        findViewById<View>(R.id.btUploadQuestions).setOnClickListener {
            // Only the quiz id is passed here, with no course.
            startActivity(Intent(this, QuizUploadActivity::class.java).putExtra("quizid", quizId))
        }
        // Requested last, after every observer is registered.
        quizViewModel.fetchOrgCourses(ReqFetchOrgCourses(orgId))
    }
}
