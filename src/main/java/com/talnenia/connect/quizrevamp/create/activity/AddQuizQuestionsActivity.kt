/*
 * Lets a user write quiz questions one at a time and save each one through QuizViewModel, whose
 * observable results are handled by observers registered in onCreate. Saved questions are kept in
 * questionList. currentPos tells whether the form is editing one of them or a new one at the end:
 * refreshUI moves to a fresh slot and prefillUI loads a saved one. Options live in optionsArray,
 * which setOptionsAdapter recreates and shares with the options adapter. Tag search walks a
 * parent–child tag hierarchy by rewriting the shared tagsFilterMap before each fetch.
 */
package com.talnenia.connect.quizrevamp.create.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.pixplicity.easyprefs.library.Prefs
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.quiz.utils.QuizAddActionListener
import com.talnenia.connect.quizrevamp.create.adapter.QuizCreateOptionsAdapter
import com.talnenia.connect.quizrevamp.create.adapter.QuizTagAdapter
import com.talnenia.connect.quizrevamp.create.fragment.ConfirmationFragment
import com.talnenia.connect.quizrevamp.create.fragment.MarkingSchemeBottomSheet
import com.talnenia.connect.quizrevamp.create.fragment.QuestionNavigationFragment
import com.talnenia.connect.quizrevamp.model.create.MarkingScheme
import com.talnenia.connect.quizrevamp.model.create.Question
import com.talnenia.connect.quizrevamp.model.create.ReqAddQuestion
import com.talnenia.connect.quizrevamp.model.create.ReqCreateQuizTag
import com.talnenia.connect.quizrevamp.model.preview.DataItem
import com.talnenia.connect.quizrevamp.model.preview.OptionsItem
import com.talnenia.connect.quizrevamp.preview.activity.QuizQuestionPreviewActivity
import com.talnenia.connect.quizrevamp.utils.MarkingSchemeListener
import com.talnenia.connect.quizrevamp.utils.QuizEventListener
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import com.talnenia.connect.utils.Utils
import kotlinx.android.synthetic.main.activity_add_quiz_questions.*
import org.koin.android.ext.android.inject
import pl.aprilapps.easyphotopicker.EasyImage
import com.talnenia.connect.quizrevamp.model.create.DataItem as TagDataItem

class AddQuizQuestionsActivity : AppCompatActivity() {

    /**
     * Quiz the questions are added to, read from the required "quizid" intent extra. addQuestion
     * sends it as the request id, and the Finish flow passes it to the preview screen.
     */
    var quizId: Long = 0
    /**
     * Course id from the required "courseid" extra, used in tag filters, new tag requests and
     * analytics.
     */
    var courseId = ""
    /**
     * Index in questionList that the form is editing. A value equal to questionList.size means the
     * form holds a new, unsaved question: addQuestion then sends add_question, and the success
     * observer appends instead of replacing.
     */
    var currentPos = 0
    var quizCreateOptionsAdapter: QuizCreateOptionsAdapter? = null

    private val WRITE_PERMISSION_CODE = 1001

    /**
     * Spinner labels, whose order fixes the numeric type codes used throughout: 0 MCQ, 1 SCQ, 2
     * NUMERIC.
     */
    var typeList = arrayListOf<String>()
    /**
     * Selected spinner position, one of those codes. It picks the question type string and whether
     * options or a single numeric answer are edited.
     */
    var type = 0
    val quizViewModel: QuizViewModel by inject()

