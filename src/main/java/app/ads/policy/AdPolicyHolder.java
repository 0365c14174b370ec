package app.ads.policy;

import androidx.annotation.NonNull;

/**
 * Holds the one active ad policy; callers reach the holder as holder, instance, get(), getHolder()
 * or getInstance().
 */
public class AdPolicyHolder {
    /**
     * The holder is created once, when the class is first used, and the JVM guarantees that
     * happens once.
     */
    public static final AdPolicyHolder holder = new AdPolicyHolder();
    /**
     * Static fields initialise in textual order, so holder must stay declared first, or instance
     * and policy would read null.
     */
    public static final AdPolicyHolder instance = holder;
    /**
     * Read once during class init, so this is the default policy the holder starts with; later
     * changes to current never reach it.
     */
    public static final AdPolicy policy = holder.getPolicy();

    /**
     * Starts with a default policy, so getPolicy only builds one if the field has been set to
     * null.
     */
    private AdPolicy current = new DefaultAdPolicy();

    private AdPolicyHolder() {
    }

    // Falls back to a new default policy when none is set
    @NonNull
    public AdPolicy getPolicy() {
        if (current == null) {
            current = new DefaultAdPolicy();
        }
        return current;
    }

    @NonNull
    public static AdPolicyHolder get() {
        return holder;
    }

    @NonNull
    public static AdPolicyHolder getHolder() {
        return holder;
    }

    @NonNull
    public static AdPolicyHolder getInstance() {
        return holder;
    }
}
