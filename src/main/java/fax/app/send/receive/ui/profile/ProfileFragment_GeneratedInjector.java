/*
 * Declares the one method through which a ProfileFragment is handed over for member injection.
 */
package fax.app.send.receive.ui.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
