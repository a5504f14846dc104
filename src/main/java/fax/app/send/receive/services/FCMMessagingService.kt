/*
 * Receives Firebase push messages and turns fax delivery reports into local outbound updates. A
 * message needs both an "outbound" and a "key" data entry, and the key must match a MessagingKeys
 * identifier. Delivery reports are parsed with the shared Moshi instance and applied through
 * UpdatesService, under its mutex, on a coroutine. Receiving reports are ignored. New push tokens
 * are saved in CustomerService.
 */
package fax.app.send.receive.services

import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import fax.app.send.receive.services.backend.BackendFactory
import fax.app.send.receive.services.backend.dto.OutboundDto

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

@AndroidEntryPoint
class FCMMessagingService : Hilt_FCMMessagingService() {
    @Inject
    lateinit var customerService: CustomerService

    @Inject
    lateinit var updatesService: UpdatesService

    /**
     * The empty handler swallows exceptions that escape a launch, and nothing in this class
     * cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> })

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // A message that lacks either entry is dropped silently.
        val stringifiedOutbound = message.data["outbound"] ?: return
        val key = message.data["key"] ?: return

        // Unknown key values are dropped as well.
        val matchingKey = MessagingKeys.entries
            .firstOrNull { it.identifier == key }
            ?: return

        try {
            when (matchingKey) {
                MessagingKeys.FAX_DELIVERY_REPORT -> {
                    // A null result from fromJson drops the message. Malformed JSON throws, and
                    // the outer catch logs it.
                    val outboundDto = BackendFactory.SHARED_MOSHI
                        .adapter(OutboundDto::class.java)
                        .fromJson(stringifiedOutbound)
                        ?: return

                    scope.launch {
                        try {
                            // Holding the mutex stops this update from overlapping other code that
                            // locks the same UpdatesService mutex.
                            updatesService.mutex.withLock { updatesService.updateOutbound(outboundDto) }
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }

                // The key is recognised, but no action is taken.
                MessagingKeys.FAX_RECEIVING_REPORT -> {}
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is only stored here and is not sent anywhere from this class.
        customerService.lastFcmToken.value = token
    }
}
