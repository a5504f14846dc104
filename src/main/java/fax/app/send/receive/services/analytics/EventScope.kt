/*
 * Each subclass fixes the event name that logEvent sends. The properties stay empty except for
 * IntroScreen, which passes its screen under the key "screen".
 */
package fax.app.send.receive.services.analytics

sealed class EventScope(val eventName: String, val properties: Map<String, Any> = emptyMap()) {
    data object AppStart : EventScope("app_started")
    data object AppMainStarted : EventScope("app_main_screen")
    data object DeletedAccount : EventScope("user_deleted_account")
    data class IntroScreen(val screen: String) :
        EventScope("intro_screen", mapOf("screen" to screen))

    data object SignedIn : EventScope("signed_in")
    data object SignedInClicked : EventScope("sign_in_clicked")
}
