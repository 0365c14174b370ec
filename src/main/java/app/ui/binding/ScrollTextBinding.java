/*
 * Binds a ConstraintLayout-rooted layout that contains a ScrollView and five text views. bind
 * requires all six in a fixed order and throws a NullPointerException naming the first absent one.
 * Only the root and the four subtitle views become fields; the ScrollView and title must exist but
 * are not exposed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;

public final class ScrollTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView subtitle2;

    @NonNull
    public final TextView subtitle3;

    @NonNull
    public final TextView subtitle4;

    /**
     * Arguments arrive in bind's lookup order. The subtitles are positional TextView parameters,
     * so their order here decides which found view each field holds.
     */
    public ScrollTextBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView scroll,
            @NonNull TextView subtitle, @NonNull TextView subtitle2, @NonNull TextView subtitle3,
            @NonNull TextView subtitle4, @NonNull TextView title) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.subtitle2 = subtitle2;
        this.subtitle3 = subtitle3;
        this.subtitle4 = subtitle4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollTextBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the missing view.
        int id;
        missingId: {
            // scroll is checked first, so a layout without it fails before any text view is looked
            // up. Its id comes from R.id, while the text lookups use literal ids.
            id = R.id.scroll;
            ScrollView scroll = rootView.findViewById(id);
            if (scroll == null) {
                break missingId;
            }

            id = 2131233537;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131233567;
            TextView subtitle2 = rootView.findViewById(id);
            if (subtitle2 == null) {
                break missingId;
            }

            id = 2131233617;
            TextView subtitle3 = rootView.findViewById(id);
            if (subtitle3 == null) {
                break missingId;
            }

            id = 2131233650;
            TextView subtitle4 = rootView.findViewById(id);
            if (subtitle4 == null) {
                break missingId;
            }

            // title is the last lookup, so its absence is reported only after every other view has
            // been found.
            id = 2131233657;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new ScrollTextBinding((ConstraintLayout) rootView, scroll, subtitle, subtitle2,
                    subtitle3, subtitle4, title);
        }
        // Reached only through a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
