/*
 * Connects an Android admin UI to AdminBatchRepository for work on batches, students, faculty,
 * parent links, courses and the content library, and reports every server result through LiveData.
 * Each request method builds a new DisposableSingleObserver and subscribes it to a repository
 * Single, which does its work on the RxJava IO scheduler and calls back on the Android main
 * thread. The method then adds that observer to one shared CompositeDisposable. On success the
 * response goes to that operation's MutableLiveData; on failure a message string goes to
 * adminError, and most operations also post false to adminLoader. Several operations share one
 * result stream, and the owner must call disposeElements to cancel outstanding calls.
 */
package com.talnenia.connect.admin.views.batch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.attendance.ReqOrgBatches
import com.talnenia.connect.admin.model.attendance.RespOrgBatches
import com.talnenia.connect.admin.model.batch.ReqAddBatch
import com.talnenia.connect.admin.model.batch.ReqAddFaculty
import com.talnenia.connect.admin.model.batch.ReqAddParentRelation
import com.talnenia.connect.admin.model.batch.ReqAddStudent
import com.talnenia.connect.admin.model.batch.ReqAdminFacultyUpdate
import com.talnenia.connect.admin.model.batch.ReqApprovePendingStudents
import com.talnenia.connect.admin.model.batch.ReqBatchUpdate
import com.talnenia.connect.admin.model.batch.ReqBatchesInOrganisation
import com.talnenia.connect.admin.model.batch.ReqBatchesInOrganisationV2
import com.talnenia.connect.admin.model.batch.ReqChangeStudentPassword
import com.talnenia.connect.admin.model.batch.ReqCloneBatch
import com.talnenia.connect.admin.model.batch.ReqDeleteBatch
import com.talnenia.connect.admin.model.batch.ReqNotifyStudent
import com.talnenia.connect.admin.model.batch.ReqPendingBatches
import com.talnenia.connect.admin.model.batch.ReqPendingStudents
import com.talnenia.connect.admin.model.batch.ReqRestoreBatch
import com.talnenia.connect.admin.model.batch.ReqSendMessage
import com.talnenia.connect.admin.model.batch.ReqStudentsInBatch
import com.talnenia.connect.admin.model.batch.ReqUpdateProfile
import com.talnenia.connect.admin.model.batch.ReqUpdateStudentBatch
import com.talnenia.connect.admin.model.batch.ReqUserDelete
import com.talnenia.connect.admin.model.batch.ReqUserProfileDetail
import com.talnenia.connect.admin.model.batch.RespAddBatch
import com.talnenia.connect.admin.model.batch.RespAddParentRelation
import com.talnenia.connect.admin.model.batch.RespAddStudent
import com.talnenia.connect.admin.model.batch.RespAllFaculties
import com.talnenia.connect.admin.model.batch.RespApprovePendingStudents
import com.talnenia.connect.admin.model.batch.RespBatchUpdate
import com.talnenia.connect.admin.model.batch.RespBatchesInOrganisation
import com.talnenia.connect.admin.model.batch.RespBatchesInOrganisationV2
import com.talnenia.connect.admin.model.batch.RespChangeStudentPassword
import com.talnenia.connect.admin.model.batch.RespCloneBatch
import com.talnenia.connect.admin.model.batch.RespDeleteBatch
import com.talnenia.connect.admin.model.batch.RespExcelUpload
import com.talnenia.connect.admin.model.batch.RespNotifyStudent
import com.talnenia.connect.admin.model.batch.RespPendingBatches
import com.talnenia.connect.admin.model.batch.RespRestoreBatch
import com.talnenia.connect.admin.model.batch.RespSendMessage
import com.talnenia.connect.admin.model.batch.RespStudentsInBatch
import com.talnenia.connect.admin.model.batch.RespUpdateProfile
import com.talnenia.connect.admin.model.batch.RespUpdateStudentBatch
import com.talnenia.connect.admin.model.batch.RespUserDelete
import com.talnenia.connect.admin.model.batch.RespUserProfileDetail
import com.talnenia.connect.admin.model.content.RespContentSummary
import com.talnenia.connect.admin.model.enquiry.ReqFetchOrgCourses
import com.talnenia.connect.admin.model.enquiry.RespFetchOrgCourses
import com.talnenia.connect.admin.model.event.ReqEventCreate
import com.talnenia.connect.admin.model.event.RespEventCreate
import com.talnenia.connect.admin.repository.AdminBatchRepository
import com.talnenia.connect.data.model.analysis.UploadResponse
import com.talnenia.connect.model.RespFacultyBatches
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.model.batch.CreateBatchReq
import com.talnenia.connect.model.batch.CreateBatchRes
import com.talnenia.connect.model.profile.DeleteBatchReq
import com.talnenia.connect.model.profile.DeleteStudentReq
import com.talnenia.connect.model.profile.DeleteStudentRes
import com.talnenia.connect.model.selfonboarding.CourseArray
import com.talnenia.connect.utils.Constants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody

/**
 * The constructor takes the repository as an argument, so the default no-argument ViewModel
 * factory cannot create this class; whoever builds it must supply an AdminBatchRepository.
 */
class BatchViewModel(private val adminBatchRepository: AdminBatchRepository) : ViewModel() {

