/*
 * When OK is tapped, reads the SeekBar once and passes its progress unchanged to setPaintAlpha,
 * then closes the dialog.
 */
package listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;

import com.telnono.okuloncesi.kategori_3_eglence_zamani.ResimDefteri;

/** Takes the opacity percentage from the bar and closes the dialog. */
public class OpacityOkListener implements View.OnClickListener {
    private final ResimDefteri activity;
    private final SeekBar seekBar;
    private final Dialog dialog;

    public OpacityOkListener(ResimDefteri activity, SeekBar seekBar, Dialog dialog) {
        this.activity = activity;
        this.seekBar = seekBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The bar is read only here, so closing the dialog any other way leaves the paint as it
        // was.
        activity.drawingView.setPaintAlpha(seekBar.getProgress());
        dialog.dismiss();
    }
}
