/*
 * Binds an existing view tree whose ConstraintLayout root holds an EditText, two text views, a
 * Space and one view of any type, and requires all five by ID. bind checks them in order and
 * throws with the name of the first one that is absent. The binding keeps only the root, the
 * EditText and one text view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class InputLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText inviteCodeEdit;

  @NonNull
  public final DefaultTextView confirmCodeText;

  public InputLabelBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inviteCodeEdit,
      @NonNull DefaultTextView confirmCodeText, @NonNull Space rvAvail, @NonNull DefaultTextView textView,
      @NonNull View view2) {
    this.rootView = rootView;
    this.inviteCodeEdit = inviteCodeEdit;
    this.confirmCodeText = confirmCodeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131231338;
      EditText inviteCodeEdit = rootView.findViewById(id);
      if (inviteCodeEdit == null) {
        break missingId;
      }

      id = 2131231343;
      DefaultTextView confirmCodeText = rootView.findViewById(id);
      if (confirmCodeText == null) {
        break missingId;
      }

      id = 2131232760;
      // The Space here is the androidx legacy class, so a platform android.widget.Space with this
      // ID fails the assignment with ClassCastException.
      Space rvAvail = rootView.findViewById(id);
      if (rvAvail == null) {
        break missingId;
      }

      id = R.id.textView;
      DefaultTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131233745;
      // This child is looked up as a plain View, so any widget type with this ID passes; only its
      // absence leads to the error.
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      return new InputLabelBinding((ConstraintLayout) rootView, inviteCodeEdit, confirmCodeText, rvAvail,
          textView, view2);
    }
    // id holds the last ID set before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
