/*
 * Wraps the add-page tile's inflated root as a FrameLayout; there are no child views to look up.
 */
package fax.app.send.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import fax.app.send.receive.R;

/**
 * Typed references to the add-page tile, plus its FrameLayout root.
 */
public final class ItemAddPageBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ItemAddPageBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemAddPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAddPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached whatever attachToParent says, so the manual addView then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_add_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAddPageBinding bind(View rootView) {
    // With no child lookups, this is the only null guard; a null root would otherwise pass the
    // cast unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemAddPageBinding((FrameLayout) rootView);
  }
}
