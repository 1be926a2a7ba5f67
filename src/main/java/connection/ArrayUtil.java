package connection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayUtil {
    /**
     * A new modifiable list holding the array's items.
     */
    public static <T> List<T> toList(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
