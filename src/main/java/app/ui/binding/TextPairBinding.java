/*
 * Binds the view_action_bar layout: four text views and a footer ConstraintLayout under a
 * ConstraintLayout root. inflate creates the tree without attaching it, optionally adds it to
 * parent, and calls bind. bind finds the texts and the footer in order and throws a
 * NullPointerException naming the first absent id. getRoot returns the root layout that bind cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

/**
 * 文本组合布局的视图绑定。
 */
public final class TextPairBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DefaultTextView barTitle;
    @NonNull
    public final TextView actionView;
    @NonNull
    public final ConstraintLayout footerCard;

    /**
     * heading, subheading and rootLayout are validated by bind but dropped. itemText becomes
     * barTitle and actionLabel becomes actionView.
     */
    public TextPairBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView heading,
        @NonNull TextView subheading,
        @NonNull DefaultTextView barTitle,
        @NonNull TextView actionView,
        @NonNull ConstraintLayout rootLayout,
        @NonNull ConstraintLayout footerCard
    ) {
        this.rootView = rootView;
        this.barTitle = barTitle;
        this.actionView = actionView;
        this.footerCard = footerCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextPairBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with false and adding afterwards still gives bind the layout's own root rather
        // than parent.
        View view = inflater.inflate(R.layout.view_action_bar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The four text lookups run in this order and the block breaks on the first null. When
            // several are missing, only the first of them in this sequence is named.
            id = 2131230896;
            TextView heading = rootView.findViewById(id);
            if (heading == null) {
                break missingId;
            }

            id = 2131230897;
            TextView subheading = rootView.findViewById(id);
            if (subheading == null) {
                break missingId;
            }

            id = 2131230898;
            DefaultTextView itemText = rootView.findViewById(id);
            if (itemText == null) {
                break missingId;
            }

            id = 2131230899;
            TextView actionLabel = rootView.findViewById(id);
            if (actionLabel == null) {
                break missingId;
            }

            // The cast comes after the four text lookups and before the footer lookup, so a root
            // of another type raises ClassCastException only when all four texts exist.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = 2131230981;
            ConstraintLayout footerCard = rootView.findViewById(id);
            if (footerCard == null) {
                break missingId;
            }

            // rootLayout is passed for both root parameters, so the object stored as rootView is
            // the one cast above.
            return new TextPairBinding(
                rootLayout,
                heading,
                subheading,
                itemText,
                actionLabel,
                rootLayout,
                footerCard
            );
        }
        // Only reachable through break, with id still holding the view that was not found.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
            )
        );
    }
}
