/*
 * Wraps the inbox layout's root as a FrameLayout. No child views are bound, so bind only checks
 * and casts the root.
 */
package fax.app.send.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import fax.app.send.receive.R;

/**
 * Typed references to the inbox screen, plus its FrameLayout root.
 */
public final class FragmentInboundsBinding implements ViewBinding {
  private final FrameLayout rootView;

  private FragmentInboundsBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentInboundsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInboundsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added to parent by hand only on request; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_inbounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInboundsBinding bind(View rootView) {
    // Casting null would succeed silently, so this explicit check is what rejects a missing root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentInboundsBinding((FrameLayout) rootView);
  }
}
