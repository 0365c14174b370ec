/*
 * Binds the space_image layout under a ConstraintLayout root, requiring four children: an image
 * with id itemImage, an image with id image48, a Space and a DefaultTextView with id itemText.
 * inflate builds the tree and bind checks each child in that order, throwing on the first absent
 * one. Only the root is kept, so callers reach the children through getRoot and their own lookups.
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

import com.ys.ddhj.normalbus.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class SpaceImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * All four children are accepted and discarded; their presence matters only for the checks in
     * bind.
     */
    public SpaceImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
                             @NonNull ImageView setImage, @NonNull Space space,
                             @NonNull DefaultTextView title) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceImageBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root its layout params; attaching
        // happens below only when requested, and a null parent there throws NullPointerException.
        View root = inflater.inflate(R.layout.space_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpaceImageBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id.
        int id;
        missingId:
        {
            id = R.id.itemImage;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // The image48 id fills the local named setImage.
            id = R.id.image48;
            ImageView setImage = rootView.findViewById(id);
            if (setImage == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = R.id.itemText;
            DefaultTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException when rootView is not a ConstraintLayout.
            return new SpaceImageBinding((ConstraintLayout) rootView, image, setImage, space,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
