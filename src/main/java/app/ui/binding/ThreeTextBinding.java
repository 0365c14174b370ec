/*
 * Wraps an already inflated ConstraintLayout tree holding four DefaultTextViews with ids
 * textViewOne through textViewFour. There is no inflate method, so bind is the only way in; it
 * checks each id in turn, throws on the first missing one, and otherwise builds the binding with
 * all four views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

/**
 * Four text views are looked up and kept.
 */
public final class ThreeTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DefaultTextView textViewOne;
    @NonNull
    public final DefaultTextView textViewTwo;

    @NonNull
    public final DefaultTextView textViewThree;

    @NonNull
    public final DefaultTextView textViewFour;

    /**
     * The middle parameters come in the order One, Three, Two, Four rather than by number; bind
     * passes them in that order, and any other caller must do the same, since all four share a
     * type and a swap would still compile.
     */
    public ThreeTextBinding(@NonNull ConstraintLayout rootView,
                            @NonNull DefaultTextView textViewOne, @NonNull DefaultTextView textViewThree,
                            @NonNull DefaultTextView textViewTwo, @NonNull DefaultTextView textViewFour) {
        this.rootView = rootView;
        this.textViewOne = textViewOne;
        this.textViewTwo = textViewTwo;
        this.textViewThree = textViewThree;
        this.textViewFour = textViewFour;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeTextBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id.
        int id;
        missingId:
        {
            id = R.id.textViewOne;
            DefaultTextView textViewOne = rootView.findViewById(id);
            if (textViewOne == null) {
                break missingId;
            }

            // textViewThree is checked before textViewTwo, matching the constructor's parameter
            // order.
            id = R.id.textViewThree;
            DefaultTextView textViewThree = rootView.findViewById(id);
            if (textViewThree == null) {
                break missingId;
            }

            id = R.id.textViewTwo;
            DefaultTextView textViewTwo = rootView.findViewById(id);
            if (textViewTwo == null) {
                break missingId;
            }

            id = R.id.textViewFour;
            DefaultTextView textViewFour = rootView.findViewById(id);
            if (textViewFour == null) {
                break missingId;
            }

            // Throws ClassCastException when rootView is not a ConstraintLayout.
            return new ThreeTextBinding((ConstraintLayout) rootView, textViewOne, textViewThree,
                    textViewTwo, textViewFour);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
