/*
 * Builds the Koin modules the app loads: getAppModules lists the app-wide bindings and
 * getNetModule builds the network bindings for a given base URL. Each binding only names a
 * definition object whose invoke receives the resolving Scope and the caller's ParametersHolder,
 * so the constructor wiring lives in those objects rather than here. Nothing is constructed while
 * a module is built; Koin runs a definition when its type is requested, and by then the modules
 * holding its dependencies must be loaded into the same Koin instance. AppModule keeps no state,
 * so each call returns a fresh Module.
 */
package com.talnenia.connect.di

import com.talnenia.connect.retrofit.ApiUtils
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Holds no fields, so both methods can be called any number of times and each call returns a new
 * Module object.
 */
class AppModule {

    // app-wide definitions
    fun getAppModules() = module {
        // viewModel entries are kept per ViewModelStore owner by the AndroidX ViewModel machinery,
        // so each screen gets its own instance, which survives configuration changes and is
        // cleared along with its owner.
        viewModel { LoginViewModelDefinition(this, it) }
        // single entries build one instance for the whole Koin container on first request and
        // return that same object afterwards, so repositories and helpers are shared by every view
        // model that asks for them.
        single { UserRepositoryDefinition(this, it) }
        single { CustomToastDefinition(this, it) }
        single { ImageHelperDefinition(this, it) }
        single { AlertDialogHelperDefinition(this, it) }
        viewModel { ProfileViewModelDefinition(this, it) }
        viewModel { AskDoubtViewModelDefinition(this, it) }
        single { PracticeRepositoryDefinition(this, it) }
        single { DoubtsRepositoryDefinition(this, it) }
        viewModel { DoubtsViewModelDefinition(this, it) }
        single { AdminDoubtsRepositoryDefinition(this, it) }
        viewModel { AdminDoubtsViewModelDefinition(this, it) }
        single { AdminParentRepositoryDefinition(this, it) }
        viewModel { ParentFeaturesViewModelDefinition(this, it) }
        viewModel { ParentDashboardViewModelDefinition(this, it) }
        viewModel { ParentCallsViewModelDefinition(this, it) }
        viewModel { ParentMessageViewModelDefinition(this, it) }
        viewModel { AdminReportsViewModelDefinition(this, it) }
        viewModel { BulkUploadParentsViewModelDefinition(this, it) }
        viewModel { FilterFragmentViewModelDefinition(this, it) }
        viewModel { AdminAnswerViewModelDefinition(this, it) }
        viewModel { DashBoardViewModelDefinition(this, it) }
        viewModel { FeeViewModelDefinition(this, it) }
        single { ConnectionLiveDataDefinition(this, it) }
        viewModel { BatchViewModelDefinition(this, it) }
        single { PendingRequestsRepositoryDefinition(this, it) }
        viewModel { PendingRequestsViewModelDefinition(this, it) }
        single { DetectHtmlDefinition(this, it) }
        single { LogoUtilsDefinition(this, it) }
        // Kept single so that ApplicationDaoDefinition, which takes its DAO from the Database
        // found in the scope, always reaches the same Room instance.
        single { DatabaseDefinition(this, it) }
        single { ApplicationDaoDefinition(this, it) }
        single { UtilsFactory(this, it) }
        single { FacebookEventHelperDefinition(this, it) }
        single { AddressDaoDefinition(this, it) }
        single { AdminBatchRepositoryDefinition(this, it) }
        single { AdminContentRepositoryDefinition(this, it) }
        single { AdminEventsRepositoryDefinition(this, it) }
        viewModel { AdminFeeStatViewModelDefinition(this, it) }
        single { AdminFeedbackRepositoryDefinition(this, it) }
        viewModel { AdminFeesViewModelDefinition(this, it) }
        viewModel { AdminReceivedNotificationsViewModelDefinition(this, it) }
        viewModel { AdminSupportViewModelDefinition(this, it) }
        single { AssignmentsRepositoryDefinition(this, it) }
        viewModel { AssignmentsViewModelDefinition(this, it) }
        single { AdminLiveClassRepositoryDefinition(this, it) }
        viewModel { AdminLiveClassViewModelDefinition(this, it) }
        viewModel { CreateNotificationViewModelDefinition(this, it) }
        viewModel { ContentViewModelDefinition(this, it) }
        viewModel { MyContentFilesViewModelDefinition(this, it) }
        single { linkRepositoryDefinition(this, it) }
        viewModel { linkViewModelDefinition(this, it) }
        viewModel { StudentAssignmentViewModelDefinition(this, it) }
        viewModel { DeviceViewModelDefinition(this, it) }
        single { DevicelockRepositoryDefinition(this, it) }
        viewModel { downloadedVideosViewModelDefinition(this, it) }
        viewModel { videoListViewModelDefinition(this, it) }
        viewModel { EventsViewModelDefinition(this, it) }
        viewModel { FeedbackViewModelDefinition(this, it) }
        single { FeesRepositoryDefinition(this, it) }
        single { AdminFeeDashboardRepositoryDefinition(this, it) }
        viewModel { FeeDashboardViewModelDefinition(this, it) }
        single { tutorPaymentRepositoryDefinition(this, it) }
        viewModel { tutorPaymentViewModelDefinition(this, it) }
        single { MainRepositoryDefinition(this, it) }
        viewModel { MainViewModelDefinition(this, it) }
        single { MarketPlaceRepositoryFactory(this, it) }
        viewModel { NotificationsListViewModelDefinition(this, it) }
        single { OfflineVideoDaoDefinition(this, it) }
        viewModel { PublicStoreViewModelDefinition(this, it) }
        viewModel { QuizViewModelDefinition(this, it) }
        single { QuizRepositoryDefinition(this, it) }
        single { AdminQuizRepositoryDefinition(this, it) }
        viewModel { AdminQuizViewModelDefinition(this, it) }
        viewModel { quizViewModelDefinition(this, it) }
        viewModel { ReceivedNotificationsViewModelDefinition(this, it) }
        viewModel { RegisterParentViewModelDefinition(this, it) }
        viewModel { RegisterStudentByParentViewModelDefinition(this, it) }
        single { RouteManagerFactory(this, it) }
        single { ToolbarHelperDefinition(this, it) }
        single { videoLibraryRepositoryDefinition(this, it) }
        viewModel { ProfileProgressViewModelDefinition(this, it) }
        viewModel { ScheduledLiveViewModelDefinition(this, it) }
        viewModel { WhatsNewViewModelDefinition(this, it) }
        single { AdminAttendanceRepositoryDefinition(this, it) }
        viewModel { AttendanceViewModelDefinition(this, it) }
        single { AdminComplaintRepositoryDefinition(this, it) }
        viewModel { ComplaintViewModelDefinition(this, it) }
        single { AdminLeadsRepositoryDefinition(this, it) }
        viewModel { LeadsViewModelDefinition(this, it) }
    }

    /**
     * baseUrl is captured when this module is built, so a different URL needs a new module. The
     * api.base.url setting, when given, takes its place (ApiUtils.baseUrl).
     */
    fun getNetModule(baseUrl: String): Module {
        // ApiUtils.baseUrl picks the final URL before NetModuleConfig is created, and the module
        // under construction is handed to NetModuleConfig's invoke so that the configuration is
        // applied to it.
        return module {
            NetModuleConfig(ApiUtils.baseUrl(baseUrl)).invoke(this)
        }
    }
}
