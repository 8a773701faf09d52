/*
 * Wipes the drawing, redraws the view and closes the dialog.
 */
package listeners;

import android.content.DialogInterface;
import android.graphics.Color;

import com.telnono.okuloncesi.kategori_3_eglence_zamani.ResimDefteri;

/** Starts a new picture: the drawing is wiped. */
public class NewDrawingListener implements DialogInterface.OnClickListener {
    private final ResimDefteri activity;

    public NewDrawingListener(ResimDefteri activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The bitmap is cleared to transparent, not white, because SaveConfirmListener adds the
        // white paper only when saving.
        activity.drawingView.bitmap.eraseColor(Color.TRANSPARENT);
        // Without this call the old strokes would stay on screen until the view's next redraw.
        activity.drawingView.invalidate();
        dialog.dismiss();
    }
}
