/*
 * Shows the user's saved addresses, lets them pick or delete one or add a new one, then opens
 * payment with the chosen address and product ids. onCreate observes the fetched list and renders
 * it through setAddressRv. setupViews runs from onCreate and again from every onResume, which also
 * refetches the list. After a delete, the list is fetched again and redrawn. A selection is
 * required before payment.
 */
package com.talnenia.marketplace.ui.address

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.model.profile.AddressData
import com.talnenia.connect.persistance.Address
import com.talnenia.connect.persistance.dao.AddressDao
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.marketplace.PublicStoreViewModel
import com.talnenia.marketplace.databinding.ActivityAddressSelectorBinding
import com.talnenia.marketplace.ui.cart.MarketplacePaymentActivity
import org.koin.android.ext.android.inject

class AddressSelectorActivity : AppCompatActivity(){


    /**
     * Cleared in onDestroy, so every access uses safe calls.
     */
    private var binding: ActivityAddressSelectorBinding? = null

    private val storeViewModel: PublicStoreViewModel by inject()

    private val utils : Utils by inject()

    var productIds: ArrayList<String> = arrayListOf()

    private var selectedAddress: AddressData? = null

    /**
     * Last delete result already shown, compared by identity so a value replayed to a new observer
     * is not toasted again.
     */
    private var handledDeleteResult: Any? = null

    private var handledDeleteError: Any? = null

    val addressDatabase: AddressDao by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressSelectorBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }
        // setupViews runs right after this and replaces this heading.
        binding?.toolbarAddressSelection?.tvMarketPlaceToolbarHeading?.text = "Add Address"
        binding?.toolbarAddressSelection?.btMarketToolbarBack?.setOnClickListener {
            super.onBackPressed()
        }

        val getProductIds = intent.getSerializableExtra("ProductIds")

        // The empty default is replaced only when the launching intent carried the extra.
        if (getProductIds != null) productIds = getProductIds as ArrayList<String>

        storeViewModel.savedAddressForUserSuccess.observe(this){
            setAddressRv(it.data)
        }

        storeViewModel.savedAddressForUserError.observe(this){
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        val addressDeleted = intent

        setupViews()

    }

    private fun setupViews() {
        binding?.toolbarAddressSelection?.tvMarketPlaceToolbarHeading?.text = "Address"

        binding?.toolbarAddressSelection?.buttonBackToolbar?.setOnClickListener { onBackPressed() }

        binding?.btAddAddress?.setOnClickListener {
            startActivity(Intent(this, AddAddressActivity::class.java))
        }

        // setupViews runs on every resume, so old observers are removed first; otherwise each
        // resume adds another observer and the same toast repeats.
        storeViewModel.deleteSavedAddressForUserSuccess.removeObservers(this)
        // Snapshot the value that is already held, because observe delivers it again at once.
        handledDeleteResult = storeViewModel.deleteSavedAddressForUserSuccess.value
        storeViewModel.deleteSavedAddressForUserSuccess.observe(this) {
            // If result R was shown before a resume, re-observing replays R, and since R ===
            // handledDeleteResult it is skipped.
            if (it === handledDeleteResult) return@observe
            handledDeleteResult = it
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            // The refetch fires savedAddressForUserSuccess, which rebuilds the list through
            // setAddressRv.
            storeViewModel.fetchSavedAddressForUser()
        }

        storeViewModel.deleteSavedAddressForUserError.removeObservers(this)
        handledDeleteError = storeViewModel.deleteSavedAddressForUserError.value
        storeViewModel.deleteSavedAddressForUserError.observe(this) {
            if (it === handledDeleteError) return@observe
            handledDeleteError = it
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        binding?.btProceedPayment?.setOnClickListener {
            // Payment opens only after an address has been tapped; the delete handler sets this
            // back to null.
            if(selectedAddress != null){

                val props  = hashMapOf<String, String>()
                utils.sendDataToSegment(props, "Purchase button clicked", this)

                startActivity(Intent(this, MarketplacePaymentActivity::class.java).apply {
                    putExtra("ProductIds", productIds)
                    putExtra("ProductName", intent.getStringExtra("ProductName"))
                    putExtra("Address", selectedAddress)
                })
                // Finishing keeps the selector out of the back stack behind payment.
                finish()
            }else{
                Toast.makeText(this, "Please select an address", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun setAddressRv(list: List<AddressData>){
        // A new adapter is built on each fetch, so an earlier selection is not shown as selected
        // in the new list.
        binding?.rvAddresses?.layoutManager = LinearLayoutManager(this)
        binding?.rvAddresses?.adapter = AddressAdapter(this, list, object : AddressAdapter.AddressSelector{

            override fun onAddressSelected(address: AddressData) {
                selectedAddress = address
            }

        }, addressEventListener = object : EventListeners{
            // Deletes the address at the clicked position
            override fun click(pos: Int) {
                // Cleared first so an address being deleted cannot still be sent to payment.
                selectedAddress = null
                val hashMap = hashMapOf<String,String>()
                // pos indexes the list captured by this adapter, which is the list the user is
                // looking at.
                hashMap["addressId"] = list[pos]._id.toString()
                storeViewModel.deleteSavedAddressForUser(hashMap)
            }
        })

    }

    private fun getAllAddress(): List<Address>{
        return addressDatabase.getAllAddress()
    }


    override fun onResume() {
        super.onResume()
        setupViews()
        // This refetch runs on first start too, and again after returning from AddAddressActivity.
        storeViewModel.fetchSavedAddressForUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases the view tree with the activity.
        binding = null
    }

}
