/*
 * Shows a bottom sheet that asks the user to confirm a deletion and, once confirmed, posts a
 * DeleteConfirmationEvent on the default EventBus for whichever screen is subscribed. A caller
 * builds it with one of the newInstance factories, which pack the id, a request code and optional
 * flags into the arguments bundle. onCreate reads those arguments back into fields, and the Delete
 * click handler uses the request code to decide whether enough data is present to post. Cancel
 * only dismisses the sheet.
 */
package com.talnenia.connect.admin.views.notification.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.utils.events.DeleteConfirmationEvent
import org.greenrobot.eventbus.EventBus

class DeleteConfirmationFragment : BottomSheetDialogFragment() {

    /**
     * Filled from the arguments in onCreate. The defaults, an empty string and -1, stand for a
     * value that was never passed, and they make the blank checks on Delete fail.
     */
    private var _id = ""
    private var _requestCode = -1
    private var stringFlag = ""
    private var intFlag = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _id = arguments?.getString("_id", "") ?: ""
        _requestCode = arguments?.getInt("request_code", -1) ?: -1
        stringFlag = arguments?.getString("string_flag", "") ?: ""
        intFlag = arguments?.getInt("int_flag", -1) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_admin_delete_confirmation,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialButton>(R.id.btnDelete).setOnClickListener {
            // Only request codes 1001 and 1003 post anything. Any other code, or a blank required
            // value, leaves the sheet open and posts nothing. Code 1001 also needs a non-blank
            // string flag, so it must be built with the three- or four-argument factory.
            when(_requestCode){
                1001 -> if (_id.isNotBlank() && stringFlag.isNotBlank()) {
                    EventBus.getDefault().post(DeleteConfirmationEvent(_id, _requestCode, stringFlag))
                    dismiss()
                }
                1003 -> if(_id.isNotBlank()){
                    EventBus.getDefault().post(DeleteConfirmationEvent(_id, _requestCode))
                    dismiss()
                }
            }
        }

        view.findViewById<MaterialButton>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    companion object {
        const val STRING_FLAG = "string_flag"
        const val INT_FLAG = "int_flag"

        /**
         * These keys must match the ones read in onCreate, because the arguments bundle survives
         * recreation and is the fields' only source.
         */
        fun newInstance(id: String, requestCode: Int): DeleteConfirmationFragment {
            val fragment = DeleteConfirmationFragment()

            val args = bundleOf("_id" to id, "request_code" to requestCode)
            fragment.arguments = args

            return fragment
        }

        fun newInstance(
            id: String,
            requestCode: Int,
            stringExtra: String
        ): DeleteConfirmationFragment {
            val fragment = DeleteConfirmationFragment()

            val args = bundleOf("_id" to id, "request_code" to requestCode, "string_flag" to stringExtra)
            fragment.arguments = args

            return fragment
        }

        fun newInstance(
            id: String,
            requestCode: Int,
            stringFlag: String,
            intFlag: Int
        ): DeleteConfirmationFragment {
            val fragment = DeleteConfirmationFragment()

            val args = bundleOf(
                "_id" to id,
                "request_code" to requestCode,
                "string_flag" to stringFlag,
                "int_flag" to intFlag
            )
            fragment.arguments = args

            return fragment
        }
    }
}
