package com.talnenia.connect.admin.views.notification.viewmodel

import com.talnenia.connect.admin.repository.MainRepository
import com.talnenia.connect.views.notification.viewmodel.ReceivedNotificationsViewModel

/** The notifications the admin has received: the same list the student's screen loads. */
class AdminReceivedNotificationsViewModel(mainRepository: MainRepository) :
    ReceivedNotificationsViewModel(mainRepository)
