/*
 * Inflates or binds the item_withdraw_history layout and exposes its root ConstraintLayout, a
 * constraint Group and four DefaultTextViews. inflate always inflates without attaching, adds the
 * root to the parent itself when asked, and then calls bind, so both entry points share one
 * lookup-and-validate path. bind checks seven child ids in order and throws a NullPointerException
 * naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class GroupTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Group group;

    @NonNull
    public final DefaultTextView firstText;

    @NonNull
    public final DefaultTextView secondText;

    @NonNull
    public final DefaultTextView thirdText;

    @NonNull
    public final DefaultTextView fourthText;

    /**
     * The parameters mirror bind's lookup order. Five of them are DefaultTextView, so swapping two
     * of them here or in bind still compiles but points firstText through fourthText at the wrong
     * widgets.
     */
    public GroupTextBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull Group group,
                            @NonNull DefaultTextView titleText,
                            @NonNull DefaultTextView firstText,
                            @NonNull DefaultTextView secondText,
                            @NonNull DefaultTextView thirdText,
                            @NonNull DefaultTextView fourthText,
                            @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.group = group;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passing parent with attach set to false lets the inflater build layout params from the
     * parent while still returning the inflated root, not the parent, and bind needs that root.
     * When attachToParent is true, parent must be non-null or addView fails.
     */
    @NonNull
    public static GroupTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_withdraw_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The error message is built inline at each check instead of through a helper, and
     * getResourceName runs only when a lookup fails. The Group is looked up like any other child,
     * so it too must be present in the layout.
     */
    @NonNull
    public static GroupTextBinding bind(@NonNull View view) {
        int id = 2131231203;
        Group group = view.findViewById(id);
        if (group == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131233544;
        DefaultTextView titleText = view.findViewById(id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131233579;
        DefaultTextView firstText = view.findViewById(id);
        if (firstText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131233632;
        DefaultTextView secondText = view.findViewById(id);
        if (secondText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131233652;
        DefaultTextView thirdText = view.findViewById(id);
        if (thirdText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131233657;
        DefaultTextView fourthText = view.findViewById(id);
        if (fourthText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131233754;
        View dividerView = view.findViewById(id);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Works only if the bound view is itself a ConstraintLayout. A different root type throws
        // ClassCastException here, after all seven lookups have passed.
        return new GroupTextBinding((ConstraintLayout) view,
                group,
                titleText,
                firstText,
                secondText,
                thirdText,
                fourthText,
                dividerView);
    }
}
