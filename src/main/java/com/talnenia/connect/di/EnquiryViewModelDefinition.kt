/*
 * Supplies an EnquiryViewModel whose one constructor argument Koin resolves from the Scope;
 * caller-supplied parameters have no effect here.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.views.enquiry.viewmodel.EnquiryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EnquiryViewModelDefinition: Scope.(ParametersHolder) -> EnquiryViewModel =
    { parametersHolder: ParametersHolder ->
        // this: Scope
        EnquiryViewModel(get())
    }
