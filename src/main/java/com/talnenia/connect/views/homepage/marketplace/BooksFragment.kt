/*
 * Loads the store's published books through the shared PublicStoreViewModel and lists them in the
 * tab's RecyclerView. onViewCreated shows the progress bar, attaches a list observer and an error
 * observer, then asks for the list. Either observer hides the progress bar, so whichever answer
 * arrives ends the loading state.
 */
package com.talnenia.connect.views.homepage.marketplace

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.Utils
import com.talnenia.marketplace.ui.books.activity.BookDetailsActivity
import org.koin.android.ext.android.inject

/** The book store tab: the organisation's published books; a tap opens the book's page. */
class BooksFragment : Fragment(R.layout.fragment_homepage_tab) {

    private val storeViewModel: PublicStoreViewModel by inject()
    private val utils: Utils by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val empty = view.findViewById<TextView>(R.id.tvTabEmpty)
        view.findViewById<View>(R.id.pbTab).visibility = View.VISIBLE
        // Each emission builds a new adapter from that emission's list; a null data field becomes
        // an empty list, which shows the empty text instead of rows.
        storeViewModel.allProductsLiveData.observe(viewLifecycleOwner) {
            val books = it.data.orEmpty()
            view.findViewById<View>(R.id.pbTab).visibility = View.GONE
            // The click callback indexes the same books list the adapter was built from, so a
            // tapped position always maps to the matching book.
            view.findViewById<RecyclerView>(R.id.rvTabItems).adapter = BooksAdapter(requireContext(), books, utils, object : EventListeners {
                override fun click(pos: Int) {
                    startActivity(Intent(requireContext(), BookDetailsActivity::class.java).putExtra("course id", books[pos].id))
                }
            })
            empty.text = "No books in the store yet"
            empty.visibility = if (books.isEmpty()) View.VISIBLE else View.GONE
        }
        storeViewModel.productFetchErrorLiveData.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.pbTab).visibility = View.GONE
            empty.text = it
            empty.visibility = View.VISIBLE
        }
        // Asks for up to 2000 published items of type books on page 1. The orgId key is added only
        // when a non-blank organisation id is stored, so without one the filter has no orgId at
        // all.
        val filter: HashMap<String, Any> = hashMapOf("published" to true, "limit" to 2000, "page" to 1, "type" to "books")
        Prefs.getString("my_organization", "").takeIf { it.isNotBlank() }?.let { filter["orgId"] = it }
        storeViewModel.getProductList(filter)
    }
}
