package fax.app.send.receive.ui.onboarding;

/**
 * Declares the single method through which an injection component fills an OnboardingActivity.
 */
public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
