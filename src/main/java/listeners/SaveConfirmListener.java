/*
 * Flattens the drawing onto a same-size opaque white bitmap and inserts it into the MediaStore
 * images. The image gets a title of "resim_" plus the current milliseconds and the kategori3_4
 * string as its description. A toast then reports whether insertImage returned a result.
 */
package listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.Toast;

import com.telnono.okuloncesi.kategori_3_eglence_zamani.ResimDefteri;
import com.telnono.okuloncesiogretmeni.R;

/** Saves the picture, on white paper, to the gallery and tells the user how it went. */
public class SaveConfirmListener implements DialogInterface.OnClickListener {
    private final ResimDefteri activity;

    public SaveConfirmListener(ResimDefteri activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bitmap drawing = activity.drawingView.bitmap;
        // Draws into a new bitmap, so the drawing's own bitmap stays transparent and can still be
        // edited.
        Bitmap paper = Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paper);
        // White goes down first and the strokes are drawn over it, so transparent areas of the
        // drawing come out white.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(drawing, 0, 0, null);
        // insertImage returns null when the save fails, and that selects the kaydedilemedi
        // message.
        String saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), paper,
                "resim_" + System.currentTimeMillis(), activity.getString(R.string.kategori3_4));
        Toast.makeText(activity, saved != null ? R.string.kaydedildi : R.string.kaydedilemedi, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
