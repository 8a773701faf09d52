package navigation;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.telnono.okuloncesiogretmeni.R;

/**
 * Moves between the screens and holds what they hand each other: the chosen list and category, the
 * slideshow's pause state and the games' results.
 */
public final class ActivityNavigator {
    /** 0: the learning categories, 2: the games (set by Anasayfa, read by Icindekiler). */
    public static int categoryType;
    /** The learning category, 1 to 7, that the slideshow and the quiz show. */
    public static int selectedCategory;
    public static boolean paused;
    /** Right answers of the last quiz. */
    public static int finalScore;
    /** Result of the last game, of the kind gameType names: 1 find-it, 2 memory. */
    public static int score;
    public static int gameType;
    public static int totalCards;

    private ActivityNavigator() {
    }

    public static void navigateTo(Activity activity, Class<? extends Activity> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    /** Stores the slideshow's state and shows the button that changes it. */
    public static void setPaused(boolean isPaused, ImageView playButton) {
        paused = isPaused;
        playButton.setImageResource(isPaused ? R.drawable.oynat : R.drawable.durdur);
    }
}
