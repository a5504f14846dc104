/*
 * Inflates or binds the profile layout and exposes its sign-in text, profile container, name and
 * email texts, delivery-report switch, delete button and share text as final fields. Both inflate
 * overloads end in bind, which finds the seven children by id in declaration order and builds the
 * holder only when every one exists. The first one absent ends the lookup with an exception naming
 * its id.
 */
package fax.app.send.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fax.app.send.receive.R;

/**
 * Typed references to the profile screen's account views, sign-in entry and share entry, plus its
 * ScrollView root.
 */
public final class FragmentProfileBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextView signInView;

  public final LinearLayout profileView;

  public final TextView nameView;

  public final TextView emailView;

  public final SwitchCompat reportDeliveryView;

  public final Button deleteButton;

  public final TextView shareAppView;

  private FragmentProfileBinding(ScrollView rootView, TextView signInView, LinearLayout profileView,
      TextView nameView, TextView emailView, SwitchCompat reportDeliveryView, Button deleteButton,
      TextView shareAppView) {
    this.rootView = rootView;
    this.signInView = signInView;
    this.profileView = profileView;
    this.nameView = nameView;
    this.emailView = emailView;
    this.reportDeliveryView = reportDeliveryView;
    this.deleteButton = deleteButton;
    this.shareAppView = shareAppView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentProfileBinding inflate(LayoutInflater inflater) {
    // A null parent with attach set to false: the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  public static FragmentProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's own root, not parent;
    // parent still supplies layout parameters, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileBinding bind(View rootView) {
    // Tracks the id of the view being looked up, so a missing one can be reported by name.
    int id;
    // Seven lookups in sequence; each failure breaks out with id left on the view not found, so a
    // layout lacking emailView reports emailView even though signInView, profileView and nameView
    // were already found.
    missingId: {
      id = R.id.signInView;
      TextView signInView = ViewBindings.findChildViewById(rootView, id);
      if (signInView == null) {
        break missingId;
      }

      id = R.id.profileView;
      LinearLayout profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.emailView;
      TextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.reportDeliveryView;
      SwitchCompat reportDeliveryView = ViewBindings.findChildViewById(rootView, id);
      if (reportDeliveryView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.shareAppView;
      TextView shareAppView = ViewBindings.findChildViewById(rootView, id);
      if (shareAppView == null) {
        break missingId;
      }

      // Casts the root to ScrollView; any other root type throws ClassCastException.
      return new FragmentProfileBinding((ScrollView) rootView, signInView, profileView, nameView,
          emailView, reportDeliveryView, deleteButton, shareAppView);
    }
    // Only reached through a break; turns the numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
