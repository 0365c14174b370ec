/*
 * Binds the item_dj_history layout. inflate builds it without attaching, optionally adds it to
 * parent, then calls bind. bind locates an ImageView and four DefaultTextViews under a
 * ConstraintLayout root and packs them into this object. Lookups run in a fixed order inside a
 * labelled block, and the first null breaks out so the NullPointerException carries that view's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

/**
 * 图片与文本布局的视图绑定。
 */
public final class ImageTextGridBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final DefaultTextView subtitleText;
    @NonNull
    public final DefaultTextView rateText;
    @NonNull
    public final DefaultTextView titleText;

    /**
     * rateLabel arrives as the fourth argument and no field keeps it. rateText and titleText
     * follow it, so bind must pass the five views in exactly this order or fields get the wrong
     * views.
     */
    public ImageTextGridBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView leftImage,
        @NonNull DefaultTextView subtitleText,
        @NonNull DefaultTextView rateLabel,
        @NonNull DefaultTextView rateText,
        @NonNull DefaultTextView titleText
    ) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.subtitleText = subtitleText;
        this.rateText = rateText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextGridBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with false and adding the view afterwards still returns the inflated root
        // itself rather than parent, which bind needs as its starting point.
        View view = inflater.inflate(R.layout.item_dj_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageTextGridBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. For example, if rateLabel is null, the block
        // breaks on the third lookup and the message names that third id.
        int id;
        missingId: {
            id = 2131231374;
            ImageView leftImage = rootView.findViewById(id);
            if (leftImage == null) {
                break missingId;
            }

            id = 2131233503;
            DefaultTextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131233652;
            DefaultTextView rateLabel = rootView.findViewById(id);
            if (rateLabel == null) {
                break missingId;
            }

            id = 2131233657;
            DefaultTextView rateText = rootView.findViewById(id);
            if (rateText == null) {
                break missingId;
            }

            id = 2131233670;
            DefaultTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast is the last step, so it only runs once every child has been found.
            return new ImageTextGridBinding(
                (ConstraintLayout) rootView,
                leftImage,
                subtitleText,
                rateLabel,
                rateText,
                titleText
            );
        }
        throw new NullPointerException(
            "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
            )
        );
    }
}
