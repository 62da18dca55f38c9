/*
 * Shows a PDF in a paged viewer, either by reopening a local file whose path was saved in the
 * instance state or by downloading it from the "url" extra. The download goes through
 * RemotePDFViewPager, whose DownloadFile.Listener callbacks land in this activity. Once a file is
 * on disk, path holds it, totalPageCount holds its page count and curPage tracks the selected
 * page; onSaveInstanceState and onRestoreInstanceState carry these across recreation. Tapping the
 * page counter opens a go-to-page dialog that moves whichever viewer is in use, and onDestroy
 * closes the adapters.
 */
package com.talnenia.connect.views

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.utils.ViewUtils
import es.voghdev.pdfviewpager.library.PDFViewPager
import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile

/**
 * Shows a PDF either from a previously downloaded local file or by downloading it from a URL.
 */
class ViewPdfActivity : AppCompatActivity(), DownloadFile.Listener {
    
    // PDF adapter and viewers
    private var pdfPagerAdapter: PDFPagerAdapter? = null
    /**
     * Created only when no saved path exists, and added to the layout only after the download
     * succeeds. showPageNumberDialog checks isInitialized to tell which viewer is active.
     */
    private lateinit var remotePDFViewPager: RemotePDFViewPager
    private var pdfViewPager: PDFViewPager? = null
    
    // State variables
    var curPage: Int = -1
    /**
     * Local file path of the PDF on screen. It stays empty until a download finishes or a saved
     * path is restored, and a non-empty value is what selects the local viewer in onCreate.
     */
    var path: String = ""
    var totalPageCount: Int = 0 // Store total page count for validation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_pdf)

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // Get intent data
        val url = intent.getStringExtra("url")
        val fileName = intent.getStringExtra("fileName")

        // Setup toolbar
        findViewById<TextView>(R.id.textvToolbarHeading).text = fileName

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        // Restore state if available
        path = savedInstanceState?.getString("Path") ?: ""

        // Initialize PDF viewer
        if (path.isNotBlank()) {
            // Restore local PDF
            pdfViewPager = PDFViewPager(this, path).apply {
                // A view id lets Android save and restore the pager's own view state across
                // recreation.
                id = R.id.pdfView
            }
            // Clears the container's existing children so only the PDF viewer remains in it.
            findViewById<FrameLayout>(R.id.flContainer).removeAllViewsInLayout()
            findViewById<FrameLayout>(R.id.flContainer).addView(pdfViewPager)

            // Hide elements not needed for local PDF
            ViewUtils.hide(findViewById<ProgressBar>(R.id.pdfProgress))
            ViewUtils.hide(findViewById<TextView>(R.id.tvNavigationHint))

            // Setup page tracking
            val pdfAdapter = pdfViewPager?.adapter
            // A null adapter gives 0 pages, which also makes the go-to-page dialog show "(1-0)"
            // and reject every number typed.
            val pageCount = pdfAdapter?.count ?: 0
            totalPageCount = pageCount // Store total page count

            // The counter is 1-based while pager positions start at 0, so a curPage of 4 in a
            // 12-page file shows "5/12".
            findViewById<TextView>(R.id.tvPageCount).text = if (curPage == -1) {
                "1/$pageCount"
            } else {
                "${curPage + 1}/$pageCount"
            }

            // Add page change listener
            pdfViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Not used
                }

