/*
 * Shows the checkout cart: it asks CartViewModel for the cart on creation, and each time
 * cartListLiveData emits it redraws the totals, the coupon state and the item list. Item add,
 * remove and decrement events from the adapter cover the screen with an overlay, and on success
 * they fetch the cart again, so the same observer redraws everything. respCart holds the latest
 * cart, and the coupon and proceed buttons do nothing until it is set. Coming back from the coupon
 * screen sets showCouponAnim, so the next cart emission plays a short applied-coupon animation.
 */
package com.talnenia.marketplace.ui.books.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.model.marketplace.ItemCart
import com.talnenia.connect.model.marketplace.ReqAddToCart
import com.talnenia.connect.model.marketplace.RespCart
import com.talnenia.connect.utils.Utils
import com.talnenia.marketplace.di.InitmarketplaceModule
import com.talnenia.marketplace.databinding.ActivityBooksCartBinding
import com.talnenia.marketplace.ui.address.AddressSelectorActivity
import com.talnenia.marketplace.ui.books.adapter.BookCartAdapter
import com.talnenia.marketplace.ui.cart.ApplyCouponCodeActivity
import com.talnenia.marketplace.ui.cart.MarketplacePaymentActivity
import com.talnenia.marketplace.ui.cart.viewmodel.CartViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class BooksCartActivity : AppCompatActivity() {
    /**
     * Set in onCreate and cleared in onDestroy, so every view access goes through safe calls.
     */
    private var binding: ActivityBooksCartBinding? = null
    private val cartViewModel: CartViewModel by inject()
    private val utils: Utils by inject()
    /**
     * Lazy, so InitmarketplaceModule.init() runs at most once per activity instance, on the first
     * injectFeature call.
     */
    private val loadFeature by lazy {
        InitmarketplaceModule.init()
    }

    /**
     * Latest cart received from cartListLiveData; it is null until the first load, and the click
     * handlers check for that before acting.
     */
    var respCart: RespCart? = null
    var bookCartAdapter: BookCartAdapter? = null
    /**
     * Set by onActivityResult and cleared by the delayed coroutine in showCouponAnim; while true,
     * each cart emission plays the coupon animation.
     */
    var showCouponAnim = false

    private fun injectFeature() = loadFeature

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBooksCartBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }
        // Starts the lazy module initialisation before the first cart request below.
        injectFeature()
        cartViewModel.getCart()
        binding?.toolbarPrivateDetails?.tvMarketPlaceToolbarHeading?.text = "Checkout"
        binding?.toolbarPrivateDetails?.btMarketToolbarBack?.setOnClickListener {
            super.onBackPressed()
        }

        // The shimmer runs until cartListLiveData or cartListError emits, and both stop and hide
        // it.
        binding?.shimmerBookCartContainer?.startShimmer()

        cartViewModel.cartListLiveData.observe(this) {
            binding?.shimmerBookCartContainer?.visibility = View.GONE
            binding?.shimmerBookCartContainer?.stopShimmer()
            respCart = it
            // showCouponAnim reads respCart, so it must run after respCart is assigned above.
            if (showCouponAnim) {
                showCouponAnim()
            }

            if (it.data.coupon_code.isNotBlank()) {
                binding?.tvAppliedCouponCode?.visibility = View.VISIBLE
                binding?.tvAppliedCouponCode?.text = it.data.coupon_code
                binding?.imgApplyCouponNext?.visibility = View.GONE
                binding?.tvRemoveCoupon?.visibility = View.VISIBLE
            } else {
                binding?.tvAppliedCouponCode?.visibility = View.GONE
                binding?.imgApplyCouponNext?.visibility = View.VISIBLE
                binding?.tvRemoveCoupon?.visibility = View.GONE
            }

            // Exact comparison with 0.0: a zero payable shows "Free" instead of a rupee amount.
            if (it.data.payable != 0.0) {
                binding?.tvTotalAmount?.text =
                    "₹ ${
                        utils.getDisplayValueForFloat(
                            it.data.payable!!.toFloat()
                        )
                    }/-"
            } else {
                binding?.tvTotalAmount?.text = "Free"
            }

            if (it.data.convenience_fee != 0.0) {
                binding?.rlConvenienceFee?.visibility = View.VISIBLE
                binding?.tvConvenienceFee?.text =
                    "₹ ${
                        utils.getDisplayValueForFloat(
                            it.data.convenience_fee.toFloat()
                        )
                    }/-"
            } else {
                binding?.rlConvenienceFee?.visibility = View.GONE
            }

            // The shown discount line is value minus a rebuilt amount (payable plus discount minus
            // convenience fee). For example, value 500, payable 420, discount 50 and fee 20 give
            // payablePrice 450, so the line shows 50.
            val totalPrice = it.data.value
            val payablePrice = it.data.payable!! + it.data.discount!! - it.data.convenience_fee
            binding?.tvDiscountPrice?.text =
                "-₹ ${utils.getDisplayValueForFloat((totalPrice - payablePrice).toFloat())}/-"

            if (it.data.discount != 0.0) {
                binding?.tvCouponDiscount?.text =
                    "-₹ ${
                        utils.getDisplayValueForFloat(
                            it.data.discount!!.toFloat()
                        )
                    }/-"
                binding?.rlCouponDiscount?.visibility = View.VISIBLE
            } else {
                binding?.rlCouponDiscount?.visibility = View.GONE
            }
            binding?.tvTotalPrice?.text =
                "₹ ${utils.getDisplayValueForFloat(it.data.value.toFloat())}/-"
            // An empty cart hides the summary and the action card and shows the empty-cart image
            // and text. The proceed button is set to INVISIBLE, so it keeps its layout space.
            if (it.data.items.isEmpty()) {
                binding?.cdCartAction?.visibility = View.GONE
                binding?.nscCart?.visibility = View.GONE
                binding?.imgNoCartItem?.visibility = View.VISIBLE
                binding?.tvNoCart?.visibility = View.VISIBLE
                binding?.tvProceedToBuy?.visibility = View.INVISIBLE
            } else {
                binding?.cdCartAction?.visibility = View.VISIBLE
                binding?.nscCart?.visibility = View.VISIBLE
                binding?.imgNoCartItem?.visibility = View.GONE
                binding?.tvNoCart?.visibility = View.GONE
                binding?.tvProceedToBuy?.visibility = View.VISIBLE
            }

            // A new adapter is built on every emission, so the positions in its click callback
            // always index this emission's item list.
            setItemsRv(it.data.items)
        }

        // Add and remove successes only clear the overlay and fetch again; the new totals and
        // items arrive through cartListLiveData.
        cartViewModel.addToCartLiveData.observe(this) {
            binding?.viewOverlap?.visibility = View.GONE
            cartViewModel.getCart()
        }
        // Errors clear the overlay and show the message without fetching again, so the cart on
        // screen stays as it was.
        cartViewModel.addToCartError.observe(this) {
            binding?.viewOverlap?.visibility = View.GONE
            Toast.makeText(
                this, it, Toast.LENGTH_SHORT
            ).show()
        }

        cartViewModel.removeFromCartLiveData.observe(this) {
            binding?.viewOverlap?.visibility = View.GONE
            cartViewModel.getCart()
        }

        cartViewModel.removeFromCartError.observe(this) {
            binding?.viewOverlap?.visibility = View.GONE
            Toast.makeText(
                this, it, Toast.LENGTH_SHORT
            ).show()
        }

        // Clears both the overlay and the shimmer, since this error can follow either the first
        // load or a fetch after an item change.
        cartViewModel.cartListError.observe(this) {
            binding?.viewOverlap?.visibility = View.GONE
            binding?.shimmerBookCartContainer?.visibility = View.GONE
            binding?.shimmerBookCartContainer?.stopShimmer()
            Toast.makeText(
                this, it, Toast.LENGTH_SHORT
            ).show()
        }

        // Coupon removal does not show the overlay; a response just triggers a fresh cart load.
        cartViewModel.removeCouponCodeResponse().observe(this) {
            cartViewModel.getCart()
        }

        binding?.rlCouponCode?.setOnClickListener {
            // Works as a toggle: with a coupon applied, a tap removes it; otherwise it opens
            // ApplyCouponCodeActivity with request code 99.
            val cart = respCart ?: return@setOnClickListener
            if (cart.data.coupon_code.isNotBlank()) {
                cartViewModel.removeCouponCode()
            } else {
                startActivityForResult(
                    Intent(
                        this,
                        ApplyCouponCodeActivity::class.java
                    ), 99
                )
            }
        }

        // Swallows clicks while the overlay is shown during a cart request
        binding?.viewOverlap?.setOnClickListener { }

        binding?.tvProceedToBuy?.setOnClickListener {
            respCart ?: return@setOnClickListener
            val productIds:ArrayList<String> = ArrayList()
            // Without address collection, the button goes straight to payment and finishes this
            // screen. With it, the button opens AddressSelectorActivity and leaves the cart on the
            // back stack. Both pass the item ids as ProductIds.
            if(!respCart!!.data.collect_address)
            {
                for (i in 0 until respCart!!.data.items.size)
                {
                    productIds.add(respCart!!.data.items[i].id)
                    // One analytics event per item, carrying its id, its payable cost as text and
                    // the bucket from getPriceRange.
                    val hashMap: HashMap<String, Any> = HashMap()
                    hashMap["package_id"] = respCart!!.data.items[i].id
                    hashMap["price_type"] = respCart!!.data.items[i].payable_cost.toString()
                    hashMap["price_range"] = utils.getPriceRange(respCart!!.data.items[i].payable_cost)
                    utils.sendDataToSegment(hashMap, "Address button clicked", this)
                }
                startActivity(Intent(this, MarketplacePaymentActivity::class.java).putExtra("ProductIds", productIds))
                finish()
            }
            else
            {
                val productIds:ArrayList<String> = ArrayList()
                for (i in 0 until respCart!!.data.items.size)
                {
                    productIds.add(respCart!!.data.items[i].id)
                    val hashMap: HashMap<String, Any> = HashMap()
                    hashMap["package_id"] = respCart!!.data.items[i].id
                    hashMap["price_type"] = respCart!!.data.items[i].payable_cost.toString()
                    hashMap["price_range"] = utils.getPriceRange(respCart!!.data.items[i].payable_cost)
                    utils.sendDataToSegment(hashMap, "Address button clicked", this)
                }
                startActivity(Intent(this, AddressSelectorActivity::class.java).putExtra("ProductIds", productIds))

            }
        }
    }


    /**
     * Replaces the layout manager and the adapter on each call. The callback captures this list,
     * so pos indexes into it.
     */
    fun setItemsRv(list: List<ItemCart>) {
        binding?.rvOrderSummary?.layoutManager = LinearLayoutManager(this)

        bookCartAdapter = BookCartAdapter(
            this,
            list,
            utils,
            object : DualEventListeners {
                override fun click(pos: Int, flag: Int) {
                    // Flag 1 sends add_to_cart for the item, 0 removes it, and -1 removes it with
                    // decrement set to true. Each shows the overlay until the matching success or
                    // error observer hides it.
                    when (flag) {
                        1 -> {
                            binding?.viewOverlap?.visibility = View.VISIBLE
                            cartViewModel.addTOCart(
                                ReqAddToCart(listOf(list[pos].id)),
                                "add_to_cart"
                            )
                        }
                        0 -> {
                            binding?.viewOverlap?.visibility = View.VISIBLE
                            val hashMap: HashMap<String, Any> = HashMap()
                            // The organisation id stored in preferences goes into the request map
                            // as orgId.
                            val org = Prefs.getString("my_organization", "")
                            hashMap["orgId"] = org
                            cartViewModel.removeItemFromCart(
                                ReqAddToCart(listOf(list[pos].id)),
                                hashMap
                            )
                        }
                        -1 -> {
                            binding?.viewOverlap?.visibility = View.VISIBLE
                            val hashMap: HashMap<String, Any> = HashMap()
                            val org = Prefs.getString("my_organization", "")
                            hashMap["orgId"] = org
                            hashMap["decrement"] = true
                            cartViewModel.removeItemFromCart(
                                ReqAddToCart(listOf(list[pos].id)),
                                hashMap
                            )
                        }
                    }
                }
            }
        )


        binding?.rvOrderSummary?.adapter = bookCartAdapter
    }

    /**
     * Expects respCart to be set; it is called only from the cart observer after that assignment.
     * It shows the coupon code, and the amount when the discount is non-zero, plays the animation,
     * and after 2000 ms hides the banner, pauses the animation and clears showCouponAnim.
     */
    fun showCouponAnim() {
        binding?.rlAppliedCouponCode?.visibility = View.VISIBLE
        binding?.tvCouponCode?.text = respCart!!.data.coupon_code
        if (respCart!!.data.discount != 0.0) {
            binding?.tvCouponAmount?.text =
                "₹ ${
                    utils.getDisplayValueForFloat(
                        respCart!!.data.discount!!.toFloat()
                    )
                }/-"
            binding?.rlCouponDiscount?.visibility = View.VISIBLE
        }
        binding?.lavCouponCode?.playAnimation()
        // lifecycleScope cancels the delay if the activity is destroyed, and then the hide step
        // and the flag reset do not run.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                delay(2000)
                binding?.rlAppliedCouponCode?.visibility = View.GONE
                binding?.lavCouponCode?.pauseAnimation()
                showCouponAnim = false
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A resultCode of 99 sets the flag and fetches the cart, so the animation plays once the
        // updated cart arrives.
        if (resultCode == 99) {
            showCouponAnim = true
            cartViewModel.getCart()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view binding when the activity is destroyed.
        binding = null
    }
}
