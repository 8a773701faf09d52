package tasks;

import android.media.MediaPlayer;

import com.telnono.okuloncesi.kategori_1_once_ogren.GosterimEkrani;

import app.preschool.media.ImageCatalog;
import navigation.ActivityNavigator;

/** Plays the sound of the slideshow's current item, unless the slideshow has been paused or left meanwhile. */
public class PlayLetterTask implements Runnable {
    private final GosterimEkrani activity;

    public PlayLetterTask(GosterimEkrani activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ActivityNavigator.paused) {
            return;
        }
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
        }
        activity.mediaPlayer = MediaPlayer.create(activity, ImageCatalog.rawIds[activity.counter]);
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.start();
        }
    }
}
