/*
 * Inflates or binds a card layout whose ConstraintLayout root holds a FrameLayout, three
 * ImageViews, five text views and one plain view. inflate builds the tree and hands it to bind.
 * bind looks up each child in a fixed order and throws NullPointerException naming the first
 * absent ID. Every child it finds is stored in a public final field. The root is stored as
 * rootView and is also passed a second time as cardLayout.
 */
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

public final class MultiViewCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dramaFrame;

  @NonNull
  public final ImageView dramaCover;

  @NonNull
  public final DefaultTextView dramaTitleText;

  @NonNull
  public final DefaultTextView dramaStatusText;

  @NonNull
  public final DefaultTextView dramaDescText;

  @NonNull
  public final DefaultTextView episodeText;

  @NonNull
  public final ImageView nextEpisodeButton;

  @NonNull
  public final DefaultTextView earnHintText;

  @NonNull
  public final ImageView followButton;

  @NonNull
  public final View notchSpacer;

  /**
   * bind passes the root for both rootView and cardLayout, so the two are the same object; only
   * rootView is kept.
   */
  public MultiViewCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cardLayout,
      @NonNull FrameLayout dramaFrame, @NonNull ImageView dramaCover, @NonNull DefaultTextView dramaTitleText,
      @NonNull DefaultTextView dramaStatusText, @NonNull DefaultTextView dramaDescText,
      @NonNull DefaultTextView episodeText, @NonNull ImageView nextEpisodeButton, @NonNull DefaultTextView earnHintText,
      @NonNull ImageView followButton, @NonNull View notchSpacer) {
    this.rootView = rootView;
    this.dramaFrame = dramaFrame;
    this.dramaCover = dramaCover;
    this.dramaTitleText = dramaTitleText;
    this.dramaStatusText = dramaStatusText;
    this.dramaDescText = dramaDescText;
    this.episodeText = episodeText;
    this.nextEpisodeButton = nextEpisodeButton;
    this.earnHintText = earnHintText;
    this.followButton = followButton;
    this.notchSpacer = notchSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiViewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.multi_view_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiViewCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once, ahead of any missing-view error.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      // The lookups run in field order, and the first absent view decides which ID the error
      // names, even if later views are also absent.
      id = 2131231075;
      FrameLayout dramaFrame = rootView.findViewById(id);
      if (dramaFrame == null) {
        break missingId;
      }

      id = 2131231391;
      ImageView dramaCover = rootView.findViewById(id);
      if (dramaCover == null) {
        break missingId;
      }

      id = 2131233519;
      DefaultTextView dramaTitleText = rootView.findViewById(id);
      if (dramaTitleText == null) {
        break missingId;
      }

      id = 2131233550;
      DefaultTextView dramaStatusText = rootView.findViewById(id);
      if (dramaStatusText == null) {
        break missingId;
      }

      id = 2131233585;
      DefaultTextView dramaDescText = rootView.findViewById(id);
      if (dramaDescText == null) {
        break missingId;
      }

      id = 2131233590;
      DefaultTextView episodeText = rootView.findViewById(id);
      if (episodeText == null) {
        break missingId;
      }

      id = 2131233678;
      // nextEpisodeButton and followButton must be ImageViews and the others text views, or the assignment throws
      // ClassCastException.
      ImageView nextEpisodeButton = rootView.findViewById(id);
      if (nextEpisodeButton == null) {
        break missingId;
      }

      id = 2131233681;
      DefaultTextView earnHintText = rootView.findViewById(id);
      if (earnHintText == null) {
        break missingId;
      }

      id = 2131233686;
      ImageView followButton = rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      // notchSpacer is found as a plain View, so any view type with this ID satisfies the check.
      id = R.id.view;
      View notchSpacer = rootView.findViewById(id);
      if (notchSpacer == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. Several are DefaultTextView or ImageView, so
      // a swap would compile and bind the wrong views.
      return new MultiViewCardBinding((ConstraintLayout) rootView, cardLayout, dramaFrame, dramaCover, dramaTitleText,
          dramaStatusText, dramaDescText, episodeText, nextEpisodeButton, earnHintText, followButton, notchSpacer);
    }
    // id still holds the last ID set before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
