/*
 * Lets an admin choose where a content item from the intent goes, by walking down batches and what
 * lies under them, and then sends the transfer request. Level 0 lists batches. Each tap records
 * the row's id and name, raises level and asks a view model or the Retrofit service for the next
 * list. The observer or callback that receives it appends it to contentItemArray and redraws both
 * lists. After each loaded list, contentItemArray holds level + 1 lists and routeNameList and
 * idList hold level entries. Failed loads and route-bar taps pop one level, and the finish button
 * builds the request from idList.
 */
package com.talnenia.connect.admin.views.content.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.textview.MaterialTextView
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.content.ContentInfo
import com.talnenia.connect.admin.model.content.Destination
import com.talnenia.connect.admin.model.content.ReqDocumentTransfer
import com.talnenia.connect.admin.model.content.ReqFetchVideoBatch
import com.talnenia.connect.admin.model.content.ReqLecturesList
import com.talnenia.connect.admin.model.content.ReqVideoTransfer
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.admin.views.content.adapter.MoveActionAdapter
import com.talnenia.connect.admin.views.content.adapter.RouteAdapter
import com.talnenia.connect.admin.views.content.viewmodel.ContentViewModel
import com.talnenia.connect.admin.views.links.viewmodel.LinkViewModel
import com.talnenia.connect.model.content.RespFetchVideos
import com.talnenia.connect.model.liveclasses.ReqVideoDetails
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.payment.TransactionCallback
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MoveActionActivity : AppCompatActivity() {
    var level = 0 // to determine the depth of the routes
    private val batchViewModel by inject<BatchViewModel>()
    private val utils: Utils by inject()
    /**
     * Index n holds the rows shown at level n, so contentItemArray[level] is the list on screen.
     */
    var contentItemArray = ArrayList<ArrayList<ContentInfo>>() // to get the array of the routes

    private val contentViewModel by inject<ContentViewModel>()
    /**
     * Names of the rows tapped on the way down, one per level, drawn in the route bar.
     */
    var routeNameList = ArrayList<String>() // routeName array
    /**
     * Action word from the intent, shown in the headings and sent as is in the request; the
     * headings read its first character, so it must not be empty.
     */
    var functionality = ""
    /**
     * This value, not the tapped row's own tag, picks the branch in the row tap handler and the
     * kind of request the finish button sends.
     */
    var type = "" // folder, file, link, lecture

    /**
     * Id of the content item being transferred, taken from the _ID extra.
     */
    var _id = ""
    var batchId = "" // data from intent of the batchId of current selected content
    var sectionId = "" // only used for lecture transfer
    /**
     * classId and sectionId are filled by the lecture branch on the steps to levels 2 and 3, and
     * only the lecture transfer reads them.
     */
    var classId = "" // for lecture transfer
    /**
     * Ids of the tapped rows, kept in step with routeNameList; idList[0] is the batch picked at
     * level 0.
     */
    var idList = ArrayList<String>()

    private val linkViewModel: LinkViewModel by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_move_action)
        // role 2 loads all batches of the organization, role 3 only the faculty's batches
        when (Prefs.getInt("user_role",2)){
            2->{
                batchViewModel.fetchAllBatchesInOrg()
            }
            3->{
                batchViewModel.fetchFacultyBatches()
            }
        }
        // A missing extra leaves the empty default in place.
        intent.getStringExtra("_ID")?.let {
            _id = it
        }

        intent.getStringExtra("batchID")?.let {
            batchId = it
        }
        intent.getStringExtra("functionality")?.let {
            functionality = it
        }
        intent.getStringExtra("type")?.let {
            type = it
        }

        // For functionality "move" this shows "Move to".
        findViewById<TextView>(R.id.tvAdminToolbarHeading).text =  "${functionality[0].uppercase()}${functionality.substring(1)} to"

        findViewById<LinearLayout>(R.id.btAdminToolbarBack).setOnClickListener {
            super.onBackPressed()
        }
        findViewById<MaterialTextView>(R.id.btMoveCancel).setOnClickListener {
            finish()
        }
        findViewById<MaterialTextView>(R.id.btFinishAction).setOnClickListener {

            // setRv keeps this button hidden at level 0, and for lectures it keeps it hidden until
            // level 3, after a batch, class and section were picked.
            if (type=="lecture"){

                // idList[0] is the destination batch, while batchId is the item's current batch
                // from the intent.
                val reqVideoTransemptyfer = ReqVideoTransfer(idList[0], classId,batchId, functionality, _id,Prefs.getString("my_organization",""),sectionId)

                contentViewModel.transferVideo(reqVideoTransemptyfer)
            }

            else{
                val reqDocumentTransfer=ReqDocumentTransfer()
                reqDocumentTransfer.orgId=Prefs.getString("my_organization","")
                reqDocumentTransfer.functionality=functionality
                reqDocumentTransfer.type=type
                reqDocumentTransfer.currBatchId=batchId
                reqDocumentTransfer._id=_id
                // With one id the destination is only the batch; with more, it is the batch plus
                // the deepest id tapped. Example: idList [b1, f1, f2] gives Destination([b1], f2).
                if (idList.size==1) {
                    reqDocumentTransfer.destination = Destination(arrayListOf(idList[0]))
                }
                else{
                    reqDocumentTransfer.destination=Destination(arrayListOf(idList[0]),idList[idList.size-1])
                }

                contentViewModel.transferDocument(reqDocumentTransfer)
            }


        }


        // On success the server's message is shown and the screen closes.
        contentViewModel.transferDocumentSuccess().observe(this){
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            finish()
        }

        // The observer further below also watches contentError, so one content error shows this
        // toast and also runs the rollback check there.
        contentViewModel.contentError().observe(this){
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        batchViewModel.batchError().observe(this) {
            utils.showError("Some error occurred")
        }
        // Batches with a non-blank deletedAt are left out; the list is appended and
        // contentItemArray[0] is shown as level 0.
        batchViewModel.getOrgBatches().observe(this) {

            val contentItemArrayList = ArrayList<ContentInfo>()

            it.batches!!.forEach { allBatchResponse ->
                if (allBatchResponse?.deletedAt.isNullOrBlank()) {
                    contentItemArrayList.add(ContentInfo(allBatchResponse?.name, allBatchResponse?._id, "batches"))

                }
            }

            contentItemArray.add(contentItemArrayList)
            setRv(contentItemArray[0])

            setRouteRv(routeNameList)

        }



        // Faculty batches are listed without the deletedAt filter used for the whole organization.
        batchViewModel.getFacultyBatches().observe(this) {

            val contentItemArrayList = ArrayList<ContentInfo>()

            it!!.forEach { allBatchResponse ->
                contentItemArrayList.add(ContentInfo(allBatchResponse.name, allBatchResponse.id, "batches"))
            }

            contentItemArray.add(contentItemArrayList)
            setRv(contentItemArray[0])

            setRouteRv(routeNameList)

        }



        // Links fetched after a tap become the rows of the new level.
        linkViewModel.fetchLinksListSuccess().observe(this) { links ->

            val contentItemsArrayList = ArrayList<ContentInfo>()

            links.data!!.forEach {
                val contentInfo = ContentInfo(it?.title, it?.id, "links")
                contentItemsArrayList.add(contentInfo)
            }

            contentItemArray.add(contentItemsArrayList)
            setRv(contentItemArray[level])

            setRouteRv(routeNameList)


        }

        linkViewModel.linksError().observe(this) {
            // level >= contentItemArray.size means a tap raised level but no list arrived for it,
            // so the tap's level, name and id are rolled back; an error with no pending tap
            // changes nothing.
            if (level >= contentItemArray.size) undoLastStep()
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }


        contentViewModel.contentError().observe(this) {
            // Same rollback check as for link errors, for folder, section and lecture loads.
            if (level >= contentItemArray.size) undoLastStep()
            utils.showError("Some error occurred")
        }



        // Entries with a null folderId become files keyed by id; the rest become folders keyed by
        // folderId and carry subFolder.
        contentViewModel.respContentListSuccess().observe(this) {

            if (it != null) {
                val contentItemsArrayList = ArrayList<ContentInfo>()

                it.data!!.forEach { folder ->
                        if (folder.folderId == null) {
                            contentItemsArrayList.add(ContentInfo(folder.name, folder.id, "file"))

                        } else {
                            contentItemsArrayList.add(
                                ContentInfo(
                                    folder.name, folder.folderId, "folder",
                                    folder.subFolder
                                )
                            )
                        }
                    }

                contentItemArray.add(contentItemsArrayList)
                setRv(contentItemArray[level])

                setRouteRv(routeNameList)
            }

        }




        // Lectures of the section picked at level 2, shown at level 3, where taps are ignored.
        contentViewModel.videoLecturesList().observe(this){
            val contentItemsArrayList = ArrayList<ContentInfo>()

            it!!.forEach {arrayList ->
                contentItemsArrayList.add(ContentInfo(arrayList.name, arrayList.id, "lecture"))

            }

            contentItemArray.add(contentItemsArrayList)
            setRv(contentItemArray[level])

            setRouteRv(routeNameList)


        }


        // Sections of the class picked at level 1, shown at level 2.
        contentViewModel.videoDetails().observe(this){

            if (it != null) {
                val contentItemsArrayList = ArrayList<ContentInfo>()

                it.forEach { videoDetails ->
                    contentItemsArrayList.add(ContentInfo(videoDetails.name, videoDetails._id, "section"))

                }

                contentItemArray.add(contentItemsArrayList)
                setRv(contentItemArray[level])

                setRouteRv(routeNameList)

            }
        }



    }

    /**
     * Redraws the finish button and the rows for the current level. The button is hidden at level
     * 0, shown for lectures only at level 3, and shown for other types at every deeper level. A
     * row tap pushes its id and name and raises level before the next list is requested, so every
     * failing load has to undo that push.
     */
    fun setRv(list: ArrayList<ContentInfo>) {

        when (level) {
            0 -> {
                findViewById<MaterialTextView>(R.id.btFinishAction).visibility = View.GONE


            }
            else -> {
                when(type){
                    "lecture" ->{
                        when(level){
                            3 -> {
                                findViewById<MaterialTextView>(R.id.btFinishAction).visibility = View.VISIBLE
                                findViewById<MaterialTextView>(R.id.btFinishAction).text = "${functionality[0].uppercase()}${functionality.substring(1)} here"

                            }

                            else -> {
                                findViewById<MaterialTextView>(R.id.btFinishAction).visibility = View.GONE
                                findViewById<MaterialTextView>(R.id.btFinishAction).text = ""

                            }

                        }

                    }

                    else ->{
                        findViewById<MaterialTextView>(R.id.btFinishAction).visibility = View.VISIBLE
                        findViewById<MaterialTextView>(R.id.btFinishAction).text = "${functionality[0].uppercase()}${functionality.substring(1)} here"
                    }
                }
            }
        }

        findViewById<RecyclerView>(R.id.rvContentItem).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // A new adapter is made on each call, so its tap handler reads the list passed to this
        // call.
        findViewById<RecyclerView>(R.id.rvContentItem).adapter =
            MoveActionAdapter(this, list, object : EventListeners {
                override fun click(pos: Int) {
                    when(type){
                        "file" -> {
                            // Files and folders descend the same way; callFetchContentFoldersAPI
                            // reads the level raised here to choose its key.
                            idList.add(list[pos]._id!!)

                            list[pos].name?.let { routeNameList.add(it) }
                            level++

                            list[pos]._id?.let {
                                callFetchContentFoldersAPI(it)
                            }
                        }

                        "link" ->{
                            // Links request the link list of the tapped id, answered in
                            // fetchLinksListSuccess.
                            idList.add(list[pos]._id!!)

                            list[pos].name?.let { routeNameList.add(it) }

                            level++
                            list[pos]._id?.let {
                                linkViewModel.fetchLinks(it)
                            }



                        }

                        "folder" ->{
                            idList.add(list[pos]._id!!)

                            list[pos].name?.let { routeNameList.add(it) }

                            level++
                            list[pos]._id?.let {
                                callFetchContentFoldersAPI(it)
                            }

                        }

                        "lecture" ->{
                            // Level 3 shows lectures, the end of the path, so taps there add
                            // nothing.
                            if (level == 3) return
                            idList.add(list[pos]._id!!)

                            list[pos].name?.let { routeNameList.add(it) }

                            // After the raise, level 1 means a batch was tapped and its classes
                            // load, 2 a class and its sections, 3 a section and its lectures.
                            level++
                            when (level) {

                                1 -> {
                                    list[pos]._id?.let {
                                        fetchVideos(it)
                                    }
                                }

                                2 ->{
                                    list[pos]._id?.let {
                                        callFetchSectionsAPI(it)
                                        classId=it
                                    }
                                }

                                3->{
                                    list[pos]._id?.let {
                                        callFetchLecturesAPI(it)
                                        sectionId=it
                                    }

                                }
                            }
                        }
                    }

                }

            })

    }

    /**
     * The answer arrives in the videoLecturesList observer.
     */
    private fun callFetchLecturesAPI(sectionId: String) {
        val recLecturesList= ReqLecturesList(sectionId)
        contentViewModel.fetchVideoLecturesList(recLecturesList)
    }

    /**
     * The answer arrives in the videoDetails observer as the section rows.
     */
    private fun callFetchSectionsAPI(classId: String) {

        val reqVideoAccessLevel=ReqVideoDetails(classId)
        contentViewModel.fetchVideoDetails(reqVideoAccessLevel)

    }

    /**
     * Loads the classes of a batch straight through TransactionCallback.userService with the
     * stored token as a Bearer header, not through a view model, so its own callback appends the
     * list and does the rollback.
     */
    private fun fetchVideos(bId:String){
        var token = "Bearer " + Prefs.getString("token", " ")

        val reqFetchVideoBatch= ReqFetchVideoBatch(bId)
        TransactionCallback.userService.fetchVideos(token,reqFetchVideoBatch).enqueue(
            object : Callback<List<RespFetchVideos>> {
                override fun onResponse(
                    call: Call<List<RespFetchVideos>>,
                    response: Response<List<RespFetchVideos>>
                ) {

                    // Only a 200 reply with a non-empty list appends a level of classes. Other
                    // replies and failures step back to the level still shown.
                    if (response.code() == 200) {
                        response.body()?.let {
                            if (it.isNotEmpty()) {


                                val contentItemsArrayList = ArrayList<ContentInfo>()


                                for (i in it) {

                                    contentItemsArrayList.add(ContentInfo(i.name, i._id, "class"))
                                }

                                contentItemArray.add(contentItemsArrayList)
                                setRv(contentItemArray[level])
                                setRouteRv(routeNameList)
                                // Returning here skips the rollback below.
                                return

                            }

                        }
                    }
                    undoLastStep()


                }

                override fun onFailure(call: Call<List<RespFetchVideos>>, t: Throwable) {
                    undoLastStep()
                    // The rollback runs before the error is shown, so the previous level stays
                    // usable.
                    utils.showError("Some error occurred")
                }


            })


    }


    /**
     * Undoes a tap whose list never arrived. Example: at level 1 with ids [b1], tapping folder f1
     * gives level 2 and ids [b1, f1]; a failed load lowers level to 1, and removeAt(1) drops f1
     * and its name. contentItemArray is untouched because nothing was appended.
     */
    private fun undoLastStep() {
        level--
        routeNameList.removeAt(level)
        idList.removeAt(level)
    }

    /**
     * Draws the tapped names as a horizontal route bar.
     */
    fun setRouteRv(list: ArrayList<String>) {

        findViewById<RecyclerView>(R.id.rvRoute).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rvRoute).adapter =
            RouteAdapter(this, list, object : EventListeners {
                override fun click(pos: Int) {

                    // any route item steps back by one level, dropping the list shown at the old level
                    level--

                    routeNameList.removeAt(level)
                    // After the decrement, the list of the old level sits at level + 1. Example:
                    // at level 2 with three lists, a tap sets level 1, removes list 2 and redraws
                    // list 1.
                    contentItemArray.removeAt(level + 1)
                    idList.removeAt(level)

                    setRv(contentItemArray[level])
                    setRouteRv(routeNameList)
                }

            })
    }

    /**
     * level was raised before this call, so level 1 means the tapped row is a batch and goes as
     * batchId; deeper taps send folderId. The result comes back through respContentListSuccess.
     */
    private fun callFetchContentFoldersAPI(id: String) {
        val map: HashMap<String, Any> = HashMap()


        if (level == 1) {
            map["batchId"] = id
        }
        else {
            map["folderId"] = id

        }

        contentViewModel.fetchContentsList(map)
    }

}
