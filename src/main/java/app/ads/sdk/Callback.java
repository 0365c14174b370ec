package app.ads.sdk;

/** 无参回调 */
public interface Callback {
    void call();

    /**
     * run only forwards to call, so implementations override call alone.
     */
    default void run() {
        call();
    }
}
