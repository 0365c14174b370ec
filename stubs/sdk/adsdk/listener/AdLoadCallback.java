// Stand-in for the ad aggregation SDK's load callback (not served by any registry).
package adsdk.listener;

public interface AdLoadCallback<T> {

    void onAdLoad(T data);

    void onAdFail(String msg);
}
