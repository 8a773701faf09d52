/*
 * Turns a tapped row of Icindekiler into navigation, branching on the shared
 * ActivityNavigator.categoryType. For type 0 it stores a 1-based category number and opens
 * GosterimEkrani. For type 2 it opens the class at that index of GAMES. Any other type does
 * nothing.
 */
package listeners;

import android.app.Activity;

import com.telnono.okuloncesi.Icindekiler;
import com.telnono.okuloncesi.kategori_1_once_ogren.GosterimEkrani;
import com.telnono.okuloncesi.kategori_3_eglence_zamani.EslestirmeOyunu;
import com.telnono.okuloncesi.kategori_3_eglence_zamani.HafizaOyunu;
import com.telnono.okuloncesi.kategori_3_eglence_zamani.HayvanSesleri;
import com.telnono.okuloncesi.kategori_3_eglence_zamani.ResimDefteri;

import navigation.ActivityNavigator;

/** Opens the tapped row of the contents: a learning category's slideshow, or a game. */
public class CategoryClickListener {
    /**
     * The row position is the index into this array: row 0 opens HayvanSesleri and row 3 opens
     * ResimDefteri.
     */
    private static final Class<?>[] GAMES = {HayvanSesleri.class, EslestirmeOyunu.class, HafizaOyunu.class, ResimDefteri.class};

    private final Icindekiler activity;

    public CategoryClickListener(Icindekiler activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public void onItemClick(int position) {
        if (ActivityNavigator.categoryType == 0) {
            // Shifts the position to a 1-based number: tapping the first row (position 0) sets
            // category 1.
            ActivityNavigator.selectedCategory = position + 1;
            ActivityNavigator.navigateTo(activity, GosterimEkrani.class);
        } else if (ActivityNavigator.categoryType == 2) {
            // The cast is unchecked because the array is Class<?>[]. It holds only if each listed
            // class is an Activity.
            ActivityNavigator.navigateTo(activity, (Class<? extends Activity>) GAMES[position]);
        }
    }
}