    /**
     * Each MutableLiveData below keeps the latest server response for one kind of operation and
     * replays it to every new observer. A screen that starts observing again, for example after a
     * configuration change, receives the previous result a second time unless it guards against
     * that.
     */
    private val respOrgBatches = MutableLiveData<RespOrgBatches>()
    private val respBatchesInOrganisation = MutableLiveData<RespBatchesInOrganisation>()
    private val respLinkedCourses = MutableLiveData<RespFetchOrgCourses>()
    /**
     * Filled only by registerBatch; createBatch reports to createBatchRes instead, so the two ways
     * of making a batch are observed on different streams.
     */
    private val respAddBatch = MutableLiveData<RespAddBatch>()
    private val respCloneBatch = MutableLiveData<RespCloneBatch>()
    private val respStudentsInBatch = MutableLiveData<RespStudentsInBatch>()
    private val respAnnouncement = MutableLiveData<RespEventCreate>()
    private val respDeleteBatch = MutableLiveData<RespDeleteBatch>()
    /**
     * Shared by addStudent, addStudentWithEmail, addFaculty and addFacultyWithEmail. A value here
     * does not show which of the four requests produced it, so a screen that starts more than one
     * of them must tell the results apart itself.
     */
    private val respAddStudent = MutableLiveData<RespAddStudent>()
    private val respRestoreBatch = MutableLiveData<RespRestoreBatch>()
    private val respBatchUpdate = MutableLiveData<RespBatchUpdate>()
    private val uploadFile = MutableLiveData<UploadResponse>()
    private val respExcelUpload = MutableLiveData<RespExcelUpload>()
    private val respPendingBatches = MutableLiveData<RespPendingBatches>()
    /**
     * Shared by approvePendingRequest, rejectPendingRequest and restorePendingRequest. All three
     * post the same response type here, so the stream alone does not show whether an approval, a
     * rejection or a restore finished.
     */
    private val respApprovePendingStudents = MutableLiveData<RespApprovePendingStudents>()
    private val respSendMessage = MutableLiveData<RespSendMessage>()
    private val respChangeStudentPassword = MutableLiveData<RespChangeStudentPassword>()
    private val respBatchesInOrganisationV2 = MutableLiveData<RespBatchesInOrganisationV2>()
    /**
     * Receives results from both updateStudentProfile and updateFacultyProfile, even though the
     * name mentions only students.
     */
    private val respUpdateStudentProfile = MutableLiveData<RespUpdateProfile>()
    private val respUserProfileDetail = MutableLiveData<RespUserProfileDetail>()
    private val respUserDelete = MutableLiveData<RespUserDelete>()
    private val respUpdateStudentBatch = MutableLiveData<RespUpdateStudentBatch>()
    private val respNotifyStudent = MutableLiveData<RespNotifyStudent>()
    /**
     * Filled by fetchFacultyBatches and exposed both through getFacultyBatches() and through the
     * facultyBatches property, which return this same instance.
     */
    private val facultyBatchList = MutableLiveData<List<RespFacultyBatches>>()
    /**
     * Has the same type as respStudentsInBatch but is a separate stream. It is filled only by
     * fetchPendingStudents, whether that call asked for pending or for rejected students.
     */
    private val respPendingStudents = MutableLiveData<RespStudentsInBatch>()
    /**
     * This field is public and can be reassigned. fetchFacultyInBatch posts to whichever instance
     * the field holds at the moment its result arrives. There is no read-only accessor for it, so
     * it is observed through the field itself.
     */
    var respFaculty = MutableLiveData<RespStudentsInBatch>()
    private val respAddParentRelation = MutableLiveData<RespAddParentRelation>()
    private val respAllFaculties = MutableLiveData<List<RespAllFaculties>>()
    /**
     * This field is visible as mutable throughout the module, while respContentSummary() gives a
     * read-only view of the same object. Each value posted here has its type set by
     * fetchContentLibSummary before posting.
     */
    internal val respContentSummary = MutableLiveData<RespContentSummary>()
    /**
     * Receives results from both branches of createBatch, the edit call and the create call.
     */
    private val createBatchRes:MutableLiveData<CreateBatchRes> = MutableLiveData()
    /**
     * Filled only by courseBulkUpdate, which posts the plain ResponseMessage it gets back.
     */
    private val courseArrayRes:MutableLiveData<ResponseMessage> = MutableLiveData()
    /**
     * Shared by deleteStudent and deleteBatchPermanently. Both post a DeleteStudentRes here, so
     * the stream does not show whether a student or a batch was removed.
     */
    private val deleteStudentRes:MutableLiveData<DeleteStudentRes> = MutableLiveData()
    /**
     * One error channel for every operation in this class. Each onError posts the String from
     * Constants.getErrorMessage. Because the channel is shared and keeps its last value, a message
     * cannot be tied to the call that failed, and a new observer receives the most recent message
     * again.
     */
    internal val adminError = MutableLiveData<String>()
    /**
     * Loading flag shared by all operations. In this class only addParentRelation posts true. Most
     * other methods post only false when they finish, and fetchPendingStudents, deleteStudent,
     * deleteBatchPermanently, createBatch and courseBulkUpdate never touch this flag.
     */
    internal val adminLoader = MutableLiveData<Boolean>()

