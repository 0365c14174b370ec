/*
 * Binds the fragment_withdraw_kf layout, whose children include an image, a ScrollView, two text
 * views and a plain View. bind looks them up in order and throws for the first one absent, naming
 * it by resource. inflate wraps that with inflation and optional attachment to parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class ScrollImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final DefaultTextView firstText;

  public ScrollImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ScrollView scrollView, @NonNull DefaultTextView firstText,
      @NonNull DefaultTextView secondText, @NonNull View view) {
    this.rootView = rootView;
    this.image = image;
    this.firstText = firstText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_withdraw_kf, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollImageBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = 2131231355;
      ImageView image = rootView.findViewById(2131231355);
      if (image == null) {
        break missingId;
      }

      // This id comes from the imported com.ys.ddhj.R rather than a number, so it must also
      // exist in this layout.
      id = R.id.scroll;
      ScrollView scrollView = rootView.findViewById(R.id.scroll);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131233566;
      DefaultTextView firstText = rootView.findViewById(2131233566);
      if (firstText == null) {
        break missingId;
      }

      id = 2131233657;
      DefaultTextView secondText = rootView.findViewById(2131233657);
      if (secondText == null) {
        break missingId;
      }

      id = 2131233767;
      // This lookup is typed as plain View, so a view of any class with this id passes; only its
      // absence fails the bind.
      View view = rootView.findViewById(2131233767);
      if (view == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout, or it throws ClassCastException here.
      return new ScrollImageBinding((ConstraintLayout) rootView, image, scrollView, firstText,
          secondText, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
