/*
 * Sends the trimmed e-mail or phone to the forgotPassword call as the "id" field and writes the
 * server's reply into a text view. A blank entry gets a field error and sends no request. A
 * successful reply shows the body's message. An HTTP error shows the "message" field of the JSON
 * error body, or else the response's status message. A failed call is shown through
 * Utils.showError instead of the text view.
 */
package com.talnenia.connect.ui.login

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.Utils
import org.json.JSONObject
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Asks the server to reset the password of an e-mail or phone account, and shows its answer. */
class ForgotPasswordActivity : AppCompatActivity() {
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        val input = findViewById<EditText>(R.id.etForgotId)
        val answer = findViewById<TextView>(R.id.tvForgotAnswer)
        findViewById<TextView>(R.id.btnResetPassword).setOnClickListener {
            val id = input.text.toString().trim()
            if (id.isBlank()) {
                input.error = getString(R.string.email_or_phone)
                return@setOnClickListener
            }
            ApiUtils.getUserService().forgotPassword(hashMapOf("id" to id))
                .enqueue(object : Callback<ResponseMessage> {
                    override fun onResponse(call: Call<ResponseMessage>, response: Response<ResponseMessage>) {
                        // A successful reply with no body, or no message, leaves the answer text
                        // empty.
                        answer.text = if (response.isSuccessful) response.body()?.message
                        else try {
                            // For example, an error body {"message":"Unknown user"} shows "Unknown
                            // user". A body without that key falls back to optString's default. An
                            // empty or non-JSON body makes JSONObject throw, which leads to the
                            // catch below.
                            JSONObject(response.errorBody()?.string() ?: "").optString("message", response.message())
                        } catch (e: Exception) {
                            response.message()
                        }
                    }

                    override fun onFailure(call: Call<ResponseMessage>, t: Throwable) {
                        // Reached when there is no HTTP response to read, for example a lost
                        // connection or a body that could not be converted.
                        utils.showError(t.message)
                    }
                })
        }
    }
}
