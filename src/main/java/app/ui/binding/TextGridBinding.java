/*
 * Binds a ConstraintLayout-rooted layout of two option containers, an option text view and several
 * text views, exposing the options, the two genre texts and subtitle as fields. bind looks up nine
 * ids in a fixed order and fails at the first missing one with a NullPointerException naming that
 * resource. The constructor then chooses which of the found views to keep.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class TextGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout maleOption;

    @NonNull
    public final ConstraintLayout femaleOption;

    @NonNull
    public final DefaultTextView bothOption;

    @NonNull
    public final TextView maleGenresText;

    @NonNull
    public final TextView femaleGenresText;

    @NonNull
    public final DefaultTextView subtitle;

    /**
     * The parameter order mirrors bind's lookups. divider, footer and title are taken only to
     * match that order and are not stored, so removing them from the layout still breaks bind.
     */
    public TextGridBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout maleOption,
            @NonNull ConstraintLayout femaleOption, @NonNull DefaultTextView bothOption, @NonNull TextView maleGenresText,
            @NonNull TextView femaleGenresText, @NonNull TextView divider, @NonNull TextView footer,
            @NonNull DefaultTextView subtitle, @NonNull DefaultTextView title) {
        this.rootView = rootView;
        this.maleOption = maleOption;
        this.femaleOption = femaleOption;
        this.bothOption = bothOption;
        this.maleGenresText = maleGenresText;
        this.femaleGenresText = femaleGenresText;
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
        missingId: {
            // maleOption and femaleOption are typed as ConstraintLayout, so any other view type
            // under these ids throws ClassCastException at the assignment rather than the
            // missing-view error.
            id = 2131230990;
            ConstraintLayout maleOption = rootView.findViewById(id);
            if (maleOption == null) {
                break missingId;
            }

            id = 2131230991;
            ConstraintLayout femaleOption = rootView.findViewById(id);
            if (femaleOption == null) {
                break missingId;
            }

            id = 2131233472;
            DefaultTextView bothOption = rootView.findViewById(id);
            if (bothOption == null) {
                break missingId;
            }

            id = 2131233551;
            TextView maleGenresText = rootView.findViewById(id);
            if (maleGenresText == null) {
                break missingId;
            }

            id = 2131233552;
            TextView femaleGenresText = rootView.findViewById(id);
            if (femaleGenresText == null) {
                break missingId;
            }

            // divider and footer are plain TextView lookups that must exist even though the
            // binding keeps neither.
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

            // Both option containers and bothOption go into fields. The whole root is cast last,
            // after all nine lookups pass.
            return new TextGridBinding((ConstraintLayout) rootView, maleOption, femaleOption, bothOption, maleGenresText, femaleGenresText,
                    divider, footer, subtitle, title);
        }
        // id is the one whose lookup returned null, so the message names the first absent view in
        // lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
