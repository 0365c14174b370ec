// Stand-in for the drama SDK's drama-detail parameters (com.bytedance.sdk.dp, not served by any registry).
package com.bytedance.sdk.dp;

import android.view.View;

public final class DPWidgetDramaDetailParams {

    DPDrama drama;
    int scriptTipsTopMargin;
    boolean hideMore;
    boolean hideClose;
    View.OnClickListener closeListener;
    IDPDramaListener listener;

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams drama(DPDrama drama) {
        this.drama = drama;
        return this;
    }

    public DPWidgetDramaDetailParams scriptTipsTopMargin(int scriptTipsTopMargin) {
        this.scriptTipsTopMargin = scriptTipsTopMargin;
        return this;
    }

    public DPWidgetDramaDetailParams hideMore(boolean hideMore) {
        this.hideMore = hideMore;
        return this;
    }

    public DPWidgetDramaDetailParams hideClose(boolean hideClose, View.OnClickListener closeListener) {
        this.hideClose = hideClose;
        this.closeListener = closeListener;
        return this;
    }

    public DPWidgetDramaDetailParams listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }
}
