/*
 * Holds typed references to the two text views of a ConstraintLayout-rooted layout. The static
 * bind method looks up each view by id under a given root and throws if either is absent, and
 * getRoot hands back the whole root view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class DualTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DefaultTextView text1;

    @NonNull
    public final DefaultTextView text2;

    public DualTextBinding(@NonNull ConstraintLayout rootView, @NonNull DefaultTextView text1,
            @NonNull DefaultTextView text2) {
        this.rootView = rootView;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up text1 and then text2. The first null result jumps out of the labeled block with id
     * still set to the failed id, so the message names that view. The root is cast to
     * ConstraintLayout only after both lookups succeed.
     */
    @NonNull
    public static DualTextBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the missing view.
        int id;
        missingId: {
            id = 2131231116;
            DefaultTextView text1 = rootView.findViewById(id);
            if (text1 == null) {
                break missingId;
            }

            id = 2131231117;
            DefaultTextView text2 = rootView.findViewById(id);
            if (text2 == null) {
                break missingId;
            }

            return new DualTextBinding((ConstraintLayout) rootView, text1, text2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
