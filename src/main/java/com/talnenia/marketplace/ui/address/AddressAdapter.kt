/*
 * Lists the saved addresses with a radio button and keeps the one chosen row in selected. Tapping
 * the row or its radio button moves the choice, rebinds the previous and the new row so only one
 * button stays checked, and passes the chosen address to the selector. The delete icon only
 * reports its position through EventListeners.click; this adapter does not remove the address from
 * its list.
 */
package com.talnenia.marketplace.ui.address

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.model.profile.AddressData

/**
 * The user's saved addresses as a single-choice list: picking one reports it to the selector,
 * the delete icon reports its position to addressEventListener.
 */
class AddressAdapter(
    private val context: Context,
    private val list: List<AddressData>,
    private val selector: AddressSelector,
    private val addressEventListener: EventListeners
) : RecyclerView.Adapter<AddressAdapter.AddressVH>() {
    /**
     * Position of the chosen address, -1 until the user picks one, so no address starts checked,
     * not even the primary one.
     */
    private var selected = -1

    interface AddressSelector {
        fun onAddressSelected(address: AddressData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressVH =
        AddressVH(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false))

    override fun onBindViewHolder(holder: AddressVH, position: Int) {
        val address = list[position]
        holder.tvName.text = address.name ?: ""
        // Null parts are dropped and blank parts are filtered out before joining, so an address
        // with only a city and a pin code reads "city, pin" with no empty commas.
        holder.tvLines.text = listOfNotNull(address.line_1, address.line_2, address.city, address.state, address.pin_code)
            .filter { it.isNotBlank() }.joinToString(", ")
        holder.tvPhone.text = address.phone ?: ""
        // is_primary is nullable, and only an explicit true shows the default tag.
        holder.tvDefault.visibility = if (address.is_primary == true) View.VISIBLE else View.GONE
        holder.rbAddress.isChecked = position == selected
        val choose = View.OnClickListener {
            val previous = selected
            // bindingAdapterPosition is read at tap time, so the row's current position is used
            // even after items have moved since this bind.
            selected = holder.bindingAdapterPosition
            if (previous >= 0) notifyItemChanged(previous)
            notifyItemChanged(selected)
            selector.onAddressSelected(list[selected])
        }
        holder.itemView.setOnClickListener(choose)
        holder.rbAddress.setOnClickListener(choose)
        // The position is read at tap time here too, so the listener gets the row's current
        // position rather than the one it was bound at.
        holder.imgDelete.setOnClickListener { addressEventListener.click(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = list.size

    class AddressVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rbAddress: RadioButton = itemView.findViewById(R.id.rbAddress)
        val tvName: TextView = itemView.findViewById(R.id.tvAddressName)
        val tvLines: TextView = itemView.findViewById(R.id.tvAddressLines)
        val tvPhone: TextView = itemView.findViewById(R.id.tvAddressPhone)
        val tvDefault: TextView = itemView.findViewById(R.id.tvAddressDefault)
        val imgDelete: ImageView = itemView.findViewById(R.id.imgDeleteAddress)
    }
}
