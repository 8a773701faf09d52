package com.telnono.okuloncesi.kategori_3_eglence_zamani;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.telnono.okuloncesiogretmeni.R;

public class DrawingView extends View {

    public Path path = new Path();

    public Paint brushPaint;
    public Paint bitmapPaint;

    public Canvas bitmapCanvas;
    public Bitmap bitmap;

    public int brushColor = 0xFF660000;
    public int paintAlpha = 255;
    public float brushSize, lastBrushSize;

    /** Kurulumla ilgili işlemlerin yapıldığı constructor */
    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // fırça boyutunun başlangıç değerini kaynaklardan alıyoruz.
        brushSize = getResources().getInteger(R.integer.medium_size);
        lastBrushSize = brushSize;

        // çizim yapmak için gerekli ayarları yapıyoruz.
        brushPaint = new Paint();
        brushPaint.setColor(brushColor);
        brushPaint.setAntiAlias(true);
        brushPaint.setStrokeWidth(brushSize);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);

        bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    /** Son fırça boyutunu döndürüyoruz */
    public float getLastBrushSize() {
        return lastBrushSize;
    }

    public int getPaintAlpha() {
        // Turns the 0–255 alpha back into a percentage, e.g. 128 gives round(50.2) = 50.
        return Math.round((float) paintAlpha / 255 * 100);
    }

    /** Çizdiğimiz ekranı oluşturduk. */
    @Override
    public void onDraw(Canvas canvas) {
        // ekranı resmini oluşturuyoruz
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // yaptığımız çizimi ekrana çiziyoruz.
        canvas.drawPath(path, brushPaint);
    }

    /** Ekran değiştiğinde yapılacak işlemler */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // ekran boyutları için bir bitmap oluşturup ekrana çizeceğimiz canvası aldık
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    /** Dokunmayla ilgili işlemler yapılıyor. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // dokunulan noktaya göre işlem yapıyoruz
        float touchX = event.getX();
        float touchY = event.getY();

        switch (event.getAction()) {
            // Returning true for ACTION_DOWN is what makes the view receive the following MOVE and
            // UP events.
            case MotionEvent.ACTION_DOWN : {
                // dokunma yapıldığında dokunulan yere gidiyoruz
                path.moveTo(touchX, touchY);
                break;
            }

            case MotionEvent.ACTION_MOVE : {
                // parmak hareket ettikçe çizgiyi uzatıyoruz
                path.lineTo(touchX, touchY);
                break;
            }

            case MotionEvent.ACTION_UP : {
                // dokunma bırakıldığında çizgiyi çizdiriyoruz
                path.lineTo(touchX, touchY);
                // Lifting the finger commits the stroke into the bitmap and empties the path, so
                // onDraw only draws the stroke still in progress on top of it.
                bitmapCanvas.drawPath(path, brushPaint);
                path.reset();
                break;
            }
            // Other actions are not consumed and do not trigger a redraw.
            default : return false;
        }

        // değişiklikleri ekrana yansıtıyoruz
        invalidate();

        return true;
    }

    /** Fırça boyutunu ayarlıyoruz */
    public void setBrushSize(float pixelAmount) {
        // The argument is in dp and is turned into pixels for the current screen density;
        // lastBrushSize is stored as passed, without this conversion.
        brushSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixelAmount, getResources().getDisplayMetrics());
        brushPaint.setStrokeWidth(brushSize);
    }

    /** son fırça boyunu değiştirdik */
    public void setLastBrushSize(float lastSize) {
        lastBrushSize = lastSize;
    }

    /** silgiyi açıp kapatıyoruz */
    public void setErase(boolean isErase) {
        if (isErase) {
            // CLEAR makes the pixels under the stroke transparent when the path is drawn into
            // bitmapCanvas.
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            brushPaint.setXfermode(null);
        }
    }

    /** alpha değerini değiştirdik */
    public void setPaintAlpha(int newAlpha) {
        // Converts a 0–100 percentage to the 0–255 alpha range, e.g. 50 gives round(127.5) = 128.
        paintAlpha = Math.round(((float) newAlpha / 100 * 255 ));
        // setColor also resets the alpha to that of brushColor, so setAlpha has to come after it.
        brushPaint.setColor(brushColor);
        brushPaint.setAlpha(paintAlpha);
    }
}
