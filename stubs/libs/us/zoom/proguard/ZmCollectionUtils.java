// Stand-in for the Zoom SDK's collection utilities (us.zoom.proguard.ZmCollectionUtils): only the
// member the app calls.
package us.zoom.proguard;

import java.util.Collection;

public class ZmCollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return CollectionUtils.isEmpty(collection);
    }
}
