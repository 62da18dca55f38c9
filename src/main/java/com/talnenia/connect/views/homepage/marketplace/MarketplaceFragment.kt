/*
 * Shows the store's products in a two-column grid, narrowed by a chosen category and a title
 * search. The fetched list is kept in products and the chosen chip in category, and showCategories
 * and showProducts both read these fields. New data, a chip tap or a search edit each rerun
 * showProducts, which builds a fresh DashBoardCourseAdapter from a filtered copy. Either the data
 * observer or the error observer hides the progress bar.
 */
package com.talnenia.connect.views.homepage.marketplace

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.model.marketplace.ProductData
import org.koin.android.ext.android.inject

/**
 * The online store tab: the organisation's courses, webinars and test series, narrowed by
 * category and by a search of their titles; a tap opens the product's page.
 */
class MarketplaceFragment : Fragment(R.layout.fragment_marketplace) {

    private val storeViewModel: PublicStoreViewModel by inject()
    /**
     * Holds the last list from the view model. It starts empty, so a search typed before the first
     * answer shows nothing.
     */
    private var products: List<ProductData> = emptyList()
    /**
     * Holds the chosen category; null means All, which matches the first chip.
     */
    private var category: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvStoreProducts).layoutManager = GridLayoutManager(requireContext(), 2)
        storeViewModel.allProductsLiveData.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.pbStore).visibility = View.GONE
            products = it.data.orEmpty()
            showCategories(view)
            showProducts(view)
        }
        storeViewModel.productFetchErrorLiveData.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.pbStore).visibility = View.GONE
            view.findViewById<TextView>(R.id.tvStoreEmpty).apply {
                text = it
                visibility = View.VISIBLE
            }
        }
        // Every edit of the search box refilters the current products at once.
        view.findViewById<EditText>(R.id.etStoreSearch).doAfterTextChanged { showProducts(view) }
        // Asks for page 1 of the products; the answer arrives through allProductsLiveData.
        storeViewModel.getAllProducts(1)
    }

    /** "All" and one chip per category the products name; the checked one narrows the list. */
    private fun showCategories(view: View) {
        val row = view.findViewById<LinearLayout>(R.id.llStoreCategories)
        // Old chips are removed first, so repeated calls don't stack them. The list starts with
        // null for All, then each category once in first-seen order: categories Math, Art, Math
        // give the chips All, Math, Art.
        row.removeAllViews()
        (listOf<String?>(null) + products.mapNotNull { it.category }.distinct()).forEach { name ->
            row.addView(TextView(requireContext()).apply {
                text = name ?: "All"
                setPadding(24, 12, 24, 12)
                setTextColor(if (name == category) Color.WHITE else Color.DKGRAY)
                setBackgroundColor(if (name == category) Color.parseColor("#0088FF") else Color.TRANSPARENT)
                // A tap stores the chip's name, redraws the chips to move the highlight, then
                // refilters the grid.
                setOnClickListener {
                    category = name
                    showCategories(view)
                    showProducts(view)
                }
            })
        }
    }

    private fun showProducts(view: View) {
        val query = view.findViewById<EditText>(R.id.etStoreSearch).text.toString().trim()
        // A product is kept when no category is chosen or its category equals the chosen one, and
        // when its title contains the trimmed query, ignoring case. An empty query matches every
        // title, and a null title counts as empty.
        val shown = products.filter {
            (category == null || it.category == category) && it.title.orEmpty().contains(query, ignoreCase = true)
        }
        view.findViewById<RecyclerView>(R.id.rvStoreProducts).adapter = DashBoardCourseAdapter(requireContext(), ArrayList(shown))
        view.findViewById<TextView>(R.id.tvStoreEmpty).apply {
            // The message tells an empty store apart from a filter that matched nothing; it is
            // shown only when the filtered list is empty.
            text = if (products.isEmpty()) "No products in the store yet" else "Nothing matches your search"
            visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