    /**
     * Holds every observer subscribed by this class so that disposeElements can cancel them all at
     * once. Observers are only added here and are released together, never one at a time.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Each lateinit field keeps only the most recent observer for its operation. Assigning a new
     * observer does not cancel the earlier call; the earlier observer stays in compositeDisposable
     * and can still post its result. Every method assigns its field before subscribing, so inside
     * this class none of these fields is read before it is set.
     */
    private lateinit var respOrgBatchesDisposable:DisposableSingleObserver<RespOrgBatches>
    private lateinit var respLinkedCoursesDisposable:DisposableSingleObserver<RespFetchOrgCourses>
    private lateinit var respBatchesInOrganisationDisposable:DisposableSingleObserver<RespBatchesInOrganisation>
    private lateinit var respAddBatchDisposable:DisposableSingleObserver<RespAddBatch>
    private lateinit var respCloneBatchDisposable:DisposableSingleObserver<RespCloneBatch>
    private lateinit var respStudentsInBatchDisposable: DisposableSingleObserver<RespStudentsInBatch>
    private lateinit var respAnnouncementDisposable: DisposableSingleObserver<RespEventCreate>
    private lateinit var respDeleteBatchDisposable: DisposableSingleObserver<RespDeleteBatch>
    /**
     * Reused by addStudent, addStudentWithEmail, addFaculty and addFacultyWithEmail, so after any
     * of them runs this field refers to that call's observer.
     */
    private lateinit var respAddStudentDisposable: DisposableSingleObserver<RespAddStudent>
    private lateinit var respRestoreBatchDisposable: DisposableSingleObserver<RespRestoreBatch>
    private lateinit var respBatchUpdateDisposable: DisposableSingleObserver<RespBatchUpdate>
    private lateinit var uploadFileDisposable: DisposableSingleObserver<UploadResponse>
    private lateinit var respExcelUploadDisposable: DisposableSingleObserver<RespExcelUpload>
    private lateinit var respPendingBatchesDisposable: DisposableSingleObserver<RespPendingBatches>
    /**
     * Reused by approvePendingRequest, rejectPendingRequest and restorePendingRequest.
     */
    private lateinit var respApprovePendingStudentsDisposable: DisposableSingleObserver<RespApprovePendingStudents>
    private lateinit var respSendMessageDisposable: DisposableSingleObserver<RespSendMessage>
    private lateinit var respChangeStudentPasswordDisposable: DisposableSingleObserver<RespChangeStudentPassword>
    private lateinit var respBatchesInOrganisationV2Disposable: DisposableSingleObserver<RespBatchesInOrganisationV2>
    /**
     * Reused by updateStudentProfile and updateFacultyProfile.
     */
    private lateinit var respUpdateStudentProfileDisposable: DisposableSingleObserver<RespUpdateProfile>
    private lateinit var respUserProfileDetailDisposable: DisposableSingleObserver<RespUserProfileDetail>
    private lateinit var respUserDeleteDisposable: DisposableSingleObserver<RespUserDelete>
    private lateinit var respNotifyStudentDisposable: DisposableSingleObserver<RespNotifyStudent>
    private lateinit var respUpdateStudentBatchDisposable: DisposableSingleObserver<RespUpdateStudentBatch>
    private lateinit var facultyBatchListDisposable: DisposableSingleObserver<List<RespFacultyBatches>>
    private lateinit var respPendingStudentsDisposable: DisposableSingleObserver<RespStudentsInBatch>
    /**
     * Unlike the private fields above, this field and the lateinit fields after it are public.
     * Reading one from outside before its method has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var respFacultyDisposible: DisposableSingleObserver<RespStudentsInBatch>
    lateinit var addParentRelationDisposable: DisposableSingleObserver<RespAddParentRelation>
    private lateinit var respAllFacultiesDisposable: DisposableSingleObserver<List<RespAllFaculties>>
    lateinit var respContentSummaryDisposable: DisposableSingleObserver<RespContentSummary>
    lateinit var createBatchResDisposable: DisposableSingleObserver<CreateBatchRes>
    lateinit var courseArrayResDisposable:DisposableSingleObserver<ResponseMessage>
    /**
     * Reused by deleteStudent and deleteBatchPermanently, matching the shared deleteStudentRes
     * stream.
     */
    lateinit var deleteStudentResDisposable:DisposableSingleObserver<DeleteStudentRes>

    /**
     * Returns the private MutableLiveData typed as LiveData, so callers can observe it but cannot
     * post to it without a cast. The getters that follow use the same pattern.
     */
    fun getOrgBatches(): LiveData<RespOrgBatches> {
        return respOrgBatches
    }

    // The same streams as getOrgBatches() and getFacultyBatches(), under the property names that
    // AdminVideoContentActivity reads.
    @get:JvmName("orgBatchesStream")
    val orgBatches: LiveData<RespOrgBatches> get() = respOrgBatches

    /**
     * Both getters need a JvmName. Without one, the getter for orgBatches compiles to
     * getOrgBatches(), the same JVM signature as the function getOrgBatches(), and the getter for
     * facultyBatches clashes with getFacultyBatches() in the same way, so the class would not
     * compile.
     */
    @get:JvmName("facultyBatchesStream")
    val facultyBatches: LiveData<List<RespFacultyBatches>> get() = facultyBatchList

    /**
     * Emits the list produced by fetchAllFacultiesInOrg.
     */
    fun respAllFaculties(): LiveData<List<RespAllFaculties>> {
        return respAllFaculties
    }

    /**
     * Emits results from both updateStudentProfile and updateFacultyProfile.
     */
    fun updateStudentProfileSuccess(): LiveData<RespUpdateProfile> {
        return respUpdateStudentProfile
    }

    fun getBatchesInOrganisation(): LiveData<RespBatchesInOrganisation> {
        return respBatchesInOrganisation
    }

    fun getLinkedCoursesInOrganisation(): LiveData<RespFetchOrgCourses> {
        return respLinkedCourses
    }

    fun getAddBatchResponse(): LiveData<RespAddBatch> {
        return respAddBatch
    }

    fun getCloneBatchResponse(): LiveData<RespCloneBatch> {
        return respCloneBatch
    }

    fun getStudentsInBatch(): LiveData<RespStudentsInBatch> {
        return respStudentsInBatch
    }

    fun getAnnouncementResponse(): LiveData<RespEventCreate> {
        return respAnnouncement
    }

