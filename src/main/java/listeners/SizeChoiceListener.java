package listeners;

import android.app.Dialog;
import android.view.View;

import com.telnono.okuloncesi.kategori_3_eglence_zamani.ResimDefteri;

/** Size buttons of the brush and eraser dialogs: 0 small brush, 1 extra large brush, 2 medium eraser. */
public class SizeChoiceListener implements View.OnClickListener {
    private final ResimDefteri activity;
    private final Dialog dialog;
    private final int index;

    public SizeChoiceListener(ResimDefteri activity, Dialog dialog, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            pickBrush(activity, dialog, activity.smallBrushSize);
        } else if (index == 1) {
            pickBrush(activity, dialog, activity.xlargeBrushSize);
        } else {
            pickEraser(activity, dialog, activity.mediumEraserSize);
        }
    }

    /** Draws again with a brush of this size, which is kept for the next strokes, and closes the dialog. */
    static void pickBrush(ResimDefteri activity, Dialog dialog, float size) {
        activity.drawingView.setErase(false);
        activity.drawingView.setBrushSize(size);
        activity.drawingView.setLastBrushSize(size);
        activity.drawBrushSize = size;
        dialog.dismiss();
    }

    /** Erases with an eraser of this size, kept for the eraser button, and closes the dialog. */
    static void pickEraser(ResimDefteri activity, Dialog dialog, float size) {
        activity.drawingView.setErase(true);
        activity.drawingView.setBrushSize(size);
        activity.eraserBrushSize = size;
        dialog.dismiss();
    }
}
