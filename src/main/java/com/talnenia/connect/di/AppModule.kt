package com.talnenia.connect.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

class AppModule {

    // app-wide definitions
    fun getAppModules() = module {
        viewModel { LoginViewModelDefinition(this, it) }
        single { UserRepositoryDefinition(this, it) }
        single { CustomToastDefinition(this, it) }
        single { ImageHelperDefinition(this, it) }
        single { AlertDialogHelperDefinition(this, it) }
        viewModel { ProfileViewModelDefinition(this, it) }
        viewModel { AskDoubtViewModelDefinition(this, it) }
        single { PracticeRepositoryDefinition(this, it) }
        single { DoubtsRepositoryDefinition(this, it) }
        viewModel { DoubtsViewModelDefinition(this, it) }
        viewModel { DashBoardViewModelDefinition(this, it) }
        viewModel { FeeViewModelDefinition(this, it) }
        single { ConnectionLiveDataDefinition(this, it) }
        viewModel { BatchViewModelDefinition(this, it) }
        single { DetectHtmlDefinition(this, it) }
        single { LogoUtilsDefinition(this, it) }
        single { DatabaseDefinition(this, it) }
        single { ApplicationDaoDefinition(this, it) }
    }

    /**
     * baseUrl is captured when this module is built, so a different URL needs a new module.
     */
    fun getNetModule(baseUrl: String): Module {
        return module {
            single { provideApi(baseUrl) }
        }
    }
}
