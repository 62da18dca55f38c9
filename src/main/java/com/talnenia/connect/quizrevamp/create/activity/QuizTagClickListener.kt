/*
 * Handles taps on tag chips in AddQuizQuestionsActivity, where type 1 means an available tag and
 * type 2 means a selected tag. Picking an available tag adds it to selectedTags, or with flag 4
 * adds its whole parent chain. Both chip lists are then redrawn. While the deepest selected tag is
 * below granularity 3, the child tags of that tag are requested through quizViewModel; otherwise
 * searching is hidden. Every fetch reads the activity's shared tagsFilterMap, so the granularity,
 * parentTagId and tagValue keys are rewritten before each call.
 */
package com.talnenia.connect.quizrevamp.create.activity

import android.view.View
import android.widget.EditText
import com.alvalix.talnenia.R
import com.google.android.material.textview.MaterialTextView
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.quizrevamp.model.create.DataItem
import java.util.ArrayList

class QuizTagClickListener(
    private val type: Int,
    private val activity: AddQuizQuestionsActivity
) : DualEventListeners {
    override fun click(pos: Int, flag: Int) {
        when (type) {
            1 -> {
                // With flag 4 the tapped tag stays in availableTags here, and its ancestors are
                // added along with it.
                if (flag == 4) {
                    var dataItem = DataItem()
                    val tempTagList = ArrayList<DataItem>()
                    // The DataItem built above is discarded; the walk starts from the tapped tag.
                    dataItem = activity.availableTags[pos]
                    // Collect the tag and its parent chain, then add them root first
                    do {
                        tempTagList.add(dataItem)
                        if (dataItem.parentTag != null) {
                            dataItem = dataItem.parentTag!!
                        } else {
                            break
                        }
                    } while (true)
                    // Example: tapping C, whose parent is B, whose parent is A, collects [C, B,
                    // A], and reversing it appends A, B, C, so the tapped tag ends up last.
                    activity.selectedTags.addAll(tempTagList.asReversed())
                } else {
                    activity.selectedTags.add(activity.availableTags[pos])
                    activity.availableTags.removeAt(pos)
                }
                activity.findViewById<EditText>(R.id.etSearchTag).text.clear()
                activity.updateTags(activity.availableTags, 1, false)
                activity.updateTags(activity.selectedTags, 2, false)
                // The last selected tag decides what comes next. At granularity 2, level 3
                // children of that tag are fetched; at 3 or above, the search field and label are
                // hidden. A null granularity throws.
                if (activity.selectedTags[activity.selectedTags.size - 1].granularity!! < 3) {
                    activity.granularity =
                        activity.selectedTags[activity.selectedTags.size - 1].granularity!! + 1
                    activity.availableTags.clear()
                    // Drops any typed search text so the child fetch is filtered only by level and
                    // parent.
                    activity.tagsFilterMap.remove("tagValue")
                    activity.tagsFilterMap["granularity"] = activity.granularity
                    // The id must be a Long at runtime, or this cast throws ClassCastException.
                    activity.tagsFilterMap["parentTagId"] =
                        activity.selectedTags[activity.selectedTags.size - 1].id as Long
                    activity.quizViewModel.fetchQuizTags(activity.tagsFilterMap, false, false)
                } else {
                    activity.findViewById<EditText>(R.id.etSearchTag).visibility = View.GONE
                    activity.findViewById<MaterialTextView>(R.id.tvAvailableTagsAdapter).visibility =
                        View.GONE
                    activity.availableTags.clear()
                }
            }
            2 -> {
                activity.findViewById<EditText>(R.id.etSearchTag).visibility = View.VISIBLE
                // Removing the first chip resets everything to level 1 and fetches without parent
                // or search filters.
                if (pos == 0) {
                    activity.availableTags.clear()
                    activity.selectedTags.clear()
                    activity.updateTags(activity.availableTags, 1, false)
                    activity.updateTags(activity.selectedTags, 2, false)
                    activity.granularity = 1
                    activity.tagsFilterMap["granularity"] = activity.granularity
                    activity.tagsFilterMap.remove("tagValue")
                    activity.tagsFilterMap.remove("parentTagId")
                    activity.quizViewModel.fetchQuizTags(activity.tagsFilterMap, false, false)
                } else {
                    // Only the tapped chip is removed; chips after it stay selected.
                    activity.availableTags.add(activity.selectedTags[pos])
                    activity.selectedTags.removeAt(pos)
                    activity.updateTags(activity.availableTags, 1, false)
                    activity.updateTags(activity.selectedTags, 2, false)
                    // Example: with selected [A(1), B(2), C(3)], tapping pos 2 leaves [A, B], so
                    // granularity becomes 3 and the children of B are requested.
                    activity.granularity =
                        activity.selectedTags[activity.selectedTags.size - 1].granularity!! + 1
                    activity.availableTags.clear()
                    activity.tagsFilterMap.remove("tagValue")
                    activity.tagsFilterMap["granularity"] = activity.granularity
                    activity.tagsFilterMap["parentTagId"] =
                        activity.selectedTags[activity.selectedTags.size - 1].id as Long
                    activity.quizViewModel.fetchQuizTags(activity.tagsFilterMap, false, false)
                }
            }
        }
    }
}
