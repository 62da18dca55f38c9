/*
 * The screen loads an organisation's device limit from DeviceViewModel and shows the web count,
 * the mobile count and a lock switch. The user steps the counts up or down and sends the edited
 * values back. onCreate asks for the limit first, then registers observers that fill the views
 * from the response. The plus and minus listeners change only the count text views, so that text
 * is the working state until tvUpdateLimit parses it back into integers for updateUserDeviceLimit.
 * A successful update fetches the limit again, which runs the fill observer once more.
 */
package com.talnenia.connect.admin.views.main.activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityDeviceLimitBinding
import com.talnenia.connect.devicelock.model.RespOrgDeviceLimit
import com.talnenia.connect.devicelock.viewmodel.DeviceViewModel
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

class DeviceLimitActivity : AppCompatActivity() {
    /**
     * Set in onCreate and cleared in onDestroy; every use goes through safe calls, so a callback
     * that arrives after destruction touches no views.
     */
    private var binding: ActivityDeviceLimitBinding? = null
    private val deviceViewModel: DeviceViewModel by inject()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceLimitBinding.inflate(layoutInflater)
        setContentView(binding?.root)


        binding?.adminToolbar?.tvAdminToolbarHeading?.text = "Set Device Limit"
        binding?.adminToolbar?.btAdminToolbarBack?.setOnClickListener {
            super.onBackPressed()
        }

        // The fetch starts before any observer below is registered; all of them are attached in
        // this same onCreate call.
        deviceViewModel.fetchDeviceLimit()

        val fetchSuccess = deviceViewModel.orgDeviceLimitSuccess()
        fetchSuccess.observe(this) { orgDevice: RespOrgDeviceLimit ->

            orgDevice.deviceAllowed?.let {
                binding?.swDevicelock?.isChecked = it.lockOpted!!
                // Each count sets its text and its minus button the same way: a value of 0 or less
                // disables the button and tints it greyLight, and anything else enables it and
                // tints it mainblue. For example, web = 0 shows "0" with a grey, disabled minus. A
                // null count leaves its views as they were.
                it.web?.let { count ->
                    binding?.tvWebCount?.text = count.toString()
                    if (count <= 0) {
                        binding?.tvWebDec?.isEnabled = false
                        binding?.tvWebDec?.background?.let { it1 ->
                            DrawableCompat.setTint(
                                it1,
                                ContextCompat.getColor(this, R.color.greyLight)
                            )
                        }
                    } else {
                        binding?.tvWebDec?.isEnabled = true
                        binding?.tvWebDec?.background?.let { it1 ->
                            DrawableCompat.setTint(
                                it1,
                                ContextCompat.getColor(this, R.color.mainblue)
                            )
                        }
                    }
                }
                // Mobile follows the same rule as web above.
                it.mobile?.let { count ->
                    binding?.tvMobCount?.text = count.toString()
                    if (count <= 0) {
                        binding?.tvMobDec?.isEnabled = false
                        binding?.tvMobDec?.background?.let { it1 ->
                            DrawableCompat.setTint(
                                it1,
                                ContextCompat.getColor(this, R.color.greyLight)
                            )
                        }
                    } else {
                        binding?.tvMobDec?.isEnabled = true
                        binding?.tvMobDec?.background?.let { it1 ->
                            DrawableCompat.setTint(
                                it1,
                                ContextCompat.getColor(this, R.color.mainblue)
                            )
                        }
                    }
                }
            }
        }

        val fetchError = deviceViewModel.orgDeviceLimitError()
        // The error string from the view model is ignored; the user always sees the same fixed
        // toast.
        fetchError.observe(this) { deviceLimitFetchError: String ->
            Toast.makeText(this, "Error while fetching device limit", Toast.LENGTH_SHORT).show()
        }

        // The count only changes when its text view is present
        binding?.tvMobInc?.setOnClickListener {
            // The count is read back from the displayed text on every click, so the view keeps no
            // separate number. For example, "0" becomes 1, and since 1 > 0 the minus button is
            // enabled and tinted blue again.
            var count = binding?.tvMobCount?.text.toString().toInt()
            binding?.tvMobCount?.text = (++count).toString()
            if (count > 0) {
                binding?.tvMobDec?.isEnabled = true
                binding?.tvMobDec?.background?.let { it1 ->
                    DrawableCompat.setTint(
                        it1,
                        ContextCompat.getColor(this, R.color.mainblue)
                    )
                }
            }
        }
        // For example, "1" becomes 0, which disables the minus button. A disabled view receives no
        // clicks, so pressing minus cannot take the count below zero.
        binding?.tvMobDec?.setOnClickListener {
            var count = binding?.tvMobCount?.text.toString().toInt()
            binding?.tvMobCount?.text = (--count).toString()
            if (count <= 0) {
                binding?.tvMobDec?.isEnabled = false
                binding?.tvMobDec?.background?.let { it1 ->
                    DrawableCompat.setTint(
                        it1,
                        ContextCompat.getColor(this, R.color.greyLight)
                    )
                }
            }
        }
        // Web increment mirrors the mobile one above.
        binding?.tvWebInc?.setOnClickListener {
            var count = binding?.tvWebCount?.text.toString().toInt()
            binding?.tvWebCount?.text = (++count).toString()
            if (count > 0) {
                binding?.tvWebDec?.isEnabled = true
                binding?.tvWebDec?.background?.let { it1 ->
                    DrawableCompat.setTint(
                        it1,
                        ContextCompat.getColor(this, R.color.mainblue)
                    )
                }
            }
        }
        // Web decrement mirrors the mobile one, with the same stop at zero.
        binding?.tvWebDec?.setOnClickListener {
            var count = binding?.tvWebCount?.text.toString().toInt()
            binding?.tvWebCount?.text = (--count).toString()
            if (count <= 0) {
                binding?.tvWebDec?.isEnabled = false
                binding?.tvWebDec?.background?.let { it1 ->
                    DrawableCompat.setTint(
                        it1,
                        ContextCompat.getColor(this, R.color.greyLight)
                    )
                }
            }
        }
        binding?.tvUpdateLimit?.setOnClickListener {
            // Sends the switch state together with both counts exactly as they are displayed,
            // parsed from their text.
            binding?.swDevicelock?.isChecked?.let { deviceLockOpted ->
                val web = binding?.tvWebCount?.text.toString().toInt()
                val mobCount = binding?.tvMobCount?.text.toString().toInt()
                deviceViewModel.updateUserDeviceLimit(web, mobCount, deviceLockOpted)
            }

        }

        val updateOnSuccess = deviceViewModel.deviceLimitUpdateSuccess()
        // After the message, the limit is fetched again so the success observer redraws the counts
        // and switch from the returned data.
        updateOnSuccess.observe(this) {
            utils.showMessage("Device limit updated")
            deviceViewModel.fetchDeviceLimit()
        }

        val updateOnError = deviceViewModel.deviceLimitUpdateError()
        // As with fetching, the update error string is not shown; a fixed message is used instead.
        updateOnError.observe(this) { deviceLimitUpdateError: String ->
            utils.showError("Error updating limit")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view references so the binding does not outlive the activity's views.
        binding = null
    }
}
