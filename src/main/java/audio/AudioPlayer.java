package audio;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the voice clips kept in res/raw, named by the voice column plus the voice type (e.g.
 * "w1_1_a"), on Android's MediaPlayer; one clip at a time.
 */
public final class AudioPlayer {
    public final Context context;
    public MediaPlayer mediaPlayer;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    /**
     * Stops the clip that is playing and starts the named one; a name with no clip plays nothing.
     */
    public final synchronized void playVoice(String name) {
        int clipId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        // Checked before release, so an unknown name leaves the current clip playing.
        if (clipId == 0) return;
        release();
        mediaPlayer = MediaPlayer.create(context, clipId);
        // MediaPlayer.create returns null when the clip cannot be prepared; then nothing plays.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public final void stop() {
        release();
    }

    public final synchronized void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
