/*
 * Registers the app's high-importance notification channel and keeps the backend's copy of the FCM
 * token current while a user is signed in. A long-lived collector, started at construction,
 * combines the stored FCM token and access token and posts the FCM token whenever both are
 * non-null. Login exchanges a Google ID token for an access token, copies the returned user into
 * CustomerService, then identifies the user to analytics and purchases. Account deletion and the
 * logged-in check also act on CustomerService's stored values.
 */
package fax.app.send.receive.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import dagger.hilt.android.qualifiers.ApplicationContext
import fax.app.send.receive.R
import fax.app.send.receive.services.analytics.AnalyticsService
import fax.app.send.receive.services.backend.BackendService
import fax.app.send.receive.services.backend.dto.AddUserTokenDto
import fax.app.send.receive.services.backend.dto.AuthGoogleRequestDto
import fax.app.send.receive.services.backend.dto.UserDto
import fax.app.send.receive.services.purchases.PurchaseService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@Singleton
class UserService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val backendService: BackendService,
    private val customerService: CustomerService,
    private val purchaseService: PurchaseService,
    private val analyticsService: AnalyticsService,
) {

    /**
     * SupervisorJob keeps one failed child from cancelling the others, and the empty handler
     * silently drops any uncaught exception.
     */
    private val scope = CoroutineScope(
        Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, _ -> })

    init {
        val name: CharSequence = context.getString(R.string.channel_name)
        val description = context.getString(R.string.channel_description)
        val importance = NotificationManager.IMPORTANCE_HIGH
        // Android keeps a channel's sound once it exists, so re-running this on later launches
        // does not change a sound already set.
        val mChannel = NotificationChannel("deliveries", name, importance)
        mChannel.description = description
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        mChannel.setSound(soundUri, audioAttributes)
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        notificationManager.createNotificationChannel(mChannel)

        // Send the FCM token to the backend whenever both it and an access token are present.
        combine(customerService.lastFcmToken.flow, customerService.accessToken.flow) { a, b -> Pair(a, b) }
            .filter { it.second != null && it.first != null }
            .map { it.first!! }
            .onEach {
                // Catching here keeps a failed upload from ending the collection, so later token
                // changes are still sent.
                try {
                    backendService.addUserToken(
                        AddUserTokenDto(
                            token = it
                        )
                    )
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            .launchIn(scope)
    }

    /**
     * The backend call runs first, so if it throws, local data is kept.
     */
    suspend fun deleteAccount() {
        backendService.deleteUser()
        customerService.removeAll()
    }

    suspend fun login(idToken: String) {
        val result = backendService.signInGoogle(
            AuthGoogleRequestDto(
                idToken,
                customerService.trackingId.value
            )
        )
        Timber.i("received access token")
        // Setting the access token also lets the collector in init send a stored FCM token.
        customerService.accessToken.value = result.accessToken
        customerService.trackingId.value = result.user.trackingId
        val userId = reloadUserInfo(result.user)
        analyticsService.identify(result.user.trackingId)
        analyticsService.setUserProperties(result.user.name, result.user.id)
        purchaseService.identify(userId)
        purchaseService.updateProfile()
    }

    private suspend fun reloadUserInfo(preferredUser: UserDto?): String {
        // Only a null preferredUser causes a backend fetch, and a null reply then throws
        // NullPointerException.
        val user = preferredUser ?: backendService.getUser()!!
        customerService.userId.value = user.id
        customerService.userName.value = user.name
        customerService.isEmailDeliveryEnabled.value = user.deliveryReportViaEmail
        customerService.trackingId.value = user.trackingId
        return user.id
    }

    /**
     * Only checks that a token is stored, not whether the backend still accepts it.
     */
    fun isLoggedIn(): Boolean {
        return customerService.accessToken.value != null
    }
}
