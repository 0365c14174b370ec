/*
 * Binds the view_video_reward_toast layout. inflate builds the tree without attaching, adds it to
 * parent only on request, and then calls bind. bind checks that the four required children exist
 * before creating the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull DefaultTextView firstText, @NonNull DefaultTextView secondText,
      @NonNull DefaultTextView thirdText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_reward_toast, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, because
    // nothing checks parent first.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = 2131231411;
      ImageView image = rootView.findViewById(2131231411);
      if (image == null) {
        break missingId;
      }

      id = 2131233535;
      DefaultTextView firstText = rootView.findViewById(2131233535);
      if (firstText == null) {
        break missingId;
      }

      id = 2131233536;
      DefaultTextView secondText = rootView.findViewById(2131233536);
      if (secondText == null) {
        break missingId;
      }

      id = 2131233579;
      DefaultTextView thirdText = rootView.findViewById(2131233579);
      if (thirdText == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned non-null. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout, and that happens after
      // the child checks.
      return new ImageTextBinding((ConstraintLayout) rootView, image, firstText, secondText,
          thirdText);
    }
    // getResourceName gives package:type/entry text for the failed id. It throws
    // Resources.NotFoundException instead if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
