package com.talnenia.connect.views.homepage

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alvalix.talnenia.R

/** A home-screen tab: a list with its loading bar, and a line saying what the tab holds while the list is empty. */
open class HomeTabFragment(private val descriptionRes: Int) : Fragment(R.layout.fragment_homepage_tab) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvTabEmpty).setText(descriptionRes)
    }
}
