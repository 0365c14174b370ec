/*
 * Inflates or binds a ConstraintLayout-rooted item layout with one image and four text views.
 * inflate builds the view tree from R.layout.item_home_dj, optionally adds it to the parent, and
 * delegates to bind. bind looks up each view by id and fails with a NullPointerException naming
 * the first one it cannot find, and the resulting fields give typed access to those views.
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

public final class ImageTextsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final DefaultTextView half;

    @NonNull
    public final DefaultTextView name;

    @NonNull
    public final DefaultTextView subtitle;

    @NonNull
    public final DefaultTextView title;

    public ImageTextsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image1,
            @NonNull DefaultTextView half, @NonNull DefaultTextView name,
            @NonNull DefaultTextView subtitle, @NonNull DefaultTextView title) {
        this.rootView = rootView;
        this.image1 = image1;
        this.half = half;
        this.name = name;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    @NonNull
    public static ImageTextsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false still lets the inflater derive layout params from
        // it, and it returns the layout's own root. Inflating with true would return the parent
        // instead, which bind would then search and cast.
        View root = inflater.inflate(R.layout.item_home_dj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the missing view.
        int id;
        // Lookups follow the constructor's parameter order. With image1 and half checked first, a
        // layout missing several views reports only the earliest in this order.
        missingId: {
            id = 2131232633;
            ImageView image1 = rootView.findViewById(id);
            if (image1 == null) {
                break missingId;
            }

            id = 2131233517;
            DefaultTextView half = rootView.findViewById(id);
            if (half == null) {
                break missingId;
            }

            id = 2131233578;
            DefaultTextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = 2131233632;
            DefaultTextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131233671;
            DefaultTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new ImageTextsBinding((ConstraintLayout) rootView, image1, half, name, subtitle,
                    title);
        }
        // id here is the one whose lookup returned null. getResourceName turns it into the
        // readable name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
