/*
 * Shows the signed-in student's profile. Name and photo come first from stored preferences.
 * onResume then asks ProfileViewModel for the profile and its details, and the observers
 * registered in onViewCreated fill the address, email, phone, roll number and batch count when
 * that data arrives. Taps open a full-size photo, profile editing, password change or the batches
 * list. The binding is valid only between onCreateView and onDestroyView, and the observers are
 * tied to viewLifecycleOwner so they stop with the view.
 */
package com.talnenia.connect.views.stats

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.FragmentStatsBinding
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.data.model.user.Profile
import com.talnenia.connect.model.profile.ReqFetchProfile
import com.talnenia.connect.model.profile.RespFetchprofile
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import com.talnenia.connect.ui.parent.doubts.answerdoubt.BigImageActivity
import com.talnenia.connect.ui.parent.profile.ChangePasswordActivity
import com.talnenia.connect.ui.parent.profile.EditProfileActivity
import com.talnenia.connect.ui.parent.profile.ProfileViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.batch.BatchesActivity
import de.hdodenhof.circleimageview.CircleImageView
import org.koin.android.ext.android.inject

class StudentProfileFragment: Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment doesn't keep the view alive
     * after it is torn down.
     */
    private var _binding: FragmentStatsBinding? = null
    /**
     * Throws if read outside that window, for example from a callback that arrives after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    val userService: UserService = ApiUtils.getUserService()
    private val utils: Utils by inject()
    private val profileViewModel : ProfileViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered before onResume triggers fetchProfileDetails, so the first results already
        // have observers.
        setupObservers()
        binding.apply {
            profileDp.setOnClickListener {
                Intent(context,BigImageActivity::class.java).apply {
                    // Passes the stored image address under "imgurl", or an empty string when none
                    // is stored.
                    putExtra("imgurl",Prefs.getString("userImage",""))
                    startActivity(this)
                }

            }
            tvEdit.setOnClickListener{
                context?.let {
                    utils.startNewActivity(it,null,EditProfileActivity::class.java)
                }

            }
            tvChange.setOnClickListener{
                context?.let {
                    utils.startNewActivity(it,null,ChangePasswordActivity::class.java)
                }

            }
           // The cached name fills the header at once; preFillData later overwrites it with the
           // fetched name.
           if(Prefs.getString("userName","").isNullOrEmpty()){
               binding.tvName.text=""
               binding.tvUserName.text=""
           }else{
               binding.tvName.text=Prefs.getString("userName","")
               binding.tvUserName.text=Prefs.getString("userName","")
           }
            // With no stored image, a fixed placeholder image is loaded instead.
            if(Prefs.getString("userImage","").isNullOrEmpty()){
                Glide.with(this@StudentProfileFragment).load("https://static-files.example/1553536502721.png").into(binding.profileDp!!);
            }else{
                Glide.with(this@StudentProfileFragment).load(Prefs.getString("userImage","")).into(binding.profileDp!!);
            }
            tvCourseCnt.setOnClickListener {
                context?.let {
                    utils.startNewActivity(it,null,BatchesActivity::class.java)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun preFillData(user: Profile) {
        binding.tvName.text = user.name
        binding.tvUserName.text = user.name
        // Only one of city or state is appended, and state is used only when city is empty. For
        // example, address "12 Main St", city "" and state "Goa" give "12 Main St,Goa". An empty
        // address gives a leading comma.
        var address = user.extras.address
        if (user.extras.city.isNotEmpty()) {
            address = address + "," + user.extras.city
        } else {
            if (user.extras.state.isNotEmpty()) {
                address = address + "," + user.extras.state
            }
        }
        binding.tvAddress.text = address
        val email: String? = user.email
        val extrasEmail: String? = user.extras.email
        // The top-level email is preferred, then the extras email. "-" is shown when both are null
        // or blank.
        if (email != null && !email.isBlank()) {
            binding.tvEmail.text = email
        } else {
            if (extrasEmail != null && !extrasEmail.isBlank()) {
                binding.tvEmail.text = extrasEmail
            } else {
                binding.tvEmail.text = "-"
            }
        }
        binding.tvPhone.text = user.phone
        // The roll number comes from the role whose orgId matches the stored organization. If
        // several roles match, the last one wins. If none match, the text keeps its previous
        // value.
        for (i in user.roles.indices) {
            if (user.roles[i].orgId == Prefs.getString("my_organization", "")) {
                binding.tvRollNo.text = user.roles[i].rollNumber
            }
        }
    }

    private fun setupObservers() {
        profileViewModel.profileData().observe(viewLifecycleOwner) {
            // Null emissions are skipped.
            it?.let {
                preFillData(it)
            }
        }
        profileViewModel.profileError().observe(viewLifecycleOwner){
            Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show()

        }
        profileViewModel.profileDetailsSuccess().observe(viewLifecycleOwner) { it: RespFetchprofile ->
            if (it.personalData != null){
                if (it.batches!=null)
                    binding.tvCourseCnt.text =it.batches.toString()+" Batches"
            }
        }
        profileViewModel.profileDetailsError().observe(viewLifecycleOwner){
            Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show()

        }
    }

    private fun fetchProfileDetails() {
        val req = ReqFetchProfile()
        // Uses an empty string when no organization has been stored.
        req.orgId = Prefs.getString("my_organization", "")
        // Two separate requests whose results come back through the success and error LiveData
        // observed in setupObservers.
        profileViewModel.getUserProfile()
        profileViewModel.fetchProfileDetails(req)
    }

    override fun onResume() {
        super.onResume()
        // Repeats the header fill from onViewCreated, so a name or photo saved on another screen
        // appears when the user returns.
        if(Prefs.getString("userName","").isNullOrEmpty()){
            binding.tvName.text=""
            binding.tvUserName.text=""
        }else{
            binding.tvName.text=Prefs.getString("userName","")
            binding.tvUserName.text=Prefs.getString("userName","")
        }
        if(Prefs.getString("userImage","").isNullOrEmpty()){
            Glide.with(this@StudentProfileFragment).load("https://static-files.example/1553536502721.png").into(binding.profileDp!!);
        }else{
            // Targets the same view as binding.profileDp, found here by its id.
            Glide.with(this@StudentProfileFragment).load(Prefs.getString("userImage","")).into(requireView().findViewById<CircleImageView>(R.id.profileDp));
        }
        // Runs on every resume, so the details are fetched again after returning from the edit or
        // password screens.
        fetchProfileDetails()

    }
}
