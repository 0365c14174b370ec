package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.weights.DefaultTextView;

/**
 * image1 and space are required to exist but are not kept; only the two subtitles are exposed.
 */
public final class ImageSpaceTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DefaultTextView subtitle;

    @NonNull
    public final DefaultTextView subtitle2;

    public ImageSpaceTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image1,
            @NonNull Space space, @NonNull DefaultTextView subtitle,
            @NonNull DefaultTextView subtitle2) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.subtitle2 = subtitle2;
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
        // The first missing view in this order is the one reported; the rest are not checked.
        missingId: {
            id = 2131231379;
            ImageView image1 = rootView.findViewById(id);
            if (image1 == null) {
                break missingId;
            }

            id = 2131232758;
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

            // The constructor receives all four views but stores two.
            return new ImageSpaceTextBinding((ConstraintLayout) rootView, image1, space, subtitle,
                    subtitle2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
