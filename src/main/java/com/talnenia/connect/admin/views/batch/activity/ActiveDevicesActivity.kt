/*
 * Shows the devices registered to one batch as a list, and refreshes that list after a device is
 * removed. onCreate reads the batch id from the intent and asks the injected DeviceViewModel to
 * fetch that batch's devices. Each time the fetch LiveData emits, a new adapter and listener set
 * are built from the result. The removal LiveData shows a toast and fetches again, so the list
 * redraws through the same fetch observer.
 */
package com.talnenia.connect.admin.views.batch.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.batch.adapter.DeviceUsersAdapter
import com.talnenia.connect.devicelock.viewmodel.DeviceViewModel
import org.koin.android.ext.android.inject

class ActiveDevicesActivity : AppCompatActivity() {

    val deviceViewModel: DeviceViewModel by inject()
    var batchId = ""
    /**
     * Index of the device to show expanded when the list reloads; -1 means none.
     */
    var position = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_active_devices)

        // The double-bang throws if the intent carries no "batchID" extra, so callers must always
        // supply it.
        batchId = intent.getStringExtra("batchID")!!

        findViewById<TextView>(R.id.tvAdminToolbarHeading).text = "Active Devices"
        findViewById<LinearLayout>(R.id.btAdminToolbarBack).setOnClickListener { super.onBackPressed() }

        deviceViewModel.fetchAllDevices(batchId)

        deviceViewModel.fetchAllDevicesSuccess().observe(this) { devices ->
            findViewById<RecyclerView>(R.id.rvActiveDevices).layoutManager = LinearLayoutManager(this)

            // Re-expand the previously selected device after the list is reloaded
            if (position != -1) {
                if (devices.isNotEmpty())
                    devices[position].setExpanded(true)
            }

            findViewById<RecyclerView>(R.id.rvActiveDevices).adapter =
                DeviceUsersAdapter(this, devices, ActiveDevicesListeners(this, devices))
        }

        deviceViewModel.removeDeviceSuccess().observe(this) {
            Toast.makeText(this, "Device removed successfully", Toast.LENGTH_SHORT).show()
            deviceViewModel.fetchAllDevices(batchId)
        }

    }

}
