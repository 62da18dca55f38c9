/*
 * Shows a subject's chapters as rows, each with the chapter name and two buttons. The view button
 * opens ReferenceMaterialActivity when the type is "Subtopic" and otherwise opens
 * SubtopicActivity. The practice button opens PracticeActivity. Both buttons rewrite the Hawk
 * "recently_studied" list so the tapped chapter name comes first. The type passed at construction
 * goes unchanged to every row and decides both the view target and the practice type sent.
 */
package com.talnenia.connect.ui.parent.practice.fullcourse

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.orhanobut.hawk.Hawk
import com.talnenia.connect.data.model.analysis.Chapters
import com.talnenia.connect.ui.parent.practice.PracticeActivity
import com.talnenia.connect.ui.parent.practice.ReferenceMaterialActivity
import com.talnenia.connect.ui.parent.practice.SubtopicActivity
import com.talnenia.connect.utils.Utils

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_chapter.*

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The type is matched exactly against "Subtopic"; any other value, such as "Chapter" from
 * FullCourseActivity, takes the subtopic branch.
 */
class ChapterAdapter(
    private val repositories: List<Chapters>,
    private val context: Context,
    private val type : String
) : RecyclerView.Adapter<ChapterAdapter.ViewHolder>(), KoinComponent {

    /**
     * Resolved lazily from Koin on first access, which is the first bind, and then shared by all
     * rows.
     */
    private val utils : Utils by inject()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every row gets the same context and type; only the chapter differs by position.
        holder.bindData(repositories[position], utils, context,type)
    }

    override fun getItemCount(): Int {
        return repositories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing the parent with attachToRoot false gives correct layout params while leaving
        // RecyclerView to attach the view.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chapter, parent, false))
    }

    /**
     * LayoutContainer lets the synthetic ids such as chapter_name resolve against containerView
     * for this row.
     */
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bindData(
            chapter: Chapters,
            utils: Utils,
            context: Context,
            type : String
        ) {
            chapter_name.text = chapter.name

            // Cleared on every bind, so a reused row never shows leftover text.
            count.text = ""

            // Listeners are replaced on each bind, so they always capture the chapter now shown.
            // Here the screen is launched before the recent list is updated.
            view_concepts.setOnClickListener {
                if(type.contentEquals("Subtopic")){
                    val bundle = Bundle()
                    // The chapter id travels under "subtopic" here but under "chapterId" in the
                    // other branch.
                    bundle.putString("subtopic", chapter.id)
                    utils.startNewActivity(context,bundle,ReferenceMaterialActivity::class.java)
                }else{
                    val bundle = Bundle()
                    bundle.putString("chapterId",chapter.id)
                    utils.startNewActivity(context,bundle, SubtopicActivity::class.java)
                }

                // Put the opened chapter first and move the previous first entry to second place
                val studiedSubjects  = Hawk.get<MutableList<String>>("recently_studied") ?: arrayListOf<String>()

                // A missing key gives an empty list. The list grows to at most two entries: with
                // ["A","B"], opening "C" stores ["C","A"], and opening "A" again keeps ["A","B"].
                if(studiedSubjects.isNotEmpty() && studiedSubjects.size > 1){
                    val subjectName = studiedSubjects[0]
                    // If the tapped chapter is already first, slot 1 stays as it is, so one name
                    // never fills both slots.
                    if(subjectName != chapter.name) studiedSubjects[1] = subjectName
                    studiedSubjects[0] = chapter.name
                    Hawk.put("recently_studied", studiedSubjects)
                }else if(studiedSubjects.isNotEmpty() && studiedSubjects.size == 1){
                    val subjectName = studiedSubjects[0]
                    studiedSubjects[0] = chapter.name
                    // With ["A"], opening "B" gives ["B","A"], and opening "A" leaves ["A"].
                    if(subjectName != chapter.name) studiedSubjects.add(subjectName)
                    Hawk.put("recently_studied", studiedSubjects)
                }else{
                    // This branch runs for an empty or missing list and stores just this chapter.
                    studiedSubjects.add(chapter.name)
                    Hawk.put("recently_studied", studiedSubjects)
                }

            }

            // The recent list is updated here before the practice screen opens, not after.
            practice_concepts.setOnClickListener {
                val studiedSubjects  = Hawk.get<MutableList<String>>("recently_studied") ?: arrayListOf<String>()

                if(studiedSubjects.isNotEmpty() && studiedSubjects.size > 1){
                    val subjectName = studiedSubjects[0]
                    if(subjectName != chapter.name) studiedSubjects[1] = subjectName
                    studiedSubjects[0] = chapter.name
                    Hawk.put("recently_studied", studiedSubjects)
                }else if(studiedSubjects.isNotEmpty() && studiedSubjects.size == 1){
                    val subjectName = studiedSubjects[0]
                    studiedSubjects[0] = chapter.name
                    if(subjectName != chapter.name) studiedSubjects.add(subjectName)
                    Hawk.put("recently_studied", studiedSubjects)
                }else{
                    studiedSubjects.add(chapter.name)
                    Hawk.put("recently_studied", studiedSubjects)
                }
                // The challenge creator reads the chosen chapter from these two keys.
                com.pixplicity.easyprefs.library.Prefs.putString("chapter_id", chapter.id)
                com.pixplicity.easyprefs.library.Prefs.putString("chtype", type)
                val bundle = Bundle()
                // The id and type are sent in the extras bundle as well as in the Prefs keys
                // above.
                bundle.putString("practice_topic_id", chapter.id)
                bundle.putString("practice_type", type)
                 utils.startNewActivity(context,bundle, PracticeActivity::class.java)
            }

        }
    }
}
