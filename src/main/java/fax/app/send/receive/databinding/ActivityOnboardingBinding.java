/*
 * Gives typed access to the activity_onboarding layout: its LinearLayout root, a ViewPager2 and a
 * continue button. inflate always inflates without attaching, adds the view to the parent only on
 * request, and then hands the root to bind. bind checks viewPager and then buttonContinue, and the
 * first one absent ends the checks with a NullPointerException naming its id.
 */
package fax.app.send.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import fax.app.send.receive.R;

/**
 * Typed references to the onboarding pager and continue button, plus its LinearLayout root.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ViewPager2 viewPager;

  public final MaterialButton buttonContinue;

  private ActivityOnboardingBinding(LinearLayout rootView, ViewPager2 viewPager,
      MaterialButton buttonContinue) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.buttonContinue = buttonContinue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityOnboardingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOnboardingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand on the next lines. With attachToParent true, the parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOnboardingBinding bind(View rootView) {
    // Updated before each lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      // If the pager is missing, buttonContinue is never looked up.
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityOnboardingBinding((LinearLayout) rootView, viewPager, buttonContinue);
    }
    // The failing id is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
