/*
 * Handles the package lookup behind a carousel banner. On a 200 response, the package type picks
 * the webinar or private-store details activity. The banner's package id goes in a bundle passed
 * to ModuleNavigationHelper.installAndLaunchModule. Other codes and failures show a toast. Every
 * UI step goes through fragment.context, so nothing happens once the fragment has no context.
 */
package com.talnenia.connect.views.dashboard

import android.os.Bundle
import android.widget.Toast
import com.talnenia.connect.admin.model.main.RespCarousel
import com.talnenia.connect.model.marketplace.RespPackage
import com.talnenia.connect.utils.featuremodule.ModuleNavigationHelper
import java.io.Serializable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Opens the details screen of the package behind a carousel banner
internal class DashBoardPkgDetailsCallback(
    private val respCarousel: RespCarousel,
    private val fragment: DashBoardNewFragment
) : Callback<RespPackage> {

    override fun onResponse(call: Call<RespPackage>, response: Response<RespPackage>) {
        if (response.code() == 200) {
            val rp = response.body()
            val type = rp?.data?.type
            // A null body or null type falls to the else branch, as does any other type string.
            // Example: type "course" opens the private-store screen.
            if (type == "webinar") {
                //hit webinar page
                val bundle = Bundle()
                // The bundle key strings are matched exactly by whoever reads them. Keep their
                // spelling and spaces unchanged in both branches.
                bundle.putString("course id", respCarousel.packageId)
                // Only the webinar branch sets isPrivate.
                bundle.putBoolean("isPrivate", false)
                bundle.putString("clickSource", "upsell_banner")
                // A fragment that is already detached has a null context, so no screen is
                // launched.
                fragment.context?.let { ctx ->
                    ModuleNavigationHelper.installAndLaunchModule(
                        ctx,
                        "marketPlace",
                        "com.talnenia.marketplace.ui.privatestore.view.WebinarDetailsActivity",
                        bundle
                    )
                }
            } else {
                val bundle = Bundle()
                bundle.putString("course id", respCarousel.packageId)
                // A null summary passes through as null. A non-null summary that is not
                // Serializable makes this cast throw ClassCastException.
                bundle.putSerializable("pacakge summary", rp?.data?.summary as Serializable?)
                bundle.putString("clickSource", "upsell_banner")
                fragment.context?.let { ctx ->
                    ModuleNavigationHelper.installAndLaunchModule(
                        ctx,
                        "marketPlace",
                        "com.talnenia.marketplace.ui.privatestore.view.PrivateStoreDetailsActivity",
                        bundle
                    )
                }

            }
        } else {
            // Any non-200 code, including errors the server explains, gets this same generic
            // message.
            fragment.context?.let { ctx ->
                Toast.makeText(ctx, "Unable to fetch details", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shows the throwable's localized message for network or conversion failures, again only while
     * the fragment has a context.
     */
    override fun onFailure(call: Call<RespPackage>, t: Throwable) {
        fragment.context?.let { ctx ->
            Toast.makeText(ctx, t.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
