/*
 * Gives typed access to one outbound fax row. Both inflate overloads inflate the row detached,
 * optionally add it to a parent, and then call bind. bind resolves eight child views by id in
 * declaration order. The first missing id stops bind and is reported by its resource name.
 * Otherwise the views and the LinearLayout root are stored in final fields, so callers never
 * repeat the id lookups.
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
 * Typed references to an outbound fax row's preview, number, status views and buttons, plus its
 * LinearLayout root.
 */
public final class ItemOutboundBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageView;

  public final TextView phoneNumberView;

  public final TextView processingView;

  public final TextView successView;

  public final LinearLayout errorView;

  public final TextView errorDescriptionView;

  public final ImageView shareButton;

  public final ImageView deleteButton;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private ItemOutboundBinding(LinearLayout rootView, ImageView imageView, TextView phoneNumberView,
      TextView processingView, TextView successView, LinearLayout errorView,
      TextView errorDescriptionView, ImageView shareButton, ImageView deleteButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.phoneNumberView = phoneNumberView;
    this.processingView = processingView;
    this.successView = successView;
    this.errorView = errorView;
    this.errorDescriptionView = errorDescriptionView;
    this.shareButton = shareButton;
    this.deleteButton = deleteButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemOutboundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemOutboundBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only informs layout params. The addView below does the
    // attaching when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.item_outbound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOutboundBinding bind(View rootView) {
    // Set before each lookup so that, after a break, it names the view that failed.
    int id;
    // Eight lookups run in a row, and the first null ends the block. For example, a missing
    // successView means errorView and the three lookups after it are never run.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.phoneNumberView;
      TextView phoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }

      id = R.id.processingView;
      TextView processingView = ViewBindings.findChildViewById(rootView, id);
      if (processingView == null) {
        break missingId;
      }

      id = R.id.successView;
      TextView successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.errorDescriptionView;
      TextView errorDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (errorDescriptionView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with any other root type throws
      // ClassCastException.
      return new ItemOutboundBinding((LinearLayout) rootView, imageView, phoneNumberView,
          processingView, successView, errorView, errorDescriptionView, shareButton, deleteButton);
    }
    // getResourceName gives the failed id in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
