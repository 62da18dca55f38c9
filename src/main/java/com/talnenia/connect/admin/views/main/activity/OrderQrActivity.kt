/*
 * Checks a QR kit order form, then sends it as a ReqOrderQrKit with the organisation id through
 * AdminFeeStatViewModel. On success the server message is toasted and the screen closes; failures
 * from messageLiveData are shown as errors.
 */
package com.talnenia.connect.admin.views.main.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.NewToolbarBinding
import com.talnenia.connect.admin.model.myfinances.ReqOrderQrKit
import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeeStatViewModel
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

/** Orders printed kits of the organisation's payment QR code to a delivery address. */
class OrderQrActivity : AppCompatActivity() {
    private val feeStatViewModel: AdminFeeStatViewModel by inject()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_qr)
        val toolbar = NewToolbarBinding.bind(findViewById(R.id.adminToolbar))
        toolbar.tvToolbarHeading.setText(R.string.ah_order_qr_title)
        toolbar.btToolbarBack.setOnClickListener { finish() }
        // Shorthand for finding a form EditText by its id.
        val field = { id: Int -> findViewById<EditText>(id) }
        feeStatViewModel.orderQRSuccess.observe(this) {
            Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
            finish()
        }
        feeStatViewModel.messageLiveData.observe(this) { utils.showError(it) }
        findViewById<Button>(R.id.btOrderQr).setOnClickListener {
            // An empty or non-numeric quantity becomes 0, which the range check below rejects.
            val quantity = field(R.id.etQrQuantity).text.toString().toIntOrNull() ?: 0
            // The checks run in order and only the first failure sets an error on its field: name,
            // then address, then phone length, pincode length and quantity.
            when {
                // If both name and address are blank, only name gets the error, because first
                // picks the earliest blank field.
                listOf(R.id.etQrName, R.id.etQrAddress).any { field(it).text.isBlank() } ->
                    field(listOf(R.id.etQrName, R.id.etQrAddress).first { field(it).text.isBlank() }).error = getString(R.string.fin_required)
                // Only the length is checked: exactly 10 characters for the phone and 6 for the
                // pincode. "12345" fails, and any 6 characters pass.
                field(R.id.etQrPhone).text.length != 10 -> field(R.id.etQrPhone).error = getString(R.string.fin_invalid_phone)
                field(R.id.etQrPincode).text.length != 6 -> field(R.id.etQrPincode).error = getString(R.string.fin_invalid_pincode)
                // The quantity must be from 1 to 10 inclusive, so 0 or 11 is rejected.
                quantity !in 1..10 -> field(R.id.etQrQuantity).error = getString(R.string.fin_invalid_quantity)
                else -> feeStatViewModel.orderQrKit(ReqOrderQrKit(utils.orgId, field(R.id.etQrName).text.toString(),
                    field(R.id.etQrPhone).text.toString(), field(R.id.etQrAddress).text.toString(),
                    field(R.id.etQrPincode).text.toString(), quantity))
            }
        }
    }
}
