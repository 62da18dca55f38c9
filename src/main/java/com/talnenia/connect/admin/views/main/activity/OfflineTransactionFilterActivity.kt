/*
 * Builds one checkbox for each category and each payment mode at run time, pre-checking those
 * whose keys arrive in the "category" and "mode" extras. Apply returns the keys of the checked
 * boxes in those two extras, while Clear returns only clearAll. Both finish with RESULT_OK, so the
 * caller tells them apart by clearAll.
 */
package com.talnenia.connect.admin.views.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R

/**
 * Filter for offline payments by category and payment mode. Receives and returns the chosen keys
 * as the "category" and "mode" lists, or only "clearAll" = true.
 */
class OfflineTransactionFilterActivity : AppCompatActivity() {

    /**
     * Each pair is the key sent back to the caller and the label shown on the box. The order here
     * is the display order.
     */
    private val categories = listOf(
        "stationary" to "Stationary", "books" to "Books", "offline-fee" to "Offline fee", "other" to "Other"
    )
    private val modes = listOf(
        "cash" to "Cash", "cheque" to "Cheque", "upi" to "UPI", "card" to "Card", "net-banking" to "Net banking"
    )
    /**
     * Each box is kept with its key, so checked can map boxes back to keys without reading labels.
     */
    private val categoryBoxes = ArrayList<Pair<String, CheckBox>>()
    private val modeBoxes = ArrayList<Pair<String, CheckBox>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_transaction_filter)
        // Missing extras mean that nothing is pre-checked.
        val chosenCategories = intent.getStringArrayListExtra("category") ?: arrayListOf()
        val chosenModes = intent.getStringArrayListExtra("mode") ?: arrayListOf()
        addBoxes(findViewById(R.id.llCategoryOptions), categories, chosenCategories, categoryBoxes)
        addBoxes(findViewById(R.id.llModeOptions), modes, chosenModes, modeBoxes)

        findViewById<Button>(R.id.btnApplyFilter).setOnClickListener {
            val result = Intent()
            result.putStringArrayListExtra("category", checked(categoryBoxes))
            result.putStringArrayListExtra("mode", checked(modeBoxes))
            setResult(Activity.RESULT_OK, result)
            finish()
        }
        findViewById<Button>(R.id.btnClearFilter).setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra("clearAll", true))
            finish()
        }
    }

    private fun addBoxes(
        container: LinearLayout,
        options: List<Pair<String, String>>,
        chosen: List<String>,
        boxes: MutableList<Pair<String, CheckBox>>
    ) {
        options.forEach { (key, label) ->
            val box = CheckBox(this)
            box.text = label
            // A key in chosen that matches no option is ignored.
            box.isChecked = chosen.contains(key)
            container.addView(box)
            boxes.add(key to box)
        }
    }

    /**
     * Returns the keys of the checked boxes in display order: Cash and UPI ticked gives [cash,
     * upi]. With nothing ticked it returns an empty list, which Apply still sends back as an empty
     * list, not as clearAll.
     */
    private fun checked(boxes: List<Pair<String, CheckBox>>): ArrayList<String> =
        ArrayList(boxes.filter { it.second.isChecked }.map { it.first })
}
