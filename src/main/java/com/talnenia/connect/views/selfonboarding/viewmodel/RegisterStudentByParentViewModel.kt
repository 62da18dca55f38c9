/*
 * Stores a parent's phone number and a student's phone number as two strings, each replaced
 * whenever its setter is called. Its CompositeDisposable is cleared only when disposeElements is
 * called, since the class has no onCleared override.
 */
package com.talnenia.connect.views.selfonboarding.viewmodel

import androidx.lifecycle.ViewModel
import com.talnenia.connect.data.repository.UserRepository
import io.reactivex.disposables.CompositeDisposable

/** Holds the parent's and the student's phones while a parent registers a student. */
class RegisterStudentByParentViewModel(private val userRepository: UserRepository) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()
    private var parentPhone = ""
    private var studentPhone = ""

    fun setParentPhone(phone: String) {
        parentPhone = phone
    }

    fun setStudentPhone(phone: String) {
        studentPhone = phone
    }

    fun disposeElements() {
        compositeDisposable.clear()
    }
}
