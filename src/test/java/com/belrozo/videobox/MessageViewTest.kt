/*
 * Checks what the chat message views display once they are bound to a message item, running under
 * Robolectric. Both tests share one messenger that holds two buddies, and that messenger is
 * wrapped in the instance passed to every view and item. The message helper builds an item whose
 * screen name comes from the messenger's buddy lookup. Each test creates a receive or send view,
 * binds an item with setMessageItem, and then reads the text and visibility of its child views by
 * id.
 */
package com.belrozo.videobox

import android.view.View
import android.widget.TextView
import com.alvalix.talnenia.R
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.mm.MMMessageItem
import com.belrozo.videobox.view.mm.message.MessageReceiveView
import com.belrozo.videobox.view.mm.message.MessageSendView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.zoom.proguard.MessengerInst

/** The chat message views bound to a message: text, sender, unread badge, state icons. */
@RunWith(RobolectricTestRunner::class)
class MessageViewTest {
    private val messenger = ZoomMessenger(ZoomBuddy("asha@chat", "Asha Verma"), ZoomBuddy("ravi@chat", "Ravi Kumar"))
    private val inst = MessengerInst(messenger)

    @After
    fun tearDown() {
        // Stops the Koin context after each test so the next test can start it again without one
        // already running.
        stopKoin()
    }

    private fun message(from: String, text: String) = MMMessageItem(inst).apply {
        messageId = "m1"; messageServerId = "srv-1"; sessionId = "s1"
        // A sender JID with no buddy in the messenger falls back to the fixed name after the elvis
        // operator.
        senderJid = from; fromJid = from; senderName = messenger.getBuddyWithJID(from)?.screenName ?: "Asha Verma"
        body = text; messageTime = 1_700_000_000_000
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun receivedMessageShowsTextSenderAndUnreadBadge() {
        // The session marks srv-1 as unread, and message() gives every item that server id, so the
        // receive view is expected to show its new-message badge.
        messenger.sessions["s1"] = ZoomChatSession().apply { unreadMessageIds += "srv-1" }
        val view = MessageReceiveView(RuntimeEnvironment.getApplication(), inst)
        view.setMessageItem(message("ravi@chat", "Homework is on page 42"))

        assertEquals("Homework is on page 42", view.text(R.id.zm_txtMessage))
        assertEquals("Ravi Kumar", view.text(R.id.zm_txtScreenName))
        // The avatar shows the initials of the two-word screen name, one letter from each word.
        assertEquals("RK", view.text(R.id.zm_avatarView))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.zm_newMessage).visibility)
    }

    @Test
    fun sentMessageShowsYouFailureAndFileRestriction() {
        val view = MessageSendView(RuntimeEnvironment.getApplication(), inst)
        view.setMessageItem(message("asha@chat", "See you at 5").apply {
            messageState = 4
            fileInfo.fileTransferRestriction = 1
        })

        // For a sent message the name line reads "You" and not the sender's screen name.
        assertEquals("You", view.text(R.id.zm_txtScreenName))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.zm_imgStatus).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.zm_message_restriction).visibility)
        assertEquals("Only people in the same organisation can receive this file", view.text(R.id.zm_message_restriction))
    }
}
