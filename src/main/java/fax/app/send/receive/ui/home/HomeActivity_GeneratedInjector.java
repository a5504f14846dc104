/*
 * Declares the single method through which an injection component fills a HomeActivity.
 */
package fax.app.send.receive.ui.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
