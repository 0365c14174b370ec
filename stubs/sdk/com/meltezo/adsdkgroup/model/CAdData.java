// Stand-in for the ad aggregation SDK's loaded ad (not served by any registry): a plain placeholder view that the render calls attach and whose clicks and close report through the listeners.
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meltezo.adsdkgroup.AdSdkCore;

import java.util.Collections;
import java.util.List;

import adsdk.listener.AdDislikeListener;
import adsdk.listener.AdEventListener;
import adsdk.listener.AdTemplateListener;

public class CAdData<T> {

    /** Tag of the close control inside the ad view. */
    public static final String CLOSE_TAG = "ad_close";

    private final T adEntity;
    protected final View adView;
    private final int adType;
    private final int renderType;
    private final int materialType;
    private final String title;
    private AdEventListener adEventListener;
    private AdDislikeListener dislikeListener;
    private AdTemplateListener templateEventListener;

    public CAdData(T adEntity, View adView, int adType, int renderType, int materialType, String title) {
        this.adEntity = adEntity;
        this.adView = adView;
        this.adType = adType;
        this.renderType = renderType;
        this.materialType = materialType;
        this.title = title;
        if (adView != null) {
            adView.setOnClickListener(this::onViewClick);
            View close = adView.findViewWithTag(CLOSE_TAG);
            if (close != null) {
                close.setOnClickListener(v -> onViewClose());
            }
        }
    }

    public int getAdType() {
        return adType;
    }

    /** 1 = native (the app renders it), 3 = template (the SDK renders it). */
    public int getRenderType() {
        return renderType;
    }

    /** 10001 = video. */
    public int getMaterialType() {
        return materialType;
    }

    public T getAdEntity() {
        return adEntity;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return "";
    }

    public String getImageUrl() {
        return null;
    }

    public List<String> getImageUrls() {
        return Collections.emptyList();
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public AdDislikeListener getDislikeListener() {
        return dislikeListener;
    }

    public void setDislikeListener(AdDislikeListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    public AdTemplateListener getTemplateEventListener() {
        return templateEventListener;
    }

    public void setTemplateEventListener(AdTemplateListener templateEventListener) {
        this.templateEventListener = templateEventListener;
    }

    public void setAdEventListener(AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    /** Full screen over the activity's content (interstitial). */
    public void renderScreen(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            reportRenderFail();
            return;
        }
        attach(activity.findViewById(android.R.id.content));
    }

    public void renderTemplate(ViewGroup container) {
        attach(container);
    }

    public void renderDraw(FrameLayout container) {
        attach(container);
    }

    /** The views the app rendered this ad into report clicks; registering counts as the exposure. */
    public void registerClickView(Activity activity, ViewGroup root, List<View> clickViews, List<View> creativeViews) {
        listenForClicks(clickViews);
        listenForClicks(creativeViews);
        AdSdkCore.post(this::reportShow, 0);
    }

    private void listenForClicks(List<View> views) {
        if (views != null) {
            for (View view : views) {
                view.setOnClickListener(this::onViewClick);
            }
        }
    }

    /** A plain view has no playback to resume. */
    public void resume() {
    }

    public void destroy() {
        detach();
        adEventListener = null;
        dislikeListener = null;
        templateEventListener = null;
    }

    protected void attach(ViewGroup container) {
        if (container == null || adView == null) {
            reportRenderFail();
            return;
        }
        detach();
        if (container.getId() != android.R.id.content) {
            container.removeAllViews();
        }
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AdSdkCore.log("render " + title + " into " + container);
        AdSdkCore.post(() -> {
            if (templateEventListener != null) templateEventListener.onRenderSuccess();
            if (adEventListener != null) adEventListener.onRenderSuccess();
            reportShow();
        }, 0);
    }

    protected void detach() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    protected void reportShow() {
        if (templateEventListener != null) templateEventListener.onAdShow();
        if (adEventListener != null) adEventListener.onAdShow();
    }

    private void reportRenderFail() {
        AdSdkCore.post(() -> {
            if (templateEventListener != null) templateEventListener.onRenderFail();
            if (adEventListener != null) adEventListener.onRenderFail();
        }, 0);
    }

    protected void onViewClick(View view) {
        if (templateEventListener != null) templateEventListener.onAdClick();
        if (adEventListener != null) adEventListener.onAdClick(view);
    }

    protected void onViewClose() {
        detach();
        if (templateEventListener != null) templateEventListener.onADClosed();
        if (adEventListener != null) adEventListener.onAdClose();
    }
}
