/*
 * Maps a tapped grid position straight to a raw sound id and plays it through SoundPlayer, using
 * HayvanSesleri as the context.
 */
package listeners;

import com.telnono.okuloncesi.kategori_3_eglence_zamani.HayvanSesleri;
import com.telnono.okuloncesiogretmeni.R;

import sound.SoundPlayer;

/** Plays the sound of the tapped animal; the sounds follow the order of HayvanSesleri's pictures. */
public class ItemClickListener {
    /**
     * Position n plays SOUNDS[n]: position 0 plays ari and position 25 plays yunus. There are 26
     * entries in all.
     */
    private static final int[] SOUNDS = {
            R.raw.ari, R.raw.aslan, R.raw.at, R.raw.ayi, R.raw.baykus, R.raw.deve, R.raw.domuz, R.raw.esek, R.raw.fil,
            R.raw.fok, R.raw.hindi, R.raw.horoz, R.raw.inek, R.raw.karga, R.raw.keci, R.raw.kedi, R.raw.kopek,
            R.raw.koyun, R.raw.kurbaga, R.raw.kurt, R.raw.maymun, R.raw.ordek, R.raw.serce, R.raw.tavuk, R.raw.yarasa,
            R.raw.yunus
    };

    private final HayvanSesleri activity;

    public ItemClickListener(HayvanSesleri activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        SoundPlayer.play(activity, SOUNDS[position]);
    }
}
