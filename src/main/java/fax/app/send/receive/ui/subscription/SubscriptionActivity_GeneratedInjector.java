/*
 * Declares the one method through which a SubscriptionActivity is handed over for member
 * injection.
 */
package fax.app.send.receive.ui.subscription;

public interface SubscriptionActivity_GeneratedInjector {
  void injectSubscriptionActivity(SubscriptionActivity subscriptionActivity);
}
