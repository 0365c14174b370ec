/*
 * Binds a ConstraintLayout-rooted row of two images, a Space and three text views. bind finds all
 * six by id in a fixed order and passes them to the constructor, which keeps the images and text
 * views in final fields. Any missing view aborts with a NullPointerException naming its resource,
 * so a layout change that drops or renames one of these ids breaks binding at runtime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class ImageTextRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final DefaultTextView subtitle;

    @NonNull
    public final DefaultTextView subtitle2;

    @NonNull
    public final DefaultTextView title;

    /**
     * The Space arrives between image2 and subtitle and is not stored. It is required only so that
     * bind fails when the layout lacks it.
     */
    public ImageTextRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image1,
            @NonNull ImageView image2, @NonNull Space space, @NonNull DefaultTextView subtitle,
            @NonNull DefaultTextView subtitle2, @NonNull DefaultTextView title) {
        this.rootView = rootView;
        this.image1 = image1;
        this.image2 = image2;
        this.subtitle = subtitle;
        this.subtitle2 = subtitle2;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextRowBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the missing view.
        int id;
        // The images are checked first, so a layout missing both an image and a text view reports
        // the image.
        missingId: {
            id = 2131231383;
            ImageView image1 = rootView.findViewById(id);
            if (image1 == null) {
                break missingId;
            }

            id = 2131231454;
            ImageView image2 = rootView.findViewById(id);
            if (image2 == null) {
                break missingId;
            }

            id = 2131232766;
            // This Space is android.widget.Space, unlike the androidx.legacy one used by other
            // bindings here. A view of the other class under this id would fail the implicit cast.
            Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = 2131233486;
            DefaultTextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131233537;
            DefaultTextView subtitle2 = rootView.findViewById(id);
            if (subtitle2 == null) {
                break missingId;
            }

            id = 2131233579;
            DefaultTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new ImageTextRowBinding((ConstraintLayout) rootView, image1, image2, space,
                    subtitle, subtitle2, title);
        }
        // Only the first missing id is reported, because control leaves the block at the first
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
