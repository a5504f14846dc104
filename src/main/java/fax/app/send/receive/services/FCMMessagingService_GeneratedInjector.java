package fax.app.send.receive.services;

/**
 * This is for Dagger Hilt dependency injection
 */
public interface FCMMessagingService_GeneratedInjector {
  /**
   * Android creates the service itself, so its dependencies arrive through this method.
   */
  void injectFCMMessagingService(FCMMessagingService fCMMessagingService);
}
