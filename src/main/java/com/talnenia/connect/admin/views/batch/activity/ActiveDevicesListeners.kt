/*
 * Works on the same user list the adapter shows: it flips a user's expanded flag and rebinds that
 * row, and it sends removals to the activity's device view model by user id and device id.
 */
package com.talnenia.connect.admin.views.batch.activity

import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.devicelock.model.DeviceUser

/** The device list's actions: open or close a user's devices, and log one device out. */
class ActiveDevicesListeners(
    private val activity: ActiveDevicesActivity,
    private val users: List<DeviceUser>
) {
    fun onExpand(position: Int) {
        val user = users[position]
        user.setExpanded(!user.isExpanded)
        // Several rows may stay open at once, since only the tapped row is rebound; position keeps
        // only the latest opened row, or -1 once that row closes.
        activity.position = if (user.isExpanded) position else -1
        activity.findViewById<RecyclerView>(R.id.rvActiveDevices).adapter?.notifyItemChanged(position)
    }

    fun onRemove(position: Int, device: Int) {
        activity.deviceViewModel.removeDevice(users[position].userId, users[position].devices[device].deviceId)
    }
}
