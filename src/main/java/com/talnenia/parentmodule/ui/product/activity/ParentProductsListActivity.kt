/*
 * Shows recommended products as a vertical list under the heading "Courses", loading them 20 at a
 * time from the view model. onCreate requests page 1, then wires the toolbar, the scroll listener
 * and the LiveData observers. Reaching the bottom of the list requests the next page. Results for
 * page 1 build the adapter, and later results are appended to it. Errors roll back the page
 * counter.
 */
package com.talnenia.parentmodule.ui.product.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.products.RespFetchRecommendedProducts
import com.talnenia.parentmodule.ui.product.adapter.ParentProductListAdapter
import com.talnenia.parentmodule.ui.quiz.activity.ProductsClickListener
import com.talnenia.parentmodule.ui.product.viewmodel.ParentProductsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentProductsListActivity : ParentModuleBaseActivity() {

    private val productsViewModel: ParentProductsViewModel by viewModel()
    private lateinit var adapter: ParentProductListAdapter
    /**
     * Page number last requested; a failed load-more request steps it back.
     */
    private var currentPage = 1
    /**
     * Set only while a load-more request is pending, so repeated bottom scrolls cannot stack
     * requests.
     */
    private var isLoading = false
    private lateinit var rvProducts: RecyclerView
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_products_list)
        rvProducts = findViewById(R.id.rvProducts)
        // Page size 20 here must match the size used in loadMoreProducts.
        productsViewModel.fetchRecommendedProducts(currentPage, 20)
        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        this.findViewById<View>(R.id.parent_toolbar).findViewById<ImageButton>(R.id.ibBack).setOnClickListener { super.onBackPressed() }
        this.findViewById<View>(R.id.parent_toolbar).findViewById<TextView>(R.id.tvHeading).text = "Courses"
        rvProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false at the bottom edge, so the next page loads only
                // once scrolling stops there.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading) {
                    loadMoreProducts()
                }
            }
        })

        rvProducts.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

    }

    private fun setupObservers() {
        productsViewModel.recommendedProductsList.observe(this) {
            // On page 1, each emission rebuilds the adapter; on later pages, emissions are dropped
            // unless a load-more is pending.
            if (currentPage == 1) {
                setupRV(it.toMutableList())
            } else if (isLoading) {
                // Append new products if loading more pages
                adapter.loadMoreItems(it.toMutableList())
                isLoading = false
            }
        }
        productsViewModel.fetchProductsLoader.observe(this) {
            this.findViewById<ProgressBar>(R.id.pbProduct).visibility = if (it) View.VISIBLE else View.GONE
        }
        productsViewModel.fetchProductsError.observe(this) {
            utils.showError(it)
            if (isLoading) {
                // Lets the next bottom scroll retry the same page: if page 3 fails, currentPage
                // returns to 2 and the next scroll asks for 3 again.
                currentPage--
                isLoading = false
            }
        }
    }

    private fun setupRV(list: List<RespFetchRecommendedProducts.Data>) {
        // The click listener gets the same list as the adapter.
        adapter = ParentProductListAdapter(list, ProductsClickListener(list, this))
        rvProducts.adapter = adapter
    }

    private fun loadMoreProducts() {
        isLoading = true
        currentPage++
        productsViewModel.recommendedProductsList
        productsViewModel.fetchRecommendedProducts(currentPage, 20)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's held resources when the screen is destroyed.
        productsViewModel.disposeElements()
    }

}
