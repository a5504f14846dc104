/*
 * Gives typed access to the activity_home layout: its FrameLayout root, a blocking view and the
 * bottom navigation. Both inflate overloads inflate without attaching and then call bind. bind
 * looks up blockingView and then nav_view in turn and throws NullPointerException naming the first
 * id it cannot find.
 */
package fax.app.send.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fax.app.send.receive.R;

/**
 * Typed references to the home screen's blocking view and bottom navigation, plus its FrameLayout
 * root.
 */
public final class ActivityHomeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View blockingView;

  public final BottomNavigationView navView;

  private ActivityHomeBinding(FrameLayout rootView, View blockingView,
      BottomNavigationView navView) {
    this.rootView = rootView;
    this.blockingView = blockingView;
    this.navView = navView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The view is added by hand below, and a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHomeBinding bind(View rootView) {
    // Keeps the id currently being looked up, so the error can name the view that was not found.
    int id;
    missingId: {
      id = R.id.blockingView;
      View blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // Both lookups succeeded. A root that is not a FrameLayout fails this cast with
      // ClassCastException.
      return new ActivityHomeBinding((FrameLayout) rootView, blockingView, navView);
    }
    // Reached only through a break. The id is turned into its resource name, such as the entry for
    // nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
