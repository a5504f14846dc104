/*
 * Binds one fax page tile. inflate creates the tile detached, optionally adds it to a parent, and
 * hands it to bind. bind looks up the page image and the delete button by id, and the first
 * missing id aborts with a NullPointerException naming it.
 */
package fax.app.send.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fax.app.send.receive.R;

/**
 * Typed references to a fax page tile's image and delete button, plus its FrameLayout root.
 */
public final class ItemFaxPageBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView imageView;

  public final ImageView deleteButton;

  /**
   * Private; bind passes only views it has already found to be non-null.
   */
  private ItemFaxPageBinding(FrameLayout rootView, ImageView imageView, ImageView deleteButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.deleteButton = deleteButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemFaxPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFaxPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fax_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFaxPageBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id set to that view's id, so a missing image view skips the
    // delete-button lookup entirely.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Requires a FrameLayout root; another root type throws ClassCastException here.
      return new ItemFaxPageBinding((FrameLayout) rootView, imageView, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
