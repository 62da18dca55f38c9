/*
 * Shows a list of transaction filter sections, seeded with selections passed in by the caller, and
 * returns the chosen selections as the activity result. An extras flag picks payment mode (type,
 * mode and status sections) or settlement mode (status only). onCreate reads the incoming lists
 * and builds the adapter before wiring the buttons. Apply logs an event through Utils and returns
 * the adapter's lists, while Clear All returns only a flag.
 */
package com.talnenia.connect.admin.views.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvalix.talnenia.databinding.ActivityTransactionFilterBinding
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.main.adapter.TransactionFilterAdapter
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

class TransactionFilterActivity : AppCompatActivity() {
	private val utils: Utils by inject()
	/**
	 * Defaults to true, and onCreate uses that default's string form as the extras key, so the key
	 * is read before this field changes.
	 */
	private var isPayment: Boolean = true
	private lateinit var transactionfilterAdapter: TransactionFilterAdapter
	private var binding: ActivityTransactionFilterBinding? = null
	var selectedPaymentStatus = arrayListOf<String>()
	var selectedSettlementStatus = arrayListOf<String>()
	var selectedPaymentType = arrayListOf<String>()
	var selectedPaymentMode = arrayListOf<String>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityTransactionFilterBinding.inflate(layoutInflater)
		setContentView(binding?.root)
		val intent = intent
		val bundle = intent.extras
		// The extras key is the string form of the default flag value ("true")
		isPayment = bundle != null && bundle.getBoolean(isPayment.toString())
		// Without extras this is false, giving settlement mode; in payment mode all three lists
		// must be present, because !! throws NullPointerException on a missing extra.
		if (isPayment) {
			selectedPaymentType = intent.getStringArrayListExtra("type")!!
			selectedPaymentMode = intent.getStringArrayListExtra("mode")!!
			selectedPaymentStatus = intent.getStringArrayListExtra("status")!!
		} else {
			// Settlement mode reads only "status", so the three payment lists stay empty.
			selectedSettlementStatus = intent.getStringArrayListExtra("status")!!
		}
		val filterListPayment = listOf("Payment Type", "Payment Mode", "Status")
		val filterListSettlement = listOf("Status")
		// All four lists are passed in both modes; setFilterRv copies only the ones matching
		// isPayment into the adapter.
		if (isPayment) setFilterRv(
			filterListPayment,
			selectedPaymentType,
			selectedPaymentMode,
			selectedPaymentStatus,
			selectedSettlementStatus
		)
		else setFilterRv(
			filterListSettlement,
			selectedPaymentType,
			selectedPaymentMode,
			selectedPaymentStatus,
			selectedSettlementStatus
		)
		binding?.apply?.setOnClickListener { sendFilter() }
		// Returns RESULT_OK with clearAll=true and no lists, so the caller has to check this flag
		// before reading any lists.
		binding?.clearAll?.setOnClickListener {
			val returnIntent = Intent()
			returnIntent.putExtra("clearAll", true)
			setResult(Activity.RESULT_OK, returnIntent)
			finish()
		}
	}

	/**
	 * Reads transactionfilterAdapter, which is lateinit, so it works only after setFilterRv;
	 * onCreate sets the button listeners after that call.
	 */
	private fun sendFilter() {
		val returnIntent = Intent()
		if (isPayment) {
			utils.sendDataToSegment(
				hashMapOf<String, String>(),
				"apply filter clicked - payment (my finance)",
				this
			)
			returnIntent.putStringArrayListExtra("type", transactionfilterAdapter.selectedPaymentType)
			returnIntent.putStringArrayListExtra("mode", transactionfilterAdapter.selectedPaymentMode)
			returnIntent.putStringArrayListExtra(
				"status",
				transactionfilterAdapter.selectedPaymentStatus
			)
		} else {
			utils.sendDataToSegment(
				hashMapOf<String, String>(),
				"apply filter clicked - settlement (my finance)",
				this
			)
			// Both modes use the "status" key, so the caller tells them apart by its own mode.
			returnIntent.putStringArrayListExtra(
				"status",
				transactionfilterAdapter.selectedSettlementStatus
			)
		}
		setResult(Activity.RESULT_OK, returnIntent)
		finish()
	}


	private fun setFilterRv(
		filterList: List<String>,
		mSelectedPaymentType: ArrayList<String>,
		mSelectedPaymentmode: ArrayList<String>,
		mSelectedTransactionStatus: ArrayList<String>,
		mSelectedSettlementstatus: ArrayList<String>
	) {
		binding?.rvFilter?.layoutManager = LinearLayoutManager(this)
		transactionfilterAdapter =
			TransactionFilterAdapter(this, isPayment, filterList, object : EventListeners {})
		binding?.rvFilter?.adapter = transactionfilterAdapter
		if (isPayment) {
			transactionfilterAdapter.selectedPaymentType = mSelectedPaymentType
			transactionfilterAdapter.selectedPaymentMode = mSelectedPaymentmode
			transactionfilterAdapter.selectedPaymentStatus = mSelectedTransactionStatus
		} else {
			transactionfilterAdapter.selectedSettlementStatus = mSelectedSettlementstatus
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Clears the binding so its views are not held after the activity is destroyed.
		binding = null
	}
}
