/*
 * RecyclerView adapters for the quiz-creation screens: editable option rows, saved-question
 * previews, read-only options of an uploaded question, tag chips and found tags. Each adapter
 * draws rows from the list it is given and passes taps and edits to a listener that the screen
 * supplies. The screen owns the data: QuizCreateOptionsAdapter is handed a whole new list after
 * each add or delete and only signals the change. Apart from its list, the only state an adapter
 * keeps is QuizTagAdapter's globalSearch flag, which decides the flag its taps report.
 */
package com.talnenia.connect.quizrevamp.create.adapter

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.quiz.utils.QuizAddActionListener
import com.talnenia.connect.quizrevamp.create.activity.CreateQuizPreviewActivity
import com.talnenia.connect.quizrevamp.model.create.QuestionDataItem
import com.talnenia.connect.quizrevamp.model.preview.DataItem
import com.talnenia.connect.quizrevamp.model.preview.OptionsItem
import com.talnenia.connect.quizrevamp.utils.QuizEventListener
import com.talnenia.connect.quizrevamp.model.create.DataItem as TagDataItem

/** The options of the question being written: its text, whether it is right, and a delete button. */
class QuizCreateOptionsAdapter(
    val context: Context,
    val isPreview: Boolean,
    var options: ArrayList<OptionsItem>,
    val type: Int,
    val listener: QuizAddActionListener
) : RecyclerView.Adapter<QuizCreateOptionsAdapter.ViewHolder>() {

    /**
     * The holder keeps its own TextWatcher so the next bind can detach it. An EditText keeps every
     * watcher it is given, so without this a recycled row would report edits once for each earlier
     * bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cbCorrect: CheckBox = itemView.findViewById(R.id.cbOptionCorrect)
        val etOption: EditText = itemView.findViewById(R.id.etOption)
        val btDelete: ImageView = itemView.findViewById(R.id.btDeleteOption)
        var watcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.quiz_create_option_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The old watcher and checkbox callback are removed before setText and isChecked.
        // Otherwise setting these values in code would fire them and report the new values to the
        // listener as if the user had edited them.
        holder.etOption.removeTextChangedListener(holder.watcher)
        holder.cbCorrect.setOnCheckedChangeListener(null)
        holder.etOption.setText(options[position].value.orEmpty())
        // The hint counts from 1, so position 0 shows option 1.
        holder.etOption.hint = context.getString(R.string.quiz_option_hint, position + 1)
        holder.cbCorrect.isChecked = options[position].isCorrect
        holder.watcher = object : TextWatcher {
            // adapterPosition is read when the text changes, not when the row is bound, so the
            // index follows the row after items above it are inserted or removed.
            override fun afterTextChanged(s: Editable?) = listener.addOption(holder.adapterPosition, s.toString())
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        holder.etOption.addTextChangedListener(holder.watcher)
        // Only the position is passed; the listener decides what the tick means and keeps the
        // isCorrect value.
        holder.cbCorrect.setOnCheckedChangeListener { _, _ -> listener.addIsCorrect(holder.adapterPosition) }
        holder.btDelete.setOnClickListener { listener.delete(holder.adapterPosition) }
    }

    override fun getItemCount() = options.size

    /**
     * Only the last index is announced as inserted, so the new list must be the old one plus one
     * item at the end. For example, 3 options become 4 and index 3 is inserted.
     */
    fun addNewItems(list: ArrayList<OptionsItem>) {
        options = list
        notifyItemInserted(options.size - 1)
    }

    /**
     * The given list must already lack the removed item. The rows from pos to the end are then
     * rebound so their numbered hints shift. For example, removing index 1 of 4 leaves 3, and rows
     * 1 and 2 are rebound as options 2 and 3.
     */
    fun deleteItem(pos: Int, list: ArrayList<OptionsItem>) {
        options = list
        notifyItemRemoved(pos)
        notifyItemRangeChanged(pos, options.size - pos)
    }

    /** Shows a saved question's options, which the screen has just loaded into the list. */
    fun fillUI(dataItem: DataItem) = notifyDataSetChanged()
}

