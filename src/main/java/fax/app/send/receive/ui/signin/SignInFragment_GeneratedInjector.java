/*
 * Declares the one method through which a SignInFragment is handed over for member injection.
 */
package fax.app.send.receive.ui.signin;

public interface SignInFragment_GeneratedInjector {
  void injectSignInFragment(SignInFragment signInFragment);
}
