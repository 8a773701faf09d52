/*
 * Deals a new round in EslestirmeOyunu by shuffling, loading pictures, resetting and re-enabling
 * the cards, then clearing both choices.
 */
package tasks;

import com.telnono.okuloncesi.kategori_3_eglence_zamani.EslestirmeOyunu;

/** Deals the matching game's next round: four new pairs, nothing chosen. */
public class RefreshTask implements Runnable {
    private final EslestirmeOyunu activity;

    public RefreshTask(EslestirmeOyunu activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shuffleCards();
        activity.loadImages();
        activity.resetAll();
        activity.setAllEnabled(true);
        // The two slots get different values, so they start out unequal to each other.
        activity.soru1 = -1;
        activity.soru2 = -2;
        activity.cevap1 = EslestirmeOyunu.EMPTY_STATE;
        activity.cevap2 = EslestirmeOyunu.EMPTY_STATE;
    }
}
