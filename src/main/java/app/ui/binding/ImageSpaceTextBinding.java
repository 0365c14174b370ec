/*
 * Wraps a ConstraintLayout-rooted layout that holds an icon, a Space, two subtitles and a number
 * with its unit. The static bind method finds each view by id in a fixed order, then hands all of
 * them to the constructor, which maps them onto final fields. A missing view stops binding at once
 * with a NullPointerException naming that view's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

/**
 * space is required to exist but is not kept; image1 is exposed as numIcon, next to the two
 * subtitles and the number with its unit.
 */
public final class ImageSpaceTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DefaultTextView subtitle;

    @NonNull
    public final DefaultTextView subtitle2;
    @NonNull
    public final ImageView numIcon;
    @NonNull
    public final DefaultTextView numText;
    @NonNull
    public final DefaultTextView numUnit;

    /**
     * The parameter order must match the call in bind: image1, then space, the two subtitles,
     * numText and numUnit. Swapping two same-typed text parameters would compile and silently swap
     * the fields.
     */
    public ImageSpaceTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image1,
            @NonNull Space space, @NonNull DefaultTextView subtitle,
            @NonNull DefaultTextView subtitle2, @NonNull DefaultTextView numText,
            @NonNull DefaultTextView numUnit) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.subtitle2 = subtitle2;
        this.numIcon = image1;
        this.numText = numText;
        this.numUnit = numUnit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageSpaceTextBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the missing view.
        int id;
        missingId: {
            // Four lookups use literal ids, while numText and numUnit use R.id constants. Each
            // assignment to id comes before its lookup, so the failure path reports the right
            // name.
            id = 2131231379;
            ImageView image1 = rootView.findViewById(id);
            if (image1 == null) {
                break missingId;
            }

            id = 2131232758;
            // This Space is the androidx.legacy widget type. A view of another class under this id
            // throws ClassCastException at this assignment instead of producing the missing-view
            // error.
            Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = 2131233486;
            DefaultTextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131233493;
            DefaultTextView subtitle2 = rootView.findViewById(id);
            if (subtitle2 == null) {
                break missingId;
            }

            id = R.id.numText;
            DefaultTextView numText = rootView.findViewById(id);
            if (numText == null) {
                break missingId;
            }

            id = R.id.numUnit;
            DefaultTextView numUnit = rootView.findViewById(id);
            if (numUnit == null) {
                break missingId;
            }

            // The constructor receives all six views and stores all but space.
            return new ImageSpaceTextBinding((ConstraintLayout) rootView, image1, space, subtitle,
                    subtitle2, numText, numUnit);
        }
        // Reached only through a break, so id holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
