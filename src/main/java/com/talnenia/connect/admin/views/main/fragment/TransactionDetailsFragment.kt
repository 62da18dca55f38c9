/*
 * Shows one revenue transaction in a bottom sheet: the student's name and initials, the payment
 * date, the formatted amount and the product title. The caller passes the transaction and its list
 * position. onViewCreated fills the inflated layout from the transaction, and the position picks
 * one of four paired background and text colours for the initials.
 */
package com.talnenia.connect.admin.views.main.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.admin.model.revenue.RespRevenueTop
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.TimeUtility

class TransactionDetailsFragment(
    private val transaction: RespRevenueTop.Transaction,
    private val position: Int
) : BottomSheetDialogFragment() {


    /**
     * Backgrounds for the initials circle, indexed by position % 4 in step with letterColors. Both
     * lists must keep four entries in the same order, because the modulus is fixed at 4 rather
     * than read from their size.
     */
    private val bgColors = listOf<Int>(
        R.drawable.admin_red_circle_bg,
        R.drawable.admin_blue_circle_bg,
        R.drawable.admin_green_circle_bg,
        R.drawable.admin_yellow_circle_bg,
    )

    private val letterColors = listOf<String>(
        "#991938",
        "#1C3385",
        "#084307",
        "#875100"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bottom_sheet_transaction, container, false)
    }

    /**
     * Applies the bottom-sheet dialog style to the dialog this fragment creates.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvStudentName).text = transaction.name
        // A null name is passed on as an empty string, so getInitials always receives a non-null
        // value.
        requireView().findViewById<TextView>(R.id.tvStudentInitials).text =
            TextUtils.getInitials(transaction.name ?: "")
        // Position 5 gives index 1, which selects the second text colour and the second
        // background. A negative position would give a negative index, and get would throw.
        requireView().findViewById<TextView>(R.id.tvStudentInitials)
            .setTextColor(Color.parseColor(letterColors.get(position % 4)))
        requireView().findViewById<TextView>(R.id.tvStudentInitials)
            .setBackground(ContextCompat.getDrawable(requireContext(), bgColors.get(position % 4)))
        // A null date leaves the payment date blank instead of passing null to getDate.
        requireView().findViewById<TextView>(R.id.tvPaymentDate).text =
            transaction.date?.let { TimeUtility.getDate(it) } ?: ""
        // A missing amount is shown as zero in the currency format rather than left blank.
        requireView().findViewById<TextView>(R.id.tvTransactionAmount).text =
            TextUtils.getIndianCurrencyFormat(transaction.amount ?: 0.0)

        // A null title leaves the product name empty.
        requireView().findViewById<TextView>(R.id.tvProductName)
            .let { tvProductName -> tvProductName.text = transaction.title ?: "" }


    }
}
