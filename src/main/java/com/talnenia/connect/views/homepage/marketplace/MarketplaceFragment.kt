package com.talnenia.connect.views.homepage.marketplace

import android.os.Bundle
import android.view.View
import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.HomeTabFragment
import org.koin.android.ext.android.inject

/** The online store tab of the home screen: the organisation's courses; a tap opens a course's page. */
class MarketplaceFragment : HomeTabFragment(R.string.store_tab_description) {

    private val storeViewModel: PublicStoreViewModel by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        storeViewModel.allProductsLiveData.observe(viewLifecycleOwner) {
            showItems(DashBoardCourseAdapter(requireContext(), ArrayList(it.data.orEmpty())))
        }
        storeViewModel.productFetchErrorLiveData.observe(viewLifecycleOwner) { showFailure(it) }
        storeViewModel.getAllProducts(1)
    }
}
