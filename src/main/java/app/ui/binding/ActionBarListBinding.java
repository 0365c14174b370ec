/*
 * Wraps the view tree of the fragment_my_income layout so callers reach its title bar, list, empty
 * text and status text through typed fields. inflate builds the tree and hands it to bind, or a
 * caller can call bind directly on a tree that already exists. bind looks up every required child,
 * including a SwipeRefreshLayout and the R.id.title container. It stops at the first one it cannot
 * find and throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RecyclerView;
import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.ActionBarView;

/**
 * 操作栏与列表组合布局对应的 ViewBinding。
 */
public final class ActionBarListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ActionBarView titleBar;
    @NonNull
    public final TextView statusText;

    /**
     * bind passes the root twice, as rootView and rootLayout, and passes the views in lookup
     * order. Fields are filled only from rootView, titleBar, emptyText, recyclerList and
     * statusText. The refresh layout and info container are reached through
     * getRoot().findViewById.
     */
    public ActionBarListBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ActionBarView titleBar,
        @NonNull TextView emptyText,
        @NonNull RelativeLayout rootLayout,
        @NonNull RecyclerView recyclerList,
        @NonNull TextView statusText,
        @NonNull SwipeRefreshLayout refreshLayout,
        @NonNull RelativeLayout infoContainer
    ) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.emptyText = emptyText;
        this.recyclerList = recyclerList;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionBarListBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent with false lets the inflater build layout params from parent without
        // adding the view. The explicit addView below does the attaching, so the returned binding
        // is the same either way.
        View view = inflater.inflate(R.layout.fragment_my_income, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActionBarListBinding bind(@NonNull View rootView) {
        // id is assigned before each findViewById, so when a lookup returns null and breaks out of
        // the labelled block, the exception below reports exactly that view.
        int id;
        missingId: {
            id = 2131230841;
            ActionBarView actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }

            id = 2131231158;
            TextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            // The cast runs after two lookups, so a root of another type raises ClassCastException
            // only when the title bar and empty text were already found.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = 2131231335;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = 2131232414;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131232843;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // This id comes from the imported R, unlike the numeric literals
            // used elsewhere. The view found is expected to be a RelativeLayout.
            id = R.id.title;
            RelativeLayout title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new ActionBarListBinding(
                rootLayout,
                actionBar,
                emptyText,
                rootLayout,
                list,
                statusText,
                swipeRefreshLayout,
                title
            );
        }
        // Reached only through break. getResourceName turns the numeric id into its resource name
        // for the message.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
            )
        );
    }
}
