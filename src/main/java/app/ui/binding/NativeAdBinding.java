/*
 * Binds an ad layout whose root is a NativeAdContainer to references an ad renderer can use. bind
 * checks thirteen ids in order and casts the root to NativeAdContainer partway through. It throws
 * a NullPointerException naming the first missing view. On success the constructor keeps only
 * root, adContent and the ad_container ConstraintLayout. The icon, texts, media view, buttons and
 * progress views are checked but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.android.base.view.radius.RadiusRelativeLayout;
import com.android.base.view.radius.RadiusTextView;
import com.ys.ddhj.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 说明: 原生广告布局绑定类
 */
public final class NativeAdBinding implements ViewBinding {
    /**
     * Declared as NativeAdContainer, so getRoot returns that type and callers need no cast.
     */
    @NonNull
    public final NativeAdContainer root;

    @NonNull
    public final NativeAdContainer adContent;

    /**
     * Filled from the first lookup in bind, the R.id.ad_container view.
     */
    @NonNull
    public final ConstraintLayout adContainer;

    /**
     * The root and adContent are the same NativeAdContainer instance, because bind passes rootView
     * for both. adContainer is kept for the ad renderers; the other arguments are only checked for
     * presence and are not stored.
     */
    public NativeAdBinding(@NonNull NativeAdContainer rootView, @NonNull ConstraintLayout adContainer,
                            @NonNull TextView adLabel, @NonNull ImageView adLogo, @NonNull RadiusImageView appIcon,
                            @NonNull TextView appName, @NonNull FrameLayout nativePlayer, @NonNull NativeAdContainer adContent,
                            @NonNull MediaView adMedia, @NonNull RadiusRelativeLayout bottomBar, @NonNull ImageView closeButton,
                            @NonNull ImageView logoBadge, @NonNull RadiusTextView actionButton, @NonNull RelativeLayout progressBar,
                            @NonNull TextView progressText) {
        this.root = rootView;
        this.adContent = adContent;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public NativeAdContainer getRoot() {
        return root;
    }

    /**
     * rootView must be a NativeAdContainer that contains all thirteen ids; each call creates a new
     * binding and nothing is cached.
     */
    @NonNull
    public static NativeAdBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the throw can name the view that was missing.
        int id;
        missingId: {
            // This first id comes from the app's R class rather than from a literal, so it
            // has to resolve against the same resource table as the other ids.
            id = R.id.ad_container;
            ConstraintLayout adContainer = rootView.findViewById(R.id.ad_container);
            if (adContainer != null) {
                id = 2131230850;
                TextView adLabel = rootView.findViewById(2131230850);
                if (adLabel != null) {
                    id = 2131230851;
                    ImageView adLogo = rootView.findViewById(2131230851);
                    if (adLogo != null) {
                        id = 2131230852;
                        RadiusImageView appIcon = rootView.findViewById(2131230852);
                        if (appIcon != null) {
                            id = 2131230857;
                            TextView appName = rootView.findViewById(2131230857);
                            if (appName != null) {
                                id = 2131231161;
                                // nativePlayer is a FrameLayout that is only checked for presence;
                                // it is the sixth lookup, the last one before the root cast.
                                FrameLayout nativePlayer = rootView.findViewById(2131231161);
                                if (nativePlayer != null) {
                                    // The cast comes after six lookups. A root that is not a
                                    // NativeAdContainer fails here with ClassCastException only
                                    // when those six views exist; a missing one among them is
                                    // reported first.
                                    NativeAdContainer adRoot = (NativeAdContainer) rootView;
                                    id = 2131231193;
                                    // adMedia must be the ad SDK's MediaView or a subclass, or the
                                    // cast on assignment fails before the null check.
                                    MediaView adMedia = rootView.findViewById(2131231193);
                                    if (adMedia != null) {
                                        id = 2131231320;
                                        RadiusRelativeLayout bottomBar = rootView.findViewById(2131231320);
                                        if (bottomBar != null) {
                                            id = 2131231369;
                                            ImageView closeButton = rootView.findViewById(2131231369);
                                            if (closeButton != null) {
                                                id = 2131231403;
                                                ImageView logoBadge = rootView.findViewById(2131231403);
                                                if (logoBadge != null) {
                                                    id = 2131232107;
                                                    RadiusTextView actionButton = rootView.findViewById(2131232107);
                                                    if (actionButton != null) {
                                                        id = 2131232658;
                                                        RelativeLayout progressBar = rootView.findViewById(2131232658);
                                                        if (progressBar != null) {
                                                            id = 2131233526;
                                                            TextView progressText = rootView.findViewById(2131233526);
                                                            if (progressText != null) {
                                                                // Reached only when all thirteen lookups succeed; no
                                                                // cast is needed here because adRoot was cast before
                                                                // the seventh lookup.
                                                                return new NativeAdBinding(adRoot, adContainer, adLabel, adLogo, appIcon, appName, nativePlayer, adRoot, adMedia, bottomBar, closeButton, logoBadge, actionButton, progressBar, progressText);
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
                }
            }
            // Reached from any failed null check, with id holding the missing view's id.
            break missingId;
        }
        // getResourceName gives the package:type/entry name for the message, and throws
        // Resources.NotFoundException if id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
