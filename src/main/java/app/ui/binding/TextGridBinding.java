package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.weights.DefaultTextView;

/**
 * Binds a layout whose divider, footer and title are required but not kept as fields.
 */
public final class TextGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout col3;

    @NonNull
    public final ConstraintLayout col4;

    @NonNull
    public final DefaultTextView col5;

    @NonNull
    public final TextView col6;

    @NonNull
    public final TextView col7;

    @NonNull
    public final DefaultTextView subtitle;

    public TextGridBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout col3,
            @NonNull ConstraintLayout col4, @NonNull DefaultTextView col5, @NonNull TextView col6,
            @NonNull TextView col7, @NonNull TextView divider, @NonNull TextView footer,
            @NonNull DefaultTextView subtitle, @NonNull DefaultTextView title) {
        this.rootView = rootView;
        this.col3 = col3;
        this.col4 = col4;
        this.col5 = col5;
        this.col6 = col6;
        this.col7 = col7;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextGridBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the missing view.
        int id;
        // Lookups run in this order, so the reported id is always the first one missing, even if
        // several are.
        missingId: {
            id = 2131230990;
            ConstraintLayout col3 = rootView.findViewById(id);
            if (col3 == null) {
                break missingId;
            }

            id = 2131230991;
            ConstraintLayout col4 = rootView.findViewById(id);
            if (col4 == null) {
                break missingId;
            }

            id = 2131233472;
            DefaultTextView col5 = rootView.findViewById(id);
            if (col5 == null) {
                break missingId;
            }

            id = 2131233551;
            TextView col6 = rootView.findViewById(id);
            if (col6 == null) {
                break missingId;
            }

            id = 2131233552;
            TextView col7 = rootView.findViewById(id);
            if (col7 == null) {
                break missingId;
            }

            id = 2131233586;
            TextView divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = 2131233592;
            TextView footer = rootView.findViewById(id);
            if (footer == null) {
                break missingId;
            }

            id = 2131233629;
            DefaultTextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131233657;
            DefaultTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // All nine views are present at this point; the root cast assumes the layout's top
            // view is a ConstraintLayout.
            return new TextGridBinding((ConstraintLayout) rootView, col3, col4, col5, col6, col7,
                    divider, footer, subtitle, title);
        }
        // getResourceName throws Resources.NotFoundException if the id has no name, replacing this
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
