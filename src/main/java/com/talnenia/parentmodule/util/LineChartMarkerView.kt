/*
 * Supplies the popup that an MPAndroidChart line chart shows over a highlighted point, filled from
 * the attempted-quiz list whose order matches the chart's x positions.
 */
package com.talnenia.parentmodule.util

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.quiz.RespFetchAttemptedQuizzes

class LineChartMarkerView(mCtx: Context, private val list : List<RespFetchAttemptedQuizzes.QuizData>) : MarkerView(mCtx, R.layout.marker_chart) {
    private val line1TV: TextView = findViewById(R.id.tvLine1)
    private val line2TV : TextView = findViewById(R.id.tvLine2)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // Entries sit at x = index + 0.5, so x 2.5 maps back to index 2; a null entry gives -0.5,
        // which toInt truncates to 0.
        val index = ((e?.x ?: 0.0f) - 0.5f).toInt()
        line1TV.text = list[index].quizName
        // Percentage rounded to two decimal places
        line2TV.text = "Score: ${Math.rint((list[index].percentage ?: 0.0) * 100) / 100}%"
        super.refreshContent(e, highlight)
    }

    /**
     * Shifts the marker left by half its width and up by its full height, which centres it above
     * the point.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }


}
