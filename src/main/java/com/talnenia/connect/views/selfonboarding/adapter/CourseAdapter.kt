/*
 * Shows pinned courses as selectable cards whose subject lists can be expanded inside each card. A
 * card tap goes to `mListener` with the row position. Expanding a collapsed card asks
 * `courseListener` for subjects, and `setSubjectData` later stores them and rebinds the row.
 * Collapsing happens locally. Selection lives in each item's `isSelected` flag and is moved by
 * `changeSelection`. When the host OrgBatchesActivity reports `isBackPressed`, rows write the
 * remembered selected position back into its `currPos` and `prevPos`.
 */
package com.talnenia.connect.views.selfonboarding.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.OrgBatchesAdapterBinding
import com.talnenia.connect.admin.utility.CourserListener
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.model.selfonboarding.PinnedCourseDetail
import com.talnenia.connect.model.selfonboarding.Subject
import com.talnenia.connect.views.selfonboarding.OrgBatchesActivity

class CourseAdapter(
    val context: Context,
    val list: List<PinnedCourseDetail>,
    val orgName:String,
    var mListener: EventListeners,
    var courseListener: CourserListener
): RecyclerView.Adapter<CourseAdapter.ViewHolder>() {

    /**
     * Position of the most recently bound selected row, or -1; bind uses it to hand the selection
     * back to the activity after a back press.
     */
    var selectedPosition=-1
    /**
     * Adapter-wide, not per row. A card tap sets it and a "View More" tap clears it.
     */
    var isRefresh:Boolean=false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseAdapter.ViewHolder {
        val binding=
            OrgBatchesAdapterBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position,list[position])
    }

    inner class ViewHolder(val binding: OrgBatchesAdapterBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Reuses the batch row layout, so bind hides the amount and shows the expand toggle, and
         * the radio button only reflects isSelected instead of taking taps.
         */
        fun bind(position: Int,batch: PinnedCourseDetail) {
            binding.tvBatch.text=batch.name
            binding.tvBatch.textSize =14F
            binding.tvAmount.visibility = View.GONE
            binding.viewMore.visibility=View.VISIBLE
            binding.rbBatch.isClickable=false

            binding.mcvContainer.strokeColor =if(batch.isSelected) context.resources.getColor(
                R.color.state_info_500) else context.resources.getColor(R.color.state_grey_100)
            binding.rbBatch.isChecked=batch.isSelected
            // Only set, never cleared here, so it keeps the last selected position bound until the
            // back-press handoff below resets it.
            if (batch.isSelected)selectedPosition=position
            binding.mcvContainer.setOnClickListener {
                isRefresh = true
                mListener.click(position)

            }
            // A null isExpanded skips both branches, so the expand views keep whatever state the
            // recycled holder had.
            if(batch.isExpanded!= null){
                if(batch.isExpanded!!){
                    binding.rvSubject.visibility=View.GONE
                    binding.viewMore.text="View More"
                    binding.viewMore.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        context.resources.getDrawable(R.drawable.arrow_blue_down),
                        null)

                    // Expanded with a null or empty subject list stays visually collapsed with
                    // "View More", because only setupSubjectRv shows the list.
                    if(batch.subjectList!=null && batch.subjectList!!.isNotEmpty()){
                        setupSubjectRv(batch.subjectList!!)
                    }

                }else{
                    binding.rvSubject.visibility=View.GONE
                    binding.viewMore.text="View More"
                    binding.viewMore.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        context.resources.getDrawable(R.drawable.arrow_blue_down),
                        null)

                }
            }

            // Collapsing needs no network round trip, so it flips the flag and hides the list in
            // place. Expanding goes through courseListener with the course id, and the host is
            // expected to answer through setSubjectData.
            binding.viewMore.setOnClickListener {
                isRefresh =false
                if(batch.isExpanded ==true){
                    batch.isExpanded=false
                    binding.rvSubject.visibility=View.GONE
                    binding.viewMore.text="View More"
                    binding.viewMore.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        context.resources.getDrawable(R.drawable.arrow_blue_down)
                        ,
                        null)

                }else{
                    courseListener.click(position,batch.id)
                }
            }
            // After returning via back press, hand the remembered selection back to the activity
            if ((list.size-1)==position &&
                (context as OrgBatchesActivity).isBackPressed && selectedPosition!=-1){
                context.currPos = selectedPosition
                context.prevPos = selectedPosition
                selectedPosition =-1
            }
            // For a row other than the last, this runs on every bind once a selected row has been
            // seen. On the last row the block above has already reset selectedPosition to -1, so
            // this does not fire there. Both casts require the adapter's context to be an
            // OrgBatchesActivity.
            if ((context as OrgBatchesActivity).isBackPressed && selectedPosition!=-1){
                context.currPos = selectedPosition
                context.prevPos = selectedPosition
            }


        }



        /**
         * Builds a new SubjectsAdapter and layout manager on every expanded bind, so the nested
         * list always shows the subjects given.
         */
        private fun setupSubjectRv(subjectList: ArrayList<Subject>) {
            binding.rvSubject.visibility=View.VISIBLE

            binding.viewMore.text="View Less"
            binding.viewMore.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                context.resources.getDrawable(R.drawable.arrow_blue_up),
                null)

            binding.rvSubject.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.rvSubject.adapter = SubjectsAdapter(context,subjectList)
        }
    }

    /**
     * Marks the row expanded before storing the subjects, so the rebind from notifyItemChanged
     * takes the expanded branch; for example, subjects arriving for row 3 make row 3 rebind and
     * show them with "View Less".
     */
    fun setSubjectData(position: Int, subjects: ArrayList<Subject>){
        list[position].isExpanded =true
        list[position].subjectList =subjects
        notifyItemChanged(position)
    }
    /**
     * Clears before setting, so equal positions leave that row selected. Both indexes must be
     * inside the list, or list access throws.
     */
    fun changeSelection( prevPos: Int, currPos: Int) {
        list[prevPos].isSelected = false
        list[currPos].isSelected = true

        notifyItemChanged(prevPos)
        notifyItemChanged(currPos)
    }


}
