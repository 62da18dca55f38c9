// Stand-in for the Zoom SDK's main module service (us.zoom.module.api.IMainService): only the members
// the app calls.
package us.zoom.module.api;

import android.content.Context;

public interface IMainService {
    void joinByURL(Context context, String url);

    boolean isCloudWhiteboardEnabled();
}
