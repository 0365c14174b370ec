/*
 * Inflates or binds the view_lun_pan layout and exposes its root, a CircularProgressView, an inner
 * ConstraintLayout, an icon, a Lottie animation view and two text views. inflate builds the root
 * unattached, adds it to the parent when requested, and then delegates to bind. bind resolves
 * eight child ids in a fixed order, throws at the first one absent, and passes all eight views to
 * the constructor. getRoot returns the view that bind was given.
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

public final class LoadingOverlayBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CircularProgressView progressView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * The parameter order matches the constructor call in bind. Two neighbouring ImageView
     * parameters and two TextView parameters could be swapped without a compile error, which would
     * expose the wrong widget as iconImage, titleText or subtitleText.
     */
    public LoadingOverlayBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull CircularProgressView progressView,
                                 @NonNull ConstraintLayout contentLayout,
                                 @NonNull ImageView iconImage,
                                 @NonNull ImageView animationFallback,
                                 @NonNull LottieAnimationView animationView,
                                 @NonNull Space textSpacer,
                                 @NonNull TextView titleText,
                                 @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.progressView = progressView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The inflater gets the parent only so it can build layout params, with attach set to false so
     * that the returned view is the new root rather than the parent. Adding the root here
     * afterwards gives the same tree, but attachToParent set to true with a null parent fails at
     * addView.
     */
    @NonNull
    public static LoadingOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_lun_pan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups stop at the first missing id, and only that id's resource name goes into the
     * exception. The Space view takes no part in any field but must still exist, or the bind
     * fails.
     */
    @NonNull
    public static LoadingOverlayBinding bind(@NonNull View view) {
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
        TextView titleText = view.findViewById(id);
        if (titleText == null) {
            throw missing(view, id);
        }
        id = 2131233573;
        TextView subtitleText = view.findViewById(id);
        if (subtitleText == null) {
            throw missing(view, id);
        }
        // The passed view must be a ConstraintLayout itself. Otherwise this cast throws
        // ClassCastException even though every child was found.
        return new LoadingOverlayBinding((ConstraintLayout) view,
                progressView,
                contentLayout,
                iconImage,
                animationFallback,
                animationView,
                textSpacer,
                titleText,
                subtitleText);
    }

    /**
     * Returns the exception for the caller to throw. getResourceName converts the numeric id to
     * its package:type/entry name, and it throws Resources.NotFoundException for an id the app's
     * resources do not contain.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
