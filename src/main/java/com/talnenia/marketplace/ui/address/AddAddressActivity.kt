/*
 * Collects a delivery address in a form, checks it, and passes it to the shared store view model
 * to be saved. When the pin field reaches six characters, a lookup starts, and its result fills in
 * the city and state. Results come back through LiveData observers that setViews registers. A save
 * success shows the returned message and closes the screen, while an error only shows a toast. The
 * view binding exists from onCreate until onDestroy, so every access to it goes through safe
 * calls.
 */
package com.talnenia.marketplace.ui.address

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.talnenia.connect.model.profile.AddressData
import com.talnenia.connect.persistance.dao.AddressDao
import com.talnenia.connect.views.homepage.marketplace.PublicStoreViewModel
import com.talnenia.marketplace.databinding.ActivityAddAddressBinding
import org.koin.android.ext.android.inject

class AddAddressActivity : AppCompatActivity() {
    private var binding: ActivityAddAddressBinding? = null
    private val storeViewModel by inject<PublicStoreViewModel>()
    val addressDatabase by inject<AddressDao>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddAddressBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }

        binding?.toolbarPrivateDetails?.tvMarketPlaceToolbarHeading?.text = "Add Address"
        binding?.toolbarPrivateDetails?.btMarketToolbarBack?.setOnClickListener {
            super.onBackPressed()
        }

        setViews()
    }

    private fun setViews() {
        binding?.etAddressPin?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Look up city and state once a full 6 digit pin is entered
                if (s.toString().length == 6)
                    // This fires again each time an edit brings the length back to six. For
                    // example, deleting and retyping the last digit sends a second lookup.
                    storeViewModel.fetchPinCodeDetails(s.toString().toLong())
            }
        })

        binding?.btSaveAddress?.setOnClickListener { saveAddress() }

        // These observers follow this activity's lifecycle. On success the activity toasts the
        // message and finishes, which returns to whatever screen opened it.
        storeViewModel.storeAddressSuccess.observe(this) {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            finish()
        }

        storeViewModel.storeAddressErrorLiveData.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        // A null result leaves city and state as they are. Otherwise the lookup overwrites
        // anything the user already typed in those fields.
        storeViewModel.fetchPinCodeDetailSuccess.observe(this) {
            if (it != null) {
                binding?.etAddressCity?.setText(it.city)
                binding?.etAddressState?.setText(it.state)
            }
        }
    }

    /**
     * The fields are checked in a fixed order: phone, name, both lines, city, state, then pin.
     * Each failed check returns at once, so only one field error appears per tap.
     */
    private fun saveAddress() {
        val name = binding?.etFullName?.text.toString()
        val line1 = binding?.etAddressLine1?.text.toString()
        val line2 = binding?.etAddressLine2?.text.toString()
        val city = binding?.etAddressCity?.text.toString()
        val state = binding?.etAddressState?.text.toString()
        val pin = binding?.etAddressPin?.text.toString()
        val phone = binding?.etCustomerContact?.text.toString()

        if (phone.isEmpty()) {
            binding?.etCustomerContact?.error = "Phone number is mandatory"
            return
        }
        if (phone.length != 10) {
            binding?.etCustomerContact?.error = "Phone number should be 10 digit"
            return
        }
        if (name.isEmpty()) {
            binding?.etFullName?.error = "Invalid name"
            return
        }
        if (line1.isEmpty()) {
            binding?.etAddressLine1?.error = "Invalid address"
            return
        }
        if (line2.isEmpty()) {
            binding?.etAddressLine2?.error = "Invalid address"
            return
        }
        if (city.isEmpty()) {
            binding?.etAddressCity?.error = "Invalid city"
            return
        }
        if (state.isEmpty()) {
            binding?.etAddressState?.error = "Invalid state"
            return
        }
        if (pin.isEmpty()) {
            binding?.etAddressPin?.error = "Invalid pin"
            return
        }
        if (pin.length != 6) {
            binding?.etAddressPin?.error = "Enter 6 digit pin"
            return
        }

        // The checkbox state becomes is_primary. The view model does the saving and reports back
        // through the observers set up in setViews.
        storeViewModel.storeUserAddress(AddressData().apply {
            this.name = name
            this.line_1 = line1
            this.line_2 = line2
            this.city = city
            this.state = state
            this.pin_code = pin
            this.phone = phone
            this.is_primary = binding?.cbDefaultAddress?.isChecked
        })
    }

    /**
     * Clearing the binding lets the views be released with the activity. Any later use of binding
     * then passes through the null-safe calls and does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