    fun getDeleteBatchResponse(): LiveData<RespDeleteBatch> {
        return respDeleteBatch
    }

    /**
     * Emits results from the four add-student and add-faculty methods; see respAddStudent.
     */
    fun getAddStudentResponse(): LiveData<RespAddStudent> {
        return respAddStudent
    }

    fun restoreBatchResponse(): LiveData<RespRestoreBatch> {
        return respRestoreBatch
    }

    fun batchUpdateResponse(): LiveData<RespBatchUpdate> {
        return respBatchUpdate
    }

    fun uploadedFileResponse(): LiveData<UploadResponse> {
        return uploadFile
    }

    fun excelUploadResponse(): LiveData<RespExcelUpload> {
        return respExcelUpload
    }

    fun pendingBatchesResponse(): LiveData<RespPendingBatches> {
        return respPendingBatches
    }

    /**
     * Emits results from the approve, reject and restore pending-request methods alike.
     */
    fun approvePendingStudentsResponse(): LiveData<RespApprovePendingStudents> {
        return respApprovePendingStudents
    }

    fun sendMessageResponse(): LiveData<RespSendMessage> {
        return respSendMessage
    }

    fun changeStudentPasswordResponse(): LiveData<RespChangeStudentPassword> {
        return respChangeStudentPassword
    }

    fun batchesInOrganisationV2Response(): LiveData<RespBatchesInOrganisationV2> {
        return respBatchesInOrganisationV2
    }

    fun userProfileDetailResponse(): LiveData<RespUserProfileDetail> {
        return respUserProfileDetail
    }

    fun userDeleteResponse(): LiveData<RespUserDelete> {
        return respUserDelete
    }

    fun updateStudentBatchResponse(): LiveData<RespUpdateStudentBatch> {
        return respUpdateStudentBatch
    }

    fun notifyStudentResponse(): LiveData<RespNotifyStudent> {
        return respNotifyStudent
    }

    fun getFacultyBatches(): LiveData<List<RespFacultyBatches>> {
        return facultyBatchList
    }

    /**
     * Emits either the pending or the rejected list, depending on the flag passed to the latest
     * completed fetchPendingStudents call.
     */
    fun pendingStudentsList(): LiveData<RespStudentsInBatch> {
        return respPendingStudents
    }

    fun addParentRelationResponse(): LiveData<RespAddParentRelation> {
        return respAddParentRelation
    }

    /**
     * Read-only view of the internal respContentSummary field. The type value on each item shows
     * which fetchContentLibSummary request produced it.
     */
    fun respContentSummary(): LiveData<RespContentSummary> {
        return respContentSummary
    }

    fun createBatchRes(): LiveData<CreateBatchRes> {
        return createBatchRes
    }

    /**
     * Emits results from both deleteStudent and deleteBatchPermanently.
     */
    fun deleteStudentRes(): LiveData<DeleteStudentRes> {
        return deleteStudentRes
    }

    fun courseArrayRes(): LiveData<ResponseMessage> {
        return courseArrayRes
    }

    /**
     * Shared by every operation; see adminError.
     */
    fun batchError(): LiveData<String> {
        return adminError
    }

    /**
     * Only addParentRelation sets this true here, so a screen that shows a spinner for any other
     * call must post true itself, for example through the internal adminLoader.
     */
    fun batchLoader(): LiveData<Boolean> {
        return adminLoader
    }

    /**
     * Loads either the pending or the rejected students of one batch into respPendingStudents.
     * Unlike most methods here, it does not touch adminLoader on success or on failure.
     */
    fun fetchPendingStudents(pending:Boolean,batchId:String){
        respPendingStudentsDisposable = object : DisposableSingleObserver<RespStudentsInBatch>() {
            override fun onSuccess(t: RespStudentsInBatch) {
               respPendingStudents.postValue(t)
            }

            override fun onError(e: Throwable) {
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        // Exactly one flag is set; the other keeps whatever default ReqPendingStudents gives it.
        // For example, pending = false sets rejectedStudent = true and leaves pendingStudent
        // untouched, and the request goes to fetchPendingOrRejectedStudents.
        val students = ReqPendingStudents()
        students.batchId = batchId
        if(pending){
            students.pendingStudent=true
        }else{
            students.rejectedStudent = true
        }
        // subscribeOn(Schedulers.io()) runs the repository Single off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) delivers onSuccess or onError on the main
        // thread. Every request method in this class uses the same pair.
        adminBatchRepository.fetchPendingOrRejectedStudents(students)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respPendingStudentsDisposable)
        // The observer is added only after subscribe, so disposeElements can cancel it. If
        // disposeElements has already run, the disposed CompositeDisposable disposes the observer
        // as soon as it is added.
        compositeDisposable.add(respPendingStudentsDisposable)
    }

    /**
     * Takes no arguments and reads the organisation id from Prefs under "my_organization". If that
     * key was never stored, the empty default is sent as is.
     */
    fun fetchAllBatchesInOrg() {
        respOrgBatchesDisposable = object : DisposableSingleObserver<RespOrgBatches>() {
            override fun onSuccess(t: RespOrgBatches) {
                respOrgBatches.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminError.postValue(Constants.getErrorMessage(e))
                adminLoader.postValue(false)
            }
        }
        // A fresh request object is built on every call, so a change to the stored organisation id
        // takes effect on the next call.
        val batches = ReqOrgBatches()
        batches.orgId = Prefs.getString("my_organization", "")
        adminBatchRepository.getAllBatchesInOrg(batches)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respOrgBatchesDisposable)
        compositeDisposable.add(respOrgBatchesDisposable)
    }

