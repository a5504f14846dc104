package fax.app.send.receive.ui.fax;

/**
 * This is for Dagger Hilt dependency injection
 */
public interface FaxFragment_GeneratedInjector {
  /**
   * Android creates the fragment itself, so its fields are filled through this.
   */
  void injectFaxFragment(FaxFragment faxFragment);
}
