package app.util;

import android.view.View;
import android.view.ViewGroup;

import com.android.base.R;

import app.ads.sdk.Callback;

public abstract class LoadingLayout {
    public static LoadingLayoutView wrap(View rootView) {
        return new LoadingLayoutView(rootView);
    }

    public View loadingView;
    public View reloadView;
    public View rootView;

    public LoadingLayout showLoading() {
        // Does nothing if the loading view is already visible, so repeated calls do not hide the
        // reload view again.
        if (!ViewUtils.isVisible(this.loadingView)) {
            ViewUtils.hide(this.reloadView);
            ViewUtils.show(this.loadingView, this.rootView);
        }
        return this;
    }

    public LoadingLayout showContent() {
        // This also hides the root overlay, which shows the wrapped content beneath it.
        ViewUtils.hideAll(this.reloadView, this.loadingView, this.rootView);
        return this;
    }

    public LoadingLayout bindViews(View rootView) {
        this.rootView = rootView;
        this.loadingView = ViewUtils.find(this.rootView, R.id.loading);
        this.reloadView = ViewUtils.find(this.rootView, R.id.reload);
        return this;
    }

    public LoadingLayout inflateInto(View contentView, int layoutId) {
        View rootView = ViewUtils.inflate(layoutId, (ViewGroup) contentView);
        this.bindViews(rootView);
        return this;
    }

    public LoadingLayout setReloadListener(Callback callback) {
        if (this.reloadView != null) {
            // A null callback removes the click listener.
            this.reloadView.setOnClickListener(callback == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadingLayout.this.showLoading();
                    // The listener is removed on the first click, so reload runs only once until
                    // showError sets it again.
                    LoadingLayout.this.reloadView.setOnClickListener(null);
                    callback.call();
                }
            });
        }
        return this;
    }

    public LoadingLayout showError(Callback callback) {
        showContent();
        ViewUtils.show(this.reloadView, this.rootView);
        // showContent runs first, so the loading view is hidden while the reload view is shown.
        setReloadListener(callback);
        return this;
    }

    public static class LoadingLayoutView extends LoadingLayout {
        public LoadingLayoutView(View rootView) {
            // Inflates the overlay into rootView, which must be a ViewGroup.
            this.inflateInto(rootView, R.layout.base__loading_android);
        }
    }
}
