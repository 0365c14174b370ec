/*
 * Gives typed access to a layout rooted in a ConstraintLayout that holds a FireAnimView, a plain
 * image, a RadiusImageView and several text and divider views. bind resolves twelve child ids in
 * sequence and throws at the first one that is absent. It then hands the root and all twelve views
 * to the constructor, which stores the root and the views exposed as fields. getRoot returns the
 * root that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.ys.ddhj.aext.weights.FireAnimView;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class FireAnimBinding3 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FireAnimView fireAnimView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RadiusImageView radiusImage;

    @NonNull
    public final DefaultTextView nameText;

    @NonNull
    public final TextView priceText;

    /**
     * The parameters follow the order in which bind looks the views up and passes them. Several
     * parameters share a type (TextView, DefaultTextView, View), so swapping two of them here or
     * in the call in bind still compiles but wires the wrong widget to a field. The two lists must
     * therefore be changed together.
     */
    public FireAnimBinding3(@NonNull ConstraintLayout rootLayout,
                            @NonNull ConstraintLayout shareLayout,
                            @NonNull FireAnimView fireAnimView,
                            @NonNull ImageView imageView,
                            @NonNull RadiusImageView radiusImage,
                            @NonNull TextView titleText,
                            @NonNull DefaultTextView nameText,
                            @NonNull TextView priceText,
                            @NonNull TextView detailText,
                            @NonNull TextView noteText,
                            @NonNull DefaultTextView valueText,
                            @NonNull View dividerTop,
                            @NonNull View dividerBottom) {
        this.rootLayout = rootLayout;
        this.fireAnimView = fireAnimView;
        this.imageView = imageView;
        this.radiusImage = radiusImage;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Every one of the twelve ids must exist in the view's subtree for binding to succeed. A
     * failure at any step throws before the constructor runs, so a partly filled binding is never
     * returned. If, for example, both divider ids are missing, only the first one appears in the
     * message.
     */
    @NonNull
    public static FireAnimBinding3 bind(@NonNull View view) {
        int id = 2131230993;
        ConstraintLayout shareLayout = view.findViewById(id);
        if (shareLayout == null) {
            throw missing(view, id);
        }
        id = 2131231178;
        FireAnimView fireAnimView = view.findViewById(id);
        if (fireAnimView == null) {
            throw missing(view, id);
        }
        id = 2131231363;
        ImageView imageView = view.findViewById(id);
        if (imageView == null) {
            throw missing(view, id);
        }
        id = 2131232633;
        RadiusImageView radiusImage = view.findViewById(id);
        if (radiusImage == null) {
            throw missing(view, id);
        }
        id = 2131233520;
        TextView titleText = view.findViewById(id);
        if (titleText == null) {
            throw missing(view, id);
        }
        id = 2131233579;
        DefaultTextView nameText = view.findViewById(id);
        if (nameText == null) {
            throw missing(view, id);
        }
        id = 2131233585;
        TextView priceText = view.findViewById(id);
        if (priceText == null) {
            throw missing(view, id);
        }
        id = 2131233630;
        TextView detailText = view.findViewById(id);
        if (detailText == null) {
            throw missing(view, id);
        }
        id = 2131233657;
        TextView noteText = view.findViewById(id);
        if (noteText == null) {
            throw missing(view, id);
        }
        id = 2131233677;
        DefaultTextView valueText = view.findViewById(id);
        if (valueText == null) {
            throw missing(view, id);
        }
        id = 2131233738;
        View dividerTop = view.findViewById(id);
        if (dividerTop == null) {
            throw missing(view, id);
        }
        id = 2131233739;
        View dividerBottom = view.findViewById(id);
        if (dividerBottom == null) {
            throw missing(view, id);
        }
        // The root view must itself be a ConstraintLayout. Otherwise this cast raises a
        // ClassCastException after every child lookup has already passed.
        return new FireAnimBinding3((ConstraintLayout) view,
                shareLayout,
                fireAnimView,
                imageView,
                radiusImage,
                titleText,
                nameText,
                priceText,
                detailText,
                noteText,
                valueText,
                dividerTop,
                dividerBottom);
    }

    /**
     * Builds the NullPointerException that the caller throws. The id is turned into its resource
     * name only on this failure path, so a successful bind never touches Resources.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
