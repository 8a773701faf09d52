package sound;

import android.content.Context;
import android.media.MediaPlayer;

/** Plays one short sound at a time; a new sound stops the one before. */
public final class SoundPlayer {
    private static MediaPlayer player;

    private SoundPlayer() {
    }

    public static void play(Context context, int rawId) {
        stop();
        player = MediaPlayer.create(context, rawId);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    public static void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
