/*
 * Binds an existing view tree whose ConstraintLayout root holds three required text views, and
 * keeps all three plus the root. bind looks them up in order and throws NullPointerException with
 * the resource name of the first one that is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class TripleTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultTextView confirmButton;

  @NonNull
  public final DefaultTextView dismissButton;

  @NonNull
  public final DefaultTextView tvTitle;

  public TripleTextBinding(@NonNull ConstraintLayout rootView, @NonNull DefaultTextView confirmButton,
      @NonNull DefaultTextView dismissButton, @NonNull DefaultTextView tvTitle) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.dismissButton = dismissButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripleTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These three IDs match the first three that DualTextBinding2 requires, so any tree that
      // passes DualTextBinding2.bind also passes this one.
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
      DefaultTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // three lookups succeed.
      return new TripleTextBinding((ConstraintLayout) rootView, confirmButton, dismissButton, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
