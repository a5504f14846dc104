/*
 * Keeps the customer's session data and settings in the private "fax-prefs" SharedPreferences
 * file. Each field wraps one key and its default through DefaultValuePreference. removeAll wipes
 * the identity, token, name, phone and email-delivery keys.
 */
package fax.app.send.receive.services

import android.content.Context
import android.content.SharedPreferences

import com.elrono.show.repository.util.pref.DefaultValuePreference

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CustomerService @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        const val USER_ID_KEY = ":v2:customer:user:id"
        const val USER_NAME_KEY = ":v2:customer:user:name"
        const val USER_EMAIL_KEY = ":v2:customer:email:delivery"
        const val USER_PHONE_KEY = ":v2:customer:phone:number"
        const val ACCESS_TOKEN_KEY = ":v2:app:access:token"
    }

    /**
     * All fields share this one file, so every key must stay unique within it.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("fax-prefs", Context.MODE_PRIVATE)
    /**
     * This key has no constant and is not removed by removeAll, so the tracking id outlives it.
     */
    val trackingId = DefaultValuePreference(prefs, ":v2:customer:tracking:id", "")

    /**
     * A null value means no user id is stored.
     */
    val userId = DefaultValuePreference<String?>(prefs, USER_ID_KEY, null)

    val accessToken = DefaultValuePreference<String?>(prefs, ACCESS_TOKEN_KEY, null)

    val dedicatedPhoneNumber = DefaultValuePreference<String?>(prefs, USER_PHONE_KEY, null)

    val userName = DefaultValuePreference<String?>(prefs, USER_NAME_KEY, null)

    /**
     * The value is stored under the email-delivery key and reads false when nothing is stored.
     */
    val isEmailDeliveryEnabled = DefaultValuePreference(prefs, USER_EMAIL_KEY, false)

    /**
     * removeAll leaves this flag alone, so onboarding stays marked done.
     */
    val isOnboardingDone = DefaultValuePreference(prefs, ":v2:customer:onboarding:done", false)

    /**
     * FCMMessagingService.onNewToken writes this with each new token; removeAll does not clear it.
     */
    val lastFcmToken = DefaultValuePreference<String?>(prefs, ":v2:customer:last:fcmtoken", null)

    // Clears both the legacy (unprefixed) and the v2 customer keys.
    fun removeAll() {
        // apply updates the in-memory values at once, but the disk write may finish later.
        prefs
            .edit()
            .remove(":customer:user:id")
            .remove(":app:access:token")
            .remove(":customer:user:name")
            .remove(":customer:email:delivery")
            .remove(":customer:phone:number")
            .remove(USER_ID_KEY)
            .remove(USER_NAME_KEY)
            .remove(USER_EMAIL_KEY)
            .remove(USER_PHONE_KEY)
            .remove(ACCESS_TOKEN_KEY)
            .apply()
    }
}
