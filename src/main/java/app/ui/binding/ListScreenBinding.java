/*
 * Binds the fragment_invite_record layout. inflate builds it unattached, adds it to a parent if
 * asked and calls bind, which looks up nine required children and builds the binding. Besides the
 * root, only the action bar, two TextViews and the list are kept. The header, the content layout,
 * two DefaultTextViews and the refresh layout must exist but are not exposed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RecyclerView;
import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.ActionBarView;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ActionBarView actionBar;
    @NonNull
    public final TextView titleText;
    /**
     * emptyText is filled from the constructor's subtitleText argument, so the two names refer to
     * the same view.
     */
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recyclerView;

    public ListScreenBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ActionBarView actionBar,
            @NonNull RelativeLayout headerLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull DefaultTextView firstText,
            @NonNull DefaultTextView secondText,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull ConstraintLayout mainLayout) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.titleText = titleText;
        this.emptyText = subtitleText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, a null parent fails at addView; with false, a non-null parent
        // only lends its layout parameters to the new root.
        View root = inflater.inflate(R.layout.fragment_invite_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, which lets the single throw below name whichever view
        // was absent.
        int id;
        missingId: {
            id = 2131230841;
            ActionBarView actionBar = rootView.findViewById(2131230841);
            if (actionBar == null) {
                break missingId;
            }

            id = 2131230957;
            RelativeLayout headerLayout = rootView.findViewById(2131230957);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131230997;
            ConstraintLayout contentLayout = rootView.findViewById(2131230997);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131231119;
            DefaultTextView firstText = rootView.findViewById(2131231119);
            if (firstText == null) {
                break missingId;
            }

            id = 2131231120;
            DefaultTextView secondText = rootView.findViewById(2131231120);
            if (secondText == null) {
                break missingId;
            }

            id = 2131231158;
            TextView titleText = rootView.findViewById(2131231158);
            if (titleText == null) {
                break missingId;
            }

            id = 2131232414;
            TextView subtitleText = rootView.findViewById(2131232414);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131232842;
            // Because of the import, this lookup expects com.android.base.view.RecyclerView; a
            // RecyclerView from another package under this id throws ClassCastException.
            RecyclerView recyclerView = rootView.findViewById(2131232842);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131232843;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(2131232843);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root layout is passed both as the root and as its own id'd view
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;
            // Apart from the cast root, the arguments follow the order of the lookups above, which
            // must match the constructor's parameter list.
            return new ListScreenBinding(mainLayout, actionBar, headerLayout, contentLayout, firstText, secondText, titleText, subtitleText, recyclerView, refreshLayout, mainLayout);
        }
        // Only a break reaches here; if both the header and the list are absent, the header is
        // reported because it is looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
