package com.talnenia.connect.views.homepage.marketplace

import android.os.Bundle
import android.view.View
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.HomeTabFragment
import org.koin.android.ext.android.inject

/** The book store tab of the home screen: the organisation's published books. */
class BooksFragment : HomeTabFragment(R.string.books_tab_description) {

    private val storeViewModel: PublicStoreViewModel by inject()
    private val utils: Utils by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        storeViewModel.allProductsLiveData.observe(viewLifecycleOwner) {
            showItems(BooksAdapter(requireContext(), it.data.orEmpty(), utils, object : EventListeners {}))
        }
        storeViewModel.productFetchErrorLiveData.observe(viewLifecycleOwner) { showFailure(it) }
        val filter: HashMap<String, Any> = hashMapOf("published" to true, "limit" to 2000, "page" to 1, "type" to "books")
        Prefs.getString("my_organization", "").takeIf { it.isNotBlank() }?.let { filter["orgId"] = it }
        storeViewModel.getProductList(filter)
    }
}
