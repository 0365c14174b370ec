package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.R;

/**
 * Holds the views of the image_frame layout. Only the root, the two images and frameLayout are kept;
 * the other views are still looked up in bind, so a layout without them fails there.
 */
public final class ImageFrameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewOne;
    @NonNull
    public final ImageView imageViewTwo;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * image13 and titleTxt are accepted but not stored, so callers cannot reach them through this
     * binding.
     */
    public ImageFrameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewOne,
                             @NonNull ImageView imageViewTwo, @NonNull FrameLayout frameLayout,
                             @NonNull ConstraintLayout image13, @NonNull TextView titleTxt) {
        this.rootView = rootView;
        this.imageViewOne = imageViewOne;
        this.imageViewTwo = imageViewTwo;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating with attachToParent false lets the LayoutParams come from parent while the add
        // is done below. If attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.image_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageFrameBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id.
        int id;
        missingId:
        {
            id = R.id.imageViewOne;
            ImageView imageViewOne = rootView.findViewById(id);
            if (imageViewOne == null) {
                break missingId;
            }

            id = R.id.imageViewTwo;
            ImageView imageViewTwo = rootView.findViewById(id);
            if (imageViewTwo == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            // This is the root itself, not a child lookup, so it can never be missing. It throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            ConstraintLayout image13 = (ConstraintLayout) rootView;

            id = R.id.titleTxt;
            TextView titleTxt = rootView.findViewById(id);
            if (titleTxt == null) {
                break missingId;
            }

            return new ImageFrameBinding((ConstraintLayout) rootView, imageViewOne, imageViewTwo,
                    frameLayout, image13, titleTxt);
        }
        // id still holds the last id that was tried, which is the view that was not found, so the
        // message names that exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
