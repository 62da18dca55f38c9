/*
 * Bottom sheet where a parent writes an answer to a doubt and optionally attaches an image. The
 * doubt id travels in the fragment arguments set by newInstance and is sent with the answer text
 * and the stored image URL through AskDoubtViewModel. Choosing an image happens elsewhere. This
 * sheet posts an ImageEvent on EventBus and later shows the bitmap that arrives in a BitmapEvent.
 * That only works while the fragment is registered between onStart and onStop. When the view model
 * reports a result, the sheet posts AllDoubtsEvent, closes itself and shows the returned message.
 */
package com.talnenia.connect.ui.parent.doubts.answerdoubt.answersheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.ui.parent.doubts.askdoubts.AskDoubtViewModel
import com.talnenia.connect.utils.AlertDialogHelper
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.AllDoubtsEvent
import com.talnenia.connect.utils.events.BitmapEvent
import com.talnenia.connect.utils.events.ImageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class AnswerSheetFragment : BottomSheetDialogFragment() {

    private var imageUrl: String? = null
    private val utils by inject<Utils>()
    private val alertDialogHelper by inject<AlertDialogHelper>()
    /**
     * Prefs key under which the uploaded image's URL is read at submit time.
     */
    private val uploadedImage = "uploaded_image_url"
    private val askDoubtViewModel by inject<AskDoubtViewModel>()
    /**
     * Used both as the argument bundle key and as the request field name, so both must stay the
     * same string.
     */
    private val doubtId = "doubtId"

    /**
     * This is an instance method, so callers need some AnswerSheetFragment to call it on. It
     * returns a different, new fragment carrying the id.
     */
    fun newInstance(message: String): AnswerSheetFragment {
        val answerSheetFragment = AnswerSheetFragment()
        val args = Bundle()
        args.putString(doubtId, message)
        answerSheetFragment.arguments = args
        return answerSheetFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_bottom_sheet_answer, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.submit_answer).typeface = utils.regularFont
        requireView().findViewById<EditText>(R.id.desc_edit_text).typeface = utils.regularFont
        requireView().findViewById<Button>(R.id.add_image).typeface = utils.regularFont

        requireView().findViewById<Button>(R.id.add_image).setOnClickListener {
            // Only when the permission check passes is the image request broadcast. Otherwise a
            // dialog is shown and nothing is posted.
            if (utils.checkPermission()) {
                EventBus.getDefault().post(ImageEvent())
            } else {
                alertDialogHelper.showDialog(activity!! as AppCompatActivity)
            }
        }

        // Observed with this fragment as lifecycle owner. Each response both refreshes the doubt
        // list through AllDoubtsEvent and closes the sheet.
        askDoubtViewModel.postAnswerResponse().observe(this, Observer {
            EventBus.getDefault().post(AllDoubtsEvent())
            dismiss()
            utils.showMessage(it!!)
        })

        requireView().findViewById<Button>(R.id.submit_answer).setOnClickListener {
            val map = hashMapOf<String, String>()
            map["solution"] = requireView().findViewById<EditText>(R.id.desc_edit_text)
                .text.toString()
            // Reads whatever ImgUploadActivity last saved. This is an empty string when nothing is
            // stored, so an answer can be sent without an image.
            map["image"] = Prefs.getString(uploadedImage, "")
            // Reads back the id that newInstance stored.
            map[doubtId] = arguments!!.getString(doubtId)!!
            askDoubtViewModel.postAnswerToDoubt(map)
        }
    }


    override fun onStart() {
        super.onStart()
        // Registering only while started means a BitmapEvent posted while the sheet is stopped
        // will not reach it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Main-thread delivery is needed because the handler sets the bitmap on a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BitmapEvent) {
        requireView().findViewById<ImageView>(R.id.added_image)
            .setImageBitmap(event.bitmap)
    }

}
