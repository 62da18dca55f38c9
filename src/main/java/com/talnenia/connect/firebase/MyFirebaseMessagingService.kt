package com.talnenia.connect.firebase

import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.ui.login.LoginViewModel
import org.koin.core.component.KoinComponent

/**
 * Receives the app's push messages: each becomes a notification (NotificationHelper) carrying the
 * message's data (screen, module, tab, DEEPLINK, ...) for the screen it opens. A new push token is
 * kept and, for a signed-in user, sent to the server.
 */
class MyFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {

    private val loginViewModel: LoginViewModel by lazy(LoginViewModelProvider(this, null, null))

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = Bundle()
        remoteMessage.data.forEach { (key, value) -> data.putString(key, value) }
        val title = remoteMessage.notification?.title ?: remoteMessage.data["title"].orEmpty()
        val text = remoteMessage.notification?.body ?: remoteMessage.data["text"] ?: remoteMessage.data["message"].orEmpty()
        NotificationHelper(this).showNotification(title, text, data)
    }

    override fun onNewToken(token: String) {
        Prefs.putString("firebase_token", token)
        if (Prefs.getString("token", "").isNotBlank()) loginViewModel.sendTokenOnServer(token)
    }
}
