/*
 * Lists an organization's batches with their fee and admission state, and lets the user select a
 * batch whose admission is open. Taps go through the static `OrgBatchesActivity.eventListeners`,
 * and `changeSelection` moves the `isSelected` flag between two rows and rebinds both. When the
 * last row is bound after a back press, the remembered selection is written back into the activity
 * and its back-press flag is cleared.
 */
package com.talnenia.connect.views.selfonboarding.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.OrgBatchesAdapterBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.talnenia.connect.model.selfonboarding.Batch
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.views.selfonboarding.OrgBatchesActivity
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class OrgBatchesAdapter(
    val context: Context,
    val list: List<Batch>,
    val courseName:String,
): RecyclerView.Adapter<OrgBatchesAdapter.ViewHolder>() {

    /**
     * Holds the last selected row seen while binding, or -1, until the last row's back-press block
     * uses and resets it.
     */
    var selectedPosition=-1
    class ViewHolder(itemView: OrgBatchesAdapterBinding) : RecyclerView.ViewHolder(itemView.root) {
        val batchTV: TextView =itemView.tvBatch
        val admission: TextView =itemView.tvAdmis
        val amount: TextView =itemView.tvAmount
        val containerMCV: MaterialCardView =itemView.mcvContainer
        val batchRB: MaterialRadioButton =itemView.rbBatch
        val viewMore:TextView=itemView.viewMore

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrgBatchesAdapter.ViewHolder {
        val binding=
            OrgBatchesAdapterBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return  list.size
    }

    /**
     * The row layout is shared with CourseAdapter, so this bind enables the amount and hides the
     * expand toggle.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val batch= list[position]
        holder.batchTV.text=batch.name
        holder.batchTV.textSize =16F
        holder.batchRB.isClickable=false
        holder.amount.visibility =View.VISIBLE
        holder.viewMore.visibility=View.GONE

    // A batch with admission closed shows the admission label and no radio button. Its card tap is
    // ignored too, so it cannot be selected.
    if (!batch.admissionSettings.isAdmissionOpen){
        ViewUtils.show(holder.admission)
        ViewUtils.hide(holder.batchRB)
    }else{
        ViewUtils.hide(holder.admission)
        ViewUtils.show(holder.batchRB)
    }
    ViewUtils.show(holder.amount)

    if (batch.feesAmount==0.0){
        holder.amount.text ="Free"
    }else{
        // Non-zero fees are rounded up to two decimals and shown through Double's string form, so
        // 1499.501 shows as "1499.51" and 1500.0 shows as "1500.0".
        holder.amount.text ="\u20B9 ${roundOffDecimal(batch. feesAmount)}"
    }
        holder.containerMCV.strokeColor =if(batch.isSelected)context.resources.getColor(R.color.state_info_500) else context.resources.getColor(R.color.state_grey_100)
    holder.batchRB.isChecked=batch.isSelected
    if (batch.isSelected)selectedPosition=position
        // The listener captures the bind-time position and batch, so a later rebind replaces it.
        holder.containerMCV.setOnClickListener {
            if(batch.admissionSettings.isAdmissionOpen) OrgBatchesActivity.eventListeners.click(position)
        }

    // On the last row after a back press, restore the remembered selection in the activity
    if ((list.size-1)==position && (context as OrgBatchesActivity).isBackPressed && selectedPosition!=-1){
        context.currPos = selectedPosition
        context.prevPos = selectedPosition
        context.isBackPressed = false
        context.progressBarVisibility()
        selectedPosition =-1
    }

    }
    /**
     * Clears before setting, so equal positions keep the row selected; both indexes must be valid
     * list positions.
     */
    fun changeSelection( prevPos: Int, currPos: Int) {
        list[prevPos].isSelected = false
        list[currPos].isSelected = true

        notifyItemChanged(prevPos)
        notifyItemChanged(currPos)
    }

    /**
     * CEILING rounds toward positive infinity, so 2.001 becomes 2.01 while -2.009 becomes -2.0.
     */
    private fun roundOffDecimal(number: Double): Double {
        val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ROOT))
        df.roundingMode = RoundingMode.CEILING
        return df.format(number).toDouble()
    }
}
