/*
 * Inflates or binds a layout with a ConstraintLayout root and eleven required children: three
 * ImageViews, a RecyclerView and seven text views. inflate builds the tree and passes it to bind.
 * bind looks each child up by ID in a fixed order and throws NullPointerException naming the first
 * one that is absent. The binding keeps the root and seven of the children as public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class ImageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final RecyclerView imageListRecycler;

  @NonNull
  public final DefaultTextView infoLeft;

  @NonNull
  public final DefaultTextView infoRight;

  @NonNull
  public final DefaultTextView withdrawButton;

  @NonNull
  public final DefaultTextView historyEntry;

  /**
   * Takes every child bind finds, in lookup order, but assigns only seven to fields. Several
   * arguments share a type, so swapping two in the call from bind would still compile and would
   * bind the wrong views.
   */
  public ImageListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView headerImage, @NonNull ImageView headerImageOverlay,
      @NonNull RecyclerView imageListRecycler, @NonNull DefaultTextView infoLeft,
      @NonNull DefaultTextView infoRight, @NonNull DefaultTextView withdrawButton,
      @NonNull DefaultTextView refreshHint, @NonNull DefaultTextView historyEntry,
      @NonNull DefaultTextView refreshStatusText, @NonNull DefaultTextView templateErrorText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.headerImage = headerImage;
    this.imageListRecycler = imageListRecycler;
    this.infoLeft = infoLeft;
    this.infoRight = infoRight;
    this.withdrawButton = withdrawButton;
    this.historyEntry = historyEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can derive layout params from it without
    // attaching the root; attaching happens below only on request.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the view that was
    // not found.
    missingId: {
      id = 2131231309;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131231394;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = 2131231442;
      ImageView headerImageOverlay = rootView.findViewById(id);
      if (headerImageOverlay == null) {
        break missingId;
      }

      id = 2131232615;
      // A view with this ID that is not a RecyclerView makes this assignment throw
      // ClassCastException instead of taking the missing-view path.
      RecyclerView imageListRecycler = rootView.findViewById(id);
      if (imageListRecycler == null) {
        break missingId;
      }

      id = 2131233486;
      DefaultTextView infoLeft = rootView.findViewById(id);
      if (infoLeft == null) {
        break missingId;
      }

      id = 2131233545;
      DefaultTextView infoRight = rootView.findViewById(id);
      if (infoRight == null) {
        break missingId;
      }

      id = 2131233579;
      DefaultTextView withdrawButton = rootView.findViewById(id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = 2131233582;
      DefaultTextView refreshHint = rootView.findViewById(id);
      if (refreshHint == null) {
        break missingId;
      }

      id = 2131233621;
      DefaultTextView historyEntry = rootView.findViewById(id);
      if (historyEntry == null) {
        break missingId;
      }

      id = 2131233657;
      DefaultTextView refreshStatusText = rootView.findViewById(id);
      if (refreshStatusText == null) {
        break missingId;
      }

      id = 2131233673;
      DefaultTextView templateErrorText = rootView.findViewById(id);
      if (templateErrorText == null) {
        break missingId;
      }

      return new ImageListBinding((ConstraintLayout) rootView, closeIcon, headerImage,
          headerImageOverlay, imageListRecycler, infoLeft, infoRight, withdrawButton, refreshHint,
          historyEntry, refreshStatusText, templateErrorText);
    }
    // getResourceName turns the numeric ID into a package:type/entry name for the message, and it
    // throws Resources.NotFoundException if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
