/*
 * Inflates R.layout.view_fire_anim or binds an existing root, requiring two images and two Space
 * views under a ConstraintLayout root. inflate delegates to bind, which finds the four views in
 * order and fails on the first missing one with a NullPointerException naming it. Only the two
 * images are kept as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;

public final class SpacedImagesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView first;

    @NonNull
    public final ImageView second;

    /**
     * spaceLeft and spaceRight are accepted to match bind's lookups; the binding keeps only the
     * images.
     */
    public SpacedImagesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView first,
            @NonNull ImageView second, @NonNull Space spaceLeft, @NonNull Space spaceRight) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it. root
     * is inflated unattached so that bind searches the layout's own root.
     */
    @NonNull
    public static SpacedImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_fire_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpacedImagesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the missing view.
        int id;
        missingId: {
            // The images are looked up before the Spaces, so a layout missing both an image and a
            // Space reports the image.
            id = 2131231375;
            ImageView first = rootView.findViewById(id);
            if (first == null) {
                break missingId;
            }

            id = 2131231376;
            ImageView second = rootView.findViewById(id);
            if (second == null) {
                break missingId;
            }

            id = 2131232679;
            // Space here is the androidx.legacy type, so a view of another class under this id
            // fails the implicit cast.
            Space spaceLeft = rootView.findViewById(id);
            if (spaceLeft == null) {
                break missingId;
            }

            id = 2131232761;
            Space spaceRight = rootView.findViewById(id);
            if (spaceRight == null) {
                break missingId;
            }

            return new SpacedImagesBinding((ConstraintLayout) rootView, first, second, spaceLeft,
                    spaceRight);
        }
        // id holds the id of the lookup that returned null when control arrives here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
