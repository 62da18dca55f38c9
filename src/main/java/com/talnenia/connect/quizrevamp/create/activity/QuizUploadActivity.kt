/*
 * Lets the user pick a document, wraps it as a multipart part named "file" and passes it to
 * QuizViewModel for bulk question upload. onCreate sets the layout, then wires the picker click
 * and the observers, so LiveData results only arrive after setup. The picked file comes back
 * through onActivityResult. Errors show as toasts, and a successful upload opens
 * QuizPreviewActivity with the response and the quiz id.
 */
package com.talnenia.connect.quizrevamp.create.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.alvalix.talnenia.R
import com.talnenia.connect.quiz.utils.AttachmentManager
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import com.talnenia.connect.utils.Utils

import java.io.File
import java.io.Serializable

import org.koin.android.ext.android.inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class QuizUploadActivity : AppCompatActivity() {
    /**
     * Filled from the most recently picked file in onActivityResult; name and type are joined as
     * "name.type" to form the uploaded file name.
     */
    var type: String = ""
    var size: String = ""
    var name: String = ""
    private val quizViewModel: QuizViewModel by inject()
    private val utils: Utils by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_upload)
        setupUI()
        setupObservers()
    }


    fun setupObservers() {
        quizViewModel.quizError().observe(this){
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        quizViewModel.bulkUploadQuestionsSuccess().observe(this){
            Toast.makeText(this, "Uploaded successfully", Toast.LENGTH_SHORT).show()
            // The response must be Serializable to travel as an extra; quizid is forwarded from
            // the launching intent, or 0 when that intent has none.
            startActivity(Intent(this, QuizPreviewActivity::class.java).putExtra("upload_response", it as Serializable)
                .putExtra("quizid", intent.getLongExtra("quizid", 0)))
        }
    }

    fun setupUI() {
        findViewById<TextView>(R.id.tvHeading).text = "New Quiz"
        findViewById<RelativeLayout>(R.id.rlFileUpload).setOnClickListener {
            // The picker is started with request code 1011, but its result is handled without
            // checking that code.
            AttachmentManager.selectDocument(this, 1011)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one with no result Intent or no URI, sends nothing.
        if (resultCode == RESULT_OK && data != null) {
            val uri: Uri? = data.data
            if (uri == null) return
            val filePath = AttachmentManager.getFilePath(this@QuizUploadActivity, uri)
            val file = File(filePath)
            type = utils.getMimeType(this@QuizUploadActivity, file.toString())
            size = utils.getSize(file.length())
            name = AttachmentManager.getFileName(this@QuizUploadActivity, uri)
            // The body is sent with a wildcard media type, so the server sees the file type only
            // through the "name.type" file name.
            val fileReqBody: RequestBody = RequestBody.create(MediaType.parse("*/*"), file)
            val part = MultipartBody.Part.createFormData("file", "$name.$type", fileReqBody)
            quizViewModel.uploadBulkQuestions(part,"$name.$type")
        }
    }
}
