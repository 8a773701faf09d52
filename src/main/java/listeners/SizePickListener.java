/*
 * Handles a set of size buttons: index 0 picks the large brush and any other index the small
 * eraser. Both choices go through SizeChoiceListener's shared pick methods, which also dismiss the
 * dialog.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import com.telnono.okuloncesi.kategori_3_eglence_zamani.ResimDefteri;

/** Size buttons of the brush and eraser dialogs: 0 large brush, 1 small eraser. */
public class SizePickListener implements View.OnClickListener {
    private final ResimDefteri activity;
    private final Dialog dialog;
    private final int index;

    public SizePickListener(ResimDefteri activity, Dialog dialog, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            SizeChoiceListener.pickBrush(activity, dialog, activity.largeBrushSize);
        } else {
            // Every index except 0 ends up here, not just 1.
            SizeChoiceListener.pickEraser(activity, dialog, activity.smallEraserSize);
        }
    }
}
