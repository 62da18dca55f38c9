package com.talnenia.connect.utils

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.App
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.model.ActionItems

/** A sheet with a title and one row per action; a tap reports the row's position and closes it. */
class ActionsBottomSheet(
    private val mContext: Context,
    private val title: String,
    private val actions: List<ActionItems>,
    private val listener: EventListeners
) : BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(App.appContext, "", emptyList(), object : EventListeners {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.bottom_sheet_actions, container, false)
        root.findViewById<TextView>(R.id.tvActionsTitle).text = title
        val list = root.findViewById<LinearLayout>(R.id.llActions)
        actions.forEachIndexed { pos, action ->
            val row = inflater.inflate(R.layout.item_action, list, false) as TextView
            row.text = action.title
            row.setTextColor(Color.parseColor(action.color))
            action.res?.let { row.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0) }
            row.setOnClickListener {
                dismiss()
                listener.click(pos)
            }
            list.addView(row)
        }
        return root
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
