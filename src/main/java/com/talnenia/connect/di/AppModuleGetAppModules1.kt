/*
 * Registers the app's dependencies into a Koin module supplied by the caller. It declares most
 * repositories, shared helpers and the local database with its DAOs as singles, and screen view
 * models plus a few helpers as factories. Nothing is built here: a single's lambda runs once, when
 * that type is first resolved, and a factory's lambda runs on every request. Each get() inside a
 * lambda resolves one constructor argument by its parameter type from the same container, so the
 * order of declarations inside invoke does not matter. Every parameter type must still be defined
 * in some loaded module, or Koin throws when the object is first created.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminAttendanceRepository
import com.talnenia.connect.admin.repository.AdminBatchRepository
import com.talnenia.connect.admin.repository.AdminComplaintRepository
import com.talnenia.connect.admin.repository.AdminContentRepository
import com.talnenia.connect.admin.repository.AdminDoubtsRepository
import com.talnenia.connect.admin.repository.AdminEnquiryRepository
import com.talnenia.connect.admin.repository.AdminEventsRepository
import com.talnenia.connect.admin.repository.AdminFeeDashboardRepository
import com.talnenia.connect.admin.repository.AdminFeedbackRepository
import com.talnenia.connect.admin.repository.AdminLeadsRepository
import com.talnenia.connect.admin.repository.AdminLiveClassRepository
import com.talnenia.connect.admin.repository.AdminParentRepository
import com.talnenia.connect.admin.repository.AdminQuizRepository
import com.talnenia.connect.admin.repository.AssignmentsRepository
import com.talnenia.connect.admin.repository.FeesRepository
import com.talnenia.connect.admin.repository.LinkRepository
import com.talnenia.connect.admin.repository.MainRepository
import com.talnenia.connect.admin.repository.PendingRequestsRepository
import com.talnenia.connect.admin.repository.TutorPaymentRepository
import com.talnenia.connect.admin.views.assignment.viewmodel.AssignmentsViewModel
import com.talnenia.connect.admin.views.attendance.viewmodel.AttendanceViewModel
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.admin.views.complaints.viewmodel.ComplaintViewModel
import com.talnenia.connect.admin.views.content.viewmodel.ContentViewModel
import com.talnenia.connect.admin.views.doubts.AdminAnswerViewModel
import com.talnenia.connect.admin.views.doubts.AdminDoubtsViewModel
import com.talnenia.connect.admin.views.doubts.FilterFragmentViewModel
import com.talnenia.connect.admin.views.enquiry.viewmodel.EnquiryViewModel
import com.talnenia.connect.admin.views.events.viewmodel.EventsViewModel
import com.talnenia.connect.admin.views.feedashboard.viewmodel.FeeDashboardViewModel
import com.talnenia.connect.admin.views.feedback.viewmodel.FeedbackViewModel
import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeeStatViewModel
import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeesViewModel
import com.talnenia.connect.admin.views.golive.viewmodel.AdminLiveClassViewModel
import com.talnenia.connect.admin.views.leads.viewmodel.LeadsViewModel
import com.talnenia.connect.admin.views.links.viewmodel.LinkViewModel
import com.talnenia.connect.admin.views.main.viewmodel.MainViewModel
import com.talnenia.connect.admin.views.main.viewmodel.RevenueViewModel
import com.talnenia.connect.admin.views.notification.viewmodel.AdminReceivedNotificationsViewModel
import com.talnenia.connect.admin.views.notification.viewmodel.CreateNotificationViewModel
import com.talnenia.connect.admin.views.notification.viewmodel.NotificationsListViewModel
import com.talnenia.connect.admin.views.parent.bulkupload.viewmodel.BulkUploadParentsViewModel
import com.talnenia.connect.admin.views.parent.calls.viewmodel.ParentCallsViewModel
import com.talnenia.connect.admin.views.parent.features.viewmodel.ParentFeaturesViewModel
import com.talnenia.connect.admin.views.parent.main.viewmodel.ParentDashboardViewModel
import com.talnenia.connect.admin.views.parent.messages.viewmodel.ParentMessageViewModel
import com.talnenia.connect.admin.views.parent.parentrequests.viewmodel.PendingParentsViewModel
import com.talnenia.connect.admin.views.parent.reports.viewmodel.AdminReportsViewModel
import com.talnenia.connect.admin.views.pendingrequest.viewmodel.PendingRequestsViewModel
import com.talnenia.connect.admin.views.quiz.viewmodel.AdminQuizViewModel
import com.talnenia.connect.admin.views.support.viewmodel.AdminSupportViewModel
import com.talnenia.connect.admin.views.tutorpayment.viewmodel.TutorPaymentViewModel
import com.talnenia.connect.customviews.CustomToast
import com.talnenia.connect.data.repository.DoubtsRepository
import com.talnenia.connect.data.repository.MarketPlaceRepository
import com.talnenia.connect.data.repository.PracticeRepository
import com.talnenia.connect.data.repository.QuizRepository
import com.talnenia.connect.data.repository.UserRepository
import com.talnenia.connect.data.repository.VideoLibraryRepository
import com.talnenia.connect.data.route.RouteManager
import com.talnenia.connect.devicelock.repository.DevicelockRepository
import com.talnenia.connect.devicelock.viewmodel.DeviceViewModel
import com.talnenia.connect.download.repository.DownloadRepository
import com.talnenia.connect.download.viewmodel.DownloadViewModel
import com.talnenia.connect.persistance.dao.AddressDao
import com.talnenia.connect.persistance.dao.ApplicationDao
import com.talnenia.connect.persistance.dao.OfflineVideoDao
import com.talnenia.connect.persistance.local.Database
import com.talnenia.connect.ui.feemodule.FeeViewModel
import com.talnenia.connect.ui.login.LoginViewModel
import com.talnenia.connect.ui.parent.dashboard.QuizViewModel
import com.talnenia.connect.ui.parent.doubts.DoubtsViewModel
import com.talnenia.connect.ui.parent.doubts.askdoubts.AskDoubtViewModel
import com.talnenia.connect.ui.parent.practice.viewmodel.DashBoardViewModel
import com.talnenia.connect.ui.parent.profile.ProfileViewModel
import com.talnenia.connect.ui.profileprogress.ProfileProgressViewModel
import com.talnenia.connect.utils.AlertDialogHelper
import com.talnenia.connect.utils.ConnectionLiveData
import com.talnenia.connect.utils.DetectHtml
import com.talnenia.connect.utils.FacebookEventHelper
import com.talnenia.connect.utils.ImageHelper
import com.talnenia.connect.utils.LogoUtils
import com.talnenia.connect.utils.ToolbarHelper
import com.talnenia.connect.utils.UploadFileViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.assignment.viewmodel.StudentAssignmentViewModel
import com.talnenia.connect.views.content.mycontentfiles.viewmodel.MyContentFilesViewModel
import com.talnenia.connect.views.content.videolib.viewmodel.DownloadedVideosViewModel
import com.talnenia.connect.views.content.videolib.viewmodel.VideoListViewModel
import com.talnenia.connect.views.homepage.marketplace.PublicStoreViewModel
import com.talnenia.connect.views.liveclass.fragment.ScheduledLiveViewModel
import com.talnenia.connect.views.notification.viewmodel.ReceivedNotificationsViewModel
import com.talnenia.connect.views.selfonboarding.viewmodel.RegisterParentViewModel
import com.talnenia.connect.views.selfonboarding.viewmodel.RegisterStudentByParentViewModel
import com.talnenia.connect.views.whatsnew.viewmodel.WhatsNewViewModel

import org.koin.core.module.Module

/**
 * Implementing Function1 lets the object be called directly with a Module, or passed wherever a
 * (Module) -> Unit is expected, which applies all the definitions below to that module.
 */
