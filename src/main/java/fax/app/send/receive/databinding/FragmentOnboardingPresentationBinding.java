/*
 * Builds typed access to one onboarding page's layout. Both inflate paths end in bind, which
 * resolves the image, headline and details views by id, in that order. The first id not found
 * stops the lookups and is reported by its resource name in a NullPointerException. Otherwise the
 * three views and the LinearLayout root are held in final fields.
 */
package fax.app.send.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fax.app.send.receive.R;

/**
 * Typed references to an onboarding page's image, headline and details, plus its LinearLayout
 * root.
 */
public final class FragmentOnboardingPresentationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageView;

  public final TextView headlineView;

  public final TextView detailsView;

  /**
   * Only bind calls this, after each of the three child lookups has returned non-null.
   */
  private FragmentOnboardingPresentationBinding(LinearLayout rootView, ImageView imageView,
      TextView headlineView, TextView detailsView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.headlineView = headlineView;
    this.detailsView = detailsView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentOnboardingPresentationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOnboardingPresentationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. The addView below attaches it only when asked, and throws if
    // parent is null at that point.
    View root = inflater.inflate(R.layout.fragment_onboarding_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOnboardingPresentationBinding bind(View rootView) {
    int id;
    // Each null lookup breaks here to the error path with id still set to that view's id. For
    // example, a missing headlineView means detailsView is never looked up.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.headlineView;
      TextView headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = R.id.detailsView;
      TextView detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentOnboardingPresentationBinding((LinearLayout) rootView, imageView,
          headlineView, detailsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
