/*
 * A bottom sheet for entering an OTP sent to a phone, which talks to the rest of the app only
 * through EventBus. A completed code is posted as VerifyOtpEvent and a progress bar is shown. The
 * app replies with a DismissEvent: flag 1 plays a verified animation and then closes, flag 2 hides
 * the progress. The app can also fill in the code with SetOtpEvent. A 45-second countdown keeps
 * Resend disabled; after it ends, Resend posts ResendOtpEvent and closes the sheet.
 */
package com.talnenia.connect.views.selfonboarding.fragment

import android.animation.Animator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieAnimationView
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.mukesh.OtpView
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.utils.events.DismissEvent
import com.talnenia.connect.utils.events.ResendOtpEvent
import com.talnenia.connect.utils.events.SetOtpEvent
import com.talnenia.connect.utils.events.VerifyOtpEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RegisterStudentOtpFragment : BottomSheetDialogFragment() {

    companion object {
        private const val PHONE = "phone"
        /**
         * An empty phone makes onViewCreated show the generic prompt string instead of naming a
         * number.
         */
        fun newInstance(phone: String = ""): RegisterStudentOtpFragment {
            return RegisterStudentOtpFragment().apply {
                arguments = bundleOf(
                    PHONE to phone
                )
            }
        }
    }

    private var phoneNum = ""
    var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to empty when there are no arguments, for example when the fragment is built
        // directly instead of through newInstance.
        phoneNum = arguments?.getString(PHONE, "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_register_student_otp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first so that Resend is disabled from the moment the view exists.
        startTimer()
        if (phoneNum.isBlank()) {
            requireView().findViewById<TextView>(R.id.tvPhoneText).text =
                getString(R.string.enter_the_otp_we_sent_to_your_mobile_number)
        } else {
            // phoneNum is inserted as given; nothing here shortens it to its last digits.
            requireView().findViewById<TextView>(R.id.tvPhoneText).text =
                "Enter the OTP we sent to your mobile number ending in $phoneNum"
        }

        // Cancels the countdown and clears any typed code before closing.
        requireView().findViewById<ImageButton>(R.id.ibClose).setOnClickListener {
            timer?.cancel()
            requireView().findViewById<OtpView>(R.id.otp_view).setText("")
            dismiss()
        }

        // Fires once the OtpView is full. The progress bar stays visible until a DismissEvent
        // arrives.
        requireView().findViewById<OtpView>(R.id.otp_view).setOtpCompletionListener { otp ->
            EventBus.getDefault().post(VerifyOtpEvent(otp))
            ViewUtils.show(requireView().findViewById<ProgressBar>(R.id.progress))
        }
    }

    /**
     * Swaps the input layout for the animation layout; the listener closes the sheet when the
     * animation ends.
     */
    private fun showVerifiedAnimation() {
        ViewUtils.hide(requireView().findViewById<LinearLayout>(R.id.llContainer))
        ViewUtils.show(requireView().findViewById<LinearLayout>(R.id.llAnimation))
        requireView().findViewById<LottieAnimationView>(R.id.lavVerified).playAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.lavVerified).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    private fun startTimer() {
        requireView().findViewById<MaterialButton>(R.id.btnResend).isEnabled = false
        // Cancels any earlier countdown so only one timer updates the button.
        timer?.cancel()
        // Runs for 45000 ms in 1000 ms ticks. Integer division truncates, so 44999 ms left reads
        // "Resend in 44 sec".
        timer = object : CountDownTimer(45000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsRemaining = (millisUntilFinished / 1000).toInt()
                requireView().findViewById<MaterialButton>(R.id.btnResend).text =
                    "Resend in $secondsRemaining sec"
            }

            override fun onFinish() {
                requireView().findViewById<MaterialButton>(R.id.btnResend).isEnabled = true
                requireView().findViewById<MaterialButton>(R.id.btnResend).text = "Resend OTP"
                // The click handler is attached only when the countdown ends. Resending also
                // closes this sheet, so it is not reused for the next code.
                requireView().findViewById<MaterialButton>(R.id.btnResend).setOnClickListener {
                    EventBus.getDefault().post(ResendOtpEvent())
                    requireView().findViewById<OtpView>(R.id.otp_view).setText("")
                    dismiss()
                    timer?.cancel()
                }
            }
        }
        timer?.start()
    }

    @Subscribe
    fun onSetOtpEvent(event: SetOtpEvent) {
        requireView().findViewById<OtpView>(R.id.otp_view).setText(event.otp)
    }

    @Subscribe
    fun onDismissEvent(event: DismissEvent) {
        // Flags other than 1 and 2 are ignored.
        when (event.flag) {
            1 -> {
                showVerifiedAnimation()
            }
            2 -> {
                ViewUtils.hide(requireView().findViewById<ProgressBar>(R.id.progress))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so non-sticky events posted while the sheet
        // is stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // onStop leaves the timer running, so it is cancelled here as well as on close and resend.
        timer?.cancel()
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme
}
