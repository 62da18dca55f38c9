/*
 * Builds each row in code as a vertical layout. The layout holds a header and, when the user is
 * expanded, one inflated device row per device. Taps go to ActiveDevicesListeners, which flips the
 * flag or requests a device removal.
 */
package com.talnenia.connect.admin.views.batch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.databinding.DeviceDetailsAdapterBinding
import com.talnenia.connect.admin.views.batch.activity.ActiveDevicesListeners
import com.talnenia.connect.devicelock.model.DeviceUser

/** A batch's users with their device count; a tap opens a user's devices, each with Deactivate. */
class DeviceUsersAdapter(
    private val context: Context,
    private val users: List<DeviceUser>,
    private val listeners: ActiveDevicesListeners
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val user = users[position]
        val row = holder.itemView as LinearLayout
        // Holders are recycled and the expanded state can change, so the old children are cleared
        // before the row is rebuilt.
        row.removeAllViews()
        row.addView(TextView(context).apply {
            // A user with two devices reads "name (2)", and null devices read as 0. The padding
            // values are in pixels.
            text = "${user.name} (${user.devices?.size ?: 0})"
            setPadding(32, 24, 32, 24)
            setOnClickListener { listeners.onExpand(holder.adapterPosition) }
        })
        if (user.isExpanded) user.devices?.forEachIndexed { i, device ->
            val item = DeviceDetailsAdapterBinding.inflate(LayoutInflater.from(context), row, true)
            item.tvDeviceName.text = device.deviceName
            item.tvDevice.text = device.platform
            // Passes the row's position at tap time and the device's index within that user's
            // list.
            item.tvDeactivate.setOnClickListener { listeners.onRemove(holder.adapterPosition, i) }
        }
    }

    override fun getItemCount(): Int = users.size
}
