/*
 * Inflates or wraps the image_space_text layout and checks that five child views exist under a
 * ConstraintLayout root. inflate creates the view tree and hands it to bind, which looks up each
 * id in turn and either builds the binding or throws on the first id that is absent. Only the
 * root, setImage and title are kept in fields; the other three views are required but dropped once
 * the constructor returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class ImageSpaceTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView setImage;

    @NonNull
    public final DefaultTextView title;

    /**
     * Takes all five looked-up views in the order bind finds them but stores only setImage and
     * title; image, space and textSet are needed only so that a layout lacking them fails in bind.
     */
    public ImageSpaceTextBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
                                  @NonNull ImageView setImage, @NonNull Space space,
                                  @NonNull DefaultTextView textSet, @NonNull DefaultTextView title) {
        this.rootView = rootView;
        this.setImage = setImage;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageSpaceTextBinding2 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false keeps the
        // root detached so that attaching happens only on request below.
        View root = inflater.inflate(R.layout.image_space_text, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageSpaceTextBinding2 bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id.
        int id;
        missingId:
        {
            // The iconImage id fills the local named image.
            id = R.id.iconImage;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.setImage;
            ImageView setImage = rootView.findViewById(id);
            if (setImage == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = R.id.textSet;
            DefaultTextView textSet = rootView.findViewById(id);
            if (textSet == null) {
                break missingId;
            }

            id = R.id.title;
            DefaultTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the given root is not a ConstraintLayout.
            return new ImageSpaceTextBinding2((ConstraintLayout) rootView, image, setImage, space,
                    textSet, title);
        }
        // id still holds the id whose lookup returned null, so getResourceName names that view in
        // the message; a missing textSet, for example, reports the package-qualified name of
        // R.id.textSet.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
