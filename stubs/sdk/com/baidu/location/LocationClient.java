// Stand-in for the Baidu location SDK's client (com.baidu.location, not served by any registry): start() reports the fix that stubs/sdk/baidu-location.properties (on the classpath) names, each key overridable by a system property baidu.location.<key>; without a latitude it reports no fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public final class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Runnable report = this::report;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored in this stub, unlike the Baidu client, which uses it to run its
     * location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private void report() {
        if (!started) {
            return;
        }
        BDLocation location = configuredFix(option.isNeedAddress);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(report, option.scanSpan);
        }
    }

    static BDLocation configuredFix(boolean withAddress) {
        Properties p = new Properties();
        try (InputStream in = LocationClient.class.getClassLoader().getResourceAsStream("baidu-location.properties")) {
            if (in != null) {
                p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException ignored) {
        }
        for (String key : new String[]{"latitude", "longitude", "province", "city", "cityCode", "district", "street", "adcode"}) {
            String value = System.getProperty("baidu.location." + key);
            if (value != null) {
                p.setProperty(key, value);
            }
        }
        String latitude = p.getProperty("latitude", "").trim();
        if (latitude.isEmpty()) {
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, BDLocation.TypeCriteriaException, null);
        }
        Address address = withAddress ? new Address(p.getProperty("province"), p.getProperty("city"),
                p.getProperty("cityCode"), p.getProperty("district"), p.getProperty("street"), p.getProperty("adcode")) : null;
        return new BDLocation(Double.parseDouble(latitude), Double.parseDouble(p.getProperty("longitude", "0").trim()),
                BDLocation.TypeNetWorkLocation, address);
    }
}
