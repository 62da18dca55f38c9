/*
 * Checks the three password fields on each button tap. Only when they pass does it send the old
 * and new passwords to the server with the user's token. Local and server errors are both written
 * into one text view, which is cleared before a request goes out. A successful response shows the
 * server's message, or a default one, and closes the screen.
 */
package com.talnenia.connect.ui.parent.profile

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.Constants
import com.talnenia.connect.utils.ToolbarHelper
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** Changes the password the user signs in with; the server checks the old one first. */
class ChangePasswordActivity : AppCompatActivity() {

    private val toolbarHelper: ToolbarHelper by inject()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        toolbarHelper.setToolbarBackButton(this, getString(R.string.change_password))
        val error = findViewById<TextView>(R.id.tvPasswordError)
        findViewById<android.view.View>(R.id.btChangePassword).setOnClickListener {
            val old = findViewById<EditText>(R.id.etOldPassword).text.toString()
            val new = findViewById<EditText>(R.id.etNewPassword).text.toString()
            val again = findViewById<EditText>(R.id.etReNewPassword).text.toString()
            when {
                // Length is checked before matching. With old "abc", new "secret1" and a matching
                // repeat, the result is still "too short". Both passwords need six characters or
                // more.
                old.length < 6 || new.length < 6 -> error.setText(R.string.password_too_short)
                // Only the new password and its repeat are compared; the old one is left for the
                // server to check.
                new != again -> error.setText(R.string.passwords_do_not_match)
                else -> {
                    error.text = ""
                    ApiUtils.getUserService().changePassword(utils.token, hashMapOf("oldPassword" to old, "newPassword" to new))
                        .enqueue(object : Callback<ResponseMessage> {
                            override fun onResponse(call: Call<ResponseMessage>, response: Response<ResponseMessage>) {
                                if (response.isSuccessful) {
                                    utils.showMessage(response.body()?.message ?: getString(R.string.password_changed))
                                    finish()
                                } else {
                                    // A non-2xx status is wrapped in HttpException so
                                    // getErrorMessage can pull the server's "message" field from
                                    // the error body.
                                    error.text = Constants.getErrorMessage(HttpException(response))
                                }
                            }

                            override fun onFailure(call: Call<ResponseMessage>, t: Throwable) {
                                // An IOException here shows the internet-connection notice rather
                                // than a server message.
                                error.text = Constants.getErrorMessage(t)
                            }
                        })
                }
            }
        }
    }
}
