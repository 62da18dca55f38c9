/*
 * Checks an institute code and a batch code against the server before self-registration continues.
 * Pressing Register validates that both fields are filled, shows the progress indicator and calls
 * callCodeCheckApi, which sends both codes with the stored bearer token. A non-empty result saves
 * the returned batch and organisation ids in Prefs and opens RegisterUserDetailsActivity with the
 * typed codes. An empty result, a non-200 status or a failed call only shows a toast, and each
 * path hides the progress indicator.
 */
package com.talnenia.connect.views.selfonboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.model.selfonboarding.ReqCodeValidity
import com.talnenia.connect.model.selfonboarding.RespCodeValidity
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService

import kotlinx.android.synthetic.main.activity_register.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterActivity : AppCompatActivity() {

    /**
     * Built once when the activity is constructed and used for every code check.
     */
    val userService: UserService = ApiUtils.getUserService()
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        tvToolbarHeading.text = "Register User"

        btToolbarBack.setOnClickListener { super.onBackPressed() }

        btRegister.setOnClickListener {
            // Institute code is checked first, so only one field error shows per press, and the
            // request runs only when both fields hold non-blank text.
            if (etInstituteCode.text!!.isBlank()) {
                etInstituteCode.error = "Institute Code is Mandatory"
            } else if (etBatchCode.text!!.isBlank()) {
                etBatchCode.error = "Batch Code is Mandatory"
            } else {
                // Shown before the asynchronous call; every callback branch sets it back to GONE.
                progress.visibility = View.VISIBLE
                callCodeCheckApi()
            }
        }

        // Returning true consumes the editor action, so the keyboard's action key on the institute
        // field only moves focus to the batch field.
        etInstituteCode.setOnEditorActionListener { _, _, _ ->
            etBatchCode.requestFocus()
            etBatchCode.isCursorVisible = true
            true
        }
        // The batch field's action key only hides the keyboard and does not submit; the user still
        // has to press Register.
        etBatchCode.setOnEditorActionListener { textView, actionId, keyEvent ->
            val view = this.window.decorView.rootView
            view.let { hideKeyboard(it) }
            true
        }

    }

    fun callCodeCheckApi() {
        // If no token is stored, Prefs returns " ", so the header becomes "Bearer " followed by
        // that single space.
        val token: String = "Bearer " + Prefs.getString("token", " ")
        val request = ReqCodeValidity()
        request.batchCode = etBatchCode.text.toString()
        request.orgCode = etInstituteCode.text.toString()
        val call = userService.registerCodeVaidity(token, request)
        // enqueue runs the request off the main thread; on Android, Retrofit delivers these
        // callbacks on the main thread, which lets them touch views directly.
        call.enqueue(object : Callback<List<RespCodeValidity>> {
            override fun onResponse(
                call: Call<List<RespCodeValidity>>,
                response: Response<List<RespCodeValidity>>
            ) {
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // gets the generic error toast.
                if (response.code() == 200) {
                    progress.visibility = View.GONE
                    val response = response.body()
                    // An empty list means the server matched no institute and batch pair.
                    if (response!!.isEmpty()) {
                        Toast.makeText(
                            this@RegisterActivity,
                            "Incorrect Institute code/Batch Code",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Only the first match is used; its ids go to Prefs for later screens,
                        // while the extras carry the codes as currently typed in the fields.
                        Prefs.putString("register_batch", response[0].batchId)
                        Prefs.putString("register_institute", response[0].orgId)
                        val intent = Intent(this@RegisterActivity, RegisterUserDetailsActivity::class.java)
                        intent.putExtra("institutecode", etInstituteCode.text.toString())
                        intent.putExtra("batchcode", etBatchCode.text.toString())
                        startActivity(intent)
                    }
                } else {
                    progress.visibility = View.GONE
                    Toast.makeText(
                        this@RegisterActivity,
                        "Something went wrong, please try again",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Reached when no HTTP response arrives, for example on a network error, rather than
            // on an error status.
            override fun onFailure(call: Call<List<RespCodeValidity>>, t: Throwable) {
                Log.i("failed", "failed")
                progress.visibility = View.GONE
                Toast.makeText(
                    this@RegisterActivity,
                    "Unable to check the codes, please try again",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    protected fun hideKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard unconditionally, using the token of the window that holds the
        // given view.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
