/*
 * Fetches the reference material for the subtopic id in the intent and shows each item as a title
 * and content row. The request runs through Retrofit's enqueue, so the callbacks arrive after
 * onCreate has returned.
 */
package com.talnenia.connect.ui.parent.practice

import android.os.Bundle
import com.alvalix.talnenia.R
import com.talnenia.connect.model.practice.ReferenceMaterial
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.Constants
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.SimpleScreenActivity
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The study material of a subtopic (extra subtopic). */
class ReferenceMaterialActivity : SimpleScreenActivity(R.string.reference_material, R.string.reference_material_description) {

    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty id rather than null, and the request still goes out.
        ApiUtils.getUserService().getReferenceMaterial(utils.token, intent.getStringExtra("subtopic").orEmpty())
            .enqueue(object : Callback<List<ReferenceMaterial>> {
                override fun onResponse(call: Call<List<ReferenceMaterial>>, response: Response<List<ReferenceMaterial>>) {
                    // An error status gives no rows, because body() is null then and orEmpty turns
                    // it into an empty list. Only transport failures reach onFailure.
                    showRows(response.body().orEmpty().map { it.title to it.content })
                }

                override fun onFailure(call: Call<List<ReferenceMaterial>>, t: Throwable) {
                    utils.showError(Constants.getErrorMessage(t))
                }
            })
    }
}
