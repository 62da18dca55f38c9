/*
 * Shows an admin store screen with two product lists from the server and lets the admin pick
 * products and recommend them to chosen batches. onCreate asks the batch view model for the
 * organisation's batches, whose names fill batchList, and each onResume requests the store again
 * and rebuilds both adapters. Selection mode is switched by enableProductRecommendation, the
 * adapters report picks through onProductAdded and onProductRemoved into recommendedProductList,
 * and updateProductCount keeps the status views in step with that list. The recommend card opens a
 * multi-select dialog of batch names; the chosen names are mapped back to batch ids and sent with
 * the product ids by recommendProd.
 */
package com.talnenia.connect.admin.views.main.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.abdeveloper.library.MultiSelectDialog
import com.abdeveloper.library.MultiSelectModel
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.FragmentAdminStoreBinding
import com.google.android.material.card.MaterialCardView
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.attendance.BatchesItem
import com.talnenia.connect.admin.model.store.JsonMemberPrivateItem
import com.talnenia.connect.admin.model.store.ReqAdminProducts
import com.talnenia.connect.admin.model.store.ReqRecommendProducts
import com.talnenia.connect.admin.model.store.RespAdminProducts
import com.talnenia.connect.admin.model.store.RespRecommendProducts
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.admin.views.store.activity.AddProductsActivity
import com.talnenia.connect.admin.views.store.activity.AllProductsActivity
import com.talnenia.connect.admin.views.store.adapter.AdminPopularProductAdapter
import com.talnenia.connect.admin.views.store.adapter.AdminStorePager
import com.talnenia.connect.data.route.RouteManager
import com.talnenia.connect.retrofit.ApiUtils

import org.koin.android.ext.android.inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Both store adapters receive this fragment as their listener, so product taps in either list land
 * in onProductAdded and onProductRemoved.
 */
