// Stand-in for the Zoom SDK's collection utilities (us.zoom.proguard.CollectionUtils): only the member
// the app calls.
package us.zoom.proguard;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
