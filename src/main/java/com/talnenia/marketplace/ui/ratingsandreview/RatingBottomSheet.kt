/*
 * Shows a bottom sheet where the user picks a star rating and optional text for one product, then
 * publishes it through PublicStoreViewModel. The product id reaches the fragment through arguments
 * that newInstance builds, and onCreate reads them back. onViewCreated wires the publish button,
 * the rating bar and the close icon. It also observes the view model's success and error LiveData:
 * success shows a toast, logs a rating event and dismisses the sheet, while an error only shows a
 * toast.
 */
package com.talnenia.marketplace.ui.ratingsandreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.model.marketplace.ReqPostReview
import com.talnenia.connect.utils.FacebookEventHelper
import com.alvalix.talnenia.R
import com.talnenia.marketplace.ui.privatestore.viewmodel.PublicStoreViewModel
import org.koin.android.ext.android.inject

class RatingBottomSheet : BottomSheetDialogFragment() {

    private var productId: String? = null
    /**
     * Written by the bar listener and again on publish, then read when the rating event is logged;
     * 0f means nothing was selected.
     */
    private var rating: Float = 0f

    val storeViewModel: PublicStoreViewModel by inject()

    companion object {
        @JvmStatic
        fun newInstance(productId: String) =
            RatingBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("productId", productId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            productId = it.getString("productId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_rating_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.btPublishReview).setOnClickListener {
            checkAndPublishReview(view)
        }

        view.findViewById<RatingBar>(R.id.barRatingBottomSheet).setOnRatingBarChangeListener { _, rating, _ ->
            this.rating = rating
            // toInt truncates, so a rating of 3.5 shows as 3/5.
            requireView().findViewById<TextView>(R.id.tvRatingTextBottomSheet).text = "${rating.toInt()}/5"
        }

        view.findViewById<ImageView>(R.id.btCloseReview).setOnClickListener {
            dismiss()
        }

        // Observed with the fragment as owner, so each emission while it is active runs the toast,
        // the event and the dismiss.
        storeViewModel.publishReviewLiveData.observe(this) {
            Toast.makeText(context, "Review Posted", Toast.LENGTH_SHORT).show()
            // The event carries only the product id and the rating as text, with the other fields
            // empty or zero.
            FacebookEventHelper(
                requireContext(),
                activity!!.application
            ).logRatingEvent(
                FacebookEventHelper.FacebookEventData(
                    productId!!,
                    "",
                    0.0,
                    "",
                    "",
                    rating.toString()
                )
            )
            dismiss()
        }

        storeViewModel.publishReviewErrorLiveData.observe(this) {
            Toast.makeText(context, "Unable to post review!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun checkAndPublishReview(view: View) {
        // Read from the bar itself so the published value matches what is shown.
        rating = view.findViewById<RatingBar>(R.id.barRatingBottomSheet).rating
        var reviewText = view.findViewById<EditText>(R.id.etReview).text.toString()

        // A zero rating blocks publishing, and the user gets only a prompt.
        if(rating == 0f){
            Toast.makeText(context, "Please select rating!", Toast.LENGTH_SHORT).show()
        } else{
            // Whitespace-only text such as three spaces is sent as an empty string.
            if(reviewText.isBlank()){
                reviewText = ""
            }

            val reqReview = ReqPostReview(
                rating,
                reviewText
            )

            // If no product id was passed, nothing is published and no message appears.
            productId?.let { storeViewModel.publishReview(reqReview, it) }
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
