/*
 * Shows the organisation's store products in a two-column grid, fetched once from the admin store
 * endpoint, with a toolbar search and a tag filter sheet. onCreate reads the store type, sets up
 * the toolbar and starts the request. The response callback then builds the tag list and the
 * adapter, which search and filtering both use. Search text goes straight to the adapter's filter.
 * The filter sheet reports its choice through applyFilter, which keeps the chosen position so the
 * sheet reopens with it selected.
 */
package com.talnenia.connect.admin.views.store.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.store.JsonMemberPrivateItem
import com.talnenia.connect.admin.model.store.ReqAdminProducts
import com.talnenia.connect.admin.model.store.RespAdminProducts
import com.talnenia.connect.admin.views.store.adapter.AdminPopularProductAdapter
import com.talnenia.connect.admin.views.store.adapter.AdminPopularProductAdapter.RecommendedProductsListener
import com.talnenia.connect.admin.views.store.fragment.StoreFilterBottomSheetFilter
import com.talnenia.connect.admin.views.store.fragment.StoreFilterBottomSheetFilter.StoreFilterListener
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllProductsActivity : AppCompatActivity(),RecommendedProductsListener,StoreFilterListener {
    val userService: UserService = ApiUtils.userService
    /**
     * 1 picks the public product list and the "Talnenia Store" heading, and 0 picks the private
     * list and "All Courses".
     */
    private var storeType = 0
    private lateinit var storeAdapter: AdminPopularProductAdapter
    /**
     * Flipped on each tap of the search icon, switching the toolbar between back-button mode and
     * search-field mode.
     */
    private var isSearchEnabled = false
    private lateinit var tagList: ArrayList<String>
    private lateinit var filterSheet : StoreFilterBottomSheetFilter
    /**
     * Position of the last tag chosen in the filter sheet, handed back to the sheet when it
     * reopens; -1 until a choice is made.
     */
    private var savedSelectedPositions : Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_products)

        // Without the extra, storeType stays 0, so the private list and the "All Courses" heading
        // are used.
        if(intent.hasExtra("store type")){
            storeType = intent.getIntExtra("store type",0)
        }

        findViewById<View>(R.id.toolbar_adminAllProducts).findViewById<TextView>(R.id.tvAdminToolbarHeading).text = if(storeType == 1) "Talnenia Store" else "All Courses"

        findViewById<View>(R.id.toolbar_adminAllProducts).findViewById<LinearLayout>(R.id.llSearchBarToolbar).visibility = View.VISIBLE
        findViewById<View>(R.id.toolbar_adminAllProducts).findViewById<ImageView>(R.id.button_back_toolbar).setOnClickListener {
            onBackPressed()
        }

        // The listeners set up below read lateinit fields that are filled only by this call's
        // response, so they check isInitialized and do nothing until data arrives.
        callAdminStoreApi()

        findViewById<View>(R.id.toolbar_adminAllProducts).findViewById<EditText>(R.id.etAdminToolBarSearch).visibility = View.VISIBLE
        findViewById<View>(R.id.toolbar_adminAllProducts).findViewById<ImageView>(R.id.imgToolbarSearch).visibility = View.VISIBLE
        findViewById<View>(R.id.toolbar_adminAllProducts).findViewById<ImageView>(R.id.imgToolbarSearch).setOnClickListener {
            // Opening search hides the back button, shows the field and swaps the icon to a close
            // icon.
            if(!isSearchEnabled){
                findViewById<View>(R.id.toolbar_adminAllProducts).findViewById<LinearLayout>(R.id.btAdminToolbarBack).visibility = View.GONE
                findViewById<View>(R.id.toolbar_adminAllProducts).findViewById<EditText>(R.id.etAdminToolBarSearch).visibility = View.VISIBLE
                findViewById<View>(R.id.toolbar_adminAllProducts).findViewById<ImageView>(R.id.imgToolbarSearch).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close))
                isSearchEnabled = true
            }else{
                findViewById<View>(R.id.toolbar_adminAllProducts).findViewById<LinearLayout>(R.id.btAdminToolbarBack).visibility = View.VISIBLE
                findViewById<View>(R.id.toolbar_adminAllProducts).findViewById<EditText>(R.id.etAdminToolBarSearch).visibility = View.INVISIBLE
                findViewById<View>(R.id.toolbar_adminAllProducts).findViewById<ImageView>(R.id.imgToolbarSearch).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_search))
                // Clearing the text fires onTextChanged with an empty sequence, which resets the
                // adapter's search filter.
                findViewById<View>(R.id.toolbar_adminAllProducts).findViewById<EditText>(R.id.etAdminToolBarSearch).setText("")
                isSearchEnabled = false
            }
        }

        findViewById<View>(R.id.toolbar_adminAllProducts).findViewById<EditText>(R.id.etAdminToolBarSearch).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(charSeq: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // storeAdapter is assigned only in the response callback, so typing before the
                // data loads is ignored.
                if(this@AllProductsActivity::storeAdapter.isInitialized) storeAdapter.filter.filter(charSeq)
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })

        findViewById<LinearLayout>(R.id.adminStoreAllProdFilter).setOnClickListener {
            // tagList exists only after a successful response, so taps before then open nothing.
            if(!this@AllProductsActivity::tagList.isInitialized) return@setOnClickListener
            val bundle = Bundle()
            bundle.putStringArrayList("tag list",tagList)
            bundle.putInt("Selected tag position",savedSelectedPositions)
            filterSheet = StoreFilterBottomSheetFilter.newInstance(bundle)
            filterSheet.show(supportFragmentManager,"Filter")
            // The sheet reports the chosen tag back through applyFilter on this activity.
            filterSheet.setFilterListener(this)
        }
    }

    fun callAdminStoreApi(){
        // The saved token is sent as a bearer authorization header.
        val token = "Bearer "+Prefs.getString("token", " ")
        val reqAdminProducts = ReqAdminProducts(null,1, null)
        // The organisation id comes from preferences, so the request is scoped to the signed-in
        // user's organisation.
        reqAdminProducts.orgId = Prefs.getString("my_organization","")

        userService.getAdminStore(token,reqAdminProducts).enqueue(object :Callback<RespAdminProducts>{
            override fun onFailure(call: Call<RespAdminProducts>, t: Throwable) {
                // A network failure only shows a toast, and the grid stays empty.
                Toast.makeText(this@AllProductsActivity, "Error while fetching product", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<RespAdminProducts>, response: Response<RespAdminProducts>) {
                // Unsuccessful HTTP responses are ignored, and the `!!` on the body throws if a
                // successful response has no body.
                if(response.isSuccessful){
                    val productListResponse = response.body()!!

                    getTagsFromProduct(productListResponse.product!!.jsonMemberPublic as List<JsonMemberPrivateItem>)

                    // always store type = 1 is public
                    if(storeType == 1){
                        storeAdapter = AdminPopularProductAdapter(this@AllProductsActivity,productListResponse.product!!.jsonMemberPublic as List<JsonMemberPrivateItem>,this@AllProductsActivity)
                    }

                    // always store type = 0 is Private
                    if(storeType == 0){
                        storeAdapter = AdminPopularProductAdapter(this@AllProductsActivity,productListResponse.product!!.jsonMemberPrivate as List<JsonMemberPrivateItem>,this@AllProductsActivity)

                    }

                    // Two columns per row.
                    findViewById<RecyclerView>(R.id.rvStoreAllProduct).layoutManager = GridLayoutManager(this@AllProductsActivity,2)
                    findViewById<RecyclerView>(R.id.rvStoreAllProduct).adapter = storeAdapter
                }
            }

        })
    }

    /**
     * Collects distinct category names in first-seen order. For example, products in categories A,
     * B, A give the tags [A, B]. A product without a category throws on the `!!`.
     */
    fun getTagsFromProduct(productsList: List<JsonMemberPrivateItem>){
        // A new list is created on every call, so tags from an earlier response are replaced
        // rather than merged.
        tagList = ArrayList<String>()
        for(product in productsList){
            val productName = product.productCategory!!.name
            if(!tagList.contains(productName)){
                tagList.add(productName.toString())
            }
        }
    }

    /**
     * Add and remove events from the adapter are accepted but have no effect here.
     */
    override fun onProductAdded(productId: String) {

    }

    override fun onProductRemoved(productId: String) {

    }

    /**
     * An empty tag clears the tag filter, and any other value filters by that one tag. The
     * position is saved in both cases, so the sheet always reopens with the latest selection.
     */
    override fun applyFilter(list: String, posList:Int) {
        if(list.isNotEmpty()){
            storeAdapter.applyTagFilter(list)
            savedSelectedPositions = posList
        }else{
            storeAdapter.clearTagFilter()
            savedSelectedPositions = posList
        }
    }
}
