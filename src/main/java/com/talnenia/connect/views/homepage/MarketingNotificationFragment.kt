/*
 * Shows a bottom sheet for a marketing message. The icon, the heading and the default texts come
 * from the "MarketingType" entry of the bundle given at construction, and the bundle's "title" and
 * "text" entries override the defaults. Its one button sends that same bundle to
 * ModuleNavigationHelper.installAndLaunchModule for the marketPlace module. The screen it opens
 * depends on "PACKAGE_TYPE", and the host activity is finished afterwards. The context and bundle
 * given at construction are the only state, and both onViewCreated and the click handler read
 * them.
 */
package com.talnenia.connect.views.homepage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.App
import com.talnenia.connect.utils.featuremodule.ModuleNavigationHelper

/**
 * The bundle is read for MarketingType, title, text and PACKAGE_TYPE, and the whole bundle is
 * forwarded to the launched activity, so any other extras it carries go along too.
 */
class MarketingNotificationFragment(private val mContext: Context, private val bundle: Bundle) : BottomSheetDialogFragment(){

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(App.appContext, Bundle())

    /**
     * This module name is passed to installAndLaunchModule on both button paths.
     */
    private val marketPlaceModule = "marketPlace"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
        // The style is set here, before the dialog is built, so the sheet opens with this theme.
        setStyle(STYLE_NORMAL,R.style.ThemeOverlay_Demo_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottomsheet_marketing_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing MarketingType counts as BROADCAST. Any value other than the three listed keeps
        // the layout's own icon and texts, and the button below is wired either way.
        when(bundle.getString("MarketingType", "BROADCAST")){
            "BROADCAST" -> {
                requireView().findViewById<ImageView>(R.id.ivType).setImageResource(R.drawable.ic_megaphone_announcement)
                requireView().findViewById<TextView>(R.id.tvType).text = "Your tutor just broadcasted a new course!"

                // The default text is used only when "title" is absent from the bundle or mapped
                // to null.
                requireView().findViewById<TextView>(R.id.tvTitle).text = bundle.getString("title", "A new course has been broadcasted by your tutor!")
                requireView().findViewById<TextView>(R.id.tvSubtitle).text = bundle.getString("text", "Click this button to view and purchase the courses")
            }
            "DISCOUNT" -> {
                requireView().findViewById<ImageView>(R.id.ivType).setImageResource(R.drawable.ic_book_stack)
                requireView().findViewById<TextView>(R.id.tvType).text = "You have received a special Discount on the Course!"

                requireView().findViewById<TextView>(R.id.tvTitle).text = bundle.getString("title", "Your tutor has given you a special discount on the course")
                requireView().findViewById<TextView>(R.id.tvSubtitle).text = bundle.getString("text", "Click this button to view and purchase the courses")
            }
            "GIFT" -> {
                requireView().findViewById<ImageView>(R.id.ivType).setImageResource(R.drawable.ic_book_gift)
                requireView().findViewById<TextView>(R.id.tvType).text = "You have received a new gift!"

                requireView().findViewById<TextView>(R.id.tvTitle).text = bundle.getString("title", "Your tutor has gifted you a free course!")
                requireView().findViewById<TextView>(R.id.tvSubtitle).text = bundle.getString("text", "Click this button to view and purchase the courses")

                // Only the GIFT case relabels the button; the other cases keep the label from the
                // layout.
                requireView().findViewById<MaterialButton>(R.id.btnCheck).text = "Claim Now!"
            }
        }

        requireView().findViewById<MaterialButton>(R.id.btnCheck).setOnClickListener {
            // A missing PACKAGE_TYPE counts as online_course, so only the exact value "webinar"
            // opens the webinar screen. For example, "course" or "" both go to the store details
            // screen.
            if(bundle.getString("PACKAGE_TYPE", "online_course") != "webinar"){
                ModuleNavigationHelper.installAndLaunchModule(
                    mContext,
                    marketPlaceModule,
                    "com.talnenia.marketplace.ui.privatestore.view.PrivateStoreDetailsActivity",
                    bundle
                )
                // Finishing the host activity also takes this sheet down with it.
                requireActivity().finish()
            } else {
                ModuleNavigationHelper.installAndLaunchModule(
                    mContext,
                    marketPlaceModule,
                    "com.talnenia.marketplace.ui.privatestore.view.WebinarDetailsActivity",
                    bundle
                )
                requireActivity().finish()
            }
        }

        // Closing only dismisses the sheet; nothing is launched and the host activity stays.
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener { this.dismiss() }

    }


}
