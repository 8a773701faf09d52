/*
 * Advances KonuTesti to its next question by raising the counter sayi, clearing the backgrounds of
 * the four pictures, and showing the new count. It then calls the activity's three setup methods
 * in order.
 */
package tasks;

import com.telnono.okuloncesi.kategori_1_once_ogren.KonuTesti;

/** Starts the quiz's next round: four new pictures, one of them asked for. */
public class NextRoundTask implements Runnable {
    private final KonuTesti activity;

    public NextRoundTask(KonuTesti activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sayi++;
        // A colour of 0 is fully transparent, so any background colour set earlier is removed.
        activity.imageView1.setBackgroundColor(0);
        activity.imageView2.setBackgroundColor(0);
        activity.imageView3.setBackgroundColor(0);
        activity.imageView4.setBackgroundColor(0);
        // The count is shown after the increment, so a run that starts with sayi at 1 shows 2.
        activity.tvQuiz.setText(String.valueOf(activity.sayi));
        activity.secenekleriSec();
        activity.soru();
        activity.soruRastgele();
    }
}
