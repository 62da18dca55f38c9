/*
 * Shows the result analysis of one quiz attempt. onCreate reads the quiz id, attempt id and quiz
 * name from the launching intent, logs a view event and asks QuizViewModel for the attempt's
 * analysis. The observers registered there fill the screen: texts, three progress bars, a bar
 * chart and a pie chart when data arrives, or an error panel otherwise. The section and category
 * lists kept from the latest response are what the TypeWiseAnalysis buttons send, so before a
 * response with data they send empty lists. Solution download goes from a button through the view
 * model to DownloadUtils.
 */
package com.talnenia.connect.quizrevamp.analysis.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.databinding.ActivityQuizAnalysisBinding
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.utility.DownloadUtils
import com.talnenia.connect.quizrevamp.model.analysis.Sections
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

class QuizAnalysisActivity : AppCompatActivity() {

    private lateinit var binding: ActivityQuizAnalysisBinding
    private val quizViewModel by inject<QuizViewModel>()
    /**
     * Set from the intent in onCreate (0 when the extra is absent) and used for the analytics
     * event and the solution download request.
     */
    var quizId: Long = 0
    var attemptId: Long = 0
    /**
     * Replaced by each response that carries data, then sent to TypeWiseAnalysis as a Serializable
     * extra when a button is clicked.
     */
    var sectionsList: ArrayList<Sections> = arrayListOf()
    var categoriesList: ArrayList<Sections> = arrayListOf()
    var quizName: String = ""
    private val utils by inject<Utils>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuizAnalysisBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.adminToolbar.tvHeading.text = "Analysis"
        // Calls the superclass back handling directly rather than this activity's own
        // onBackPressed.
        binding.adminToolbar.btBack.setOnClickListener { super.onBackPressed() }
        quizId = intent.getLongExtra("quizId", 0)
        attemptId = intent.getLongExtra("attemptId", 0)
        // The quiz name extra is required: launching without it throws here, before any view is
        // filled.
        quizName = intent.getStringExtra("quizName")!!
        binding.tvQuizName.text = quizName
        val quizClick = HashMap<String, Any>()
        // Falls back to an empty string when no organization is stored.
        val orgId = Prefs.getString("my_organization", "")
        quizClick["org_id"] = orgId
        quizClick["quiz_id"] = quizId.toString()
        utils.sendDataToSegment(
            quizClick, "Student Quiz View Analysis", this
        )
        quizViewModel.fetchQuizAnalysis(attemptId = attemptId)

