/*
 * Shows a full-screen sheet where the user flags a question with free-text feedback and three
 * yes/no switches, then posts the result to the server. The submit handler hides the keyboard,
 * builds the body string from the inputs and calls callFlagQuestionsApi. That method sends the
 * body with a bearer token from Prefs and the orgId from Utils. The response callbacks return
 * early if the fragment is no longer added. A 200 response or a network failure shows a toast and
 * dismisses the sheet; any other status code leaves the sheet open with no message.
 */
package com.talnenia.connect.views.flagquestion

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.model.flagquestion.ReqFlagQuestion
import com.talnenia.connect.model.flagquestion.RespFlagQuestion
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FlagQuestionDialog : BottomSheetDialogFragment() {

    private val utils: Utils by inject()
    val userService: UserService = ApiUtils.getUserService()
    /**
     * Written by the submit handler and read by callFlagQuestionsApi, so it must be set before the
     * call; each submit replaces it.
     */
    var body: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps the keyboard hidden when the sheet opens.
        this.requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        return inflater.inflate(R.layout.fragment_flag_questions, container, false)
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.btSubmit).setOnClickListener(View.OnClickListener {
            (requireContext().getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(
                requireView().windowToken,
                0
            )

            // This hides the keyboard before the input is read.
            val edt = requireView().findViewById<EditText>(R.id.etFeedback).text
            val boo1 = requireView().findViewById<SwitchCompat>(R.id.swOne).isChecked
            val boo2 = requireView().findViewById<SwitchCompat>(R.id.swTwo).isChecked
            val boo3 = requireView().findViewById<SwitchCompat>(R.id.swThree).isChecked


            // For example, feedback "typo" with only the second switch on gives "typo  Subject is
            // incorrect:false  Question is incorrect:true  Options are incorrect:false".
            body = edt.toString() + "  Subject is incorrect:" + boo1 + "  Question is incorrect:" + boo2 + "  Options are incorrect:" + boo3

            callFlagQuestionsApi()
        })

        // Closes the sheet without sending anything.
        requireView().findViewById<ImageView>(R.id.imgClose).setOnClickListener(View.OnClickListener {
            this.dismiss()
        })
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = requireDialog()

        // The dialog window is available by onStart; stretching it to MATCH_PARENT in both
        // directions makes the sheet fill the screen.
        val window: Window = dialog.window!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }


    fun callFlagQuestionsApi() {
        // When no token is stored, the default " " is appended after "Bearer ".
        var token = "Bearer " + Prefs.getString("token", " ")

        val reqFlagQuestion = ReqFlagQuestion()
        reqFlagQuestion.comment = body
        // Every flag is sent with status set to true.
        reqFlagQuestion.status = true
        reqFlagQuestion.orgId = utils.orgId
        userService.flagQuestions(token, reqFlagQuestion).enqueue(object : Callback<RespFlagQuestion> {
            override fun onResponse(
                call: Call<RespFlagQuestion?>, response: Response<RespFlagQuestion?>
            ) {
                // The response can arrive after the sheet has closed; returning early avoids using
                // the context or dismissing a detached fragment.
                if (!isAdded) return
                // Only 200 is handled; other codes show nothing and keep the sheet open, so the
                // user can submit again.
                when (response.code()) {
                    200 -> {
                        Toast.makeText(context, "flag question successfully", Toast.LENGTH_SHORT).show()

                        dismiss()
                    }
                }
            }

            override fun onFailure(call: Call<RespFlagQuestion?>, t: Throwable?) {
                if (!isAdded) return
                Toast.makeText(context, "flag question unsuccessfull", Toast.LENGTH_SHORT).show()
                dismiss()
            }
        })


    }


}