/** The quiz's saved questions; a row opens the question, its remove button reports flag 1. */
class QuizCreatePreviewAdapter(
    val context: Context,
    val incoming: Boolean,
    val questions: ArrayList<DataItem>,
    val listener: DualEventListeners,
    val onlyPreview: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The holder is empty; each bind looks up its views with findViewById.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.quiz_preview_adapter, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val q = questions[position].questionData
        val v = holder.itemView
        // For example, position 1 with type "mcq" shows "Question 2 · MCQ". A null type leaves the
        // part after the dot empty.
        v.findViewById<TextView>(R.id.tvQuestionNo).text = "Question ${position + 1} · ${q?.type.orEmpty().uppercase()}"
        v.findViewById<TextView>(R.id.tvTags).text = q?.tags.orEmpty().joinToString { it.name.orEmpty() }
        // The question body is HTML and is loaded with no base URL.
        v.findViewById<WebView>(R.id.wbQuestion).loadDataWithBaseURL(null, q?.body.orEmpty(), "text/html; charset=UTF-8", null, null)
        v.findViewById<View>(R.id.btDelete).apply {
            // In preview-only mode the button is hidden, but its click handler is still set.
            visibility = if (onlyPreview) View.GONE else View.VISIBLE
            // Flag 1 tells the shared DualEventListeners that this is a remove, not some other
            // event.
            setOnClickListener { listener.click(holder.adapterPosition, 1) }
        }
        // Opens CreateQuizPreviewActivity with the whole Serializable item, its position at bind
        // time and the incoming flag.
        v.findViewById<View>(R.id.rlPreview).setOnClickListener {
            context.startActivity(Intent(context, CreateQuizPreviewActivity::class.java)
                .putExtra("questiondetails", questions[position]).putExtra("position", position).putExtra("incoming", incoming))
        }
    }

    override fun getItemCount() = questions.size
}

/** The options of an uploaded question, the right ones ticked. */
class QuizOptionsPreviewAdapter(val context: Context, val options: List<QuestionDataItem.Option>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.quiz_options_preview_adapter, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val v = holder.itemView
        // This list is read-only, so the remove button is always hidden.
        v.findViewById<View>(R.id.btRemove).visibility = View.GONE
        // When options is null, getItemCount returns 0, so no row is bound.
        v.findViewById<WebView>(R.id.wbOpt).loadDataWithBaseURL(null, options!![position].body.orEmpty(), "text/html", null, null)
        // isCorrect is a string; toBoolean is true only for "true" in any case, so values such as
        // "1" show no tick.
        if (options[position].isCorrect.toBoolean()) {
            v.findViewById<ImageView>(R.id.imgChecked).setImageResource(R.drawable.ic_tick)
        } else {
            // The image is cleared because a recycled row may still show an earlier tick.
            v.findViewById<ImageView>(R.id.imgChecked).setImageDrawable(null)
        }
    }

    override fun getItemCount() = options?.size ?: 0
}

/** Tags as chips. A tap reports flag 4 for a search across all levels (the tag comes with its parents), 0 otherwise. */
class QuizTagAdapter(
    val context: Context,
    var tags: List<TagDataItem>?,
    val type: Int,
    val listener: DualEventListeners
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This flag is set only by updateItems and is read when a chip is tapped.
     */
    private var globalSearch = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.quiz_tag_item, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).apply {
            // Type 2 marks each chip as removable with a trailing ✕.
            text = if (type == 2) "${tags!![position].name} ✕" else tags!![position].name
            // The flag is read at tap time, so chips bound before the last updateItems report the
            // current mode.
            setOnClickListener { listener.click(holder.adapterPosition, if (globalSearch) 4 else 0) }
        }
    }

    override fun getItemCount() = tags?.size ?: 0

    fun updateItems(list: List<TagDataItem>, globalSearch: Boolean) {
        // The list is copied, so later changes to the caller's list do not reach the adapter
        // before it is notified.
        tags = ArrayList(list)
        this.globalSearch = globalSearch
        notifyDataSetChanged()
    }
}

/** Found tags; a tap picks one. */
class SearchTagAdapter(val context: Context, val list: ArrayList<TagDataItem>, val listener: QuizEventListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.quiz_tag_item, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = list[position].name
        // Only the position is reported; the listener reads the tag from list.
        holder.itemView.setOnClickListener { listener.click(holder.adapterPosition) }
    }

    override fun getItemCount() = list.size
}
