package fax.app.send.receive.ui.onboarding;

/**
 * Declares the single method through which an injection component fills an OnboardingPageFragment.
 */
public interface OnboardingPageFragment_GeneratedInjector {
  void injectOnboardingPageFragment(OnboardingPageFragment onboardingPageFragment);
}
