// Stand-in for the ad aggregation SDK's dislike listener (not served by any registry).
package adsdk.listener;

public interface AdDislikeListener {

    void onSelected(int position, String msg);

    void onCancel();
}
