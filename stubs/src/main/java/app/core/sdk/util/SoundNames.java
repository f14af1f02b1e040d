// Stand-in for the push SDK's sound file check (SDK not served): a sound is a file with an audio
// extension Android plays.
package app.core.sdk.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class SoundNames {
    private static final List<String> EXTENSIONS =
        Arrays.asList("wav", "mp3", "ogg", "m4a", "aac", "flac", "mid", "midi", "amr", "opus");

    public static boolean isSoundName(String name) {
        int dot = name.lastIndexOf('.');
        return dot >= 0 && EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    private SoundNames() {
    }
}
