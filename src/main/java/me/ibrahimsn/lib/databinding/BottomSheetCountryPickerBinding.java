/*
 * Inflates or wraps the country-picker bottom-sheet layout and holds typed references to its close
 * button, list and search field. Both inflate overloads end in bind. bind looks up each required
 * child by id in a fixed order and either returns a binding or throws on the first one missing.
 * The root must be a LinearLayout, since bind casts it.
 */
package me.ibrahimsn.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ibrahimsn.lib.R;

public final class BottomSheetCountryPickerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView imageButtonClose;

  public final RecyclerView recyclerView;

  public final SearchView searchView;

  private BottomSheetCountryPickerBinding(LinearLayout rootView,
      AppCompatImageView imageButtonClose, RecyclerView recyclerView,
      SearchView searchView) {
    this.rootView = rootView;
    this.imageButtonClose = imageButtonClose;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetCountryPickerBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static BottomSheetCountryPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates the view detached and adds it by hand, so bind always gets the layout's own root
    // rather than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_country_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetCountryPickerBinding bind(View rootView) {
    // Tracks the id of the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out here with id left on the missing view. For example, a null
    // searchView skips the constructor with id equal to R.id.searchView.
    missingId: {
      id = R.id.imageButtonClose;
      AppCompatImageView imageButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new BottomSheetCountryPickerBinding((LinearLayout) rootView, imageButtonClose,
          recyclerView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by its full resource name rather than its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
