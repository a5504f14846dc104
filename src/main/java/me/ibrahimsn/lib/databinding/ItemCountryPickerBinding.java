/*
 * Wraps the country-picker list row layout, holding its flag image and the code and name text
 * views. The inflate overloads inflate the layout, optionally add it to a parent, and hand the
 * root to bind. bind finds the three children in the order flag, code, name, casts the root to
 * LinearLayout, and throws on the first child it cannot find.
 */
package me.ibrahimsn.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import me.ibrahimsn.lib.R;

public final class ItemCountryPickerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView imageViewFlag;

  public final MaterialTextView textViewCode;

  public final MaterialTextView textViewName;

  private ItemCountryPickerBinding(LinearLayout rootView,
      AppCompatImageView imageViewFlag, MaterialTextView textViewCode,
      MaterialTextView textViewName) {
    this.rootView = rootView;
    this.imageViewFlag = imageViewFlag;
    this.textViewCode = textViewCode;
    this.textViewName = textViewName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCountryPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCountryPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The view is added to parent afterwards, which
    // needs a non-null parent, and bind still receives the row's own root.
    View root = inflater.inflate(R.layout.item_country_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCountryPickerBinding bind(View rootView) {
    // Tracks the id of the view being looked up, so a missing one can be reported by name.
    int id;
    // A null result breaks out of this block and skips the constructor, with id naming the view
    // that was absent.
    missingId: {
      id = R.id.imageViewFlag;
      AppCompatImageView imageViewFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlag == null) {
        break missingId;
      }

      id = R.id.textViewCode;
      MaterialTextView textViewCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCode == null) {
        break missingId;
      }

      id = R.id.textViewName;
      MaterialTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new ItemCountryPickerBinding((LinearLayout) rootView, imageViewFlag, textViewCode,
          textViewName);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
