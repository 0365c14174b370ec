/*
 * Provides typed handles to a card item view that the caller has already inflated; there is no
 * inflate method. The root must be a ConstraintLayout. bind looks up nine children one at a time
 * and throws a NullPointerException with the resource name as soon as one is null, so later views
 * are never searched after a miss. All nine are then handed to the constructor in the same order
 * they were found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

/**
 * 卡片列表项布局绑定。
 */
public final class ItemCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DefaultTextView primaryText;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final DefaultTextView detailText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LottieAnimationView fireAnim;

    /**
     * arrowImage, primaryText, detailText, avatarImage (as imageView) and fireAnim are kept.
     * clickArea, placeholderSpace, secondaryText and statusText are checked but not stored.
     */
    public ItemCardBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clickArea,
        @NonNull ImageView avatarImage,
        @NonNull ImageView arrowImage,
        @NonNull Space placeholderSpace,
        @NonNull DefaultTextView primaryText,
        @NonNull DefaultTextView secondaryText,
        @NonNull DefaultTextView detailText,
        @NonNull DefaultTextView statusText,
        @NonNull LottieAnimationView fireAnim
    ) {
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.primaryText = primaryText;
        this.detailText = detailText;
        this.imageView = avatarImage;
        this.fireAnim = fireAnim;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        int id;

        // Each lookup throws on its own instead of breaking out of a labelled block. The message
        // is built the same way as in the other bindings, so a failure reads identically.
        id = 2131230992;
        ConstraintLayout iconFrame = rootView.findViewById(id);
        if (iconFrame == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
            );
        }

        id = 2131231383;
        // iconMatch is passed as avatarImage and ends up in the imageView field, while iconSelect
        // below becomes arrowImage. Only the constructor's positional order decides this, so keep
        // bind's argument list aligned with it.
        ImageView iconMatch = rootView.findViewById(id);
        if (iconMatch == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
            );
        }

        id = 2131231396;
        ImageView iconSelect = rootView.findViewById(id);
        if (iconSelect == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
            );
        }

        id = 2131232768;
        Space space = rootView.findViewById(id);
        if (space == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
            );
        }

        id = 2131233486;
        DefaultTextView primaryText = rootView.findViewById(id);
        if (primaryText == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
            );
        }

        id = 2131233537;
        DefaultTextView secondaryText = rootView.findViewById(id);
        if (secondaryText == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
            );
        }

        id = 2131233579;
        DefaultTextView detailText = rootView.findViewById(id);
        if (detailText == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
            );
        }

        id = 2131233657;
        DefaultTextView statusText = rootView.findViewById(id);
        if (statusText == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
            );
        }

        // This id is read from R.id.fireAnim rather than written as a number. getResourceName
        // resolves it the same way if the animation view is missing.
        id = R.id.fireAnim;
        LottieAnimationView fireAnim = rootView.findViewById(id);
        if (fireAnim == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
            );
        }

        // The cast to ConstraintLayout runs after all nine lookups, so a tree with the right
        // children but another root type fails here with ClassCastException.
        return new ItemCardBinding(
            (ConstraintLayout) rootView,
            iconFrame,
            iconMatch,
            iconSelect,
            space,
            primaryText,
            secondaryText,
            detailText,
            statusText,
            fireAnim
        );
    }
}
