/*
 * Intro screen that shows three feature images in a ViewPager2 and moves the pager as
 * ParentDashboardViewModel publishes a feature index. After the pager gets its adapter, the
 * observer is registered and startFeaturesViewPager is called. Each index the view model emits
 * scrolls the pager to that page and calls startFeaturesViewPager again, so the page changes keep
 * cycling for as long as the view is alive.
 */
package com.talnenia.connect.admin.views.parent.main.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.parent.main.adapter.ParentIntroFeaturesAdapter
import com.talnenia.connect.admin.views.parent.main.viewmodel.ParentDashboardViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentIntroFeaturesFragment : Fragment() {

    private val dashboardViewModel: ParentDashboardViewModel by viewModel()

    companion object {
        fun newInstance(): ParentIntroFeaturesFragment {
            return ParentIntroFeaturesFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_parent_intro_features, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a drawable that cannot be loaded throw at once; list order sets page order,
        // with quiz analytics first and homework last.
        val drawables =
            listOf<Drawable>(
                AppCompatResources.getDrawable(requireContext(), R.drawable.parent_intro_quiz_analytics)!!,
                AppCompatResources.getDrawable(requireContext(), R.drawable.parent_intro_attendance)!!,
                AppCompatResources.getDrawable(requireContext(), R.drawable.parent_intro_homework)!!
            )
        requireView().findViewById<ViewPager2>(R.id.vpParentIntroFeatures).adapter =
            ParentIntroFeaturesAdapter(drawables)

        setupObservers()

        dashboardViewModel.startFeaturesViewPager()
    }

    private fun setupObservers() {
        // ViewPager2 clamps the index into 0..2 for these three pages, so an index of 5 shows the
        // homework page; the true flag animates the move.
        dashboardViewModel.currentFeatureIndex.observe(viewLifecycleOwner) { index ->
            requireView().findViewById<ViewPager2>(R.id.vpParentIntroFeatures)
                .setCurrentItem(index, true)
            dashboardViewModel.startFeaturesViewPager()
        }
    }
}
