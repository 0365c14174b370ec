package com.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

/**
 * 列表控件：下拉刷新交给外层的 SwipeRefreshLayout，滑到底部时回调加载更多。
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    // 加载更多进行中，finishLoadMoreWhenNoData 之前不再回调
    private boolean loadingMore;
    private boolean noMoreData;

    public RecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                // Fires on downward scrolls once the list can scroll no further. A list shorter
                // than the screen never scrolls, so it never loads more.
                if (dy > 0 && !canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    /**
     * 默认的纵向列表
     */
    public void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * GridLayoutManager rejects a spanCount below 1.
     */
    public void gridLayout(int spanCount) {
        setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    @Nullable
    private SwipeRefreshLayout refreshLayout() {
        // Only a direct SwipeRefreshLayout parent counts; otherwise the refresh methods below do
        // nothing.
        return getParent() instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) getParent() : null;
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        SwipeRefreshLayout layout = refreshLayout();
        if (layout != null) {
            layout.setOnRefreshListener(listener);
        }
    }

    public void setRefreshing(boolean refreshing) {
        SwipeRefreshLayout layout = refreshLayout();
        if (layout != null) {
            layout.setRefreshing(refreshing);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * 结束本次加载更多；noMoreData 为 true 时不再触发加载更多
     */
    public void finishLoadMoreWhenNoData(boolean noMoreData) {
        // noMoreData stays set until this is called again with false, e.g. after a refresh.
        loadingMore = false;
        this.noMoreData = noMoreData;
    }

    private void loadMore() {
        SwipeRefreshLayout layout = refreshLayout();
        // No load more while refreshing. loadingMore is cleared only by finishLoadMoreWhenNoData,
        // so skipping that call stops all later loads.
        if (onLoadMoreListener == null || loadingMore || noMoreData || (layout != null && layout.isRefreshing())) {
            return;
        }
        // Set before the callback, so scrolls during the callback do not fire it again.
        loadingMore = true;
        onLoadMoreListener.onLoadMore();
    }

    public interface HolderFactory {
        BaseViewHolder create(ViewGroup parent, int viewType);
    }

    /**
     * 持有列表数据的适配器，条目由 factory 创建
     */
    public static class SimpleAdapter<T> extends Adapter<BaseViewHolder> {
        protected final List<T> items;
        private final HolderFactory factory;

        public SimpleAdapter(List<T> items, HolderFactory factory) {
            this.items = items;
            this.factory = factory;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewHolder holder = factory.create(parent, viewType);
            // Holders get the adapter's own list, not a copy, so model() reads the current items.
            holder.items = items;
            holder.onCreated();
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public void onViewRecycled(@NonNull BaseViewHolder holder) {
            holder.onRecycled();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Behaves exactly like SimpleAdapter.
     */
    public static class DataAdapter<T> extends SimpleAdapter<T> {
        public DataAdapter(List<T> list, HolderFactory factory) {
            super(list, factory);
        }
    }

    /**
     * 由布局 resId 创建条目视图，model 取适配器中的数据
     */
    public abstract static class BaseViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        List<?> items;

        /**
         * Inflated against the parent for its layout params, but not attached to it.
         */
        public BaseViewHolder(ViewGroup parent, int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
        }

        // 子类字段初始化完成后由适配器调用
        void onCreated() {
        }

        public abstract void bind(int position);

        public void onRecycled() {
        }

        @SuppressWarnings("unchecked")
        public <T> T model(int position) {
            // The type is unchecked; asking for the wrong T throws ClassCastException at the
            // caller.
            return (T) items.get(position);
        }
    }

    public abstract static class ItemHolder extends BaseViewHolder {
        public ItemHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        void onCreated() {
            // Views are looked up once per holder, while bindData runs on every bind.
            findViews();
        }

        @Override
        public void bind(int position) {
            bindData(position);
        }

        public abstract void findViews();

        public abstract void bindData(int index);

        public <V extends View> V findView(int id) {
            return itemView.findViewById(id);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        public ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        void onCreated() {
            onViewCreated();
        }

        @Override
        public void bind(int position) {
            onBind(position);
        }

        public void onViewCreated() {
        }

        public void onBind(int position) {
        }

        public Object getItem(int position) {
            return items.get(position);
        }
    }
}
