/*
 * Wraps the inflated view_share_poster layout so its child views are reached through final fields.
 * The static inflate builds the view tree and passes its root to bind. bind looks up each required
 * child by id in a fixed order and builds the binding only if all of them are found. The first
 * lookup that returns null ends the search and becomes a NullPointerException naming that view's
 * resource.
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

import com.android.base.view.RadiusImageView;
import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class AvatarInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView radiusImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final DefaultTextView firstText;

  @NonNull
  public final DefaultTextView secondText;

  /**
   * Arguments must come in the order bind passes them. Several share a type, so swapping two of
   * them still compiles but wires the wrong view.
   */
  public AvatarInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RadiusImageView radiusImage,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull DefaultTextView firstText,
      @NonNull DefaultTextView secondText, @NonNull DefaultTextView thirdText) {
    this.rootView = rootView;
    this.radiusImage = radiusImage;
    this.thirdImage = thirdImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root layout params from parent,
    // so the root keeps its size rules when it is added by hand below.
    View root = inflater.inflate(R.layout.view_share_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarInfoBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // Suppose the first two lookups succeed and the third returns null. id then still holds the
    // third value when break jumps past the return, so only that view is named and the later ones
    // are never looked up.
    missingId: {
      id = 2131231308;
      RadiusImageView radiusImage = rootView.findViewById(2131231308);
      if (radiusImage == null) {
        break missingId;
      }

      id = 2131231323;
      ImageView firstImage = rootView.findViewById(2131231323);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131231400;
      ImageView secondImage = rootView.findViewById(2131231400);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131231460;
      ImageView thirdImage = rootView.findViewById(2131231460);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131233493;
      DefaultTextView firstText = rootView.findViewById(2131233493);
      if (firstText == null) {
        break missingId;
      }

      id = 2131233554;
      DefaultTextView secondText = rootView.findViewById(2131233554);
      if (secondText == null) {
        break missingId;
      }

      id = 2131233704;
      DefaultTextView thirdText = rootView.findViewById(2131233704);
      if (thirdText == null) {
        break missingId;
      }

      return new AvatarInfoBinding((ConstraintLayout) rootView, radiusImage, firstImage,
          secondImage, thirdImage, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
