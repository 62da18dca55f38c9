/*
 * Starts quiz creation by letting the user either upload a document of questions or move on to
 * manual entry. The picked file comes back through onActivityResult, which resolves its path,
 * takes its extension, size and name, wraps it in a multipart part and passes it to
 * QuizViewModel.uploadBulkQuestions. Outcomes arrive on the view model's success and error
 * streams, which onCreate observes so that each shows a Toast. type, size and name keep the last
 * picked file's details after the upload call.
 */
package com.talnenia.connect.quizrevamp.create.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.alvalix.talnenia.R
import com.talnenia.connect.quiz.model.create.ChaptersItem
import com.talnenia.connect.quiz.model.create.Datas
import com.talnenia.connect.quiz.model.create.ReqAutoGenerate
import com.talnenia.connect.quiz.utils.AttachmentManager
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel

import java.io.File

import kotlinx.android.synthetic.main.activity_quiz_auto_generate.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.koin.android.ext.android.inject

class QuizAutoGenerateActivity : AppCompatActivity() {
    var type = ""
    var size = ""
    var name = ""
    private val quizViewModel: QuizViewModel by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_auto_generate)
        var reqAutoGenerate= ReqAutoGenerate()
        reqAutoGenerate.duration = 10
        reqAutoGenerate.name = "uu"
        reqAutoGenerate.negativeMarks = -1
        reqAutoGenerate.positiveMarks = 4
        var chaptersItem = ChaptersItem()
        chaptersItem.difficulty = 1
        chaptersItem.noq = 10
        chaptersItem.subjectId = "5cba295aeeedb1120f9f98c7"
        chaptersItem.id = "5cba2ac863f33c12aba4dadd"
        var chptersarray = ArrayList<ChaptersItem>()
        chptersarray.add(chaptersItem)
        reqAutoGenerate.courseId = "5cba2951eeedb1120f9f98c6"
        var data = Datas()
        data.chapters = chptersarray
        reqAutoGenerate.data = data
        btUpload.setOnClickListener {
          // The picker's result returns to onActivityResult under request code 1011.
          AttachmentManager.selectDocument(this@QuizAutoGenerateActivity, 1011)
        }

        btGenerateManually.setOnClickListener {
            startActivity(Intent(this@QuizAutoGenerateActivity,QuizCreateInfoActivity::class.java))
        }

        // These observers are tied to this activity's lifecycle, so they deliver messages only
        // while the screen is active.
        quizViewModel.autogenerateQuizSuccess().observe(this, {
            Toast.makeText(this,it.message,Toast.LENGTH_SHORT).show()

        })

        quizViewModel.quizError().observe(this, {
          Toast.makeText(this,it,Toast.LENGTH_SHORT).show()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick or an empty result ends here and leaves the stored file details as they
        // were.
        if (resultCode != RESULT_OK || data == null) {
            return
        }

        // A result that carries no content Uri does nothing.
        data.data?.let {
            val path =
                AttachmentManager.getFilePath(this@QuizAutoGenerateActivity, it)
            val file = File(path)
            var f = file.toString()
            // type holds the file extension rather than a MIME type, so "/sdcard/q.xlsx" gives
            // "xlsx".
            type = getMimeType(this@QuizAutoGenerateActivity, f).toString()
            size = getSize(file.length())
            name = AttachmentManager.getFileName(this@QuizAutoGenerateActivity, it)
            // The body uses a wildcard media type, and the part's file name is built from name, a
            // dot and type.
            val requestBody: RequestBody = RequestBody.create(MediaType.parse("*/*"),file)
            val fileToUpload: MultipartBody.Part =
                MultipartBody.Part.createFormData("file", "$name.$type", requestBody)
            quizViewModel.uploadBulkQuestions(fileToUpload,name+ "." +type)
        }

    }

    // Returns the part of the path after its last '.'
    private fun getMimeType(context: Context, path: String): String {
        // Walks back from the end and collects characters until it reaches a '.' or the start,
        // then reverses the backwards result. With no '.' in the path the whole path comes back,
        // and a trailing '.' gives an empty string.
        var extension = ""
        var i = path.length - 1
        while (i > -1 && path[i] != '.') {
            extension += path[i]
            i--
        }
        return extension.reversed()
    }

    /**
     * Converts a byte count to a whole number in the largest unit that stays below 1024, using
     * integer division. For example, 1536 bytes gives "1 KB", and 3,000,000 bytes gives 2929 KB
     * and then "2 MB".
     */
    private fun getSize(size: Long): String {
        if (size < 1024L) {
            return "$size bytes"
        }
        val kb = size / 1024
        if (kb < 1024L) {
            return "$kb KB"
        }
        val mb = kb / 1024
        if (mb < 1024L) {
            return "$mb MB"
        }
        val gb = mb / 1024
        if (gb < 1024L) {
            return "$gb GB"
        }
        return gb.toString()
    }
}
