package com.talnenia.connect.views.content.mycontentfiles.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.content.FoldersItem
import com.talnenia.connect.admin.repository.AdminContentRepository

/** The files and subfolders of the open folder, shared by ContentFilesFragment and ContentFoldersFragment. */
class MyContentFilesViewModel(private val adminContentRepository: AdminContentRepository) : ViewModel() {
    val filesList = MutableLiveData<List<FoldersItem>?>()
    val subFoldersList = MutableLiveData<List<FoldersItem>?>()
}
