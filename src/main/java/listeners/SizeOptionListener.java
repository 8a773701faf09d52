/*
 * Handles a set of size buttons: index 0 picks the medium brush, index 1 the extra extra large
 * brush, and any other index the large eraser. Each choice goes through SizeChoiceListener's
 * shared pick methods, which also close the dialog.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import com.telnono.okuloncesi.kategori_3_eglence_zamani.ResimDefteri;

/** Size buttons of the brush and eraser dialogs: 0 medium brush, 1 extra extra large brush, 2 large eraser. */
public class SizeOptionListener implements View.OnClickListener {
    private final ResimDefteri activity;
    private final Dialog dialog;
    private final int index;

    public SizeOptionListener(ResimDefteri activity, Dialog dialog, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            SizeChoiceListener.pickBrush(activity, dialog, activity.mediumBrushSize);
        } else if (index == 1) {
            SizeChoiceListener.pickBrush(activity, dialog, activity.xxlargeBrushSize);
        } else {
            // Any index other than 0 or 1, not just 2, ends up here.
            SizeChoiceListener.pickEraser(activity, dialog, activity.largeEraserSize);
        }
    }
}
