/*
 * Wraps an inflated record list layout and exposes its child views as typed final fields. inflate
 * builds the view tree from fragment_record_list, adds it to the parent only when asked, and then
 * passes the root to bind. bind can also be called on its own for a view inflated elsewhere. It
 * finds each required child by ID, throws a NullPointerException naming the first child that is
 * absent, and otherwise hands all the found views to the constructor, which keeps some of them as
 * fields. getRoot returns the same root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class RecordListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    /**
     * Filled from the view that bind finds under 2131231446, which reaches the constructor as
     * resultLabel.
     */
    @NonNull
    public final DefaultTextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final DefaultTextView textOne;

    @NonNull
    public final DefaultTextView textTwo;

    /**
     * This is a plain TextView, not a DefaultTextView, to match the cast that bind applies to the
     * view under 2131233588.
     */
    @NonNull
    public final TextView countText;

    /**
     * The arguments follow bind's lookup order, with the root first. A new lookup must go in at
     * the same position in both places.
     */
    public RecordListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout legacyLayout,
            @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
            @NonNull DefaultTextView resultLabel, @NonNull RecyclerView listView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull DefaultTextView textOne, @NonNull DefaultTextView textTwo, @NonNull TextView countText,
            @NonNull DefaultTextView captionText, @NonNull View dividerOne) {
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = resultLabel;
        this.recyclerView = listView;
        this.refreshLayout = refreshLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.countText = countText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecordListBinding bind(@NonNull View view) {
        // id is set before each lookup, so when a lookup returns null the throw below still holds
        // the missing ID. For example, a tree without 2131232611 stops at the fifth lookup, and
        // the message names that ID's resource.
        int id = 2131230988;
        // findViewById searches the view and its descendants. If a view has this ID but a
        // different type, the cast throws ClassCastException rather than returning null.
        ConstraintLayout bottomLayout = (ConstraintLayout) view.findViewById(2131230988);
        if (bottomLayout != null) {
            id = 2131231355;
            ImageView leftButton = (ImageView) view.findViewById(2131231355);
            if (leftButton != null) {
                id = 2131231411;
                ImageView rightIcon = (ImageView) view.findViewById(2131231411);
                if (rightIcon != null) {
                    id = 2131231446;
                    DefaultTextView resultText = (DefaultTextView) view.findViewById(2131231446);
                    if (resultText != null) {
                        id = 2131232611;
                        RecyclerView listView = (RecyclerView) view.findViewById(2131232611);
                        if (listView != null) {
                            id = 2131232751;
                            // SettingsBinding and TitleListBinding use the same 2131232751
                            // literal. Each lookup searches only the tree passed in.
                            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(2131232751);
                            if (refreshLayout != null) {
                                id = 2131233572;
                                DefaultTextView text1 = (DefaultTextView) view.findViewById(2131233572);
                                if (text1 != null) {
                                    id = 2131233579;
                                    DefaultTextView text2 = (DefaultTextView) view.findViewById(2131233579);
                                    if (text2 != null) {
                                        id = 2131233588;
                                        TextView totalText = (TextView) view.findViewById(2131233588);
                                        if (totalText != null) {
                                            id = 2131233658;
                                            DefaultTextView typefaceText = (DefaultTextView) view.findViewById(2131233658);
                                            if (typefaceText != null) {
                                                id = 2131233767;
                                                View viewBottom = view.findViewById(2131233767);
                                                if (viewBottom != null) {
                                                    // The root is cast to ConstraintLayout only here,
                                                    // after every child has been found.
                                                    return new RecordListBinding((ConstraintLayout) view,
                                                            bottomLayout, leftButton, rightIcon, resultText, listView, refreshLayout,
                                                            text1, text2, totalText, typefaceText, viewBottom);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the saved integer into its package:type/name form for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RecordListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false even when attaching is requested. The
        // parent still supplies layout params, and the view is added in a separate step.
        View view = inflater.inflate(R.layout.fragment_record_list, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly before bind runs.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