    /**
     * Unlike fetchAllBatchesInOrg, the caller builds the whole request, so nothing is read from
     * Prefs here.
     */
    fun fetchAllBatchesInOrganisation(body: ReqBatchesInOrganisation) {
        respBatchesInOrganisationDisposable = object : DisposableSingleObserver<RespBatchesInOrganisation>() {
            override fun onSuccess(t: RespBatchesInOrganisation) {
                respBatchesInOrganisation.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminError.postValue(Constants.getErrorMessage(e))
                adminLoader.postValue(false)
            }
        }
        adminBatchRepository.getAllBatchesInOrganisation(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respBatchesInOrganisationDisposable)
        compositeDisposable.add(respBatchesInOrganisationDisposable)
    }

    /**
     * Result goes to respLinkedCourses and is read through getLinkedCoursesInOrganisation().
     */
    fun fetchLinkedCoursesInOrg(body: ReqFetchOrgCourses) {
        respLinkedCoursesDisposable = object : DisposableSingleObserver<RespFetchOrgCourses>() {
            override fun onSuccess(t: RespFetchOrgCourses) {
                respLinkedCourses.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminError.postValue(Constants.getErrorMessage(e))
                adminLoader.postValue(false)
            }
        }
        adminBatchRepository.getLinkedCourses(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respLinkedCoursesDisposable)
        compositeDisposable.add(respLinkedCoursesDisposable)
    }

