/*
 * Turns a list of quiz items into cards for one fixed category, given by the type string passed at
 * construction. Every row in an instance takes the same branch. Ongoing cards show both buttons:
 * Give test hands the item to the owner's onClick, and View attempts opens ShowAttemptsActivity
 * with the quiz id and name. Upcoming cards hide both buttons. Completed cards show View attempts
 * and make the whole card open the attempts screen. The list is typed nullable but must be
 * non-null, since counting and binding both dereference it with !!.
 */
package com.talnenia.connect.ui.parent.dashboard

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.talnenia.connect.quizrevamp.model.display.DataItem
import com.talnenia.connect.ui.parent.quiz.ShowAttemptsActivity
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.utils.Utils

import java.io.Serializable
import java.util.concurrent.TimeUnit

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.quiz_category_layout.view.*

class QuizzesAdapter(
    private val quizList: ArrayList<DataItem>?,
    private val context: Context,
    private val type: String,
    private val utils: Utils,
    private val onClick: (DataItem) -> Unit
) :
    RecyclerView.Adapter<QuizzesAdapter.ViewHolder>() {

    // Keeps the owner's click callback so the Give test button can report the bound item without
    // reaching back into the adapter.
    class ViewHolder(
        override val containerView: View,
        private val onClick: (DataItem) -> Unit,
    )
        : RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bindData(
            repository: DataItem,
            context: Context,
            utils: Utils,
            type: String,
        ) {
            containerView.tvHeading.text = repository.name
            // Both ends go through TimeUtility.getLocalFromUTC before being joined with the word
            // to.
            containerView.tvDate.text = "${repository!!.startDate?.let { TimeUtility.getLocalFromUTC(it) }} to ${
                repository!!.endDate?.let {
                    TimeUtility.getLocalFromUTC(
                        it
                    )
                }
            }"
            // Duration is stored in seconds and must be non-null; toMinutes truncates, so 150
            // seconds shows as 2 mins.
            containerView.tvDuration.text =
                "${TimeUnit.SECONDS.toMinutes(repository!!.duration!!)} mins"

            // Each of the three handled types sets both button visibilities, so a recycled card
            // cannot keep another row's button state.
            if (type == "ongoing") {
                containerView.cdGiveTest.visibility = View.VISIBLE
                containerView.cdViewAttempts.visibility = View.VISIBLE
                containerView.cdGiveTest.setOnClickListener {
                    onClick(repository)
                }
                containerView.cdViewAttempts.setOnClickListener {
                    val intent = Intent(context, ShowAttemptsActivity::class.java)
                    // The cast picks the Serializable overload of putExtra whatever the id's
                    // declared type is, and it lets a null id through.
                    intent.putExtra("quiz_id", repository.id as Serializable?)
                    intent.putExtra("quizName", repository.name)
                    context.startActivity(intent)
                }

            } else if (type == "upcoming") {
                containerView.cdGiveTest.visibility = View.GONE
                containerView.cdViewAttempts.visibility = View.GONE
                ContextCompat.getColor(context, R.color.soonBoxColor)

            } else if (type == "completed") {
                containerView.cdGiveTest.visibility = View.GONE
                containerView.cdViewAttempts.visibility = View.VISIBLE
                containerView.quiz_card.setOnClickListener {
                    val intent = Intent(context, ShowAttemptsActivity::class.java)
                    intent.putExtra("quiz_id", repository.id as Serializable?)
                    intent.putExtra("quizName", repository.name)
                    context.startActivity(intent)
                }

            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val repository = quizList?.get(position)!!
        holder.bindData(repository, context, utils, type)
    }

    override fun getItemCount() = quizList!!.size


    // Inflated with attachToRoot false because RecyclerView attaches the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.quiz_category_layout, parent, false),
                onClick
    )

}
