/*
 * Binds an existing view tree with a ConstraintLayout root and nine required children: four
 * DefaultTextViews, a RadiusImageView, two TextViews, a Space and one view of any type. bind finds
 * them by ID in a fixed order and throws NullPointerException with the name of the first one that
 * is absent. The constructor keeps the root and seven children as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class RadiusAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultTextView cancelButton;

  @NonNull
  public final DefaultTextView bindButton;

  @NonNull
  public final DefaultTextView confirmBindButton;

  @NonNull
  public final RadiusImageView masterPhoto;

  @NonNull
  public final TextView masterNickname;

  @NonNull
  public final TextView cardUserId;

  @NonNull
  public final DefaultTextView dialogTitle;

  /**
   * rvAvail and view2 are accepted but not stored. The argument named textView is kept as
   * dialogTitle.
   */
  public RadiusAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultTextView cancelButton, @NonNull DefaultTextView bindButton,
      @NonNull DefaultTextView confirmBindButton, @NonNull RadiusImageView masterPhoto,
      @NonNull TextView masterNickname, @NonNull TextView cardUserId,
      @NonNull Space rvAvail, @NonNull DefaultTextView textView, @NonNull View view2) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.bindButton = bindButton;
    this.confirmBindButton = confirmBindButton;
    this.masterPhoto = masterPhoto;
    this.masterNickname = masterNickname;
    this.cardUserId = cardUserId;
    // The view looked up by R.id.textView becomes dialogTitle, so code that uses the field reads
    // that view.
    this.dialogTitle = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadiusAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These first two ID literals are the same ones that DualTextBinding2 and TripleTextBinding
      // look up first.
      id = 2131230944;
      DefaultTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131230953;
      DefaultTextView bindButton = rootView.findViewById(id);
      if (bindButton == null) {
        break missingId;
      }

      id = 2131231122;
      DefaultTextView confirmBindButton = rootView.findViewById(id);
      if (confirmBindButton == null) {
        break missingId;
      }

      id = 2131232124;
      // The view with this ID must be a RadiusImageView; a plain ImageView here would throw
      // ClassCastException on assignment.
      RadiusImageView masterPhoto = rootView.findViewById(id);
      if (masterPhoto == null) {
        break missingId;
      }

      id = 2131232189;
      // Declared as the platform TextView, so any TextView subclass with this ID is accepted.
      TextView masterNickname = rootView.findViewById(id);
      if (masterNickname == null) {
        break missingId;
      }

      id = 2131232190;
      TextView cardUserId = rootView.findViewById(id);
      if (cardUserId == null) {
        break missingId;
      }

      id = 2131232760;
      // The Space here is the androidx legacy class, so a platform Space with this ID fails the
      // cast.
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
      // Only presence is checked for view2; its type does not matter.
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      return new RadiusAvatarBinding((ConstraintLayout) rootView, cancelButton, bindButton,
          confirmBindButton, masterPhoto, masterNickname, cardUserId, rvAvail, textView, view2);
    }
    // getResourceName turns the failed numeric ID into a readable resource name, and it throws
    // Resources.NotFoundException if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
