/*
 * Shows the admin's event list. EventsViewModel loads it each time the screen resumes, and the
 * RecyclerView is rebuilt whenever the list LiveData emits. The progress bar is shown in onResume
 * and hidden by the loader, error or list observer. A successful delete shows a toast and starts a
 * fresh fetch. The binding is cleared and the view model's elements are disposed in onDestroy.
 */
package com.talnenia.connect.admin.views.events.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvalix.talnenia.databinding.ActivityAdminEventsBinding
import com.talnenia.connect.admin.model.event.RespViewEvents
import com.talnenia.connect.admin.views.events.adapter.AdminEventsAdapter
import com.talnenia.connect.admin.views.events.viewmodel.EventsViewModel
import com.talnenia.connect.data.route.RouteManager
import org.koin.android.ext.android.inject

class AdminEventsActivity : AppCompatActivity() {

    /**
     * Nullable so that onDestroy can drop the view references, and every access uses safe calls.
     */
    private var binding: ActivityAdminEventsBinding? = null
    private val routeManager by inject<RouteManager>()
    val eventsViewModel: EventsViewModel by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminEventsBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        binding?.adminToolbar?.tvAdminToolbarHeading?.text = "Events"
        binding?.adminToolbar?.btAdminToolbarBack?.setOnClickListener { super.onBackPressed() }
        binding?.cdCreateEvent?.setOnClickListener {
            routeManager.startRoute(this, null, CreateAdminEventActivity::class.java)
        }

        // Observers are registered once here and tied to this activity's lifecycle, so fetches
        // started in onResume deliver to them.
        eventsViewModel.eventLoader().observe(this@AdminEventsActivity, Observer {
            binding?.pbEvents?.visibility = View.GONE
        })

        eventsViewModel.eventError().observe(this@AdminEventsActivity, Observer {
            binding?.pbEvents?.visibility = View.GONE
        })

        eventsViewModel.eventList().observe(this@AdminEventsActivity, Observer {
            binding?.pbEvents?.visibility = View.GONE
            setRv(it)
        })

        eventsViewModel.eventdeleteSuccess().observe(this@AdminEventsActivity, Observer {
            Toast.makeText(this@AdminEventsActivity,"Event deleted successfully",Toast.LENGTH_SHORT).show()
            // Fetching again after a delete refreshes the screen through the eventList observer.
            eventsViewModel.getAllEvents()
        })


    }

    override fun onResume() {
        super.onResume()
        eventsViewModel.getAllEvents()
        binding?.pbEvents?.visibility = View.VISIBLE
    }

    /**
     * Builds a new adapter on each emission. An empty list shows the no-events placeholder above
     * an empty RecyclerView.
     */
    fun setRv(list: MutableList<RespViewEvents>) {
        if (list.isEmpty()) {
            binding?.llNoEvent?.visibility = View.VISIBLE
        } else {
            binding?.llNoEvent?.visibility = View.GONE
        }
        binding?.rvEvent?.layoutManager = LinearLayoutManager(this)
        binding?.rvEvent?.adapter = AdminEventsAdapter(this, list, SetRvEventListeners(list,this))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        eventsViewModel.disposeElements()
    }

}
