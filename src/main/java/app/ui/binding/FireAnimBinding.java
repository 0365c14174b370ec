/*
 * Gives typed access to the views of an already inflated layout whose root is a ConstraintLayout.
 * There is no inflate method, so callers inflate the layout themselves and pass its root to bind.
 * bind looks up thirteen child views in a fixed order and throws as soon as one is missing.
 * Otherwise it constructs the binding, whose constructor stores only part of what it receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.aext.weights.FireAnimView;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

/**
 * Fourteen views are required by bind but only seven are kept as fields.
 */
public final class FireAnimBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final DefaultTextView secondText;
    @NonNull
    public final DefaultTextView subtitleText;
    @NonNull
    public final DefaultTextView priceText;
    @NonNull
    public final DefaultTextView titleText;

    /**
     * headerLayout, footerLayout, animView, leftSpace, rightSpace, firstText and fifthText are
     * accepted but dropped, so bind still requires them to exist while callers cannot reach them
     * through this object.
     */
    public FireAnimBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout headerLayout,
            @NonNull ImageView iconImage,
            @NonNull ConstraintLayout footerLayout,
            @NonNull FireAnimView animView,
            @NonNull RelativeLayout contentLayout,
            @NonNull Space leftSpace,
            @NonNull Space rightSpace,
            @NonNull DefaultTextView firstText,
            @NonNull DefaultTextView secondText,
            @NonNull DefaultTextView titleText,
            @NonNull DefaultTextView subtitleText,
            @NonNull DefaultTextView priceText,
            @NonNull DefaultTextView fifthText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        // These text fields are assigned by name in an order that differs from the parameter list;
        // the compiler would not catch two same-typed arguments swapped at a call site.
        this.secondText = secondText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FireAnimBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view that was not found.
        int id;
        missingId: {
            id = 2131230994;
            // The lookup order decides which id is reported when several are missing: a layout
            // lacking both headerLayout and priceText reports headerLayout.
            ConstraintLayout headerLayout = rootView.findViewById(2131230994);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131231004;
            ImageView iconImage = rootView.findViewById(2131231004);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131231024;
            ConstraintLayout footerLayout = rootView.findViewById(2131231024);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131231178;
            // The declared type of each local sets the implicit cast of findViewById's result, so
            // a view of another class under this id throws ClassCastException rather than the
            // missing-view error.
            FireAnimView animView = rootView.findViewById(2131231178);
            if (animView == null) {
                break missingId;
            }

            id = 2131232643;
            RelativeLayout contentLayout = rootView.findViewById(2131232643);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131232764;
            Space leftSpace = rootView.findViewById(2131232764);
            if (leftSpace == null) {
                break missingId;
            }

            id = 2131232771;
            Space rightSpace = rootView.findViewById(2131232771);
            if (rightSpace == null) {
                break missingId;
            }

            id = 2131233486;
            DefaultTextView firstText = rootView.findViewById(2131233486);
            if (firstText == null) {
                break missingId;
            }

            id = 2131233537;
            DefaultTextView secondText = rootView.findViewById(2131233537);
            if (secondText == null) {
                break missingId;
            }

            id = 2131233542;
            DefaultTextView titleText = rootView.findViewById(2131233542);
            if (titleText == null) {
                break missingId;
            }

            id = 2131233548;
            DefaultTextView subtitleText = rootView.findViewById(2131233548);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131233590;
            DefaultTextView priceText = rootView.findViewById(2131233590);
            if (priceText == null) {
                break missingId;
            }

            id = 2131233657;
            DefaultTextView fifthText = rootView.findViewById(2131233657);
            if (fifthText == null) {
                break missingId;
            }

            // The arguments follow the lookup order above with the root first, which is also the
            // constructor's parameter order.
            return new FireAnimBinding((ConstraintLayout) rootView, headerLayout, iconImage, footerLayout, animView, contentLayout, leftSpace, rightSpace, firstText, secondText, titleText, subtitleText, priceText, fifthText);
        }
        // If the id is not among the app's resources, getResourceName throws
        // Resources.NotFoundException, which replaces the missing-view message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
