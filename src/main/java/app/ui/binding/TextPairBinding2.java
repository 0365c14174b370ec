/*
 * Inflates R.layout.item_home_placeholder or binds an existing root. It checks that two text views
 * exist under a ConstraintLayout root and keeps only the root in its single field.
 * TabbedPagerBinding calls bind on an included view, so failures here surface from that outer
 * bind.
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

public final class TextPairBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * rootLayout, start and text1 are accepted to match bind's call; only rootView is assigned.
     */
    public TextPairBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
            @NonNull DefaultTextView start, @NonNull DefaultTextView text1) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static TextPairBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPairBinding2 bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another class fails with
        // ClassCastException even when both text views are present. The other bindings here cast
        // only last.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // Each lookup records its id so the error can name the missing view.
        int id;
        missingId: {
            id = 2131233581;
            DefaultTextView start = rootView.findViewById(id);
            if (start == null) {
                break missingId;
            }

            id = 2131233657;
            DefaultTextView text1 = rootView.findViewById(id);
            if (text1 == null) {
                break missingId;
            }

            // The same cast root is passed as both rootView and rootLayout.
            return new TextPairBinding2(rootLayout, rootLayout, start, text1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
