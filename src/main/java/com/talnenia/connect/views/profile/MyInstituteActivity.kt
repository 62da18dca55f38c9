/*
 * Loads the institute's details for this app's package name with a Retrofit call and fills the
 * screen from the answer. Name and about text are set directly. Code and place go through line, so
 * empty values hide their row. The social links that are set are listed with HomeTabRowsAdapter,
 * and a tap opens the link in the browser. A missing body or a failed call shows the
 * institute_unavailable error instead.
 */
package com.talnenia.connect.views.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.model.selfonboarding.ReqOrgId
import com.talnenia.connect.model.selfonboarding.RespOrgId
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.ToolbarHelper
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.HomeTabRowsAdapter
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The institute the student studies with: its name, code, about text, place and links. */
class MyInstituteActivity : AppCompatActivity() {

    private val utils: Utils by inject()
    private val toolbarHelper: ToolbarHelper by inject()

    /** Shows "label: value" in [id], or hides it when the server sent no value. */
    private fun line(id: Int, label: String, value: String) = findViewById<TextView>(id).let {
        // The text is set even when the row will be hidden; for an empty value only the visibility
        // differs.
        it.text = "$label: $value"
        it.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_institute)
        toolbarHelper.setToolbarBackButton(this, getString(R.string.my_institute))
        // The organisation is looked up by packageName, with a request body whose size is an empty
        // string.
        ApiUtils.getUserService().fetchOrgFromPkg(packageName, ReqOrgId().apply { size = "" })
            .enqueue(object : Callback<RespOrgId> {
                override fun onResponse(call: Call<RespOrgId>, response: Response<RespOrgId>) {
                    // A missing body shows the error and leaves onResponse, so the views keep
                    // their inflated content.
                    val org = response.body() ?: return utils.showError(getString(R.string.institute_unavailable))
                    findViewById<TextView>(R.id.tvInstituteName).text = org.name.orEmpty()
                    findViewById<TextView>(R.id.tvInstituteAbout).text = org.aboutUs.orEmpty()
                    line(R.id.tvInstituteCode, getString(R.string.institute_code), org.orgCode.orEmpty())
                    // City and state are joined with a comma, leaving out whichever is null. Only
                    // a city gives just the city, and neither gives an empty string, which hides
                    // the row.
                    line(R.id.tvInstitutePlace, getString(R.string.institute_place),
                        listOfNotNull(org.location?.city, org.location?.state).joinToString(", "))
                    // Only links with a non-blank url are kept. The click reads links[i] from this
                    // same filtered list, so the index matches the tapped row.
                    val links = listOf(
                        "Facebook" to org.socialMedia?.facebook.orEmpty(),
                        "Twitter" to org.socialMedia?.twitter.orEmpty(),
                        "YouTube" to org.socialMedia?.youtube.orEmpty()
                    ).filter { it.second.isNotBlank() }
                    findViewById<RecyclerView>(R.id.rvInstituteLinks).adapter =
                        HomeTabRowsAdapter(links) { i -> utils.openInBrowser(links[i].second) }
                }

                // A network failure shows the same message as an empty body.
                override fun onFailure(call: Call<RespOrgId>, t: Throwable) {
                    utils.showError(getString(R.string.institute_unavailable))
                }
            })
    }
}
