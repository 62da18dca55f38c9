package com.talnenia.connect.views.homepage

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R

/** A home-screen tab: a list with its loading bar, and a line saying what the tab holds while the list is empty. */
open class HomeTabFragment(private val descriptionRes: Int) : Fragment(R.layout.fragment_homepage_tab) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvTabEmpty).setText(descriptionRes)
    }

    /** Shows the loading bar while the tab's list is fetched. */
    protected fun showLoading() {
        view?.findViewById<View>(R.id.pbTab)?.visibility = View.VISIBLE
    }

    /** Shows the adapter's rows; the tab's description stays only while there are none. */
    protected fun showItems(adapter: RecyclerView.Adapter<*>) {
        val view = view ?: return
        view.findViewById<View>(R.id.pbTab).visibility = View.GONE
        view.findViewById<RecyclerView>(R.id.rvTabItems).adapter = adapter
        view.findViewById<View>(R.id.tvTabEmpty).visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /** Shows why the list could not be fetched in place of the list. */
    protected fun showFailure(message: String?) {
        val view = view ?: return
        view.findViewById<View>(R.id.pbTab).visibility = View.GONE
        view.findViewById<TextView>(R.id.tvTabEmpty).apply {
            text = message
            visibility = View.VISIBLE
        }
    }
}