object AppModuleGetAppModules1: Function1<Module, Unit> {
    /**
     * Calls module.single and module.factory on the passed-in Module rather than using a module {
     * } block, so the definitions land in whichever Module the caller hands over.
     */
    override fun invoke(module: Module) {
        // CustomToast is requested with an explicit type, while the other two arguments are
        // inferred from LoginViewModel's constructor. CustomToast is declared further down, and
        // that still works because lookup happens when a LoginViewModel is created, not when this
        // line runs.
        module.factory { LoginViewModel(get(), get(), get<CustomToast>()) }
        // Declared with single, so one UserRepository is built on first request and then shared by
        // every consumer; any state it holds is seen by all of them.
        module.single { UserRepository(get(), get()) }
        module.single { AdminBatchRepository(get()) }
        module.single { AdminContentRepository(get(), get())}
        module.single { AdminFeedbackRepository(get())}
        module.single { QuizRepository(get(), get(), get(), get()) }
        // Utils and ToolbarHelper are factories, so each injection point receives a separate
        // instance instead of a shared one.
        module.factory { Utils(get()) }
        module.factory { ToolbarHelper(get(), get()) }
        // Factory scope: every request builds a new QuizViewModel, so two screens never receive
        // the same instance from this container.
        module.factory { QuizViewModel(get(),get(),get(),get()) }
        // CustomToast, ImageHelper and AlertDialogHelper are singles, so each exists once for the
        // life of the Koin container and all callers share it.
        module.single { CustomToast(get()) }
        module.single { ImageHelper(get(), get()) }
        module.single { AlertDialogHelper(get()) }
        module.factory { ProfileViewModel(get(), get()) }
        module.factory { AskDoubtViewModel(get(), get()) }
        module.single { PracticeRepository(get(), get()) }
        module.single { DoubtsRepository(get(), get()) }
        module.factory { DoubtsViewModel(get(), get()) }
        module.factory { DashBoardViewModel(get() , get()) }
        module.factory { FeeViewModel(get() , get()) }
        // ConnectionLiveData is a single, so every consumer observes the same object rather than
        // each creating its own.
        module.single { ConnectionLiveData(get()) }
        module.factory { BatchViewModel(get(), get()) }
        module.single { DetectHtml(get()) }
        module.single { LogoUtils(get()) }
        //DATABASE
        module.single<Database> { Database.getInstance(get()) }
        // Each DAO is a single taken from the shared Database, so anything receiving
        // ApplicationDao, AddressDao or OfflineVideoDao works against the same database object.
        // The explicit type parameter fixes the registered type to the DAO type.
        module.single<ApplicationDao> { get<Database>().applicationDao() }
        module.single<AddressDao> { get<Database>().addressDao() }
        module.single<OfflineVideoDao> { get<Database>().offlineVideoDao() }
        // RouteManager is a factory, unlike the repositories around it, so each caller gets its
        // own instance built from three resolved dependencies.
        module.factory { RouteManager(get(), get(), get()) }
        // AssignmentsRepository takes five constructor arguments, each resolved by parameter type
        // only when the repository is first requested.
        module.single { AssignmentsRepository(get(), get(), get(), get(), get()) }
        module.factory { AssignmentsViewModel(get(), get()) }
        module.single { FeesRepository(get(), get(), get()) }
        module.factory { AdminFeesViewModel(get(), get(),get()) }
        module.single { AdminEventsRepository(get(), get()) }
        module.factory { EventsViewModel(get(), get()) }
        module.single { MainRepository(get(),get()) }
        module.factory { MainViewModel(get(), get(), get(), get()) }
        module.factory { ContentViewModel(get(), get()) }
        module.single { AdminQuizRepository(get(), get()) }
        module.factory { AdminQuizViewModel(get(), get()) }
        module.factory { FeedbackViewModel(get(),get()) }
        module.factory { StudentAssignmentViewModel(get(), get()) }
        module.factory { AttendanceViewModel(get(),get() ) }
        module.single { AdminAttendanceRepository(get()) }
        module.single { AdminDoubtsRepository(get()) }
        module.factory { AdminDoubtsViewModel(get(), get()) }
        module.factory { FilterFragmentViewModel(get()) }
        module.factory { AdminAnswerViewModel(get() , get()) }
        module.factory { EnquiryViewModel(get(), get()) }
        module.single { AdminEnquiryRepository(get(), get()) }

        module.factory { AdminFeeStatViewModel(get(), get(),get()) }

        //DOWNLOAD MANAGER
        module.single { DownloadRepository(get(), get(), get()) }
        module.factory{ DownloadViewModel(get()) }
        // UploadFileViewModel has no constructor arguments, so this factory calls its no-argument
        // constructor on each request.
        module.factory { UploadFileViewModel() }

        /*******************************PROFILE PROGRESS *****************************************/
        module.factory { ProfileProgressViewModel(get(), get(), get()) }

        /* ********************* Leads ****************************** */
        module.single { AdminLeadsRepository(get(), get()) }
        module.factory { LeadsViewModel(get(), get()) }

        /* Device lock */
        module.single { DevicelockRepository(get(), get()) }
        module.factory { DeviceViewModel(get(), get()) }

        /* Fee dashboard */
        module.single { AdminFeeDashboardRepository(get(), get()) }
        module.factory { FeeDashboardViewModel(get(), get(), get()) }

        // MarketPlaceRepository is a factory with no arguments, so unlike most repositories here,
        // each request yields a fresh instance with no shared state.
        module.factory{ MarketPlaceRepository() }
        module.factory { PublicStoreViewModel(get()) }

        module.factory { RevenueViewModel(get()) }
        // Facebook events
        module.single { FacebookEventHelper(get(), get()) }

        /*************************** Live Classes *****************************************************/
        module.single { AdminLiveClassRepository(get(), get()) }
        module.factory { AdminLiveClassViewModel(get(), get()) }
        module.factory{ ScheduledLiveViewModel(get()) }

        /* Complaint Management */
        module.single { AdminComplaintRepository(get(), get(),get(),get(),get()) }
        module.factory { ComplaintViewModel(get(), get()) }

        module.factory{ MyContentFilesViewModel(get()) }


        //NOTIFICATION-CRUD-ADMIN
        module.factory { CreateNotificationViewModel(get(),get()) }
        module.factory { NotificationsListViewModel(get(), get()) }
        module.factory { ReceivedNotificationsViewModel(get(), get()) }
        module.factory { AdminReceivedNotificationsViewModel(get(), get()) }

        module.factory { WhatsNewViewModel(get(), get(), get()) }

        /*
******************Parent Self Onboarding *********************************
*/
        module.factory { RegisterParentViewModel(get(), get()) }
        module.factory { RegisterStudentByParentViewModel(get(), get()) }
        // Pending parent requests for admin side
        module.single { AdminParentRepository(get(), get()) }
        module.factory { PendingParentsViewModel(get(), get()) }
        module.factory { BulkUploadParentsViewModel(get(), get()) }
        module.factory { ParentCallsViewModel(get(), get()) }
        module.factory { ParentMessageViewModel(get(), get()) }
        module.factory { ParentFeaturesViewModel(get(), get()) }
        module.factory { ParentDashboardViewModel(get(), get()) }
        module.factory { AdminReportsViewModel(get(), get()) }
        module.single { PendingRequestsRepository(get(), get(),get()) }
        module.factory { PendingRequestsViewModel(get(), get()) }
        module.factory { AdminSupportViewModel(get(), get()) }

        // Written with the full package name because the imported names QuizRepository and
        // QuizViewModel already refer to the classes in data.repository and ui.parent.dashboard.
        // These are distinct types, so both pairs are registered side by side without clashing.
        module.single { com.talnenia.connect.quizrevamp.repository.QuizRepository(get(), get(), get(), get(), get(), get(), get()) }
        module.factory { com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel(get(), get(), get(), get(), get(), get(), get()) }

        module.single { VideoLibraryRepository(get(), get(), get()) }
        // VideoListViewModel and DownloadedVideosViewModel each take five dependencies. Any of
        // those declared with single are the same shared objects in both view models, while
        // factory-declared ones are created anew for each.
        module.factory { VideoListViewModel(get(), get(), get(), get(), get()) }
        module.factory { DownloadedVideosViewModel(get(), get(), get(), get(), get()) }

        /************************************ ADMIN- LINK **********************************************************/
        module.single { LinkRepository(get()) }
        module.factory { LinkViewModel(get()) }

        /*
*************Tutor Payment***************
* */
        module.single { TutorPaymentRepository( get(), get()) }
        module.factory { TutorPaymentViewModel(get(), get()) }
    }

}
