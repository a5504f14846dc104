/*
 * Links install attribution from AppsFlyer to Adapty. start initializes the AppsFlyer SDK with a
 * conversion listener and then starts it. When conversion data arrives, the listener forwards it
 * to Adapty together with the AppsFlyer user id, which getNetworkID also exposes.
 */
package fax.app.send.receive.services

import android.app.Application
import android.content.Context

import com.adapty.Adapty
import com.adapty.models.AdaptyAttributionSource
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AttributionService @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Returns an empty string while AppsFlyer has no id.
     */
    fun getNetworkID() = AppsFlyerLib.getInstance().getAppsFlyerUID(context) ?: ""

    /**
     * Call this with the application; init must run before start, because start begins tracking
     * and triggers the listener callbacks.
     */
    fun start(application: Application) {
        AppsFlyerLib.getInstance()
            .init(
                "YOUR_APPSFLYER_DEV_KEY",
                object : AppsFlyerConversionListener {
                    override fun onConversionDataSuccess(data: Map<String, Any>) {
                        // The raw conversion map is passed on unchanged and tagged as AppsFlyer
                        // data.
                        Adapty.updateAttribution(
                            data,
                            AdaptyAttributionSource.APPSFLYER,
                            networkUserId = AppsFlyerLib.getInstance().getAppsFlyerUID(context),
                            { error -> }
                        )
                    }

                    override fun onConversionDataFail(error: String?) {
                    }

                    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
                    }

                    override fun onAttributionFailure(error: String?) {
                    }

                },
                application
            )
        // Uses the same singleton instance that was just configured by init.
        AppsFlyerLib.getInstance().start(application)
    }
}
