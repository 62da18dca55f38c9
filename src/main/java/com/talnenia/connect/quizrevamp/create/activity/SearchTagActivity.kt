/*
 * Lets the user find or create a quiz tag and hands it back to the calling screen. Each edit of
 * the search field refetches the course's tags at the requested granularity. The fetch observer
 * refills availableTags while skipping tags that are already selected. Tapping a search result
 * copies its name and id into dataItem. Submitting typed text asks the server to create a tag, and
 * the first tag it returns becomes dataItem. Both paths end in sendResultBack, which finishes with
 * RESULT_OK. The two chip lists use QuizTagAdapters kept in quizTagAdapterMap, so setTagsRv must
 * run before any observer calls updateTags.
 */
package com.talnenia.connect.quizrevamp.create.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.talnenia.connect.quizrevamp.create.adapter.QuizTagAdapter
import com.talnenia.connect.quizrevamp.create.adapter.SearchTagAdapter
import com.talnenia.connect.quizrevamp.model.create.DataItem
import com.talnenia.connect.quizrevamp.model.create.ReqCreateQuizTag
import com.talnenia.connect.quizrevamp.utils.QuizEventListener
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import java.util.ArrayList
import java.util.HashMap
import org.koin.android.ext.android.inject

class SearchTagActivity : AppCompatActivity() {

    private val quizViewModel by inject<QuizViewModel>()
    var searchTagAdapter: SearchTagAdapter? = null
    var granularity = 1L
    var list = ArrayList<DataItem>()
    /**
     * The tag returned to the caller: a search tap overwrites only its name and id, while creation
     * replaces the whole object.
     */
    var dataItem = DataItem()
    var availableTags = ArrayList<DataItem>()
    var selectedTags = ArrayList<DataItem>()
    var quizTagAdapterMap = HashMap<Int, QuizTagAdapter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_tag)
        // Falls back to level 1 when the caller passes no "granularity" extra.
        granularity = intent.getLongExtra("granularity", 1L)

        searchTagAdapter = SearchTagAdapter(
            this, list,
            object : QuizEventListener {
                override fun click(pos: Int) {
                    dataItem.name = list[pos].name
                    dataItem.id = list[pos].id
                    sendResultBack()
                }
            }
        )
        // Both adapters must be registered before the fetch at the end of onCreate, because
        // updateTags dereferences map entries 1 and 2 with !!.
        setTagsRv(availableTags, findViewById(R.id.rvAvailableQuizTags), 1)
        setTagsRv(selectedTags, findViewById(R.id.rvSelectedQuizTags), 2)

        quizViewModel.respFetchTagSuccess().observe(this, { t ->
            val tempTagList = ArrayList<DataItem>()
            // Throws if the response or its data is null.
            val data = t?.data!!
            availableTags.clear()
            for (i in data.indices) {
                // Because availableTags was just cleared, this drops repeats within the response
                // and anything already selected (as judged by DataItem equality); response [A, B,
                // A] with B selected yields [A].
                if (!availableTags.contains(data[i]) && !selectedTags.contains(data[i])) {
                    availableTags.add(data[i])
                }
            }
            updateTags(availableTags, 1)
        })

        quizViewModel.respCreateQuizTagSuccess().observe(this) { r ->
            r?.data?.firstOrNull()?.let { dataItem = it; sendResultBack() }
        }
        fetchTags("")
        findViewById<EditText>(R.id.etSearchTag)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {

                        // Blank input does nothing. Otherwise the typed tag is created and the
                        // server's copy is returned through sendResultBack.
                        if (!findViewById<EditText>(R.id.etSearchTag)
                                .text.isBlank()
                        ) {
                            val v = ReqCreateQuizTag()
                            // Created tags are always requested at granularity 1, whatever
                            // granularity this screen was opened with.
                            v.granularity = 1
                            v.name =
                                findViewById<EditText>(R.id.etSearchTag).text
                                    .toString()
                            // Organisation id is read from preferences under "my_organization".
                            v.orgId = Prefs.getString("my_organization", "")
                            quizViewModel.createQuizTags(v)
                        }
                    }
                    // Returning false leaves the action unconsumed, so the editor's default
                    // handling for it still runs.
                    return false
                }
            })
        findViewById<EditText>(R.id.etSearchTag).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val flag = findViewById<EditText>(R.id.etSearchTag)
                    .text.isBlank()
                // Every edit, including clearing the field, triggers a new fetch with the current
                // text.
                fetchTags(s.toString())
            }
        })
    }

    /**
     * Lays chips out left-aligned in rows with a flexbox layout, and stores the adapter under its
     * type so updateTags can find it.
     */
    fun setTagsRv(
        dataItemList: List<DataItem>?,
        recyclerView: RecyclerView,
        type: Int
    ) {
        val dataBinding: QuizTagAdapter?
        val flexLayoutManager = FlexboxLayoutManager(this, FlexDirection.ROW)
        flexLayoutManager.justifyContent = JustifyContent.FLEX_START
        recyclerView.layoutManager = flexLayoutManager
        dataBinding = QuizTagAdapter(
            this,
            dataItemList,
            type,
            SearchTagQuizTagListener(type, this, dataItemList)
        )
        quizTagAdapterMap[type] = dataBinding
        recyclerView.adapter = dataBinding
    }

    /**
     * Both parameters are ignored: availableTags always goes to adapter 1 and selectedTags to
     * adapter 2, and a missing adapter throws.
     */
    fun updateTags(
        list: List<DataItem>,
        type: Int
    ) {
        val quizTagAdapter = (quizTagAdapterMap[1])
        quizTagAdapter!!.updateItems(availableTags, false)
        val quizTagAdapter2 = (quizTagAdapterMap[2])
        quizTagAdapter2!!.updateItems(selectedTags, false)
    }

    /** The course's tags at this level (extras courseid, granularity) whose name holds [text]. */
    private fun fetchTags(text: String) = quizViewModel.fetchQuizTags(
        hashMapOf<String, Any>(
            "granularity" to granularity, "orgId" to Prefs.getString("my_organization", ""),
            "courseId" to intent.getStringExtra("courseid").orEmpty(), "tagValue" to text
        ), false, false
    )

    private fun sendResultBack() {
        val intent = Intent()
        // The result has to be set before finish so the caller receives the tag under "Obj".
        intent.putExtra("Obj", dataItem)
        setResult(RESULT_OK, intent)
        finish()
        super.onBackPressed()
    }
}
