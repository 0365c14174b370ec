/*
 * Gives typed access to a card layout that the caller has already inflated, since there is no
 * inflate method. bind requires five children under a ConstraintLayout root: an ImageView, a
 * RadiusImageView and three DefaultTextViews. It passes them to the constructor in lookup order. A
 * missing child ends the labelled block early, and the NullPointerException names the id that was
 * being searched.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

/**
 * 图文卡片布局的视图绑定。
 */
public final class ImageTextCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final DefaultTextView numText;
    @NonNull
    public final DefaultTextView receiveButton;

    /**
     * rootView, imageView, numText (the first text) and receiveButton (the second text) are stored.
     * The other two views must exist, but they are discarded after the check.
     */
    public ImageTextCardBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView imageView,
        @NonNull RadiusImageView topRightImageView,
        @NonNull DefaultTextView primaryTextView,
        @NonNull DefaultTextView secondaryTextView,
        @NonNull DefaultTextView tertiaryTextView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.numText = primaryTextView;
        this.receiveButton = secondaryTextView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextCardBinding bind(@NonNull View rootView) {
        // Assigned before each findViewById, so the exception after the block can name the view
        // that came back null.
        int id;
        missingId: {
            id = 2131231407;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = 2131232634;
            RadiusImageView topRightImage = rootView.findViewById(id);
            if (topRightImage == null) {
                break missingId;
            }

            id = 2131233469;
            // The local names differ from the fields. Through the constructor's parameter order,
            // movieName becomes numText and movieReportType becomes receiveButton, so reordering
            // the arguments changes which view each field holds.
            DefaultTextView movieName = rootView.findViewById(id);
            if (movieName == null) {
                break missingId;
            }

            id = 2131233538;
            DefaultTextView movieReportType = rootView.findViewById(id);
            if (movieReportType == null) {
                break missingId;
            }

            id = 2131233539;
            DefaultTextView movieType = rootView.findViewById(id);
            if (movieType == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed, so a missing child is reported
            // before a wrong root type could raise ClassCastException.
            return new ImageTextCardBinding(
                (ConstraintLayout) rootView,
                image,
                topRightImage,
                movieName,
                movieReportType,
                movieType
            );
        }

        throw new NullPointerException(
            "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
            )
        );
    }
}
