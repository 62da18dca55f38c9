/*
 * Shows one summary card on a finance screen: the collected amount, the transaction count or the
 * trending segment, picked by an "index" argument. newInstance puts the index into the arguments
 * bundle and writes the response into a companion field that every instance shares. onCreateView
 * reads both, so the most recent newInstance call decides what data any instance shows when its
 * view is created. Each branch cuts its value and difference percent down to whole digits. It then
 * styles the percentage badge red with a down arrow for a negative percent, or green with an up
 * arrow otherwise.
 */
package com.talnenia.connect.admin.views.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.FragmentMyFinanceRecentsBinding
import com.talnenia.connect.admin.views.feesrevamp.model.RespCollectedPayment
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.TextUtils
import androidx.fragment.app.Fragment

class MyFinanceRecentsFragment : Fragment() {
    /**
     * Null before onCreateView and after onDestroy, which is why every view access below goes
     * through ?. calls.
     */
    var binding: FragmentMyFinanceRecentsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMyFinanceRecentsBinding.inflate(layoutInflater, container, false)

        // The !! throws if no arguments bundle was set. If the bundle lacks the key, getInt
        // returns 0 and the collected-amount card is shown.
        val index = arguments?.getInt("index")!!
        // Any index other than 0, 1 or 2 matches no branch, so the card keeps whatever the layout
        // defines.
        when (index) {
            0 -> {
                binding?.revenueIcon?.background = resources.getDrawable(R.drawable.revenue_icon)
                // When the response or any link in the chain is null, the card falls back to 0.0.
                var faValue = data?.total?.totalAmount?.value ?: 0.0
                var roundedNumber = TextUtils.currencyRoundOffDecimal(faValue)
                var roundedFA = roundedNumber.toString()
                // Everything from the first '.' onward is dropped, so a rounded string such as
                // "1234.56" becomes "1234". A string with no point is left unchanged.
                val indexOfPoint = roundedFA.indexOf('.')
                //findout digits before decimal point
                if (indexOfPoint != -1) {
                    roundedFA = roundedFA.substring(0, indexOfPoint)
                }
                binding?.totalRevenue?.text = "₹ " + ApiUtils.utils.rupeeFormat(roundedFA)
                binding?.tvCollect?.text = resources.getString(R.string.collected)

                // The same truncation is applied to the percent: a string of "-12.7" is shown as
                // "-12 %".
                var faDiffValue = data?.total?.totalAmount?.differencePercent ?: 0.0
                var roundedDiffValue = TextUtils.currencyRoundOffDecimal(faDiffValue)
                var roundedDiffFA = roundedDiffValue.toString()
                val indexOfPoint1 = roundedDiffFA.indexOf('.')
                //findout digits before decimal point
                if (indexOfPoint1 != -1) {
                    roundedDiffFA = roundedDiffFA.substring(0, indexOfPoint1)
                }

                binding?.revenuePercentage?.text = "$roundedDiffFA %"
                // The colour comes from the raw differencePercent, not the truncated text. A small
                // negative can therefore get the red badge while the shown digits are zero. When
                // totalAmount is null, no styling runs and the badge keeps its layout look.
                data?.total?.totalAmount?.let { totalAmount ->
                    if (totalAmount.differencePercent < 0) {
                        binding?.revenuePercentage?.background =
                            resources.getDrawable(R.drawable.curved_rectangle_red_green)
                        binding?.revenuePercentage?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_arrow_down,
                            0
                        )
                        binding?.revenuePercentage?.setTextColor(resources.getColor(R.color.dark_red))
                    } else {
                        binding?.revenuePercentage?.background =
                            resources.getDrawable(R.drawable.curved_rectangle_light_green)
                        binding?.revenuePercentage?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, 0, R.drawable.arrow_up_green, 0
                        )
                        binding?.revenuePercentage?.setTextColor(resources.getColor(R.color.dark_green))
                    }
                }
            }
            1 -> {
                binding?.revenueIcon?.background = resources.getDrawable(R.drawable.transaction_icon)
                // The count reuses the currency rounding and truncation path from the amount
                // branch.
                var faValue =  data?.total?.transactionCount?.value ?: 0.0
                var roundedNumber = TextUtils.currencyRoundOffDecimal(faValue)
                var roundedFA = roundedNumber.toString()
                val indexOfPoint = roundedFA.indexOf('.')
                //findout digits before decimal point
                if (indexOfPoint != -1) {
                    roundedFA = roundedFA.substring(0, indexOfPoint)
                }
                // Unlike the amount card, no "₹ " prefix is added, although the count still goes
                // through rupeeFormat.
                binding?.totalRevenue?.text = ApiUtils.utils.rupeeFormat(roundedFA)

                var faDiffValue = data?.total?.transactionCount?.differencePercent ?: 0.0
                var roundedDiffValue = TextUtils.currencyRoundOffDecimal(faDiffValue)
                var roundedDiffFA = roundedDiffValue.toString()
                val indexOfPoint1 = roundedDiffFA.indexOf('.')
                //findout digits before decimal point
                if (indexOfPoint1 != -1) {
                    roundedDiffFA = roundedDiffFA.substring(0, indexOfPoint1)
                }

                binding?.revenuePercentage?.text = "$roundedDiffFA %"
                binding?.tvCollect?.text = resources.getString(R.string.transactions)
                // Styling follows the same sign rule as the amount branch and is skipped when
                // transactionCount is null.
                data?.total?.transactionCount?.let { transactionCount ->
                    if (transactionCount.differencePercent < 0) {
                        binding?.revenuePercentage?.background =
                            resources.getDrawable(R.drawable.curved_rectangle_red_green)
                        binding?.revenuePercentage?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_arrow_down,
                            0
                        )
                        binding?.revenuePercentage?.setTextColor(resources.getColor(R.color.dark_red))
                    } else {
                        binding?.revenuePercentage?.background =
                            resources.getDrawable(R.drawable.curved_rectangle_light_green)
                        binding?.revenuePercentage?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, 0, R.drawable.arrow_up_green, 0
                        )
                        binding?.revenuePercentage?.setTextColor(resources.getColor(R.color.dark_green))
                    }
                }
            }
            2 -> {
                var trendingName = data?.total?.trending?.name

                // A null name stays null, so the TextView shows empty text. A blank name shows "-"
                // instead.
                val result = trendingName?.let { name ->
                    if (name.isBlank()) {
                        "-"
                    } else {
                        name
                    }
                }
                binding?.totalRevenue?.text = result
                // A missing trending object gives 0.0, which gets the same whole-digit truncation
                // as the other cards.
                var faDiffValue = data?.total?.trending?.differencePercent ?: 0.0
                var roundedDiffValue = TextUtils.currencyRoundOffDecimal(faDiffValue)
                var roundedDiffFA = roundedDiffValue.toString()
                val indexOfPoint1 = roundedDiffFA.indexOf('.')
                //findout digits before decimal point
                if (indexOfPoint1 != -1) {
                    roundedDiffFA = roundedDiffFA.substring(0, indexOfPoint1)
                }

                binding?.revenuePercentage?.text = "$roundedDiffFA %"
                binding?.revenueIcon?.background = resources.getDrawable(R.drawable.fees_icon)
                binding?.tvCollect?.text =
                    resources.getString(R.string.your_most_trending_segment)
                // Badge colour and arrow follow the sign of the raw trending percent, with zero
                // treated as non-negative and shown green.
                data?.total?.trending?.let { trending ->
                    if (trending.differencePercent < 0) {
                        binding?.revenuePercentage?.background =
                            resources.getDrawable(R.drawable.curved_rectangle_red_green)
                        binding?.revenuePercentage?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_arrow_down,
                            0
                        )
                        binding?.revenuePercentage?.setTextColor(resources.getColor(R.color.dark_red))
                    } else {
                        binding?.revenuePercentage?.background =
                            resources.getDrawable(R.drawable.curved_rectangle_light_green)
                        binding?.revenuePercentage?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, 0, R.drawable.arrow_up_green, 0
                        )
                        binding?.revenuePercentage?.setTextColor(resources.getColor(R.color.dark_green))
                    }
                }
            }
        }

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding here stops the fragment from holding references to its views once
        // it is destroyed.
        binding = null
    }

    companion object {
        /**
         * One field serves every instance, and each newInstance call replaces it. It is not stored
         * in the arguments bundle, so a fragment restored after its process restarts sees null
         * here and falls back to the defaults above.
         */
        var data: RespCollectedPayment? = null

        @JvmStatic
        fun newInstance(index: Int, respCollectedPayment: RespCollectedPayment) =
            MyFinanceRecentsFragment().apply {
                arguments = Bundle().apply {
                    // onCreateView reads this key back to choose which card to render.
                    putInt("index", index)
                }
                // The fragment has no data member of its own, so this assignment sets the shared
                // companion field, not a per-instance value.
                data = respCollectedPayment
            }
    }
}
