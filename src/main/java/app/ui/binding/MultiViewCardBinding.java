package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

/**
 * Binding for a card holding a FrameLayout body, image views, text views and a plain View. The
 * root is also passed in a second time as cardLayout.
 */
public final class MultiViewCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adBody;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final DefaultTextView adSub1;

  @NonNull
  public final DefaultTextView adSub2;

  @NonNull
  public final DefaultTextView adSub3;

  @NonNull
  public final DefaultTextView adSub4;

  @NonNull
  public final ImageView adSub5;

  @NonNull
  public final DefaultTextView adSub6;

  @NonNull
  public final ImageView adSub7;

  @NonNull
  public final View vv;

  /**
   * cardLayout is accepted but not stored. In bind it is the same object as rootView.
   */
  public MultiViewCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cardLayout,
      @NonNull FrameLayout adBody, @NonNull ImageView adIcon, @NonNull DefaultTextView adSub1,
      @NonNull DefaultTextView adSub2, @NonNull DefaultTextView adSub3,
      @NonNull DefaultTextView adSub4, @NonNull ImageView adSub5, @NonNull DefaultTextView adSub6,
      @NonNull ImageView adSub7, @NonNull View vv) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adIcon = adIcon;
    this.adSub1 = adSub1;
    this.adSub2 = adSub2;
    this.adSub3 = adSub3;
    this.adSub4 = adSub4;
    this.adSub5 = adSub5;
    this.adSub6 = adSub6;
    this.adSub7 = adSub7;
    this.vv = vv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiViewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only provides layout params. The attach happens
    // below when asked.
    View root = inflater.inflate(2131427482, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiViewCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not the missing-view error.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      // From here on, each lookup leaves its ID in id on failure, so the thrown message names the
      // first view missing in this order.
      id = 2131231075;
      FrameLayout adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = 2131231391;
      ImageView adIcon = rootView.findViewById(id);
      if (adIcon == null) {
        break missingId;
      }

      id = 2131233519;
      DefaultTextView adSub1 = rootView.findViewById(id);
      if (adSub1 == null) {
        break missingId;
      }

      id = 2131233550;
      DefaultTextView adSub2 = rootView.findViewById(id);
      if (adSub2 == null) {
        break missingId;
      }

      id = 2131233585;
      DefaultTextView adSub3 = rootView.findViewById(id);
      if (adSub3 == null) {
        break missingId;
      }

      id = 2131233590;
      DefaultTextView adSub4 = rootView.findViewById(id);
      if (adSub4 == null) {
        break missingId;
      }

      id = 2131233678;
      // adSub5 and adSub7 must be ImageViews and the others text views, or the assignment throws
      // ClassCastException.
      ImageView adSub5 = rootView.findViewById(id);
      if (adSub5 == null) {
        break missingId;
      }

      id = 2131233681;
      DefaultTextView adSub6 = rootView.findViewById(id);
      if (adSub6 == null) {
        break missingId;
      }

      id = 2131233686;
      ImageView adSub7 = rootView.findViewById(id);
      if (adSub7 == null) {
        break missingId;
      }

      // vv is found as a plain View, so any view type with this ID satisfies the check.
      id = R.id.view;
      View vv = rootView.findViewById(id);
      if (vv == null) {
        break missingId;
      }

      return new MultiViewCardBinding((ConstraintLayout) rootView, cardLayout, adBody, adIcon, adSub1,
          adSub2, adSub3, adSub4, adSub5, adSub6, adSub7, vv);
    }
    // Resolves the failing ID to a name. An ID these resources do not know throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
