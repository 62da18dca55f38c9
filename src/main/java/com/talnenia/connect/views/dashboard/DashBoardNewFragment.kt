package com.talnenia.connect.views.dashboard

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.HomeTabFragment

/** The student's dashboard tab of the home screen. */
class DashBoardNewFragment : HomeTabFragment(R.string.dashboard_tab_description) {

    /** Posted when the student asks to open the ask-doubt tab. */
    class AskDoubtClickEvent
}
