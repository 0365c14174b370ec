/*
 * Wraps an already-inflated card layout whose root is a ConstraintLayout and gives typed access to
 * two images, a Lottie animation view, two text views and a divider. An instance comes only from
 * bind, which looks up each child by resource id in a fixed order and gives up at the first one it
 * cannot find. The constructor just stores what bind found, and getRoot returns the same view that
 * was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class AnimationCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final DefaultTextView infoText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final View divider;

    public AnimationCardBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull ImageView leftImage,
                                @NonNull ImageView rightImage,
                                @NonNull LottieAnimationView animationView,
                                @NonNull DefaultTextView infoText,
                                @NonNull TextView labelText,
                                @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.animationView = animationView;
        this.infoText = infoText;
        this.labelText = labelText;
        this.divider = divider;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each findViewById searches the given view and its descendants. The checks run one after
     * another and stop at the first absent id, so the exception names only that id even when later
     * ones are also missing. No binding object is created until every lookup has succeeded.
     */
    @NonNull
    public static AnimationCardBinding bind(@NonNull View view) {
        int id = 2131231391;
        ImageView leftImage = view.findViewById(id);
        if (leftImage == null) {
            throw missing(view, id);
        }
        id = 2131231399;
        ImageView rightImage = view.findViewById(id);
        if (rightImage == null) {
            throw missing(view, id);
        }
        id = 2131232112;
        LottieAnimationView animationView = view.findViewById(id);
        if (animationView == null) {
            throw missing(view, id);
        }
        id = 2131233571;
        DefaultTextView infoText = view.findViewById(id);
        if (infoText == null) {
            throw missing(view, id);
        }
        id = 2131233590;
        TextView labelText = view.findViewById(id);
        if (labelText == null) {
            throw missing(view, id);
        }
        id = 2131233748;
        View divider = view.findViewById(id);
        if (divider == null) {
            throw missing(view, id);
        }
        // The passed view itself must be a ConstraintLayout. Any other root type fails this cast
        // with a ClassCastException, even after all the children were found.
        return new AnimationCardBinding((ConstraintLayout) view,
                leftImage,
                rightImage,
                animationView,
                infoText,
                labelText,
                divider);
    }

    /**
     * Returns the exception instead of throwing it, so each call site reads as a throw statement.
     * getResourceName turns the numeric id into its package:type/entry name for the message, and
     * it throws Resources.NotFoundException if the id is unknown.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
