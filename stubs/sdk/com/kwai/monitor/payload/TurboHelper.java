// Stand-in for the Kuaishou monitor SDK's channel reader (com.kwai.monitor.payload, not served by any registry): no Kuaishou channel is written into this build, so there is none to read.
package com.kwai.monitor.payload;

import android.content.Context;

public final class TurboHelper {

    private TurboHelper() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
