/*
 * Lists the payment methods with a name, a description and an optional image. A tap hands the
 * PaymentMethod object itself, not its position, to the listener, so the listener needs no copy of
 * the list.
 */
package com.talnenia.marketplace.ui.cart.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R

/** The payment methods on offer; tapping one hands it to the listener. */
class PaymentMethodAdapter(
    private val context: Context,
    private val list: List<PaymentMethod>,
    private val listener: PaymentMethodClickListener
) : RecyclerView.Adapter<PaymentMethodAdapter.MethodVH>() {

    interface PaymentMethodClickListener {
        fun onClick(paymentMethod: PaymentMethod)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MethodVH =
        MethodVH(LayoutInflater.from(context).inflate(R.layout.item_payment_method, parent, false))

    override fun onBindViewHolder(holder: MethodVH, position: Int) {
        val method = list[position]
        holder.tvName.text = method.name ?: ""
        holder.tvDescription.text = method.description ?: ""
        // image is a drawable resource id; when it is null, setImageResource is not called and the
        // view keeps the image it already shows.
        method.image?.let { holder.imgMethod.setImageResource(it) }
        // The method object is captured at bind time, so each rebind refreshes what a tap on this
        // row hands over.
        holder.itemView.setOnClickListener { listener.onClick(method) }
    }

    override fun getItemCount(): Int = list.size

    class MethodVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgMethod: ImageView = itemView.findViewById(R.id.imgPaymentMethod)
        val tvName: TextView = itemView.findViewById(R.id.tvPaymentMethodName)
        val tvDescription: TextView = itemView.findViewById(R.id.tvPaymentMethodDescription)
    }
}
