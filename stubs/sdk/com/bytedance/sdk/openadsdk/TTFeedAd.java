// Stand-in for the TT (Pangle) ad SDK's feed ad (not served by any registry): the one call the app makes on it.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTFeedAd {

    View getAdView();
}