        // Any fetch error swaps the analysis scroll view for the error panel and shows the
        // message.
        quizViewModel.quizError().observe(this) {
            binding.nsvAnalysis.visibility = View.GONE
            binding.llNoAnalysis.visibility = View.VISIBLE
            binding.tvErrorMsg.text = it
        }
        quizViewModel.quizSolutionError().observe(this) {
            Toast.makeText(this, "Error downloading solution", Toast.LENGTH_SHORT).show()
        }
        quizViewModel.quizSolutionSuccess().observe(this) {
            Toast.makeText(this, "Download in progress..", Toast.LENGTH_SHORT).show()
            // On success the response message is treated as the file URL and downloaded under the
            // quiz name.
            val url = it.message
            DownloadUtils.downloadFiles(listOf(url), quizName, this)
        }
        // A response without data takes the same path as an error, showing its message in the
        // error panel.
        quizViewModel.respAttemptWiseQuizAnalysisSuccess().observe(this) { it ->
            if (it.data != null) {
                binding.nsvAnalysis.visibility = View.VISIBLE
                binding.llNoAnalysis.visibility = View.GONE
                // A null sections list throws here, while a null categories list becomes an empty
                // one.
                sectionsList = it.data.sections!!
                categoriesList = it.data.categories ?: arrayListOf()
                // getDisplayValue drops a zero fraction, so 45.0 scored out of 50 shows "45/50"
                // and 45.5 shows "45.5/50".
                binding.tvMarksScored.text =
                    getDisplayValue(it.data.overview?.marksObtained!!) + "/" + it.data.overview.totalMarks
                binding.tvCorrectAnswers.text =
                    "${it.data.overview.correctCount}/${it.data.overview.totalQuestions!!}"
                binding.tvInCorrectAnswers.text =
                    "${it.data.overview.incorrectCount}/${it.data.overview.totalQuestions}"
                binding.tvUnattemptedAnswers.text =
                    "${it.data.overview.unattemptedCount}/${it.data.overview.totalQuestions}"

                // Each bar's max is that level's question count and its progress is the correct
                // count; 10 easy questions with 7 correct fill the easy bar to 70%.
                binding.pbEasy.max = it.data.difficulty?.easy?.totalQuestion!!
                binding.pbEasy.progress = it.data.difficulty.easy.correct!!
                binding.pbMedium.max = it.data.difficulty.medium?.totalQuestion!!
                binding.pbMedium.progress = it.data.difficulty.medium.correct!!
                binding.pbHard.max = it.data.difficulty.hard?.totalQuestion!!
                binding.pbHard.progress = it.data.difficulty.hard.correct!!
                // The order easy, medium, hard matters: getDataSet reads the list by index and
                // pairs each value with a position and a color.
                setBarChart(
                    listOf(it.data.difficulty.easy, it.data.difficulty.medium, it.data.difficulty.hard)
                        .map { level -> (level?.correct ?: 0).toFloat() }
                )

                // INVISIBLE keeps the button's layout space, so neighbouring views don't shift.
                if (it.data.questionDownloadable!!) {
                    binding.tvDownloadSolution.visibility = View.VISIBLE
                } else {
                    binding.tvDownloadSolution.visibility = View.INVISIBLE
                }

                // The total is split as seconds: 3725 gives 3725/3600 = 1 hr, (3725%3600)/60 =
                // 125/60 = 2 min and 3725%60 = 5 sec, shown as "01 hr 02 min 05 sec ".
                val totalTimeTaken = it.data.overview.totalTimeTaken
                val hours: Long? = totalTimeTaken?.div(3600)
                val minutes: Long = (totalTimeTaken?.rem(3600) ?: 0L) / 60
                val seconds: Long? = totalTimeTaken?.rem(60)
                // Under an hour the hour part is left out, so 125 seconds shows "02 min 05 sec ".
                if (hours == 0L)
                    binding.tvTimeTaken.text =
                        String.format("%02d min %02d sec ", minutes, seconds)
                else
                    binding.tvTimeTaken.text =
                        String.format("%02d hr %02d min %02d sec ", hours, minutes, seconds)
                // The section button is only ever made visible here; until then it keeps the
                // visibility set in the layout.
                if (sectionsList.isNotEmpty()) {
                    binding.tvSectionWiseAnalysis.visibility = View.VISIBLE
                }
                setOverviewPieChart(
                    correct = it.data.overview.correctCount!!,
                    incorrect = it.data.overview.incorrectCount!!,
                    unattemptedCount = it.data.overview.unattemptedCount!!
                )

            } else {
                binding.nsvAnalysis.visibility = View.GONE
                binding.llNoAnalysis.visibility = View.VISIBLE
                binding.tvErrorMsg.text = it.message
            }
        }
        // Reads sectionsList at click time, so it sends whatever the latest response stored.
        binding.tvSectionWiseAnalysis.setOnClickListener {
            val i = Intent(this, TypeWiseAnalysis::class.java)
            i.putExtra("sectionanalysis", sectionsList)
            i.putExtra("quizName", quizName)
            startActivity(i)
        }
        // The same screen with one row per question type.
        binding.tvCategoryWiseAnalysis.setOnClickListener {
            val i = Intent(this, TypeWiseAnalysis::class.java)
            i.putExtra("sectionanalysis", categoriesList)
            i.putExtra("quizName", quizName)
            startActivity(i)
        }

