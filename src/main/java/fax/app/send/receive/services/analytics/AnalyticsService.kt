/*
 * Sends the app's analytics to both Mixpanel and Amplitude through one singleton. register() must
 * run first: it creates both clients, makes sure a tracking ID exists, and identifies the user by
 * it. Until then, logEvent, uploadEvents, identify and setUserProperties do nothing, because each
 * reaches the clients through a null-safe call. Each event goes to Mixpanel as a JSONObject and to
 * Amplitude as a map converted back from that object.
 */
package fax.app.send.receive.services.analytics

import android.content.Context
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.android.events.Identify
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.hilt.android.qualifiers.ApplicationContext
import fax.app.send.receive.services.CustomerService
import fax.app.send.receive.util.generateRandomString
import fax.app.send.receive.util.sha256
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

@Singleton
class AnalyticsService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val customerService: CustomerService,
) {
    /**
     * Both clients stay null until register() assigns them, which is why every other method uses
     * ?. on them.
     */
    private var mixpanelInstance: MixpanelAPI? = null
    private var amplitudeInstance: Amplitude? = null

    fun register() {
        this.mixpanelInstance = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", true)
        val apiKey = "YOUR_AMPLITUDE_API_KEY"
        val config = Configuration(apiKey, context.applicationContext)
        this.amplitudeInstance = Amplitude(config)
        if (customerService.trackingId.value.isBlank()) {
            // A blank ID is replaced by "TK_" plus the first 16 characters of sha256() of a random
            // 16-character string, giving a 19-character ID that the later identify calls reuse.
            customerService.trackingId.value = "TK_" + generateRandomString(16).sha256().substring(0, 16)
        }
        if (customerService.trackingId.value.isNotBlank()) {
            mixpanelInstance!!.identify(customerService.trackingId.value)
            amplitudeInstance!!.setUserId(customerService.trackingId.value)
        }
    }

    fun logEvent(event: EventScope) {
        val properties = JSONObject(event.properties)
        mixpanelInstance?.track(event.eventName, properties)
        // Amplitude's track takes a map, so the same JSONObject is turned back into one by toMap.
        amplitudeInstance?.track(event.eventName, properties.toMap())
    }

    fun uploadEvents() {
        mixpanelInstance?.flush()
        amplitudeInstance?.flush()
    }

    fun identify(id: String) {
        mixpanelInstance?.let {
            it.identify(id)
            // The "device" property is set only on the Mixpanel profile; Amplitude receives just
            // the user ID.
            it.people.set("device", "phone")
        }
        amplitudeInstance?.setUserId(id)

    }

    fun setUserProperties(name: String?, email: String?) {
        amplitudeInstance?.let {
            val identify = Identify()
            email?.let { identify.set("email", it) }
            name?.let { identify.set("name", it) }
            it.identify(identify)
        }
        mixpanelInstance?.let { mixpanel ->
            name?.let { mixpanel.people.set("\$name", name) }
            email?.let { mixpanel.people.set("\$email", email) }
        }
    }
}
