/*
 * Shows one reward in a full-screen dialog, with the voucher amount, code and expiry under a
 * scratch layer. When the layer is revealed, the view model is asked to update the fee's card
 * status. Each scratchedLiveData emission then removes the layer and shows the congratulation
 * text, and each messageLiveData emission appears as a toast. Tapping the code copies it, and the
 * close button either restarts the task at HomepageActivity when fee is true or posts a
 * DismissEvent. All data comes from the constructor, which is why a re-created dialog closes
 * itself.
 */
package com.talnenia.connect.admin.views.tutorpayment.fragment

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.DialogFragment
import com.anupkumarpanwar.scratchview.ScratchView
import com.alvalix.talnenia.databinding.DialogScratchViewBinding
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.App
import com.talnenia.connect.admin.views.tutorpayment.viewmodel.TutorPaymentViewModel
import com.talnenia.connect.model.fees.RespStudentPaymentCallback
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.utils.events.DismissEvent
import com.talnenia.connect.views.homepage.HomepageActivity
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/**
 * ctx is used for toasts, the clipboard and the intents, in place of the fragment's own context.
 */
class ScratchCardDialog(val ctx: Context, val feeid: String, val fee: Boolean,
                        val response: RespStudentPaymentCallback
) : DialogFragment() {

    /** The system re-creates a shown dialog through this, after the screen turns, say; see onCreate. */
    constructor() : this(App.appContext, "", false, RespStudentPaymentCallback())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Resolved by Koin on first use, which is inside onViewCreated.
     */
    private val tutorPaymentViewModel: TutorPaymentViewModel by inject()

    private var _binding: DialogScratchViewBinding? = null
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Clearing the window background leaves only the inflated layout visible, with no default
        // dialog frame behind it.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        _binding = DialogScratchViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to fill the screen; the window exists once the dialog has started,
        // and dialog!! throws if this fragment is not shown as a dialog.
        val dialog: Dialog = dialog!!
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The congratulation text stays hidden until the view model reports the scratch.
        binding.tvCong.visibility = View.GONE

        // The emitted value is ignored; any emission is treated as success.
        tutorPaymentViewModel.scratchedLiveData.observe(this) {
            binding.scratchView.clear()
            binding.scratchView.visibility = View.GONE
            binding.tvCong.visibility = View.VISIBLE
            binding.subTitle.text = "Redeem the coupon code to avail the reward!"
        }

        tutorPaymentViewModel.messageLiveData.observe(this){
            Toast.makeText(ctx,it.toString(), Toast.LENGTH_SHORT).show()
        }

        binding.scratchView.setRevealListener(object : ScratchView.IRevealListener {
            // Fires when the scratch library judges the layer revealed; the organization saved
            // under my_organization and the fee id go to the view model's update.
            override fun onRevealed(tv: ScratchView) {
                tutorPaymentViewModel.updateScratchCardStatus(
                    Prefs.getString("my_organization", ""),
                    feeid
                )
            }

            // Progress is not tracked; only the full reveal matters.
            override fun onRevealPercentChangedListener(
                imageView: ScratchView,
                percent: Float
            ) {
            }
        })

        // Uses the same round-up formatting as the reward list, so both show the same amount.
        binding.tvAmt.text = "\u20b9 ${roundOffDecimal(response.amount)}"
        binding.tvDate.text = "Expires on: ${TimeUtility.getDateDDMMYYYY(response.expiryDate)}"
        binding.tvCode.text = response.voucherCode

        binding.rl.setOnClickListener {

            // Same copy rule as the reward list: an empty code shows the error toast and nothing
            // is copied.
            if (binding.tvCode.text.isNotEmpty()) {
                Toast.makeText(ctx, "Copied", Toast.LENGTH_SHORT).show()
                val clipboard: ClipboardManager =
                    ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText("rewards", binding.tvCode.text)
                clipboard.setPrimaryClip(clip)
            } else {
                Toast.makeText(ctx, "Error while coping", Toast.LENGTH_SHORT).show()
            }
        }

        binding.imgClose.setOnClickListener {

            if(fee){
                //this line of code will finish all activities and scratch card dialog open homepage activity
                TaskStackBuilder.create(ctx)
                    .addParentStack(HomepageActivity::class.java)
                    .addNextIntent(Intent(ctx, HomepageActivity::class.java))
                    .startActivities()
                dismiss()
            }else{
                // Subscribers on the default EventBus receive the event before the dialog closes.
                EventBus.getDefault().post(DismissEvent(1))
                dismiss()
            }
        }
    }

    private fun roundOffDecimal(number: Double): Double? {
        val df = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US))
        df.roundingMode = RoundingMode.CEILING
        return df.format(number).toDouble()
    }
}