        // Detailed solutions are keyed by attempt id, while the download request below uses the
        // quiz id.
        binding.tvViewSolutions.setOnClickListener {
            val i = Intent(this, DetailedAnalysisActivity::class.java)
            i.putExtra("attemptId", attemptId)
            i.putExtra("quizName", quizName)
            startActivity(i)
        }
        // The outcome arrives asynchronously through the quizSolutionSuccess and quizSolutionError
        // observers set up above.
        binding.tvDownloadSolution.setOnClickListener {
            val request = HashMap<String, Any?>()
            request["id"] = quizId
            request["solution"] = true
            quizViewModel.downloadQuizSolution(request)
        }
    }

    /** Correct answers by difficulty: easy, medium and hard. */
    fun setBarChart(correctByDifficulty: List<Float>) {
        // Builds the data first, then styles the chart; invalidate redraws with the new data.
        val barData = BarData(getDataSet(correctByDifficulty))
        val xAxis: XAxis = binding.horizontalBarChart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.setDrawGridLinesBehindData(false)
        // Both the x axis and the left axis are disabled, so only the bars themselves are drawn.
        xAxis.setEnabled(false)
        val axisLeft = binding.horizontalBarChart.axisLeft
        axisLeft.setEnabled(false)
        binding.horizontalBarChart.data = barData
        binding.horizontalBarChart.animateXY(2000, 2000)
        binding.horizontalBarChart.invalidate()
        // Touch is turned off, so the chart cannot be zoomed, dragged or highlighted.
        binding.horizontalBarChart.setTouchEnabled(false)
        binding.horizontalBarChart.setDrawBarShadow(false)

    }

    /**
     * Entry order matches the color order in setData: correct, incorrect, unattempted.
     */
    fun setOverviewPieChart(correct: Int, incorrect: Int, unattemptedCount: Int) { // Pie chart section
        val entriesOne = java.util.ArrayList<PieEntry>()
        entriesOne.add(PieEntry(correct.toFloat(), "Correct answers"))
        entriesOne.add(PieEntry(incorrect.toFloat(), "Incorrect answers"))
        entriesOne.add(PieEntry(unattemptedCount.toFloat(), "Unattempted answer"))
        setPieChartData(binding.pieChartOne, entriesOne, "")
    }

    private fun getDataSet(values: List<Float>): BarDataSet {
        val barEntriesArrayList = java.util.ArrayList<BarEntry>()
        // Bars at x positions 1, 3 and 6.
        barEntriesArrayList.add(BarEntry(1f, values[0]))
        barEntriesArrayList.add(BarEntry(3f, values[1]))
        barEntriesArrayList.add(BarEntry(6f, values[2]))
        val barDataSet = BarDataSet(barEntriesArrayList, "")

        val colorArray = ArrayList<Int>()
        // Colors are applied to entries in order, so easy, medium and hard each get their own
        // color.
        colorArray.add(Color.parseColor("#84B6F5"))
        colorArray.add(Color.parseColor("#FFE7BB"))
        colorArray.add(Color.parseColor("#FFB9AA"))
        barDataSet.setColors(colorArray)
        return barDataSet
    }

    private val xAxisValues: ArrayList<String>
        get() {
            val xAxis = java.util.ArrayList<String>()
            xAxis.add("January")
            xAxis.add("February")
            xAxis.add("March")
            return xAxis
        }

    fun setPieChartData(
        pieChart: PieChart,
        entriesOne: java.util.ArrayList<PieEntry>,
        title: String
    ) {
        // Slices show raw counts, not percentages; the values are hidden anyway because setData
        // sets their text size to 0.
        pieChart.setUsePercentValues(false)
        pieChart.description.isEnabled = false
        pieChart.setExtraOffsets(0f, 0f, 0f, 0f)
        pieChart.dragDecelerationFrictionCoef = 0.95f

        // A white hole turns the pie into a ring.
        pieChart.isDrawHoleEnabled = true
        pieChart.setHoleColor(Color.WHITE)
        pieChart.setTransparentCircleColor(Color.WHITE)
        pieChart.setTransparentCircleAlpha(110)

        // Both radii are percentages of the pie radius, so the transparent circle at 61 lies just
        // inside the 62 hole.
        pieChart.holeRadius = 62f
        pieChart.transparentCircleRadius = 61f

        pieChart.setDrawCenterText(true)
        pieChart.rotationAngle = 0f
        pieChart.isRotationEnabled = false
        // With tap highlighting off and a selection shift of 0 in setData, slices never move or
        // enlarge.
        pieChart.isHighlightPerTapEnabled = false
        // slice selection is not acted upon
        pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
            }

            override fun onNothingSelected() {
            }
        })
        // Animates the slices growing in over 1400 ms with ease-in-out.
        pieChart.animateY(1400, Easing.EaseInOutQuad)
        val l = pieChart.legend
        // The legend sits below the pie, centered and laid out in a row; it is the only place the
        // slice names appear.
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.xEntrySpace = 7f
        l.yEntrySpace = 0f
        l.yOffset = 0f

        // entry label styling
        pieChart.setEntryLabelColor(Color.WHITE)
        // A label size of 0 hides the slice names drawn on the pie.
        pieChart.setEntryLabelTextSize(0f)
        setData(4, 10f, pieChart, entriesOne, title)
    }

    private fun setData(
        count: Int, range: Float,
        pieChart: PieChart, entries: java.util.ArrayList<PieEntry>, title: String
    ) {
        // The title becomes the data set label; callers pass an empty string.
        val dataSet = PieDataSet(entries, title)
        dataSet.setDrawIcons(false)
        // No gap is drawn between slices.
        dataSet.sliceSpace = 0f
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 0f

        // slice colors
        val colors = ArrayList<Int>()
        colors.add(Color.parseColor("#D1F2E7"))
        colors.add(Color.parseColor("#FFB9AA"))
        colors.add(Color.parseColor("#A8CBF7"))
        dataSet.colors = colors

        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter(pieChart))
        data.setValueTextSize(0f)
        data.setValueTextColor(Color.WHITE)
        pieChart.setData(data)
        // Clears any highlight left over from earlier data before redrawing.
        pieChart.highlightValues(null)
        pieChart.invalidate()
    }

    /**
     * Turns a whole-number float into text without its fraction, e.g. 45.0 becomes "45", and
     * otherwise returns Float.toString unchanged, e.g. 45.5 stays "45.5".
     */
    fun getDisplayValue(totalScore: Float): String {
        val totalScoreString = totalScore.toString()
        // Takes the text from the dot on, e.g. ".0" for 45.0 or ".5" for 45.5.
        val oldNumber = totalScoreString.substring(totalScoreString.indexOf("."))
        var isZero = true
        // Scans the digits after the dot; a single non-zero character means the fraction is kept.
        // Exponent forms such as "1.0E7" contain 'E' and so keep their full text.
        for (c in oldNumber.substring(1)) {
            if (c != '0') {
                isZero = false
                break
            }
        }
        // Everything before the dot is the integer part.
        if (isZero) return totalScoreString.substring(0, totalScoreString.indexOf("."))
        return totalScore.toString()
    }

}
