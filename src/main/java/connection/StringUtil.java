/*
 * isEmpty counts only null and ""; isBlank also counts whitespace-only text such as "  "; equal
 * treats two nulls as equal.
 */
package connection;

/**
 * Null-safe string checks.
 */
public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
