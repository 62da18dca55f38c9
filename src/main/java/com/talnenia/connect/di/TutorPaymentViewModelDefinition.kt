/*
 * Koin definition that creates a TutorPaymentViewModel from the TutorPaymentRepository resolved in
 * the scope, which tutorPaymentRepositoryDefinition can supply. Parameters are ignored.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.TutorPaymentRepository
import com.talnenia.connect.admin.views.tutorpayment.viewmodel.TutorPaymentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val tutorPaymentViewModelDefinition: (Scope, ParametersHolder) -> TutorPaymentViewModel =
    { scope, _ ->
        TutorPaymentViewModel(
            tutorPaymentRepository = scope.get(TutorPaymentRepository::class)
        )
    }
