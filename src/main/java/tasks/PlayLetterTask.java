package tasks;

import android.media.MediaPlayer;

import com.telnono.okuloncesi.kategori_1_once_ogren.GosterimEkrani;

import app.preschool.media.ImageCatalog;

/** Plays the sound of the slideshow's current item. */
public class PlayLetterTask implements Runnable {
    private final GosterimEkrani activity;

    public PlayLetterTask(GosterimEkrani activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
        }
        activity.mediaPlayer = MediaPlayer.create(activity, ImageCatalog.rawIds[activity.counter]);
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.start();
        }
    }
}