    /**
     * Sends the caller's ReqAddBatch through repository.registerBatch. The result goes to
     * respAddBatch, which is separate from the createBatchRes stream that createBatch fills.
     */
    fun registerBatch(body: ReqAddBatch) {
        respAddBatchDisposable = object : DisposableSingleObserver<RespAddBatch>() {
            override fun onSuccess(t: RespAddBatch) {
                respAddBatch.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.registerBatch(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respAddBatchDisposable)
        compositeDisposable.add(respAddBatchDisposable)
    }

    /**
     * Passes the caller's ReqCloneBatch unchanged to the repository; the outcome goes to
     * respCloneBatch.
     */
    fun cloneBatch(body: ReqCloneBatch) {
        respCloneBatchDisposable = object : DisposableSingleObserver<RespCloneBatch>() {
            override fun onSuccess(t: RespCloneBatch) {
                respCloneBatch.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.cloneBatch(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respCloneBatchDisposable)
        compositeDisposable.add(respCloneBatchDisposable)
    }

    /**
     * Posts to respStudentsInBatch. fetchFacultyInBatch takes the same request type but calls
     * getFacultyInBatch and posts to respFaculty, so the two lists never overwrite each other.
     */
    fun fetchStudentsInBatch(body: ReqStudentsInBatch) {
        respStudentsInBatchDisposable = object : DisposableSingleObserver<RespStudentsInBatch>() {
            override fun onSuccess(t: RespStudentsInBatch) {
                respStudentsInBatch.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.getStudentsInBatch(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respStudentsInBatchDisposable)
        compositeDisposable.add(respStudentsInBatchDisposable)
    }

    /**
     * Uses the public respFacultyDisposible field, so its observer can be reached from outside
     * once this method has run.
     */
    fun fetchFacultyInBatch(body: ReqStudentsInBatch) {
        respFacultyDisposible = object : DisposableSingleObserver<RespStudentsInBatch>() {
            override fun onSuccess(t: RespStudentsInBatch) {
                respFaculty.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.getFacultyInBatch(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respFacultyDisposible)
        compositeDisposable.add(respFacultyDisposible)
    }

    /**
     * The announcement is sent as a ReqEventCreate through repository.createAnnouncement, and the
     * RespEventCreate reply goes to respAnnouncement.
     */
    fun makeAnnouncement(body: ReqEventCreate) {
        respAnnouncementDisposable = object : DisposableSingleObserver<RespEventCreate>() {
            override fun onSuccess(t: RespEventCreate) {
                respAnnouncement.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.createAnnouncement(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respAnnouncementDisposable)
        compositeDisposable.add(respAnnouncementDisposable)
    }

    /**
     * Calls repository.deleteBatch and reports on respDeleteBatch. deleteBatchPermanently uses
     * another repository call and reports on deleteStudentRes.
     */
    fun deleteBatch(body: ReqDeleteBatch) {
        respDeleteBatchDisposable = object : DisposableSingleObserver<RespDeleteBatch>() {
            override fun onSuccess(t: RespDeleteBatch) {
                respDeleteBatch.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.deleteBatch(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respDeleteBatchDisposable)
        compositeDisposable.add(respDeleteBatchDisposable)
    }

    /**
     * Registers through repository.registerStudent. addStudentWithEmail sends the same
     * ReqAddStudent type through registerStudentWithEmail, and both report on respAddStudent.
     */
    fun addStudent(body: ReqAddStudent) {
        respAddStudentDisposable = object : DisposableSingleObserver<RespAddStudent>() {
            override fun onSuccess(t: RespAddStudent) {
                respAddStudent.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.registerStudent(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respAddStudentDisposable)
        compositeDisposable.add(respAddStudentDisposable)
    }

    /**
     * Differs from addStudent only in the repository method it calls.
     */
    fun addStudentWithEmail(body: ReqAddStudent) {
        respAddStudentDisposable = object : DisposableSingleObserver<RespAddStudent>() {
            override fun onSuccess(t: RespAddStudent) {
                respAddStudent.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.registerStudentWithEmail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respAddStudentDisposable)
        compositeDisposable.add(respAddStudentDisposable)
    }

    /**
     * Takes a ReqAddFaculty but expects a RespAddStudent back, so faculty registration results
     * arrive on the same stream as student registrations.
     */
    fun addFaculty(body: ReqAddFaculty) {
        respAddStudentDisposable = object : DisposableSingleObserver<RespAddStudent>() {
            override fun onSuccess(t: RespAddStudent) {
                respAddStudent.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.registerFaculty(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respAddStudentDisposable)
        compositeDisposable.add(respAddStudentDisposable)
    }

    /**
     * Same as addFaculty but goes through registerFacultyWithEmail.
     */
    fun addFacultyWithEmail(body: ReqAddFaculty) {
        respAddStudentDisposable = object : DisposableSingleObserver<RespAddStudent>() {
            override fun onSuccess(t: RespAddStudent) {
                respAddStudent.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.registerFacultyWithEmail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respAddStudentDisposable)
        compositeDisposable.add(respAddStudentDisposable)
    }

    /**
     * Restores a batch through repository.restoreBatch and reports on respRestoreBatch. Pending
     * student requests are restored by restorePendingRequest instead.
     */
    fun restoreBatch(body: ReqRestoreBatch) {
        respRestoreBatchDisposable = object : DisposableSingleObserver<RespRestoreBatch>() {
            override fun onSuccess(t: RespRestoreBatch) {
                respRestoreBatch.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.restoreBatch(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respRestoreBatchDisposable)
        compositeDisposable.add(respRestoreBatchDisposable)
    }

    /**
     * Sends the ReqBatchUpdate through repository.editBatch; createBatch in edit mode uses
     * editBatchDetails and a different request type.
     */
    fun updateBatch(body: ReqBatchUpdate) {
        respBatchUpdateDisposable = object : DisposableSingleObserver<RespBatchUpdate>() {
            override fun onSuccess(t: RespBatchUpdate) {
                respBatchUpdate.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.editBatch(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respBatchUpdateDisposable)
        compositeDisposable.add(respBatchUpdateDisposable)
    }

    /**
     * The caller builds the MultipartBody.Part, including its form field name and body; this
     * method only passes it to repository.uploadContent and reports the UploadResponse on
     * uploadFile.
     */
    fun uploadFileToServer(body: MultipartBody.Part) {
        uploadFileDisposable = object : DisposableSingleObserver<UploadResponse>() {
            override fun onSuccess(t: UploadResponse) {
                uploadFile.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminError.postValue(Constants.getErrorMessage(e))
                adminLoader.postValue(false)
            }
        }
        adminBatchRepository.uploadContent(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(uploadFileDisposable)
        compositeDisposable.add(uploadFileDisposable)

    }

    /**
     * The organisation and batch ids travel as separate arguments next to the file part and are
     * passed straight through. Unlike the other methods, none of them is read from Prefs.
     */
    fun uploadExcel(body: MultipartBody.Part, orgId: String, batchId: String) {
        respExcelUploadDisposable = object : DisposableSingleObserver<RespExcelUpload>() {
            override fun onSuccess(t: RespExcelUpload) {
                respExcelUpload.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.uploadExcel(body, orgId, batchId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respExcelUploadDisposable)
        compositeDisposable.add(respExcelUploadDisposable)

    }

    /**
     * Loads the pending requests described by the caller's ReqPendingBatches into
     * respPendingBatches. fetchPendingStudents is separate and takes only a batch id and a flag.
     */
    fun fetchPendingRequests(body: ReqPendingBatches) {
        respPendingBatchesDisposable = object : DisposableSingleObserver<RespPendingBatches>() {
            override fun onSuccess(t: RespPendingBatches) {
                respPendingBatches.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.fetchPendingRequests(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respPendingBatchesDisposable)
        compositeDisposable.add(respPendingBatchesDisposable)
    }

    /**
     * approvePendingRequest, rejectPendingRequest and restorePendingRequest take the same
     * ReqApprovePendingStudents, call different repository methods and post to the same stream.
     * They differ only in the repository method called.
     */
    fun approvePendingRequest(body: ReqApprovePendingStudents) {
        respApprovePendingStudentsDisposable = object : DisposableSingleObserver<RespApprovePendingStudents>() {
            override fun onSuccess(t: RespApprovePendingStudents) {
                respApprovePendingStudents.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.approvePendingRequest(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respApprovePendingStudentsDisposable)
        compositeDisposable.add(respApprovePendingStudentsDisposable)
    }

    /**
     * Rejection goes through repository.rejectPendingRequest; apart from that call, the body
     * matches approvePendingRequest.
     */
    fun rejectPendingRequest(body: ReqApprovePendingStudents) {
        respApprovePendingStudentsDisposable = object : DisposableSingleObserver<RespApprovePendingStudents>() {
            override fun onSuccess(t: RespApprovePendingStudents) {
                respApprovePendingStudents.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.rejectPendingRequest(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respApprovePendingStudentsDisposable)
        compositeDisposable.add(respApprovePendingStudentsDisposable)
    }

    /**
     * Restore goes through repository.restorePendingRequest; the result lands on the same stream
     * as approvals and rejections.
     */
    fun restorePendingRequest(body: ReqApprovePendingStudents) {
        respApprovePendingStudentsDisposable = object : DisposableSingleObserver<RespApprovePendingStudents>() {
            override fun onSuccess(t: RespApprovePendingStudents) {
                respApprovePendingStudents.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.restorePendingRequest(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respApprovePendingStudentsDisposable)
        compositeDisposable.add(respApprovePendingStudentsDisposable)
    }

    /**
     * Sends the caller's ReqSendMessage and posts the RespSendMessage to respSendMessage.
     */
    fun sendMessage(body: ReqSendMessage) {
        respSendMessageDisposable = object : DisposableSingleObserver<RespSendMessage>() {
            override fun onSuccess(t: RespSendMessage) {
                respSendMessage.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.sendMessage(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respSendMessageDisposable)
        compositeDisposable.add(respSendMessageDisposable)
    }

    /**
     * Sends a ReqChangeStudentPassword through repository.changeStudentPassword; the reply goes to
     * respChangeStudentPassword.
     */
    fun changePassword(body: ReqChangeStudentPassword) {
        respChangeStudentPasswordDisposable = object : DisposableSingleObserver<RespChangeStudentPassword>() {
            override fun onSuccess(t: RespChangeStudentPassword) {
                respChangeStudentPassword.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.changeStudentPassword(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respChangeStudentPasswordDisposable)
        compositeDisposable.add(respChangeStudentPasswordDisposable)
    }

    /**
     * Separate from fetchAllBatchesInOrganisation. It uses different request and response types,
     * and its results go to respBatchesInOrganisationV2, so each version's observers see only
     * their own results.
     */
    fun fetchAllBatchesInOrganisationV2(body: ReqBatchesInOrganisationV2) {
        respBatchesInOrganisationV2Disposable = object : DisposableSingleObserver<RespBatchesInOrganisationV2>() {
            override fun onSuccess(t: RespBatchesInOrganisationV2) {
                respBatchesInOrganisationV2.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.fetchAllBatchesInOrganisationV2(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respBatchesInOrganisationV2Disposable)
        compositeDisposable.add(respBatchesInOrganisationV2Disposable)
    }

    /**
     * updateStudentProfile and updateFacultyProfile share the respUpdateStudentProfile stream and
     * the respUpdateStudentProfileDisposable field.
     */
    fun updateStudentProfile(body: ReqUpdateProfile) {
        respUpdateStudentProfileDisposable = object : DisposableSingleObserver<RespUpdateProfile>() {
            override fun onSuccess(t: RespUpdateProfile) {
                respUpdateStudentProfile.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.updateStudentProfile(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respUpdateStudentProfileDisposable)
        compositeDisposable.add(respUpdateStudentProfileDisposable)
    }


    /**
     * Takes a ReqAdminFacultyUpdate but reports a RespUpdateProfile on the student profile stream.
     */
    fun updateFacultyProfile(body: ReqAdminFacultyUpdate) {
        respUpdateStudentProfileDisposable = object : DisposableSingleObserver<RespUpdateProfile>() {
            override fun onSuccess(t: RespUpdateProfile) {
                respUpdateStudentProfile.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.updateFacultyProfile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respUpdateStudentProfileDisposable)
        compositeDisposable.add(respUpdateStudentProfileDisposable)
    }

    /**
     * Loads one user's profile detail into respUserProfileDetail.
     */
    fun fetchUserProfileDetail(body: ReqUserProfileDetail) {
        respUserProfileDetailDisposable = object : DisposableSingleObserver<RespUserProfileDetail>() {
            override fun onSuccess(t: RespUserProfileDetail) {
                respUserProfileDetail.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.fetchUserProfileDetail(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respUserProfileDetailDisposable)
        compositeDisposable.add(respUserProfileDetailDisposable)
    }

    /**
     * Calls repository.deleteUser and reports on respUserDelete. deleteStudent is a separate
     * method with its own request type and stream.
     */
    fun deleteUser(body: ReqUserDelete) {
        respUserDeleteDisposable = object : DisposableSingleObserver<RespUserDelete>() {
            override fun onSuccess(t: RespUserDelete) {
                respUserDelete.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.deleteUser(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respUserDeleteDisposable)
        compositeDisposable.add(respUserDeleteDisposable)
    }

    /**
     * Sends a ReqUpdateStudentBatch through repository.updateStudentBatches; the outcome goes to
     * respUpdateStudentBatch.
     */
    fun updateStudentBatches(body: ReqUpdateStudentBatch) {
        respUpdateStudentBatchDisposable = object : DisposableSingleObserver<RespUpdateStudentBatch>() {
            override fun onSuccess(t: RespUpdateStudentBatch) {
                respUpdateStudentBatch.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.updateStudentBatches(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respUpdateStudentBatchDisposable)
        compositeDisposable.add(respUpdateStudentBatchDisposable)
    }

    /**
     * Sends one notification through repository.sendIndividualNotification and posts the reply to
     * respNotifyStudent.
     */
    fun sendIndividualNotification(body: ReqNotifyStudent) {
        respNotifyStudentDisposable = object : DisposableSingleObserver<RespNotifyStudent>() {
            override fun onSuccess(t: RespNotifyStudent) {
                respNotifyStudent.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.sendIndividualNotification(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respNotifyStudentDisposable)
        compositeDisposable.add(respNotifyStudentDisposable)
    }

    /**
     * Builds a ReqOrgBatches from the organisation id stored under "my_organization", as
     * fetchAllBatchesInOrg does, but calls fetchBatchesForFaculty and posts a plain list.
     */
    fun fetchFacultyBatches() {
        facultyBatchListDisposable = object : DisposableSingleObserver<List<RespFacultyBatches>>() {
            override fun onSuccess(t: List<RespFacultyBatches>) {
                facultyBatchList.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        val batches = ReqOrgBatches()
        batches.orgId = Prefs.getString("my_organization", "")
        adminBatchRepository.fetchBatchesForFaculty(batches)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(facultyBatchListDisposable)
        compositeDisposable.add(facultyBatchListDisposable)
    }

    /**
     * This is the only method here that turns the loader on. It posts adminLoader true before
     * subscribing, and both callbacks post false.
     */
    fun addParentRelation(name: String, phone: String, relation: Int, studentId: String) {
        addParentRelationDisposable = object : DisposableSingleObserver<RespAddParentRelation>() {
            override fun onSuccess(t: RespAddParentRelation) {
                respAddParentRelation.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminError.postValue(Constants.getErrorMessage(e))
                adminLoader.postValue(false)
            }
        }
        adminLoader.postValue(true)
        // The constructor arguments are positional: name, the organisation id from Prefs, phone,
        // relation and studentId. Changing their order would send values in the wrong fields. The
        // relation code is passed through without any check.
        val relat = ReqAddParentRelation(name, Prefs.getString("my_organization",""), phone, relation, studentId)
        adminBatchRepository.addParentRelation(relat)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(addParentRelationDisposable)
        compositeDisposable.add(addParentRelationDisposable)
    }

    /**
     * Passes the stored organisation id straight to repository.fetchAllFaculties as a String; no
     * request object is built.
     */
    fun fetchAllFacultiesInOrg() {
        respAllFacultiesDisposable = object : DisposableSingleObserver<List<RespAllFaculties>>() {
            override fun onSuccess(t: List<RespAllFaculties>) {
                respAllFaculties.postValue(t)
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        val orgId = Prefs.getString("my_organization","")
        adminBatchRepository.fetchAllFaculties(orgId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respAllFacultiesDisposable)
        compositeDisposable.add(respAllFacultiesDisposable)
    }

    /**
     * Asks for one page of the content library summary, using the organisation id from Prefs and
     * the given page and itemsPerPage.
     */
    fun fetchContentLibSummary(page: Int, itemsPerPage: Int, type: String) {
        respContentSummaryDisposable = object : DisposableSingleObserver<RespContentSummary>() {
            override fun onSuccess(t: RespContentSummary) {
                // The type argument is not part of the request, so it is written onto the response
                // before posting. Because all pages and types share one stream, this lets
                // observers sort results; for example, two calls with different types each post a
                // response carrying their own type string.
                respContentSummary.postValue(t.also { it.type = type })
                adminLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                adminLoader.postValue(false)
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        val orgId = Prefs.getString("my_organization","")
        adminBatchRepository.fetchContentLibSummary(orgId, page, itemsPerPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(respContentSummaryDisposable)
        compositeDisposable.add(respContentSummaryDisposable)
    }

    /**
     * Like the other delete methods, this reports only through deleteStudentRes and adminError and
     * never touches adminLoader.
     */
    fun deleteStudent(deleteStudentReq: DeleteStudentReq){
        deleteStudentResDisposable = object :DisposableSingleObserver<DeleteStudentRes>(){
            override fun onSuccess(t: DeleteStudentRes) {
                deleteStudentRes.postValue(t)
            }

            override fun onError(e: Throwable) {
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.deleteStudent(deleteStudentReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(deleteStudentResDisposable)
        compositeDisposable.add(deleteStudentResDisposable)
    }

    /**
     * Posts to deleteStudentRes and reuses deleteStudentResDisposable, so a permanent batch delete
     * and a student delete look the same to observers.
     */
    fun deleteBatchPermanently(deleteBatchReq: DeleteBatchReq){
        deleteStudentResDisposable = object :DisposableSingleObserver<DeleteStudentRes>(){
            override fun onSuccess(t: DeleteStudentRes) {
                deleteStudentRes.postValue(t)
            }

            override fun onError(e: Throwable) {
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.deleteBatchPermanently(deleteBatchReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteStudentResDisposable)
        compositeDisposable.add(deleteStudentResDisposable)
    }

    /**
     * mode chooses between two repository calls, and both report on createBatchRes. batchId
     * defaults to null and is used only in edit mode.
     */
    fun createBatch(mode:String, batchId: String? =null, createBatchReq:CreateBatchReq){
        createBatchResDisposable = object :DisposableSingleObserver<CreateBatchRes>(){
            override fun onSuccess(t: CreateBatchRes) {
                createBatchRes.postValue(t)
            }

            override fun onError(e: Throwable) {
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        // Only the exact string "edit" selects the edit path. Any other mode, including a
        // misspelling, creates a new batch and ignores batchId.
        if(mode=="edit"){
            // This changes the caller's CreateBatchReq object before it is sent, so the caller's
            // object keeps this batchId afterwards. If batchId is left at its default, null is
            // written.
            createBatchReq.batchId = batchId
            adminBatchRepository.editBatchDetails(createBatchReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createBatchResDisposable)
            compositeDisposable.add(createBatchResDisposable)
        }
        else{
            adminBatchRepository.createBatch(createBatchReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createBatchResDisposable)
            compositeDisposable.add(createBatchResDisposable)
        }

    }

    /**
     * Sends the whole CourseArray in one call; the reply goes to courseArrayRes, and only
     * adminError reports failures.
     */
    fun courseBulkUpdate(courseArray:CourseArray){
        courseArrayResDisposable = object :DisposableSingleObserver<ResponseMessage>(){
            override fun onSuccess(t: ResponseMessage) {
                courseArrayRes.postValue(t)
            }

            override fun onError(e: Throwable) {
                adminError.postValue(Constants.getErrorMessage(e))
            }
        }
        adminBatchRepository.courseBulkUpdate(courseArray)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(courseArrayResDisposable)
        compositeDisposable.add(courseArrayResDisposable)
    }

    /**
     * This is the only place in this class that disposes anything; it cancels every outstanding
     * request at once. After it runs, the CompositeDisposable stays disposed, so later request
     * methods dispose their observers as soon as they add them and deliver no results.
     */
    fun disposeElements() {
        // The isDisposed check skips a second dispose; CompositeDisposable.dispose() itself does
        // nothing on a repeat call.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }

}
