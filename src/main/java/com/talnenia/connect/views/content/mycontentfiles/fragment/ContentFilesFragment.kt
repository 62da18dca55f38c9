/*
 * Shows the current list of content files in a RecyclerView and lets the user open or download
 * each one. The list comes from the shared view model, and each new list gets a fresh adapter
 * whose callbacks read from that list by position. Opening picks a viewer screen from the file's
 * MIME type. Downloading first stores the chosen URL and name in the fragment's fields. If storage
 * permission is missing it requests it, and onRequestPermissionsResult then starts the download
 * from those stored fields.
 */
package com.talnenia.connect.views.content.mycontentfiles.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.DownloadUtils
import com.talnenia.connect.ui.parent.doubts.answerdoubt.BigImageActivity
import com.talnenia.connect.utils.CheckPermission
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.ViewPdfActivity
import com.talnenia.connect.views.content.mycontentfiles.adapter.MyContentFilesAdapterNew
import com.talnenia.connect.views.content.mycontentfiles.interfaces.ContentInterface
import com.talnenia.connect.views.content.mycontentfiles.viewmodel.MyContentFilesViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ContentFilesFragment : Fragment() {
    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity and is the
     * same instance that ContentFoldersFragment observes.
     */
    private val contentViewModel: MyContentFilesViewModel by sharedViewModel()
    private val utils: Utils by inject()

    companion object {
        fun newInstance() = ContentFilesFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_content_files, container, false)
    }

    /**
     * These hold the pending download between download() and onRequestPermissionsResult. The list
     * holds one entry at most, because download() clears it before adding.
     */
    var downloadList = ArrayList<String>()
    var fileName = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. A
        // null emission leaves whatever adapter was set before.
        contentViewModel.filesList.observe(viewLifecycleOwner, { list ->
            if (list != null) {
                requireView().findViewById<RecyclerView>(R.id.rvFiles)
                    .adapter = MyContentFilesAdapterNew(requireContext(), list,
                    object : ContentInterface {
                        // Only pdf, png, jpeg, jpg and gif are handled. For any other type the tap
                        // does nothing.
                        override fun open(pos: Int) {
                            // The position indexes the list captured when this adapter was built,
                            // not any later emission.
                            val uri = Uri.parse(list[pos].url)
                            if (DownloadUtils.getMimeType(requireContext(), uri) == "pdf") {
                                val intent = Intent(requireActivity(), ViewPdfActivity::class.java)
                                intent.putExtra("url", list[pos].url)
                                intent.putExtra("fileName", list[pos].name)
                                startActivity(intent)

                            } else {
                                // getMimeType is called again for each comparison instead of
                                // reusing one result.
                                if (DownloadUtils.getMimeType(context!!, uri) == "png"
                                    || DownloadUtils.getMimeType(context!!, uri) == "jpeg"
                                    || DownloadUtils.getMimeType(context!!, uri) == "jpg"
                                    || DownloadUtils.getMimeType(context!!, uri) == "gif"
                                ) {
                                    // The image screen receives only the URL, under the key
                                    // "imgurl". The PDF screen also receives the file name.
                                    val intent = Intent(context, BigImageActivity::class.java)
                                    intent.putExtra("imgurl", list[pos].url)
                                    context!!.startActivity(intent)
                                }

                            }
                        }

                        override fun download(pos: Int) {
                            downloadList.clear()
                            // A null URL is stored as an empty string and a null name becomes
                            // "File". The empty-list guard below therefore always passes after
                            // this add.
                            downloadList.add(list[pos].url ?: "")
                            fileName = list[pos].name ?: "File"
                            // When permission is missing, the download is deferred to
                            // onRequestPermissionsResult, which reads the fields set just above.
                            if (!CheckPermission.readAndWriteExternalStorage(requireContext())) {
                                // request permission
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // The request is issued only on API 23 and above, with request
                                    // code 1.
                                    requestPermissions(
                                        arrayOf(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                        ), 1
                                    )
                                }
                            } else {
                                // download files
                                if (downloadList.isNotEmpty()) {
                                    DownloadUtils.downloadFiles(
                                        downloadList, fileName,
                                        requireActivity()
                                    )
                                    // The toast is shown only on this direct path, not when the
                                    // download starts after a permission grant.
                                    utils.showMessage("Downloading ...")
                                }
                            }
                        }
                    })
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not compared. Only the first result, WRITE_EXTERNAL_STORAGE in the
        // requested order, decides the outcome. An empty result array, such as from a cancelled
        // request, takes the error branch.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // download files
            DownloadUtils.downloadFiles(downloadList, fileName, requireActivity())
        } else {
            utils.showError("Write Access Denied")
        }
    }

}
