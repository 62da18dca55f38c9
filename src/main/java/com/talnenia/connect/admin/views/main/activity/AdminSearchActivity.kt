/*
 * A student search screen that looks students up by name, mobile number or roll number. A spinner
 * sets searchType to the chosen label. The search button, the keyboard's search action and
 * onResume each match that label and call one of three request methods. Each method reads the
 * organization id and token from Prefs and queues a call through userService. On HTTP 200 it fills
 * rvViewStudents; in any other case it shows the error view instead. binding lives from onCreate
 * to onDestroy, and every access is a safe call.
 */
package com.talnenia.connect.admin.views.main.activity

import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvalix.talnenia.databinding.ActivityAdminSearchBinding
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.search.ReqStudentDetailByPh
import com.talnenia.connect.admin.model.search.StudentDetailByName
import com.talnenia.connect.admin.views.main.adapter.AdminSearchAdapter
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdminSearchActivity : AppCompatActivity() {
    /**
     * Nullable so onDestroy can drop it. Every use goes through ?., so a network callback that
     * arrives after destroy changes nothing instead of touching a dead view.
     */
    private var binding: ActivityAdminSearchBinding?=null
    var searchTyepAdapter: ArrayAdapter<String>? = null
    /**
     * Built once with the activity and shared by all three request methods.
     */
    val userService: UserService = ApiUtils.getUserService()
    /**
     * Holds the exact spinner label, and each when block matches these literal strings. If a label
     * in list changes, the branches must change with it, or that mode stops searching without any
     * error. While it is still empty, no branch matches and a search does nothing.
     */
    var searchType: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminSearchBinding.inflate(layoutInflater)//inflate the layout
        binding?.let { setContentView(it.getRoot()) }
        binding?.adminToolbar?.tvAdminToolbarHeading?.text="Search Students"
        binding?.adminToolbar?.btAdminToolbarBack?.setOnClickListener {
            super.onBackPressed()
        }
         // The order matters because onItemSelected looks up the label by spinner position;
         // position 1 gives "Search by Mobile No.".
         val list = arrayListOf("Search by Name","Search by Mobile No.","Search by Roll no.")
        searchTyepAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list)
        searchTyepAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding?.spSearchType?.setAdapter(searchTyepAdapter)
        binding?.spSearchType?.onItemSelectedListener=object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Spinner normally reports its initial position once laid out, so searchType
                // usually becomes "Search by Name" before the user touches it.
                searchType=list[position].toString()
               if(searchType=="Search by Mobile No.")
                // Only mobile mode switches to a numeric keyboard. Name and roll number both use
                // text input.
                binding?.etSearchStudent?.inputType= InputType.TYPE_CLASS_NUMBER else binding?.etSearchStudent?.inputType=InputType.TYPE_CLASS_TEXT
                // Child 0 of the spinner is the view showing the current choice. Its text is set
                // to 12sp after every selection, since the view can be rebound.
                val textView =
                    adapterView?.getChildAt(0) as? TextView //get the first view of adapter view, Now it contains view which drop down's list item and it is TextView.
                textView?.textSize = 12f
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }

        }
        // Runs the same dispatch as the keyboard search action and onResume, passing the field's
        // current text even if it is empty.
        binding?.tvSearch?.setOnClickListener {
            when (searchType) {
                "Search by Name" -> {
                    callDetailByName(binding?.etSearchStudent?.text.toString())
                }
                "Search by Roll no." -> {
                    callDetailByRollNo(binding?.etSearchStudent?.text.toString())

                }
                "Search by Mobile No." -> {
                    callDetailByPhone(binding?.etSearchStudent?.text.toString())

                }
            }
        }
        binding?.etSearchStudent?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is handled here. Returning true consumes it, while false
                // lets other actions such as next or done keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    var imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    // toggleSoftInput flips the keyboard's state. Here it is open while typing, so
                    // this closes it before the request goes out.
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                    when (searchType) {
                        "Search by Name" -> {
                            callDetailByName(binding?.etSearchStudent?.text.toString())
                        }
                        "Search by Roll no." -> {
                            callDetailByRollNo(binding?.etSearchStudent?.text.toString())

                        }
                        "Search by Mobile No." -> {
                            callDetailByPhone(binding?.etSearchStudent?.text.toString())

                        }
                    }
                    return true
                }
                return false
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Repeats the current search with the text still in the field, so results refresh when the
        // user returns to this screen. If searchType is still empty, no request is made.
        when (searchType) {
            "Search by Name" -> {
                callDetailByName(binding?.etSearchStudent?.text.toString())
            }
            "Search by Roll no." -> {
                callDetailByRollNo(binding?.etSearchStudent?.text.toString())

            }
            "Search by Mobile No." -> {
                callDetailByPhone(binding?.etSearchStudent?.text.toString())

            }
        }
    }
    fun callDetailByPhone(ph:String) {
        // This body carries only orgId; the search term is passed as its own argument.
        var reqB=ReqStudentDetailByPh()
        // A missing organization id gives an empty string rather than null.
        reqB.orgId = Prefs.getString("my_organization", "")
        // A missing token gives "Bearer " followed by one space, and the request is still sent.
        val auth =
            "Bearer " + Prefs.getString(
                "token",
                " "
            )
        userService.fetchStudentDetailByPh(auth,ph,reqB).enqueue(object :Callback<List<StudentDetailByName>>{
            override fun onResponse(
                call: Call<List<StudentDetailByName>>,
                response: Response<List<StudentDetailByName>>
            ) {
                  // Only an exact 200 counts as success. Any other code, including other 2xx
                  // codes, shows the error view.
                  var code=response.code()
                if(code==200){
                    binding?.error?.visibility=View.GONE
                    binding?.rvViewStudents?.visibility=View.VISIBLE

                    var body=response.body()
                    // A fresh layout manager and adapter are set on every success, so the new list
                    // fully replaces the old results.
                    binding?.rvViewStudents?.layoutManager=LinearLayoutManager(this@AdminSearchActivity,
                        LinearLayoutManager.VERTICAL,false)
                  // body!! assumes a 200 response always carries a list; a null body throws here.
                  binding?.rvViewStudents?.adapter= AdminSearchAdapter(this@AdminSearchActivity,body!!)

                }
                else {binding?.rvViewStudents?.visibility=View.GONE
                    binding?.error?.visibility=View.VISIBLE
                }
            }

            // Reached when no HTTP response is obtained, for example a network error or a body
            // that cannot be parsed. The list is hidden just as it is for a non-200 code.
            override fun onFailure(call: Call<List<StudentDetailByName>>, t: Throwable) {
                binding?.rvViewStudents?.visibility=View.GONE
                binding?.error?.visibility=View.VISIBLE
                Log.i("jhxcbjb", "s,cna,")
            }

        })
    }
    /**
     * Same flow as callDetailByPhone, but the term goes to fetchStudentDetailByName.
     */
    fun callDetailByName(name:String) {
        var reqB=ReqStudentDetailByPh()
        reqB.orgId = Prefs.getString("my_organization", "")
        val auth =
            "Bearer " + Prefs.getString(
                "token",
                " "
            )
        userService.fetchStudentDetailByName(auth,name,reqB).enqueue(object :Callback<List<StudentDetailByName>>{
            override fun onResponse(
                call: Call<List<StudentDetailByName>>,
                response: Response<List<StudentDetailByName>>
            ) {
                var code=response.code()
                // Visibility is set before the adapter, so the list shows as soon as it is bound.
                if(code==200){
                    binding?.rvViewStudents?.visibility=View.VISIBLE
                    binding?.error?.visibility=View.GONE

                    var body=response.body()
                    binding?.rvViewStudents?.layoutManager=LinearLayoutManager(this@AdminSearchActivity,
                        LinearLayoutManager.VERTICAL,false)
                    binding?.rvViewStudents?.adapter= AdminSearchAdapter(this@AdminSearchActivity,body!!)

                }
                else {binding?.rvViewStudents?.visibility=View.GONE
                    binding?.error?.visibility=View.VISIBLE
                }
            }

            override fun onFailure(call: Call<List<StudentDetailByName>>, t: Throwable) {
                binding?.rvViewStudents?.visibility=View.GONE
                binding?.error?.visibility=View.VISIBLE
                Log.i("jhxcbjb", "s,cna,")
            }

        })
    }
    /**
     * Same flow again, calling fetchStudentDetailByRoll with the roll number as typed, trimmed of
     * nothing.
     */
    fun callDetailByRollNo(roll:String) {
        var reqB=ReqStudentDetailByPh()
        reqB.orgId = Prefs.getString("my_organization", "")
        val auth =
            "Bearer " + Prefs.getString(
                "token",
                " "
            )
        userService.fetchStudentDetailByRoll(auth,roll,reqB).enqueue(object :Callback<List<StudentDetailByName>>{
            override fun onResponse(
                call: Call<List<StudentDetailByName>>,
                response: Response<List<StudentDetailByName>>
            ) {
                var code=response.code()
                // A 200 with an empty list still shows rvViewStudents, now with no rows, rather
                // than the error view.
                if(code==200){
                    binding?.rvViewStudents?.visibility=View.VISIBLE
                    binding?.error?.visibility=View.GONE

                    var body=response.body()
                    binding?.rvViewStudents?.layoutManager=LinearLayoutManager(this@AdminSearchActivity,
                        LinearLayoutManager.VERTICAL,false)
                    binding?.rvViewStudents?.adapter= AdminSearchAdapter(this@AdminSearchActivity,body!!)

                }
                else {binding?.rvViewStudents?.visibility=View.GONE
                    binding?.error?.visibility=View.VISIBLE
                }
            }

            override fun onFailure(call: Call<List<StudentDetailByName>>, t: Throwable) {
                binding?.rvViewStudents?.visibility=View.GONE
                binding?.error?.visibility=View.VISIBLE
                Log.i("jhxcbjb", "s,cna,")
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing binding after destroy releases the views. Callbacks still pending then skip
        // their UI updates through the safe calls.
        binding=null
    }
}
