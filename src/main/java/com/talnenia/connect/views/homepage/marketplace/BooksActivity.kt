/*
 * Lists published books from the store. onCreate builds a query map and asks PublicStoreViewModel
 * for products. Each value that allProductsLiveData emits is then shown through a new BooksAdapter
 * in the RecyclerView.
 */
package com.talnenia.connect.views.homepage.marketplace

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.model.marketplace.ProductData
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

class BooksActivity : AppCompatActivity(){

    private val storeViewModel : PublicStoreViewModel by inject()
    private val utils : Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_books)

        val dataMap: HashMap<String, Any> = hashMapOf()

        // The organization filter is sent only when a non-blank organization id is saved;
        // otherwise the query has no orgId.
        if (!Prefs.getString("my_organization", "").isBlank()) {
            dataMap["orgId"] = Prefs.getString("my_organization", "")
        }

        dataMap["published"] = true
        // A single page of up to 2000 items is requested, so page stays at 1.
        dataMap["limit"] = 2000
        dataMap["page"] = 1
        dataMap["type"] = "books"

        storeViewModel.getProductList(dataMap)

        storeViewModel.allProductsLiveData.observe(this){
            setProductRv(it.data!!)
        }

    }

    /**
     * This runs on each list update and sets a new layout manager and adapter each time instead of
     * updating the old adapter. The EventListeners object overrides nothing.
     */
    fun setProductRv(list: List<ProductData>){

        findViewById<RecyclerView>(R.id.rvBooksList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvBooksList).adapter =  BooksAdapter(this, list, utils, object : EventListeners {})


    }



}