                // Each swipe updates curPage so a later save keeps the page. The counter is
                // redrawn with the page count captured when this listener was added.
                override fun onPageSelected(position: Int) {
                    curPage = position
                    findViewById<TextView>(R.id.tvPageCount).text = "${position + 1}/$pageCount"
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // Not used
                }
            })

        } else {
            // Load remote PDF
            remotePDFViewPager = RemotePDFViewPager(this, url, this).apply {
                // The remote viewer fetches the file from url and reports back through onSuccess,
                // onFailure and onProgressUpdate on this activity.
                id = R.id.pdfView
            }
        }

        // Set user information
        findViewById<TextView>(R.id.tvPdfUserID).text = Prefs.getString("user_id", "")

        // Setup orientation toggle
        findViewById<ImageView>(R.id.ivRotate).setOnClickListener {
            // Requests the opposite of the current orientation, so a portrait screen asks for
            // landscape and any other orientation asks for portrait.
            requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        // Setup page navigation
        findViewById<TextView>(R.id.tvPageCount).setOnClickListener {
            // Passes the count stored at load time, which is still 0 before any file has loaded.
            showPageNumberDialog(totalPageCount)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The page and path saved here are what onCreate and onRestoreInstanceState read back; -1
        // means no page was recorded.
        outState.putInt("CurrentPage", curPage)
        outState.putString("Path", path)
    }

    /**
     * This runs after onCreate, so the page read here is applied to the local viewer directly, or
     * used once the download succeeds.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt returns 0 when the key is missing.
        val savedPage = savedInstanceState.getInt("CurrentPage")
        path = savedInstanceState.getString("Path") ?: ""
        curPage = savedPage
        if (curPage != -1) {
            // Only the local viewer is moved here. The remote viewer has no adapter yet, so
            // onSuccess applies curPage to it after loading.
            pdfViewPager?.setCurrentItem(curPage, false)
        }
    }

    /**
     * Close the PDF adapters.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Closes whichever adapter was created. The safe calls skip a viewer that was never set
        // up.
        pdfPagerAdapter?.close()
        (pdfViewPager?.adapter as PDFPagerAdapter?)?.close()
    }

    /**
     * Handle successful PDF download.
     */
    override fun onSuccess(url: String?, destinationPath: String?) {
        // The download is done, so the spinner is hidden before the downloaded file is opened.
        ViewUtils.hide(findViewById<ProgressBar>(R.id.pdfProgress))

        // Create and setup PDF adapter
        pdfPagerAdapter = PDFPagerAdapter(this, destinationPath)
        remotePDFViewPager.adapter = pdfPagerAdapter
        findViewById<FrameLayout>(R.id.flContainer).removeAllViewsInLayout()
        findViewById<FrameLayout>(R.id.flContainer).addView(remotePDFViewPager)
        // Recording the path lets a later recreation reopen the file locally instead of
        // downloading it again.
        path = destinationPath ?: ""

        // Setup page tracking
        val pageCount = pdfPagerAdapter?.count ?: 0
        totalPageCount = pageCount // Store total page count
        
        findViewById<TextView>(R.id.tvPageCount).text = if (curPage == -1) {
            "1/$pageCount"
        } else {
            "${curPage + 1}/$pageCount"
        }
        
        // Same counter and curPage tracking as the local viewer, using this download's page count.
        remotePDFViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Not used
            }

            override fun onPageSelected(position: Int) {
                curPage = position
                findViewById<TextView>(R.id.tvPageCount).text = "${position + 1}/$pageCount"
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Not used
            }
        })

        // Restore scroll position if needed
        if (curPage != -1) {
            // Applies a restored page only now, after the pager has an adapter with pages it can
            // move to.
            remotePDFViewPager.setCurrentItem(curPage, true)
        }

        // Show navigation hint temporarily
        findViewById<TextView>(R.id.tvNavigationHint).visibility = View.VISIBLE
        // The navigation hint stays visible for 2000 ms after loading and is then hidden.
        Handler().postDelayed({
            findViewById<TextView>(R.id.tvNavigationHint).visibility = View.GONE
        }, 2000)
    }

    /**
     * Handle PDF download progress updates.
     */
    override fun onProgressUpdate(progress: Int, total: Int) {
    }

    /**
     * Handle PDF download failure.
     */
    override fun onFailure(e: Exception?) {
        ViewUtils.hide(findViewById<ProgressBar>(R.id.pdfProgress))
        // Only a generic toast is shown. The exception is not inspected, and the container keeps
        // whatever it held before.
        Toast.makeText(this, "Error occurred!", Toast.LENGTH_SHORT).show()
    }

    /**
     * Show dialog to navigate to a specific page.
     */
    private fun showPageNumberDialog(tpc: Int) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.pdf_go_to_page_dailog)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        
        dialog.findViewById<TextView>(R.id.tv_pdf_page_count).text = "(1-$tpc)"
        
        dialog.findViewById<View>(R.id.tv_pdf_cancel).setOnClickListener {
            dialog.dismiss()
        }

        // Limit input length to the digits of the total page count
        val pageNoET = dialog.findViewById<EditText>(R.id.et_pdf_page_no)
        // Input is capped at the number of digits in the page count. For example, 250 pages allows
        // 3 digits, so up to 999 can be typed, and the range check below rejects anything above
        // 250.
        pageNoET.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                tpc.toString().length
            )
        )

        dialog.findViewById<View>(R.id.tv_pdf_ok).setOnClickListener {
            if (dialog.findViewById<EditText>(R.id.et_pdf_page_no).text.isNullOrEmpty()) {
                Toast.makeText(this, "Page number cannot be empty", Toast.LENGTH_SHORT).show()
            } else {
                val typedPage = dialog.findViewById<EditText>(R.id.et_pdf_page_no).text.toString().toInt()
                
                // Checks run in order: empty, then below 1, then above tpc. Only a number in
                // 1..tpc moves the viewer.
                if (typedPage <= 0) {
                    Toast.makeText(this, "Page number cannot be zero", Toast.LENGTH_SHORT).show()
                } else if (typedPage > tpc) {
                    Toast.makeText(this, "Page number cannot exceed total page count", Toast.LENGTH_SHORT).show()
                } else {
                    // The typed number is 1-based, so the pager is moved to curPage - 1; typing 7
                    // selects position 6.
                    curPage = typedPage
                    // A saved path with no remote viewer means onCreate reopened a local file.
                    // Otherwise the remote viewer is the one on screen.
                    if (path.isNotEmpty() && !::remotePDFViewPager.isInitialized) {
                        pdfViewPager?.setCurrentItem(curPage - 1, true)
                    } else {
                        remotePDFViewPager.setCurrentItem(curPage - 1, true)
                    }
                    dialog.dismiss()
                }
            }
        }
        
        dialog.show()
    }
}
