/*
 * Inflates or wraps the fax screen's layout and resolves its four required child views into final
 * fields. Both inflate overloads end in bind, which looks each child up by id in declaration
 * order. If a child is missing, bind fails with a NullPointerException naming the first missing
 * id's resource. Otherwise the result exposes the four views and the LinearLayout root.
 */
package fax.app.send.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fax.app.send.receive.R;

/**
 * Typed references to the fax screen's number field, page list and send button, plus its
 * LinearLayout root.
 */
public final class FragmentFaxBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextInputLayout phoneInputLayout;

  public final TextInputEditText phoneNumberView;

  public final RecyclerView recyclerView;

  public final MaterialButton sendFaxButton;

  /**
   * Private, so instances come only from bind, and bind calls it only after every child lookup has
   * returned a view.
   */
  private FragmentFaxBinding(LinearLayout rootView, TextInputLayout phoneInputLayout,
      TextInputEditText phoneNumberView, RecyclerView recyclerView, MaterialButton sendFaxButton) {
    this.rootView = rootView;
    this.phoneInputLayout = phoneInputLayout;
    this.phoneNumberView = phoneNumberView;
    this.recyclerView = recyclerView;
    this.sendFaxButton = sendFaxButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentFaxBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, the returned root stays detached from any container.
    return inflate(inflater, null, false);
  }

  public static FragmentFaxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is left to the addView below. If
    // attachToParent is true while parent is null, that addView call throws.
    View root = inflater.inflate(R.layout.fragment_fax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFaxBinding bind(View rootView) {
    // Holds the id last looked up, so after a break it still names the view that was not found.
    int id;
    // Labeled block: a null lookup breaks straight to the error path and skips the lookups after
    // it. Reaching the return means all four views were found.
    missingId: {
      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.phoneNumberView;
      TextInputEditText phoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendFaxButton;
      MaterialButton sendFaxButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFaxButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentFaxBinding((LinearLayout) rootView, phoneInputLayout, phoneNumberView,
          recyclerView, sendFaxButton);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message says
    // which view is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
