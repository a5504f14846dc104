/*
 * Inflates or binds the subscription layout and exposes its close button, loading spinner, price
 * text and continue button as final fields. Both inflate overloads end in bind, which looks each
 * child up by id in a fixed order and builds the holder only once all four are found. The first
 * missing child ends the lookup with an exception that names its id.
 */
package fax.app.send.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fax.app.send.receive.R;

/**
 * Typed references to the subscription screen's continue and close buttons, loading view and price,
 * plus its LinearLayout root.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView closeButton;

  public final ProgressBar productLoadingView;

  public final TextView subscriptionPriceView;

  public final Button buttonContinue;

  private ActivitySubscriptionBinding(LinearLayout rootView, ImageView closeButton,
      ProgressBar productLoadingView, TextView subscriptionPriceView, Button buttonContinue) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.productLoadingView = productLoadingView;
    this.subscriptionPriceView = subscriptionPriceView;
    this.buttonContinue = buttonContinue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySubscriptionBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root receives no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivitySubscriptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true, so inflate returns the layout's own root
    // rather than parent, while parent still supplies layout parameters; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySubscriptionBinding bind(View rootView) {
    // Tracks the id of the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out with id still holding the missing view's id: a layout that has
    // closeButton but no productLoadingView stops at the second check, and the code below reports
    // productLoadingView.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.productLoadingView;
      ProgressBar productLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (productLoadingView == null) {
        break missingId;
      }

      id = R.id.subscriptionPriceView;
      TextView subscriptionPriceView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPriceView == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new ActivitySubscriptionBinding((LinearLayout) rootView, closeButton,
          productLoadingView, subscriptionPriceView, buttonContinue);
    }
    // Reached only through a break; the numeric id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
