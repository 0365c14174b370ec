/*
 * Binds an already inflated view whose root is a ConstraintLayout and which contains two required
 * DefaultTextViews. Only bind is offered, so callers inflate the layout themselves and pass its
 * root in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class TwoTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultTextView firstText;

  @NonNull
  public final DefaultTextView secondText;

  public TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull DefaultTextView firstText,
      @NonNull DefaultTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // firstText is looked up before secondText, so if both are missing the exception names only
    // the first. The root cast at the end fails with ClassCastException for any other root type.
    missingId: {
      id = 2131230942;
      DefaultTextView firstText = rootView.findViewById(2131230942);
      if (firstText == null) {
        break missingId;
      }

      id = 2131233493;
      DefaultTextView secondText = rootView.findViewById(2131233493);
      if (secondText == null) {
        break missingId;
      }

      return new TwoTextBinding((ConstraintLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
