/*
 * Binds the sign-in sheet's layout. inflate creates it detached and optionally adds it to a
 * parent, then bind looks up the sign-in button and the blocking view by id. A missing view ends
 * bind with a NullPointerException naming its resource. Otherwise both views and the FrameLayout
 * root are kept in final fields.
 */
package fax.app.send.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;

import fax.app.send.receive.R;

/**
 * Typed references to the sign-in sheet's button and blocking view, plus its FrameLayout root.
 */
public final class FragmentSignInBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SignInButton signInButton;

  public final View blockingView;

  private FragmentSignInBinding(FrameLayout rootView, SignInButton signInButton,
      View blockingView) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.blockingView = blockingView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentSignInBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSignInBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed without attaching to it, so it only shapes the layout params; the
    // actual attaching happens below when requested.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSignInBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.signInButton;
      SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.blockingView;
      // Looked up as a plain View, so whatever view type carries this id is accepted.
      View blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }

      return new FragmentSignInBinding((FrameLayout) rootView, signInButton, blockingView);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
