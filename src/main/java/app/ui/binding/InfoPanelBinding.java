/*
 * Binds an already inflated layout with a ConstraintLayout root. bind checks, in a fixed order,
 * that ten child views exist and throws naming the first one absent. The resulting binding exposes
 * only the root, iconImage, buttonRow and titleText; the other seven views are verified but not
 * stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class InfoPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final DefaultTextView titleText;

    /**
     * Seven arguments are accepted only so that bind can pass every view it looked up; none of
     * them is kept.
     */
    public InfoPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clInfo,
            @NonNull ImageView iconImage,
            @NonNull ImageView closeLeft,
            @NonNull ImageView rightArrow,
            @NonNull ImageView moreMenu,
            @NonNull LinearLayout buttonRow,
            @NonNull Space leftSpace,
            @NonNull Space rightSpace,
            @NonNull DefaultTextView titleText,
            @NonNull DefaultTextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.buttonRow = buttonRow;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoPanelBinding bind(@NonNull View rootView) {
        // Tracks the id being searched, so the exception below names the first view whose lookup
        // came back null.
        int id;
        missingId: {
            id = 2131230992;
            ConstraintLayout clInfo = rootView.findViewById(2131230992);
            if (clInfo == null) {
                break missingId;
            }

            id = 2131231369;
            ImageView iconImage = rootView.findViewById(2131231369);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131231371;
            ImageView closeLeft = rootView.findViewById(2131231371);
            if (closeLeft == null) {
                break missingId;
            }

            id = 2131231383;
            ImageView rightArrow = rootView.findViewById(2131231383);
            if (rightArrow == null) {
                break missingId;
            }

            id = 2131231454;
            ImageView moreMenu = rootView.findViewById(2131231454);
            if (moreMenu == null) {
                break missingId;
            }

            id = 2131232076;
            LinearLayout buttonRow = rootView.findViewById(2131232076);
            if (buttonRow == null) {
                break missingId;
            }

            id = 2131232758;
            // The local type is android.widget.Space, so the view under this id must be that class
            // or a subclass; otherwise the implicit cast throws ClassCastException.
            Space leftSpace = rootView.findViewById(2131232758);
            if (leftSpace == null) {
                break missingId;
            }

            id = 2131232766;
            Space rightSpace = rootView.findViewById(2131232766);
            if (rightSpace == null) {
                break missingId;
            }

            id = 2131233579;
            DefaultTextView titleText = rootView.findViewById(2131233579);
            if (titleText == null) {
                break missingId;
            }

            id = 2131233631;
            DefaultTextView subtitleText = rootView.findViewById(2131233631);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all ten lookups succeed, so a wrong
            // root type shows up as ClassCastException, not as a missing view.
            return new InfoPanelBinding((ConstraintLayout) rootView, clInfo, iconImage, closeLeft, rightArrow, moreMenu, buttonRow, leftSpace, rightSpace, titleText, subtitleText);
        }
        // For example, if only moreMenu is absent, the checks stop with id 2131231454 and the
        // message carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
