package com.xu.xbase.tools;

public class TextCheckUtil {
    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobile(String text) {
        // Only bare digits pass. Spaces, dashes or a +86 prefix make the check fail.
        return text != null && text.matches("^1[3-9]\\d{9}$");
    }
}
