/*
 * Inflates or binds the toast_colored_text layout and exposes its ConstraintLayout root and one
 * DefaultTextView. inflate builds the root unattached, adds it to the parent on request, and then
 * calls bind. bind requires both the text view and a RadiusLinearLayout to exist, throwing on the
 * first that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusLinearLayout;
import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class TextLinearBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final DefaultTextView textView;

    public TextLinearBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull DefaultTextView textView,
                             @NonNull RadiusLinearLayout linearLayout) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The parent is passed only for layout params, with attach set to false so that bind receives
     * the inflated root. When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static TextLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toast_colored_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run text view first, then the RadiusLinearLayout, and stop at the first absent
     * one. The root must be a ConstraintLayout for the closing cast to succeed; otherwise a
     * ClassCastException is thrown.
     */
    @NonNull
    public static TextLinearBinding bind(@NonNull View view) {
        int id = 2131231117;
        DefaultTextView textView = view.findViewById(id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131232606;
        RadiusLinearLayout linearLayout = view.findViewById(id);
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new TextLinearBinding((ConstraintLayout) view,
                textView,
                linearLayout);
    }
}
