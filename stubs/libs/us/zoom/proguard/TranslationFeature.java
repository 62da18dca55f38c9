// Stand-in for the Zoom SDK's message translation switch (us.zoom.proguard.TranslationFeature): only
// the member the app calls; the stand-in has no translation.
package us.zoom.proguard;

public class TranslationFeature {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public boolean isEnabled(MessengerInstance messengerInstance) {
            return false;
        }
    }
}
