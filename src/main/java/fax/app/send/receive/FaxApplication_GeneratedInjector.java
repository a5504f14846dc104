/*
 * Injection entry point for the application, implemented by SingletonC.
 */
package fax.app.send.receive;

public interface FaxApplication_GeneratedInjector {
  void injectFaxApplication(FaxApplication faxApplication);
}
