/*
 * Inflates or binds the view_ent_lun_pan layout and exposes its root, a CircularProgressView, an
 * icon image and a label TextView. inflate creates the root unattached, adds it to the parent on
 * request, and then delegates to bind. bind looks up nine child ids in a fixed order and throws at
 * the first one absent before anything is built. The first seven ids are the same ones
 * LoadingOverlayBinding.bind uses, but the final id is exposed here as labelText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.base.view.CircularProgressView;
import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class ProgressTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CircularProgressView progressView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    /**
     * The constructor receives every view bind resolves, in bind's order. Several neighbouring
     * parameters share a type (the two ImageView and the TextView ones), so a reordering that
     * still compiles can expose the wrong widget as iconImage or labelText.
     */
    public ProgressTextBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull CircularProgressView progressView,
                               @NonNull ConstraintLayout contentLayout,
                               @NonNull ImageView iconImage,
                               @NonNull ImageView animationFallback,
                               @NonNull LottieAnimationView animationView,
                               @NonNull Space textSpacer,
                               @NonNull TextView subtitleText,
                               @NonNull DefaultTextView labelBackdrop,
                               @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.progressView = progressView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passing parent with attach set to false gives the inflater layout params while still
     * returning the inflated root for bind. attachToParent set to true then adds the root by hand,
     * and that needs a non-null parent.
     */
    @NonNull
    public static ProgressTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_ent_lun_pan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Here the id that LoadingOverlayBinding binds as titleText is read as subtitleText, and the
     * id it binds as subtitleText becomes labelText. A change to either id or layout should be
     * checked against both classes. The lookups stop at the first missing view.
     */
    @NonNull
    public static ProgressTextBinding bind(@NonNull View view) {
        int id = 2131230977;
        CircularProgressView progressView = view.findViewById(id);
        if (progressView == null) {
            throw missing(view, id);
        }
        id = 2131230992;
        ConstraintLayout contentLayout = view.findViewById(id);
        if (contentLayout == null) {
            throw missing(view, id);
        }
        id = 2131231319;
        ImageView iconImage = view.findViewById(id);
        if (iconImage == null) {
            throw missing(view, id);
        }
        id = 2131231380;
        ImageView animationFallback = view.findViewById(id);
        if (animationFallback == null) {
            throw missing(view, id);
        }
        id = 2131232114;
        LottieAnimationView animationView = view.findViewById(id);
        if (animationView == null) {
            throw missing(view, id);
        }
        id = 2131232765;
        Space textSpacer = view.findViewById(id);
        if (textSpacer == null) {
            throw missing(view, id);
        }
        id = 2131233473;
        TextView subtitleText = view.findViewById(id);
        if (subtitleText == null) {
            throw missing(view, id);
        }
        id = 2131233533;
        DefaultTextView labelBackdrop = view.findViewById(id);
        if (labelBackdrop == null) {
            throw missing(view, id);
        }
        id = 2131233573;
        TextView labelText = view.findViewById(id);
        if (labelText == null) {
            throw missing(view, id);
        }
        // Succeeds only when the view given to bind is itself a ConstraintLayout. Otherwise a
        // ClassCastException is thrown after all nine children were found.
        return new ProgressTextBinding((ConstraintLayout) view,
                progressView,
                contentLayout,
                iconImage,
                animationFallback,
                animationView,
                textSpacer,
                subtitleText,
                labelBackdrop,
                labelText);
    }

    /**
     * Creates the error for the caller to throw. The id is resolved to its resource name only on
     * this failure path, and getResourceName throws Resources.NotFoundException if the id is
     * unknown.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
