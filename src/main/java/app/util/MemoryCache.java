package app.util;

import androidx.collection.ArrayMap;

import java.util.Map;

public class MemoryCache {
    /**
     * ArrayMap is not thread-safe, so concurrent access needs outside locking.
     */
    public Map<String, Object> entries = new ArrayMap<>();

    public static MemoryCache getInstance() {
        return SingletonHolder.getInstance();
    }
    public void clearEntries() {
        entries.clear();
    }

    /**
     * The nested holder makes the instance be created when getInstance is first called, and the
     * class loader makes that creation thread-safe.
     */
    public static final class SingletonHolder {
        public static final MemoryCache instance = new MemoryCache();

        public static MemoryCache getInstance() {
            return instance;
        }
    }
}
