package listeners;

import android.widget.CompoundButton;

import com.telnono.okuloncesi.Anasayfa;

/** The drawer's music switch: the screens play their music while "switch" is on. */
public class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final Anasayfa activity;

    public SwitchCheckListener(Anasayfa activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.preferences.edit().putBoolean("switch", isChecked).apply();
    }
}
