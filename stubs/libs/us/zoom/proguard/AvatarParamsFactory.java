// Stand-in for the Zoom SDK's avatar parameter factory (us.zoom.proguard.AvatarParamsFactory): only
// the member the app calls.
package us.zoom.proguard;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.view.AvatarView;

public class AvatarParamsFactory {
    public static AvatarView.AvatarParams fromBuddyMetaInfo(ZmBuddyMetaInfo buddy) {
        return new AvatarView.AvatarParams(buddy.getScreenName());
    }
}
