package helpers;

import android.widget.ImageView;

import com.telnono.okuloncesi.kategori_3_eglence_zamani.EslestirmeOyunu;

import tasks.RefreshTask;

/** After a pair is found from the right card: the choices are cleared and a new round is dealt. */
public class RevealRightTask implements Runnable {
    private final EslestirmeOyunu activity;
    private final ImageView card;

    public RevealRightTask(EslestirmeOyunu activity, ImageView card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void run() {
        card.setBackgroundColor(android.graphics.Color.WHITE);
        new RefreshTask(activity).run();
    }
}
