// Stand-in for the Zoom SDK's emoji helper (us.zoom.proguard.EmojiHelper): only the members the app
// calls.
package us.zoom.proguard;

public class EmojiHelper {
    private static final EmojiHelper INSTANCE = new EmojiHelper();

    public static EmojiHelper getInstance() {
        return INSTANCE;
    }

    /** One to three emoji and nothing else (joiners and variation selectors allowed). */
    public boolean isBigEmojiText(CharSequence text) {
        if (text == null) return false;
        String s = text.toString().trim();
        int count = 0;
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            i += Character.charCount(cp);
            if (cp == 0x200D || (cp >= 0xFE00 && cp <= 0xFE0F) || (cp >= 0x1F3FB && cp <= 0x1F3FF)) continue;
            if (Character.getType(cp) != Character.OTHER_SYMBOL) return false;
            count++;
        }
        return count > 0 && count <= 3;
    }
}
