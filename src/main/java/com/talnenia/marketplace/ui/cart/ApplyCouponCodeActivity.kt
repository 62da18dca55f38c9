/*
 * Lists the student's coupon codes and applies either a tapped code or a typed one through
 * CartViewModel. When a code is accepted, the screen returns result code 99 and closes. onCreate
 * sets the content view, wires the UI, registers the observers and only then starts the fetch. The
 * fetched list fills the RecyclerView, and the loader LiveData switches between the progress bar
 * and the list. isCodeManual records whether the last request came from the text field, so an
 * apply error shows either on that field or through utils.showError.
 */
package com.talnenia.marketplace.ui.cart

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.model.marketplace.RespFetchStudentCouponCodes
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.alvalix.talnenia.R
import com.talnenia.marketplace.databinding.ActivityApplyCouponCodeBinding
import com.talnenia.marketplace.di.InitmarketplaceModule
import com.talnenia.marketplace.ui.cart.viewmodel.CartViewModel
import org.koin.android.ext.android.inject

class ApplyCouponCodeActivity  : AppCompatActivity() {
  /**
   * injectFeature reads this in onCreate, so the module init runs before setupObservers first uses
   * cartViewModel, which Koin's inject resolves lazily.
   */
  private val loadFeature by lazy { InitmarketplaceModule.init() }
  private val cartViewModel: CartViewModel by inject()
  private val utils: Utils by inject()
  private var binding: ActivityApplyCouponCodeBinding? = null
  private var isCodeManual = false
  private var selectedCouponCode = ""
  private var manualCode = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityApplyCouponCodeBinding.inflate(layoutInflater)
    binding?.let { setContentView(it.root) }

    injectFeature()
    setupUI()
    setupObservers()
    // The fetch starts after the observers are registered, so its result has a listener waiting.
    cartViewModel.fetchStudentCouponCodes()
  }


  private fun injectFeature()  = loadFeature

  private fun setupUI() {
    binding?.marketplaceToolbar?.tvMarketPlaceToolbarHeading?.text = getString(R.string.apply_coupon_code)
    binding?.marketplaceToolbar?.root?.setOnClickListener {
      super.onBackPressed()
    }
    binding?.btnUseCode?.setOnClickListener {
     val couponCode = binding?.etCode?.text.toString()
      // Blank input is never sent. It only puts an error on the field.
      if (couponCode.isNotBlank()) {
        // The flag is set before the request so that a failure is reported on the text field.
        isCodeManual = true
        manualCode = couponCode
        cartViewModel.applyCouponCode(couponCode)
      } else {
      binding?.etCode?.error = "Enter valid coupon code"
      }
    }
  }

  private fun setupObservers() {
    cartViewModel.fetchStudentCouponCodesResponse().observe(this) {
      if (it != null) {
        // A null response is ignored. A null result becomes an empty list, which hides the coupon
        // container.
        setupRV(it?.result ?: emptyList())
      }
    }

    cartViewModel.couponLoader.observe(this) {
      binding?.pbCoupon?.visibility = if (it) View.VISIBLE else View.GONE
      binding?.rvCoupons?.visibility = if (it) View.GONE else View.VISIBLE

    }

    cartViewModel.couponCodesError.observe(this) {
       utils.showError(it)
    }

    cartViewModel.applyCouponCodeResponse().observe(this) {
      val intent = Intent()
      // The empty intent carries only the result code 99, which the calling screen checks.
      setResult(99, intent)
      finish()
    }

    cartViewModel.applyCouponCodesError.observe(this) {
      if (isCodeManual) {
        binding?.etCode?.error = it
      } else {
        utils.showError(it)
      }
    }

  }
  private fun setupRV(list: List<RespFetchStudentCouponCodes.Result>) {

    // With no coupons, the whole container is hidden and no adapter is set.
    if (list.isNullOrEmpty()) binding?.llCouponContainer?.let { ViewUtils.hide(it) } else {
      val couponCodeAdapter = CouponCodeAdapter(list, this, object: EventListeners {
        override fun click(pos: Int) {
          // A code picked from the list clears the manual flag, so its errors go to
          // utils.showError.
          isCodeManual = false
          selectedCouponCode = list[pos].code
          cartViewModel.applyCouponCode(selectedCouponCode)
        }

      })
      binding?.rvCoupons?.adapter = couponCodeAdapter
    }
  }


  override fun onDestroy() {
    super.onDestroy()
    // Clearing the binding lets the view tree be collected after the activity is destroyed.
    binding = null // Release binding reference
  }
}
