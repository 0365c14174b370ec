/*
 * Binds the fragment_refresh_list layout, which holds an androidx RecyclerView, a
 * SmartRefreshLayout and several text and mask views under a ConstraintLayout root. inflate
 * creates the tree and defers to bind. bind looks up six children in order and reports the first
 * missing one by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

/**
 * 下拉刷新列表布局的视图绑定。
 */
public final class RefreshListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView mRecycler;
    @NonNull
    public final TextView rvWebEffect;
    @NonNull
    public final DefaultTextView clAutoOpen;
    @NonNull
    public final SmartRefreshLayout mRefresh;

    /**
     * Parameters arrive in lookup order, not field order. The view found with the fifth id becomes
     * clAutoOpen. autoOpenButton and maskView have no field and are reached through getRoot().
     */
    public RefreshListBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull DefaultTextView autoOpenButton,
        @NonNull RecyclerView mRecycler,
        @NonNull SmartRefreshLayout mRefresh,
        @NonNull TextView rvWebEffect,
        @NonNull DefaultTextView clAutoOpen,
        @NonNull View maskView
    ) {
        this.rootView = rootView;
        this.mRecycler = mRecycler;
        this.mRefresh = mRefresh;
        this.rvWebEffect = rvWebEffect;
        this.clAutoOpen = clAutoOpen;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Adding the view separately after inflating with false keeps the returned value the
        // layout root that bind expects.
        View view = inflater.inflate(R.layout.fragment_refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        // Assigned before every lookup; if, say, mRefresh is null, the block breaks on the third
        // lookup and the message names the third id.
        int id;
        missingId: {
            id = 2131231196;
            DefaultTextView autoOpenButton = rootView.findViewById(id);
            if (autoOpenButton == null) {
                break missingId;
            }

            id = 2131232613;
            RecyclerView mRecycler = rootView.findViewById(id);
            if (mRecycler == null) {
                break missingId;
            }

            id = 2131232751;
            SmartRefreshLayout mRefresh = rootView.findViewById(id);
            if (mRefresh == null) {
                break missingId;
            }

            id = 2131233537;
            TextView rvWebEffect = rootView.findViewById(id);
            if (rvWebEffect == null) {
                break missingId;
            }

            id = 2131233657;
            DefaultTextView clAutoOpen = rootView.findViewById(id);
            if (clAutoOpen == null) {
                break missingId;
            }

            id = 2131233754;
            // vMask is typed only as View, so any view carrying this id satisfies the check.
            View vMask = rootView.findViewById(id);
            if (vMask == null) {
                break missingId;
            }

            // The root is cast here, after all six lookups, so a wrong root type is only detected
            // once every child was found.
            return new RefreshListBinding(
                (ConstraintLayout) rootView,
                autoOpenButton,
                mRecycler,
                mRefresh,
                rvWebEffect,
                clAutoOpen,
                vMask
            );
        }
        throw new NullPointerException(
            "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
            )
        );
    }
}
