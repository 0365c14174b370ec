package app.common;

/** Null-safe string checks. */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isEqual(String a, String b) {
        // Two nulls are equal; null and an empty string are not.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equals(String a, String b) {
        return isEqual(a, b);
    }

    // A native schema is any one outside the app's own "ne://" page actions (web pages, other apps).
    public static boolean isNativeSchema(String schema) {
        return isEmpty(schema) || !schema.startsWith("ne://");
    }
}