    private val utils: Utils by inject()
    /**
     * Questions confirmed by the server, in the order they were saved; an entry is replaced in
     * place when an existing question is edited.
     */
    var questionList = arrayListOf<DataItem>()
    /**
     * Tag adapters keyed 1 for available tags and 2 for selected tags; setTagsRv fills this map
     * and updateTags reads it.
     */
    var quizTagAdapterMap = HashMap<Int, QuizTagAdapter>()
    /**
     * Raw data of the latest tag fetch, before selected tags are filtered out.
     */
    var originalTagsList = arrayListOf<TagDataItem>()
    var availableTags = arrayListOf<TagDataItem>()
    var selectedTags = arrayListOf<TagDataItem>()
    /**
     * Current tag level. Searches only go one level below the last selected tag and stop once that
     * tag is at level 3.
     */
    var granularity: Long = 1
    var markingScheme = MarkingScheme()
    /**
     * When true, the next save uses tempMarkingScheme instead of markingScheme. refreshUI clears
     * it, so the override covers one question only.
     */
    var tempMarking = false
    var tempMarkingScheme = MarkingScheme()
    /**
     * Shared query for fetchQuizTags, with keys granularity, orgId, courseId, parentTagId and
     * tagValue. Each tag handler rewrites some keys and leaves the rest from earlier calls, so the
     * order of edits matters.
     */
    var tagsFilterMap = HashMap<String, Any>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_quiz_questions)

        tvHeading.text = "Add question"
        bt_back.setOnClickListener {
            onBackPressed()
        }
        // Both extras are required; the !! operators throw if the activity was started without
        // them.
        quizId = intent.extras!!.getLong("quizid")
        courseId = intent.extras!!.getString("courseid")!!
        // The initial filter asks for level 1 tags of this organisation and course.
        tagsFilterMap["granularity"] = granularity
        val myOrgId = Prefs.getString("my_organization", "")
        tagsFilterMap["orgId"] = myOrgId
        tagsFilterMap["courseId"] = courseId

        setupTypeSpinner()
        btPreview.visibility = View.VISIBLE
        btFinish.visibility = View.GONE
        // The visible button is relabelled Finish and btFinish is hidden, so finishing goes
        // through btPreview's listener below.
        btPreview.text = "Finish"
        btFinish.setOnClickListener {
        }

        tvMarks.setOnClickListener {
            // Opens the sheet with the current default scheme. The !! calls need MarkingScheme to
            // carry non-null positive, negative and partial values.
            val dfrag = MarkingSchemeBottomSheet(
                this,
                markingScheme.positive!!,
                markingScheme.negative!!,
                markingScheme.partial!!,
                object : MarkingSchemeListener {
                    override fun onSubmit(
                        positive: Float,
                        negative: Float,
                        partial: Float,
                        applyToAll: Boolean
                    ) {
                        val scheme = MarkingScheme(positive, negative, partial)
                        // Apply to all replaces the default for this question and later ones;
                        // otherwise the values are kept only for the question being edited.
                        if (applyToAll) {
                            markingScheme = scheme
                            tempMarking = false
                        } else {
                            tempMarkingScheme = scheme
                            tempMarking = true
                        }
                        // Label example: positive 4, negative -1 and partial 0.5 give "+4.0; -1.0;
                        // 0.5", since Float values print with a decimal part.
                        tvMarks.text = "+" + positive + "; " + negative + "; " + partial
                    }
                }
            )
            dfrag.show(
                supportFragmentManager,
                "Marking Scheme"
            )
        }

        // Must run before the listeners below, which dereference optionsArray and the options
        // adapter.
        setOptionsAdapter()

        // Registers adapters 1 and 2 in quizTagAdapterMap; updateTags needs both.
        setTagsRv(availableTags, rvAvailableQuizTags, 1)
        setTagsRv(selectedTags, rvSelectedQuizTags, 2)
        // On the keyboard action, searches tags by the typed text. With nothing selected, the
        // level and parent filters are removed. Otherwise it searches children of the last
        // selected tag: a last tag at level 2 with id 17 sets granularity 3 and parentTagId 17. A
        // last tag at level 3 triggers no fetch.
        etSearchTag.setOnEditorActionListener { v, actionId, event ->

            if (selectedTags.isEmpty()) {
                tagsFilterMap.remove("parentTagId")
                tagsFilterMap.remove("granularity")
                tagsFilterMap["tagValue"] = etSearchTag.text.toString()
                quizViewModel.fetchQuizTags(tagsFilterMap, true, true)
            } else {
                if (selectedTags[selectedTags.size - 1].granularity!! < 3) {
                    tagsFilterMap["granularity"] =
                        selectedTags[selectedTags.size - 1].granularity!! + 1
                    tagsFilterMap["parentTagId"] =
                        selectedTags[selectedTags.size - 1].id!!
                    tagsFilterMap["tagValue"] = etSearchTag.text.toString()
                    quizViewModel.fetchQuizTags(tagsFilterMap, true, false)
                }
            }
            // Returning false means the action is not consumed, so the default handling still
            // runs.
            return@setOnEditorActionListener false
        }

        // Re-queries on every edit with the same level rules as the keyboard action, but different
        // flags. Blank text with nothing selected restores granularity 1 and drops the parent, so
        // clearing the box lists level 1 tags again.
        etSearchTag.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                if (!etSearchTag.text.isBlank()) {
                    if (selectedTags.isEmpty()) {
                        tagsFilterMap.remove("parentTagId")
                        tagsFilterMap.remove("granularity")
                        tagsFilterMap["tagValue"] = etSearchTag.text.toString()
                        quizViewModel.fetchQuizTags(tagsFilterMap, false, true)
                    } else {
                        if (selectedTags[selectedTags.size - 1].granularity!! < 3) {
                            tagsFilterMap["granularity"] =
                                selectedTags[selectedTags.size - 1].granularity!! + 1
                            tagsFilterMap["parentTagId"] =
                                selectedTags[selectedTags.size - 1].id!!
                            tagsFilterMap["tagValue"] = etSearchTag.text.toString()
                            quizViewModel.fetchQuizTags(tagsFilterMap, false, false)
                        }
                    }
                } else {
                    if (selectedTags.isEmpty()) {
                        tagsFilterMap.remove("parentTagId")
                        tagsFilterMap["granularity"] = 1
                        tagsFilterMap["tagValue"] = etSearchTag.text.toString()
                        quizViewModel.fetchQuizTags(tagsFilterMap, false, false)
                    } else {
                        if (selectedTags[selectedTags.size - 1].granularity!! < 3) {
                            tagsFilterMap["granularity"] =
                                selectedTags[selectedTags.size - 1].granularity!! + 1
                            tagsFilterMap["parentTagId"] =
                                selectedTags[selectedTags.size - 1].id!!
                            tagsFilterMap["tagValue"] = etSearchTag.text.toString()
                            quizViewModel.fetchQuizTags(tagsFilterMap, false, false)
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        etQuestion.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Initial fetch for level 1 tags; the observer below handles this fetch and every later
        // one.
        quizViewModel.fetchQuizTags(tagsFilterMap, false, false)
        // When the response is flagged create, comes back empty and text is still typed, the typed
        // text becomes a new tag. It is level 1 with nothing selected, otherwise level 2 under the
        // first selected tag. Example: selected [A] and text "Algebra" request a level 2 tag named
        // Algebra with parent A.
        quizViewModel.respFetchTagSuccess().observe(this, {
            if (it.create!!) {
                if (it.data!!.isEmpty()) {
                    if (!etSearchTag.text.isBlank()) {
                        val quizFetchTagsReq = ReqCreateQuizTag()

                        quizFetchTagsReq.name = etSearchTag.text.toString()
                        val myOrgId = Prefs.getString("my_organization", "")

                        quizFetchTagsReq.orgId = myOrgId
                        val listOfCourses = arrayListOf<String>()
                        listOfCourses.add(courseId)
                        quizFetchTagsReq.courseIds = listOfCourses
                        if (selectedTags.isEmpty()) {
                            quizFetchTagsReq.granularity = 1
                        } else {
                            quizFetchTagsReq.granularity = 2
                            quizFetchTagsReq.parentTagId = selectedTags[0].id
                        }
                        // Clearing the box fires the search TextWatcher with blank text, which
                        // issues another fetch before the create call below.
                        etSearchTag.text.clear()
                        quizViewModel.createQuizTags(quizFetchTagsReq)
                    }
                }
            }
            // availableTags is rebuilt from the response, skipping duplicates and tags already
            // selected; contains relies on TagDataItem equality.
            originalTagsList.clear()
            it.data?.let { itr -> originalTagsList.addAll(itr) }
            val finalList = it.data!!
            availableTags.clear()
            for (i in finalList.indices) {
                if (!availableTags.contains(finalList[i]) && !selectedTags.contains(finalList[i])) {
                    availableTags.add(finalList[i])
                }
            }

            // The response's globalSearch flag is handed to both tag adapters.
            updateTags(availableTags, 1, it.globalSearch!!)

        })


        quizViewModel.quizError().observe(this, {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })


        // The server returns the saved question as the first quizData element. A currentPos past
        // the end appends it; otherwise it overwrites the edited entry. Example: with three saved
        // questions, currentPos 3 appends a fourth and currentPos 1 replaces the second. refreshUI
        // then moves to a blank slot after the last question.
        quizViewModel.addQuestionSuccess()
            .observe(this, {
                if (it.data != null) {
                    if (currentPos > questionList.size - 1) {
                        questionList.add(it.data!!.quizData!![0])
                    } else {
                        questionList[currentPos] = it.data!!.quizData!![0]
                    }
                }
                refreshUI()
            })

        tvMarks.text =
            "+" + markingScheme.positive + "; " + markingScheme.negative + "; " + markingScheme.partial
        // A blank option is added only when the last option has text, so at most one empty option
        // sits at the end. Its id is minus the current count, so four options give -4. Ids at or
        // below zero are treated as not yet saved.
        btAddOption.setOnClickListener {

            if (optionsArray!!.isNotEmpty()) {
                if (!optionsArray!![optionsArray!!.size - 1].value!!.isBlank()) {

                    val optionsItem = OptionsItem()
                    optionsItem.id = 0 - optionsArray!!.size.toLong()
                    optionsItem.isCorrect = false
                    optionsArray!!.add(optionsItem)
                    quizCreateOptionsAdapter!!.addNewItems(optionsArray!!)
                } else {
                    Toast.makeText(this, "Enter previous options before proceeding", Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                val optionsItem = OptionsItem()
                optionsItem.id = 0 - optionsArray!!.size.toLong()

                optionsItem.isCorrect = false
                optionsArray!!.add(optionsItem)
                quizCreateOptionsAdapter!!.addNewItems(optionsArray!!)
            }
        }

        // Finishing needs at least one saved question. Choice 1 of the dialog opens the preview
        // for this quiz and closes this screen.
        btPreview.setOnClickListener {
            if (questionList.isNotEmpty()) {
                val dFrag = ConfirmationFragment(
                    "I am done adding questions in the quiz.",
                    "Yes, proceed to quiz preview",
                    "Cancel", object : EventListeners {
                        override fun click(pos: Int) {
                            if (pos == 1) {
                                startActivity(Intent(this@AddQuizQuestionsActivity, QuizQuestionPreviewActivity::class.java)
                                    .putExtra("quizid", quizId))
                                finish()
                            }
                        }
                    }
                )
                dFrag.show(supportFragmentManager, "Confirmation")

            } else {
                Toast.makeText(this, "Atleast add one questions", Toast.LENGTH_SHORT).show()
            }
        }

        // Cropping starts only when utils reports the permission; otherwise utils shows its
        // dialog.
        btUpload.setOnClickListener {
            if (utils.checkPermission()) {

                startCroping()
            } else {

                utils.showDialog(this)
            }
        }

        // Moves to the previous saved question; from the first one, a toast is shown instead.
        imgQuesBackward.setOnClickListener {
            if (currentPos > 0) {
                prefillUI(currentPos - 1)
            } else {
                Toast.makeText(this, "Stop", Toast.LENGTH_SHORT).show()
            }
        }

        // Moves forward only among saved questions, so from the last saved one, or from the
        // new-question slot, a toast is shown instead.
        imgQuesForward.setOnClickListener {
            if (currentPos < questionList.size - 1) {
                prefillUI(currentPos + 1)
            } else {
                Toast.makeText(this, "Stop", Toast.LENGTH_SHORT).show()
            }
        }

        // A newly created tag is selected at once. Then, while fewer than four tags are selected,
        // the list is refetched with the last tag's level and parent and no text filter.
        quizViewModel.respCreateQuizTagSuccess().observe(this, {

            if (it.data!!.isNotEmpty()) {
                selectedTags.add(it.data!![0])
                granularity = if (selectedTags.size > 0) 2L else 1L
                updateTags(selectedTags, 2, false)

            }

            if (selectedTags.size < 4) {
                granularity = selectedTags[selectedTags.size - 1].granularity!!
                tagsFilterMap["granularity"] = granularity
                tagsFilterMap["parentTagId"] = selectedTags[selectedTags.size - 1].parentTagId!!
                tagsFilterMap.remove("tagValue")
                quizViewModel.fetchQuizTags(tagsFilterMap, false, false)
            }
        })

        // For numeric questions the option list is replaced by one correct option holding the
        // typed answer, so the size checks below apply to that prepared list. Choice questions
        // need at least two options, counted before addQuestion drops the blank ones.
        btAddQuestion.setOnClickListener {
            if (type == 2) {
                val optionsItem = OptionsItem()
                optionsItem.value = etEnterSolution.text.toString()
                optionsItem.isCorrect = true

                optionsArray!!.clear()
                optionsArray!!.add(optionsItem)
            }
            if (!etQuestion.text.isBlank()) {
                if (type != 2) {
                    if (optionsArray!!.size > 1) {
                        hideKeyboard(it)
                        addQuestion()

                    } else {
                        Toast.makeText(this, "Atleast 2 options are mandatory", Toast.LENGTH_SHORT)
                            .show()
                    }

                } else {
                    if (optionsArray!!.size == 1) {
                        hideKeyboard(it)
                        addQuestion()

                    } else {
                        Toast.makeText(this, "Please enter correct answer", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            } else {
                Toast.makeText(this, "Question cannot be empty", Toast.LENGTH_SHORT).show()
            }
        }

        // Opens a list of saved questions; picking one loads it through prefillUI.
        tvQuestionCount.setOnClickListener {
            val dFrag = QuestionNavigationFragment(
                this,
                questionList,
                object : QuizEventListener {
                    override fun onItemClick(pos: Int) {
                        prefillUI(pos)
                    }
                }
            )
            dFrag.show(
                supportFragmentManager,
                "Question Navigation"
            )
        }

        // Switching type stores the position and calls refreshUI, which discards the form and
        // moves to a new question slot.
        spType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                type = position
                when (position) {
                    0 -> {
                        rvQuizOptions.visibility = View.VISIBLE
                        etEnterSolution.visibility = View.GONE
                        btAddOption.visibility = View.VISIBLE
                        tvOptionsTitle.text = "Answer Options"
                        refreshUI()
                    }
                    1 -> {
                        rvQuizOptions.visibility = View.VISIBLE
                        etEnterSolution.visibility = View.GONE
                        btAddOption.visibility = View.VISIBLE
                        tvOptionsTitle.text = "Answer Options"
                        refreshUI()
                    }
                    2 -> {
                        rvQuizOptions.visibility = View.GONE
                        etEnterSolution.visibility = View.VISIBLE
                        btAddOption.visibility = View.GONE
                        tvOptionsTitle.text = "Answer"
                        refreshUI()
                    }
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }


        }
    }

    /**
     * Builds one ReqAddQuestion from the form and sends it through manageQuestion; the reply
     * reaches the addQuestionSuccess observer. The action is edit_question, with the stored
     * question ids, when currentPos points at a saved question, otherwise add_question. If no
     * option is marked correct, it shows a toast and returns before anything is sent.
     */
    fun addQuestion() {
        val reqAddQuestion = ReqAddQuestion()
        reqAddQuestion.id = quizId
        reqAddQuestion.action = "add_question"
        val questionModel = Question()
        if (currentPos < questionList.size) {
            reqAddQuestion.action = "edit_question"
            questionModel.quizQuestionId = questionList[currentPos].questionData?.quizQuestionId
            questionModel.id = questionList[currentPos].questionData?.questionId
        }
        questionModel.body = etQuestion.text.toString()
        val tagsList = arrayListOf<Long>()
        for (i in selectedTags.indices) {
            val tagId = selectedTags[i].id
            tagsList.add(tagId!!)
        }

        // Correctness is checked over all options, blank ones included, while only options with
        // text are sent. Options deleted earlier are appended, so the request also carries them
        // with their delete flag.
        var isCorrectPresent = false
        val newOptionsArray = arrayListOf<OptionsItem>()
        optionsArray!!.forEach {
            if (it.isCorrect) {
                isCorrectPresent = true
            }
            if (!it.value!!.isBlank()) {
                newOptionsArray.add(it)
            }

        }
        deletedOptionsArray!!.forEach {
            newOptionsArray.add(it)
        }
        if (isCorrectPresent) {
            questionModel.options = newOptionsArray
        } else {
            Toast.makeText(this, "Select atleast one option", Toast.LENGTH_SHORT).show()
            return
        }

        // Tags are set only when at least one is selected; otherwise questionModel.tags keeps its
        // default.
        if (tagsList.isNotEmpty()) {
            questionModel.tags = tagsList
        }
        when (type) {
            0 -> {
                questionModel.type = "mcq"
            }
            1 -> {
                questionModel.type = "scq"
            }
            2 -> {
                questionModel.type = "numeric"

            }
        }

        // With no difficulty radio checked, the difficulty field keeps its default value.
        when (rgAddDifficulty.checkedRadioButtonId) {
            rbAddEasy.id -> {
                questionModel.difficulty = 1
            }
            rbAddMedium.id -> {
                questionModel.difficulty = 2
            }
            rbAddHard.id -> {
                questionModel.difficulty = 3
            }
        }

        val myOrgId = Prefs.getString("my_organization", "")
        questionModel.orgId = myOrgId
        // A per-question scheme set in the marking sheet takes precedence over the default.
        if (!tempMarking) {
            questionModel.markingScheme = markingScheme
        } else {
            questionModel.markingScheme = tempMarkingScheme
        }

        if (!etSolution.text.isBlank()) {
            questionModel.answerDescription = etSolution.text.toString()
        }
        val questionsList = arrayListOf<Question>()
        questionsList.add(questionModel)
        reqAddQuestion.questions = questionsList
        // Analytics go out before the request; tagsList prints like "[12, 40]".
        sendDataToSegment(
            questionModel.type!!,
            questionModel.answerDescription ?: "",
            tagsList.toString(),
            questionModel.difficulty.toString()
        )
        quizViewModel.manageQuestion(reqAddQuestion)
    }

    /**
     * Handles request code 1 only. When the first result is a granted WRITE_EXTERNAL_STORAGE
     * permission, it opens the EasyImage chooser with gallery.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            1 -> {

                if (grantResults.isNotEmpty() && permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    EasyImage.openChooserWithGallery(
                        this,
                        "Select Your Image",
                        0
                    )
                } else {
                    Toast.makeText(this, "Not granted", Toast.LENGTH_SHORT).show()
                }
                return
            }
        }
    }


    /**
     * Starts the crop screen with guidelines shown; its result comes back to onActivityResult.
     */
    fun startCroping() {

        CropImage.activity()
            .setGuidelines(CropImageView.Guidelines.ON)
            .start(this)
    }


    /**
     * Appends the three labels in type-code order. It adds to typeList rather than replacing it,
     * so onCreate calls it once.
     */
    fun setupTypeSpinner() {
        typeList.add("MCQ")
        typeList.add("SCQ")
        typeList.add("NUMERIC")

        val adapter: ArrayAdapter<String> =
            ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, typeList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        spType.adapter = adapter
    }

    /**
     * Resets the form to a new question slot after the last saved one. It clears text, tags and
     * the per-question marking override, resets the tag filter to level 1, refetches, and rebuilds
     * the option list for choice types. Example: with two saved questions, the header reads
     * Question 3 and currentPos becomes 2.
     */
    fun refreshUI() {
        currentPos = questionList.size
        etQuestion.text.clear()
        etSolution.text.clear()
        etEnterSolution.text.clear()
        // For the numeric type the list is only cleared, since btAddQuestion refills it with the
        // typed answer.
        optionsArray?.clear()
        tvQuesNo.text = "Question " + (questionList.size + 1)
        tvQuestionCount.text = "Q" + (questionList.size + 1)
        selectedTags.clear()
        availableTags.clear()
        originalTagsList.clear()
        etQuestion.requestFocus()

        granularity = 1
        tagsFilterMap["granularity"] = granularity
        tagsFilterMap.remove("tagValue")
        tagsFilterMap.remove("parentTagId")
        quizViewModel.fetchQuizTags(tagsFilterMap, false, false)

        when (type) {
            0, 1 -> {
                rvQuizOptions.visibility = View.VISIBLE
                etEnterSolution.visibility = View.GONE
                btAddOption.visibility = View.VISIBLE
                setOptionsAdapter()
            }
            2 -> {
                rvQuizOptions.visibility = View.GONE
                etEnterSolution.visibility = View.VISIBLE
                btAddOption.visibility = View.GONE
                etEnterSolution.text.clear()
            }
        }


        cvAddQuestions.fullScroll(View.FOCUS_UP);
        tempMarking = false
        tempMarkingScheme = MarkingScheme()
        granularity = 1
        availableTags.clear()
        selectedTags.clear()
        // Both tag adapters are recreated. The selected adapter starts on originalTagsList,
        // cleared above, until updateTags pushes selectedTags.
        setTagsRv(availableTags, rvAvailableQuizTags, 1)
        setTagsRv(originalTagsList, rvSelectedQuizTags, 2)

    }

    /**
     * Loads saved question pos into the form and makes it the edit target. The spinner and type
     * are left as they are, so a later save uses the type currently selected.
     */
    fun prefillUI(pos: Int) {
        currentPos = pos
        etQuestion.text.clear()
        etSolution.text.clear()
        etEnterSolution.text.clear()
        // For choice types this copy is replaced when setOptionsAdapter rebuilds the list from
        // questionList[currentPos]; for numeric it stays the working list. The cast needs each
        // stored option to be an OptionsItem.
        optionsArray!!.clear()
        for (i in questionList[pos].questionData?.options!!.indices) {
            optionsArray!!.add(questionList[pos].questionData?.options!![i] as OptionsItem)
        }
        etQuestion.setText(questionList[pos].questionData?.body)
        etSolution.setText(questionList[pos].questionData?.answerDescription ?: "")
        tvQuesNo.text = "Question " + (pos + 1)
        tvQuestionCount.text = "Q" + (pos + 1)

        when (questionList[pos].questionData?.type!!) {
            "mcq" -> {
                rvQuizOptions.visibility = View.VISIBLE
                etEnterSolution.visibility = View.GONE
                btAddOption.visibility = View.VISIBLE
                setOptionsAdapter()
                quizCreateOptionsAdapter?.fillUI(questionList[pos])
            }
            "scq" -> {
                rvQuizOptions.visibility = View.VISIBLE
                etEnterSolution.visibility = View.GONE
                btAddOption.visibility = View.VISIBLE
                setOptionsAdapter()
                quizCreateOptionsAdapter?.fillUI(questionList[pos])
            }
            "numeric" -> {
                rvQuizOptions.visibility = View.GONE
                etEnterSolution.visibility = View.VISIBLE
                btAddOption.visibility = View.GONE
                // A numeric question shows its first option's value as the answer.
                if (questionList[pos].questionData?.options!!.isNotEmpty()) {
                    etEnterSolution.setText(questionList[pos].questionData?.options?.get(0)!!.value)
                }
            }
            else -> {
                Log.i("jldn", "klsfnclzm")
            }
        }
    }

    /**
     * Options marked deleted that already exist on the server, meaning indexId above zero;
     * addQuestion sends them along with the rest.
     */
    var deletedOptionsArray: ArrayList<OptionsItem>? = null
    /**
     * Working option list shared by reference with the options adapter. setOptionsAdapter replaces
     * it with a new list, so older references stop tracking edits.
     */
    var optionsArray: ArrayList<OptionsItem>? = null
    var optionCount = 4

    /**
     * Creates fresh option lists and a new adapter. A saved question at currentPos supplies its
     * options, with the server id copied into both id and indexId and parentPosition set to the
     * index. Otherwise four blank options are made, with indexIds 0, -1, -2 and -3. The adapter
     * reports edits through the listener, which updates optionsArray in place.
     */
    fun setOptionsAdapter() {
        optionsArray = arrayListOf()
        deletedOptionsArray = arrayListOf()
        if (currentPos < questionList.size) {
            for (i in 0 until questionList[currentPos].questionData?.options?.size!!) {
                val optionItem = OptionsItem()

                optionItem.id = questionList[currentPos].questionData?.options!![i]?.id
                optionItem.indexId = questionList[currentPos].questionData?.options!![i]?.id!!
                optionItem.value = questionList[currentPos].questionData?.options!![i]?.value
                optionItem.isCorrect = questionList[currentPos].questionData?.options!![i]?.isCorrect!!
                optionItem.parentPosition = i

                optionsArray!!.add(optionItem)
            }
        }
        if (optionsArray!!.isEmpty()) {
            for (i in 0 until 4) {
                val optionsItem = OptionsItem()
                optionsItem.indexId = 0 - i.toLong()
                optionsItem.isCorrect = false

                optionsArray!!.add(optionsItem)
            }
        }
        quizCreateOptionsAdapter = QuizCreateOptionsAdapter(
            this,
            false,
            optionsArray!!,
            type,
            object : QuizAddActionListener {
                // A text edit replaces the option object, keeping its correct flag and, if its id
                // is positive, its server id. An unsaved option gets indexId equal to minus its
                // position, so position 2 gives -2.
                override fun addOption(pos: Int, body: String) {
                    val optionsItem = OptionsItem()
                    optionsItem.value = body
                    if (pos < optionsArray!!.size) {
                        optionsItem.isCorrect = optionsArray!![pos].isCorrect
                        if (optionsArray!![pos].id!! > 0) {
                            optionsItem.id = optionsArray!![pos].id
                            optionsItem.indexId = optionsArray!![pos].id!!
                        } else {
                            optionsItem.indexId = 0 - pos.toLong()
                        }
                        optionsArray!![pos] = optionsItem
                    } else {
                        optionsItem.id = optionsArray!![pos].id
                        optionsItem.indexId = 0 - pos.toLong()
                        optionsItem.isCorrect = false
                        optionsArray!!.add(optionsItem)
                    }
                }

                // Toggles the correct flag of one option; other options are not changed here.
                override fun addIsCorrect(pos: Int) {
                    val item = optionsArray!![pos]
                    item.isCorrect = (!item.isCorrect)
                    optionsArray!![pos] = item
                }

                override fun remove(pos: Int, body: String, isCorrect: Boolean) {

                }

                // Only an option with text or a correct flag can be deleted. It is flagged, kept
                // in deletedOptionsArray if its indexId is positive, removed from the working
                // list, and the adapter is told to drop it. Example: a saved option with indexId
                // 55 goes to deletedOptionsArray, while a fresh one with indexId -1 is simply
                // dropped.
                override fun delete(pos: Int) {
                    val item = optionsArray!![pos]
                    if (!item.value!!.isBlank() || item.isCorrect) {
                        item.delete = true
                        optionsArray!![pos] = item
                        if (optionsArray!![pos].indexId > 0) {

                            deletedOptionsArray!!.add(optionsArray!![pos])
                        }

                        optionsArray!!.removeAt(pos)

                        quizCreateOptionsAdapter?.deleteItem(pos, optionsArray!!)

                    } else {
                        Toast.makeText(
                            this@AddQuizQuestionsActivity,
                            "Option is already blank",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            })

        rvQuizOptions.layoutManager = LinearLayoutManager(this)
        rvQuizOptions.adapter = quizCreateOptionsAdapter

    }

    /**
     * Binds a tag list to a wrapping row layout and registers the adapter in quizTagAdapterMap
     * under type: 1 for available, 2 for selected.
     */
    fun setTagsRv(
        dataItemList: List<TagDataItem>?,
        recyclerView: RecyclerView,
        type: Int
    ) {
        val layoutManager = FlexboxLayoutManager(this, FlexDirection.ROW)
        layoutManager.justifyContent = JustifyContent.FLEX_START
        recyclerView.layoutManager = layoutManager

        val quizTagAdapter =
            QuizTagAdapter(this, dataItemList, type, object : DualEventListeners {
                override fun click(pos: Int, secondaryPos: Int) {
                    // Moves the clicked tag between the available and the selected list
                    if (type == 1) {
                        selectedTags.add(availableTags.removeAt(pos))
                    } else {
                        availableTags.add(selectedTags.removeAt(pos))
                    }
                    // Both lists changed, and updateTags refreshes both adapters whatever list is
                    // passed.
                    updateTags(availableTags, 1, false)
                }
            })
        quizTagAdapterMap[type] = quizTagAdapter
        recyclerView.adapter = quizTagAdapter
    }


    var selectedType = 0
    /**
     * For type 1, shows or hides the available-tags block depending on whether list is empty. It
     * then always pushes availableTags and selectedTags to their adapters. Both adapters must be
     * registered first; with type 2, only the contents change, not visibility.
     */
    fun updateTags(list: List<TagDataItem>, type: Int, globalSearch: Boolean) {

        if (list.isEmpty()) {
            if (type == 1) {
                tvAvailableTagsAdapter.visibility = View.GONE
                rvAvailableQuizTags.visibility = View.GONE
            }
        } else {
            if (type == 1) {
                tvAvailableTagsAdapter.visibility = View.VISIBLE
                rvAvailableQuizTags.visibility = View.VISIBLE
            }
        }
        quizTagAdapterMap[1]!!.updateItems(availableTags, globalSearch)
        quizTagAdapterMap[2]!!.updateItems(selectedTags, globalSearch)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A tag picked on SearchTagActivity joins the selected tags.
        val tag = data?.getSerializableExtra("Obj") as? TagDataItem
        // The contains check stops a tag being selected twice. Results without a TagDataItem under
        // "Obj" are ignored.
        if (resultCode == Activity.RESULT_OK && tag != null && !selectedTags.contains(tag)) {
            selectedTags.add(tag)
            updateTags(selectedTags, 2, false)
        }
    }

    /**
     * Back press asks for confirmation instead of closing; only choice 1 finishes the activity.
     */
    override fun onBackPressed() {
        ConfirmationFragment(
            "Are you sure you want to exit?",
            "Yes",
            "Cancel",
            object : EventListeners {
                override fun click(pos: Int) {
                    if (pos == 1) {
                        finish()
                    }
                }
            }).show(supportFragmentManager, "Confirmation")
    }

    /**
     * Sends one analytics event through utils. The quiz id comes from the stored "quizid"
     * preference, not the quizId field. An empty description means none was entered.
     */
    fun sendDataToSegment(
        type: String,
        description: String,
        tags: String,
        difficulty: String
    ) {
        val data = HashMap<String, String>()
        data["quiz_id"] = Prefs.getLong("quizid", 0).toString()
        data["course_id"] = courseId
        data["answer_Description_added"] = description
        data["tag_added_values"] = tags
        data["question_type"] = type
        data["difficulty_level"] = difficulty
        data["type"] = "add manually"
        utils.sendDataToSegment(
            data,
            "Quiz Start Adding Questions ", this@AddQuizQuestionsActivity
        )
    }

    /**
     * Hides the soft keyboard attached to the view's window.
     */
    protected fun hideKeyboard(view: View) {
        val imm: InputMethodManager =
            getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