class AdminStoreFragment : Fragment(), AdminPopularProductAdapter.RecommendedProductsListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; network callbacks reach views only through
     * safe calls on it, so a response arriving after the view is gone changes nothing.
     */
    private var binding: FragmentAdminStoreBinding? = null
    val userService = ApiUtils.getUserService()
    private val routeManager: RouteManager by inject()
    /**
     * Product ids picked across both lists; it is cleared whenever selection mode is switched on
     * or off.
     */
    private val recommendedProductList = ArrayList<String>()
    var adminStorePager: AdminStorePager? = null
    /**
     * Captured in onViewCreated, so updateProductCount and enableProductRecommendation must only
     * run once the view exists.
     */
    private lateinit var layoutView: View
    /**
     * Both adapters are created only in a successful store response, and a new pair replaces the
     * old one on each resume.
     */
    private lateinit var talneniaStoreAdapter: AdminPopularProductAdapter
    private lateinit var myStoreAdapter: AdminPopularProductAdapter
    /**
     * Replaced as a whole by the batch observer, so its indexes line up with batchList.
     */
    var batches: ArrayList<BatchesItem> = ArrayList()
    var batchList: ArrayList<String> = ArrayList()
    private val TAG = "HomeWorkCreate"
    /**
     * Filled on dialog submit with the ids of batches whose names were chosen; onCancel reads it
     * to decide whether to warn.
     */
    var selectedBatchId: ArrayList<String> = ArrayList()
    var selectedBatchName: ArrayList<String> = ArrayList()
    private val batchViewModel by inject<BatchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fetch is started before observing; the observer is bound to the fragment's own
        // lifecycle, not the view's.
        batchViewModel.fetchAllBatchesInOrg()

        batchViewModel.getOrgBatches().observe(this) {

            batchList.clear()
            batches.clear()
            // Assigning a new list means the clear above only empties the old one; e.g. batches A
            // and B give batchList ["A", "B"].
            batches = it.batches as ArrayList<BatchesItem>
            for (i in 0 until batches.size) {
                batchList.add(batches[i].name!!)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAdminStoreBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutView = requireView()
        requireView().findViewById<MaterialCardView>(R.id.cdAddProduct).setOnClickListener {
            // A null context, as when detached, skips the navigation instead of throwing.
            context?.let { context -> routeManager.startRoute(context, null, AddProductsActivity::class.java) }

        }


        layoutView.findViewById<TextView>(R.id.bt_selectToRecommend).setOnClickListener {
            enableProductRecommendation(true)
        }
        layoutView.findViewById<TextView>(R.id.bt_adminStoreDeselectAll).setOnClickListener {
            enableProductRecommendation(false)
        }
        layoutView.findViewById<MaterialCardView>(R.id.cv_recommend_courses).setOnClickListener {
            // Passes the live recommendedProductList itself, so recommendProd sends whatever ids
            // it holds when the dialog is submitted.
            showMultiSelectDialog(recommendedProductList)
        }

        requireView().findViewById<TextView>(R.id.btAdminStoreAllCourseViewAll)
            .setOnClickListener {
                val intent = Intent(context, AllProductsActivity::class.java)
                // The "store type" extra tells AllProductsActivity which list to show: 0 here, 1
                // for the other view-all button.
                intent.putExtra("store type", 0)
                context!!.startActivity(intent)
            }

        requireView().findViewById<TextView>(R.id.btAdminStoreTalneniaStoreViewAll)
            .setOnClickListener {
                val intent = Intent(context, AllProductsActivity::class.java)
                intent.putExtra("store type", 1)
                context!!.startActivity(intent)
            }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume means returning from AddProductsActivity shows the store again
        // from the server.
        callAdminStoreApi()
    }

    fun callAdminStoreApi() {
        // A missing token falls back to a single space, so the header is then "Bearer  ".
        val token = "Bearer " + Prefs.getString("token", " ")
        val products = ReqAdminProducts()
        products.orgId = Prefs.getString("my_organization", "")

        userService.getAdminStore(token, products).enqueue(object : Callback<RespAdminProducts?> {
            override fun onResponse(call: Call<RespAdminProducts?>, response: Response<RespAdminProducts?>) {
                // The context check drops responses that arrive after the fragment has detached.
                if (response.isSuccessful && context != null) {
                    val products = response.body()
                    binding?.rvTalneniaStore?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    // Public products go to the horizontal list and private ones to the two-column
                    // grid; both lists are cast to the same item type.
                    talneniaStoreAdapter = AdminPopularProductAdapter(context!!, products!!.product!!.jsonMemberPublic as List<JsonMemberPrivateItem>, this@AdminStoreFragment)
                    binding?.rvTalneniaStore?.adapter = if (context != null) talneniaStoreAdapter else null
                    binding?.rvMyStore?.layoutManager = GridLayoutManager(context, 2)
                    myStoreAdapter = AdminPopularProductAdapter(context!!, products.product!!.jsonMemberPrivate as List<JsonMemberPrivateItem>, this@AdminStoreFragment)
                    binding?.rvMyStore?.adapter = if (context != null) myStoreAdapter else null
                }
            }

            override fun onFailure(call: Call<RespAdminProducts?>, t: Throwable) {
                Toast.makeText(context, "Error while fetching product", Toast.LENGTH_SHORT)
                    .show()

            }
        })
    }

    /**
     * Each added id is appended without a duplicate check, and the count is refreshed at once.
     */
    override fun onProductAdded(productId: String) {
        recommendedProductList.add(productId)
        updateProductCount()
    }

    override fun onProductRemoved(productId: String) {
        // An empty list skips removal and the count refresh.
        if (recommendedProductList.isNotEmpty()) {
            recommendedProductList.remove(productId)
            updateProductCount()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateProductCount() {
        // With three ids the count text reads "3" beside "Products Selected" and the recommend
        // card shows.
        if (recommendedProductList.isNotEmpty()) {
            layoutView.findViewById<RelativeLayout>(R.id.rl_recom_status).visibility = View.VISIBLE
            layoutView.findViewById<TextView>(R.id.tv_admin_store_product_count).text = recommendedProductList.size.toString()
            layoutView.findViewById<TextView>(R.id.tv_product_selected).text = "Products Selected"
            layoutView.findViewById<MaterialCardView>(R.id.cv_recommend_courses).visibility = View.VISIBLE
        } else {
            layoutView.findViewById<RelativeLayout>(R.id.rl_recom_status).visibility = View.GONE
            layoutView.findViewById<RelativeLayout>(R.id.rl_recom_banner).visibility = View.VISIBLE
            layoutView.findViewById<TextView>(R.id.tv_product_selected).text = "No Product Selected"
            layoutView.findViewById<TextView>(R.id.tv_admin_store_product_count).text = ""
            layoutView.findViewById<MaterialCardView>(R.id.cv_recommend_courses).visibility = View.GONE
            // Emptying the selection also turns selection mode off in both adapters, so
            // deselecting the last product ends the mode.
            talneniaStoreAdapter.enableRecommendation(false)
            myStoreAdapter.enableRecommendation(false)
        }
    }

    private fun enableProductRecommendation(isEnabled: Boolean) {
        // Returns quietly when the buttons are tapped before the first store response has built
        // the adapters.
        if (!::talneniaStoreAdapter.isInitialized || !::myStoreAdapter.isInitialized) return
        if (isEnabled) {
            // Entering selection mode always starts from an empty selection.
            recommendedProductList.clear()
            talneniaStoreAdapter.enableRecommendation(true)
            myStoreAdapter.enableRecommendation(true)
            layoutView.findViewById<RelativeLayout>(R.id.rl_recom_banner).visibility = View.GONE
            layoutView.findViewById<RelativeLayout>(R.id.rl_recom_status).visibility = View.VISIBLE
        } else {
            recommendedProductList.clear()
            talneniaStoreAdapter.enableRecommendation(false)
            myStoreAdapter.enableRecommendation(false)
            layoutView.findViewById<RelativeLayout>(R.id.rl_recom_banner).visibility = View.VISIBLE
            layoutView.findViewById<RelativeLayout>(R.id.rl_recom_status).visibility = View.GONE
            // With the list just cleared this takes updateProductCount's empty branch, which
            // resets the status texts and disables the adapters again.
            updateProductCount()
        }
    }

    private fun showMultiSelectDialog(prodList: List<String>) {
        // Dialog ids are list positions, not batch ids, so the submit handler maps back through
        // names.
        val multiSelectModels = getMultiSelectModelList(batchList)
        MultiSelectDialog()
            .title("Select Batches for Recommending") //setting title for dialog
            .titleSize(20f)
            .positiveText("Done")
            .negativeText("Cancel")
            .setMinSelectionLimit(1) //you can set minimum checkbox selection limit (Optional)
            .multiSelectList(multiSelectModels) // the multi select model list with ids and name
            .onSubmit(object : MultiSelectDialog.SubmitCallbackListener {
                override fun onSelected(selectedIds: ArrayList<Int>?, selectedNames: ArrayList<String>?, dataString: String?) {
                    // Both id and name lists are rebuilt from scratch on every submit.
                    if (selectedIds != null) {
                        selectedBatchId.clear()
                        selectedBatchName.clear()

                        // Collect ids and names of the batches whose names were selected
                        for (i in 0 until batches.size) {
                            if (selectedNames!!.contains(batches[i].name)) {
                                selectedBatchId.add(batches[i]._id!!)
                                selectedBatchName.add(batches[i].name!!)
                            }
                        }
                        // Sends the products together with the freshly collected batch ids.
                        recommendProd(prodList, selectedBatchId)
                    }
                }

                override fun onCancel() {
                    // Warns only when no earlier submit has left batch ids behind.
                    if (selectedBatchId.isEmpty()) {
                        Toast.makeText(context, "Select one or more Batches", Toast.LENGTH_SHORT).show()
                    }
                }
            }).show(activity!!.supportFragmentManager, TAG)
    }

    private fun getMultiSelectModelList(list: ArrayList<String>): ArrayList<MultiSelectModel> {
        val multiSelectModels = ArrayList<MultiSelectModel>()
        // Each model's id equals its index in the list, e.g. "A" gets 0 and "B" gets 1.
        for (i in list.indices) {
            val model = MultiSelectModel(i, list[i])
            multiSelectModels.add(model)
        }
        return multiSelectModels
    }

    /**
     * id holds the product ids; the batchList parameter hides the field of the same name and
     * carries batch ids, not names.
     */
    fun recommendProd(id: List<String>, batchList: List<String>) {
        val token = "Bearer " + Prefs.getString("token", " ")
        val products = ReqRecommendProducts()
        products.batches = batchList
        products.orgId = Prefs.getString("my_organization", "")
        products.products = id

        userService.recommendProducts(token, products).enqueue(object : Callback<RespRecommendProducts?> {
            override fun onResponse(call: Call<RespRecommendProducts?>, response: Response<RespRecommendProducts?>) {
                if (response.isSuccessful) {
                    val products = response.body()
                    Toast.makeText(context, "Recommended successfully to Students", Toast.LENGTH_SHORT).show()
                    // On success the selection is cleared and the views return to the banner
                    // state.
                    enableProductRecommendation(false)
                }

            }

            override fun onFailure(call: Call<RespRecommendProducts?>, t: Throwable) {
                Toast.makeText(context, "Error recommending product", Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment itself stays
        // alive.
        binding = null
    }
}
