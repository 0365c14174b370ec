/*
 * Binds an existing view tree whose ConstraintLayout root must hold four text views with fixed
 * IDs, and keeps the root and two of those views. bind checks the children in a fixed order and
 * stops at the first one that is absent. It then throws NullPointerException with that view's
 * resource name; when all four are present it builds the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class DualTextBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultTextView confirmButton;

  @NonNull
  public final DefaultTextView dismissButton;

  public DualTextBinding2(@NonNull ConstraintLayout rootView, @NonNull DefaultTextView confirmButton,
      @NonNull DefaultTextView dismissButton, @NonNull DefaultTextView deRight6,
      @NonNull DefaultTextView title) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualTextBinding2 bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the same error path below, with id still
    // holding the ID whose lookup returned null.
    missingId: {
      id = 2131230944;
      DefaultTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131230953;
      DefaultTextView dismissButton = rootView.findViewById(id);
      if (dismissButton == null) {
        break missingId;
      }

      id = 2131231056;
      DefaultTextView deRight6 = rootView.findViewById(id);
      if (deRight6 == null) {
        break missingId;
      }

      id = R.id.title;
      DefaultTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when every child is present.
      return new DualTextBinding2((ConstraintLayout) rootView, confirmButton, dismissButton, deRight6, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
