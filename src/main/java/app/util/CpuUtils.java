package app.util;

/** CPU information. */
public class CpuUtils {

    public static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
