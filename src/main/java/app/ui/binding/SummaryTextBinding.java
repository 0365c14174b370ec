/*
 * Binds the item_summary_text layout. inflate creates the view unattached, adds it to the parent
 * only on request and passes it to bind. bind requires three DefaultTextViews under a
 * ConstraintLayout root and returns a binding that keeps all of them, or throws for the first one
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class SummaryTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DefaultTextView thirdText;
    @NonNull
    public final DefaultTextView secondText;
    @NonNull
    public final DefaultTextView firstText;

    public SummaryTextBinding(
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
    public static SummaryTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent lends its layout parameters even when attachToParent is false; when
        // attachToParent is true the parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.item_summary_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SummaryTextBinding bind(@NonNull View rootView) {
        int id;
        // Each break jumps past the return to the throw, carrying the id of the lookup that
        // failed.
        missingId: {
            id = 2131233579;
            DefaultTextView thirdText = rootView.findViewById(2131233579);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131233640;
            DefaultTextView secondText = rootView.findViewById(2131233640);
            if (secondText == null) {
                break missingId;
            }

            id = 2131233675;
            DefaultTextView firstText = rootView.findViewById(2131233675);
            if (firstText == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout this cast throws ClassCastException, which can
            // happen only after all three lookups succeeded.
            return new SummaryTextBinding((ConstraintLayout) rootView, thirdText, secondText, firstText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
