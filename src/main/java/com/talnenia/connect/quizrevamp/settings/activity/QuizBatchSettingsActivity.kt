/*
 * Runs the last step of a new quiz. It reads the quiz id and the question counts per type from the
 * intent, fetches the quiz to get its batches, and lists them with checkboxes. The chosen set is
 * shared by the rows, the select-all button and the submit check. Submitting sends the batch ids,
 * the UTC start and end and the result visibility. On success it returns to AdminHomePageActivity,
 * clearing the screens above it. The observers are registered before the fetch starts.
 */
package com.talnenia.connect.quizrevamp.settings.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityQuizBatchSettingsBinding
import com.talnenia.connect.admin.views.main.activity.AdminHomePageActivity
import com.talnenia.connect.data.model.user.Batche
import com.talnenia.connect.quizrevamp.model.create.ReqUpdateQuizTiming
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import com.talnenia.connect.utils.TimeUtility
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The last step of a new quiz (extras quizid, countMap): the batches it is live for, from when to
 * when, and whether students see their result at once or after it ends.
 */
class QuizBatchSettingsActivity : AppCompatActivity() {

    /**
     * The ViewModel comes from Koin injection.
     */
    private val quizViewModel: QuizViewModel by inject()
    private lateinit var binding: ActivityQuizBatchSettingsBinding
    private var batches: List<Batche> = emptyList()
    /**
     * Ticking the same batch twice adds nothing. The ids are sent in the order they were first
     * ticked.
     */
    private val chosen = LinkedHashSet<String>()
    private val start: Calendar = Calendar.getInstance()
    /**
     * The default window runs from now to seven days later.
     */
    private val end: Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 7) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuizBatchSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val quizId = intent.getLongExtra("quizid", 0)
        @Suppress("UNCHECKED_CAST")
        val countMap = intent.getSerializableExtra("countMap") as? HashMap<String, Int> ?: hashMapOf()
        binding.tvInfo.text = getString(R.string.quiz_batch_info, countMap.values.sum(),
            countMap.entries.joinToString { "${it.key.uppercase()} ${it.value}" })
        // The default visibility is immediate; only btTwo selects after_end.
        binding.toggleGroup.check(binding.btOne.id)
        binding.rvBatchTiming.layoutManager = LinearLayoutManager(this)
        showDates()
        binding.tvSettingsStartDate.setOnClickListener { pickDate(start) }
        binding.tvSettingsEndDate.setOnClickListener { pickDate(end) }
        // This selects every loaded batch and never clears any; rebinding refreshes the ticks.
        binding.btAddOption.setOnClickListener {
            batches.forEach { chosen.add(it.id) }
            binding.rvBatchTiming.adapter?.notifyDataSetChanged()
        }
        // The quiz fetch returns the batches, and the adapter is attached only when they arrive.
        quizViewModel.respQuizQuestionSuccess().observe(this) {
            batches = it.data?.batches.orEmpty()
            binding.rvBatchTiming.adapter = BatchAdapter()
        }
        quizViewModel.quizError().observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        quizViewModel.respUpdateQuizTimingSuccess().observe(this) {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            startActivity(Intent(this, AdminHomePageActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            finish()
        }
        binding.btFinalStep.setOnClickListener {
            if (chosen.isEmpty()) {
                Toast.makeText(this, R.string.quiz_choose_batch, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The end must be strictly after the start. pickDate changes only the date, so each
            // calendar keeps the time of day it was created with.
            if (!end.after(start)) {
                Toast.makeText(this, R.string.quiz_end_after_start, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            quizViewModel.updateQuizTiming(ReqUpdateQuizTiming().apply {
                id = quizId
                batchIds = ArrayList(chosen)
                startDate = iso(start)
                endDate = iso(end)
                resultVisibility = if (binding.toggleGroup.checkedButtonId == binding.btTwo.id) "after_end" else "immediate"
            })
        }
        // The boolean arguments are passed as they stand; only the batches in the answer are used
        // here.
        quizViewModel.fetchQuizQuestions(quizId, true, false, false)
    }

    /**
     * Formats in UTC with a literal Z and milliseconds.
     */
    private fun iso(c: Calendar) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(c.time)

    private fun showDates() {
        // The UTC string is converted back through TimeUtility to show local time.
        binding.tvSettingsStartDate.text = getString(R.string.quiz_starts, TimeUtility.getLocalFromUTC(iso(start)))
        binding.tvSettingsEndDate.text = getString(R.string.quiz_ends, TimeUtility.getLocalFromUTC(iso(end)))
    }

    private fun pickDate(c: Calendar) {
        // Both DatePickerDialog and Calendar count months from 0, so m passes straight through.
        DatePickerDialog(this, { _, y, m, d ->
            c.set(y, m, d)
            showDates()
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
    }

    private inner class BatchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.quiz_batch_item, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val batch = batches[position]
            (holder.itemView as CheckBox).apply {
                // The callback is removed before isChecked is set. Otherwise a recycled row's old
                // callback would add or remove the earlier batch's id.
                setOnCheckedChangeListener(null)
                text = batch.name
                isChecked = batch.id in chosen
                // The batch is captured at bind time, so a tick changes only this row's id in
                // chosen.
                setOnCheckedChangeListener { _, checked -> if (checked) chosen.add(batch.id) else chosen.remove(batch.id) }
            }
        }

        override fun getItemCount() = batches.size
    }
}
