/*
 * Wraps an inflated layout whose ConstraintLayout root holds three required DefaultTextViews. bind
 * finds them in order and either returns a binding with all three or throws naming the first one
 * absent. There is no inflate method here, so the caller supplies the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class StatusTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DefaultTextView thirdText;
    @NonNull
    public final DefaultTextView secondText;
    @NonNull
    public final DefaultTextView firstText;

    public StatusTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull DefaultTextView thirdText,
            @NonNull DefaultTextView secondText,
            @NonNull DefaultTextView firstText) {
        this.rootView = rootView;
        this.thirdText = thirdText;
        this.secondText = secondText;
        this.firstText = firstText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusTextBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each of the three lookups; a break leaves the block with id
        // naming the missing view.
        missingId: {
            id = 2131233493;
            DefaultTextView thirdText = rootView.findViewById(2131233493);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131233529;
            DefaultTextView secondText = rootView.findViewById(2131233529);
            if (secondText == null) {
                break missingId;
            }

            id = 2131233615;
            DefaultTextView firstText = rootView.findViewById(2131233615);
            if (firstText == null) {
                break missingId;
            }

            // The lookups run in the order thirdText, secondText, firstText, and the arguments
            // keep that order to match the constructor.
            return new StatusTextBinding((ConstraintLayout) rootView, thirdText, secondText, firstText);
        }
        // If the id is not among the app's resources, getResourceName throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
