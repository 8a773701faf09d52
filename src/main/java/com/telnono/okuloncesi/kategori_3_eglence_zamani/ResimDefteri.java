/*
 * Runs a drawing screen around a DrawingView. onCreate reads brush and eraser sizes from integer
 * resources, marks the first palette button as selected and registers this activity as the click
 * handler for seven toolbar views. onClick branches on the view id to switch between drawing and
 * erasing, or to open dialogs for opacity, brush size, eraser size, a new drawing or saving.
 * Saving first checks the storage-write permission on API 23 and above. paintClicked turns the
 * brush into a solid color or a tiled bitmap pattern, taken from the tapped palette button's tag.
 * All resources are looked up through a context wrapped by LocaleUpdater.
 */
package com.telnono.okuloncesi.kategori_3_eglence_zamani;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telnono.okuloncesi.Icindekiler;
import com.telnono.okuloncesiogretmeni.R;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import navigation.ActivityNavigator;
import listeners.CancelListener;
import listeners.SizeChoiceListener;
import listeners.SizeOptionListener;
import listeners.SizePickListener;
import listeners.DismissListener;
import listeners.NewDrawingListener;
import listeners.OpacityOkListener;
import listeners.SaveConfirmListener;
import localization.LocaleUpdater;

public class ResimDefteri extends FragmentActivity implements View.OnClickListener {

    public DrawingView drawingView;
    /**
     * Read from integer resources in onCreate and stored as floats. drawBrushSize starts at the
     * medium size and eraserBrushSize at the large eraser size; these are the sizes that draw_btn
     * and erase_btn reapply. All are public, so code outside this class can change them.
     */
    public float smallBrushSize, mediumBrushSize, largeBrushSize, xlargeBrushSize, xxlargeBrushSize, drawBrushSize, smallEraserSize, mediumEraserSize, largeEraserSize, eraserBrushSize;
    /**
     * The palette button currently shown with the paint_pressed drawable; paintClicked moves this
     * mark when a different color is chosen.
     */
    public ImageButton currPaint;
    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resimdefteri);
        drawingView = findViewById(R.id.drawing);
        LinearLayout paintLayout = findViewById(R.id.paint_colors);
        // The first child of paint_colors must be an ImageButton, or this cast throws
        // ClassCastException; that button starts out as the selected color.
        currPaint = (ImageButton)paintLayout.getChildAt(defaultValue);
        currPaint.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paint_pressed, null));
        smallBrushSize = getResources().getInteger(R.integer.small_size);
        mediumBrushSize = getResources().getInteger(R.integer.medium_size);
        largeBrushSize = getResources().getInteger(R.integer.large_size);
        xlargeBrushSize = getResources().getInteger(R.integer.xlarge_size);
        xxlargeBrushSize = getResources().getInteger(R.integer.xxlarge_size);
        drawBrushSize = getResources().getInteger(R.integer.medium_size);
        smallEraserSize = getResources().getInteger(R.integer.smallsize_eraser);
        mediumEraserSize = getResources().getInteger(R.integer.mediumsize_eraser);
        largeEraserSize = getResources().getInteger(R.integer.largesize_eraser);
        eraserBrushSize = getResources().getInteger(R.integer.largesize_eraser);
        ImageButton drawBtn = findViewById(R.id.draw_btn);
        drawBtn.setOnClickListener(this);
        drawingView.setBrushSize(mediumBrushSize);
        ImageButton eraseBtn = findViewById(R.id.erase_btn);
        eraseBtn.setOnClickListener(this);
        ImageView okk2 = findViewById(R.id.ok_firca);
        okk2.setOnClickListener(this);
        ImageView okk3 = findViewById(R.id.ok_silgi);
        okk3.setOnClickListener(this);
        ImageButton newBtn = findViewById(R.id.new_btn);
        newBtn.setOnClickListener(this);
        ImageButton saveBtn = findViewById(R.id.save_btn);
        saveBtn.setOnClickListener(this);
        ImageButton opacity_btn = findViewById(R.id.opacity_btn);
        opacity_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.opacity_btn:
                final Dialog opacityDialog = new Dialog(this);
                opacityDialog.setTitle(getResources().getString(R.string.seffaflik));
                opacityDialog.setContentView(R.layout.opacity_chooser);
                final TextView opqLbl = opacityDialog.findViewById(R.id.opq_txt);
                final SeekBar opqSeek = opacityDialog.findViewById(R.id.opacity_seek);
                // The bar runs from 0 to 100 and starts at the view's current alpha, so an alpha
                // of 60 shows "60%".
                opqSeek.setMax(100);
                int currOpq = drawingView.getPaintAlpha();
                String opqTxt = currOpq + "%";
                opqLbl.setText(opqTxt);
                opqSeek.setProgress(currOpq);
                // Moving the bar only rewrites the label. The value reaches the drawing only
                // through OpacityOkListener, which receives the seek bar and the dialog.
                opqSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int progressNumber, boolean fromUser) {
                        String opqTxt = progressNumber + "%";
                        opqLbl.setText(opqTxt);
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                Button opqBtn = opacityDialog.findViewById(R.id.opq_ok);
                opqBtn.setOnClickListener(new OpacityOkListener(this, opqSeek, opacityDialog));
                opacityDialog.show();
                break;
            case R.id.new_btn:
                AlertDialog.Builder newDialog = new AlertDialog.Builder(this);
                newDialog.setTitle(getResources().getString(R.string.yeni_resim));
                newDialog.setMessage(getResources().getString(R.string.yeni_resim_istiyor_musun));
                // Nothing happens to the drawing unless the positive button runs
                // NewDrawingListener; the negative button uses the shared CancelListener instance.
                newDialog.setPositiveButton(getResources().getString(R.string.evett), new NewDrawingListener(this));
                newDialog.setNegativeButton(getResources().getString(R.string.iptal), CancelListener.INSTANCE);
                newDialog.show();
                break;
            case R.id.draw_btn:
                // Leaves erase mode, reapplies the stored drawing size and records it as the last
                // brush size, which is the value paintClicked restores later.
                drawingView.setErase(false);
                drawingView.setBrushSize(drawBrushSize);
                drawingView.setLastBrushSize(drawBrushSize);
                break;
            case R.id.save_btn:
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                // Below SDK 23 the permission is granted at install, so the save dialog shows at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    int permissionCheck = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                    // 0 is PackageManager.PERMISSION_GRANTED, so the dialog opens at once.
                    // Otherwise the request is sent with code 67, which onRequestPermissionsResult
                    // must match before it shows the dialog.
                    if (permissionCheck == 0) {
                        showSaveConfirmation();
                        break;
                    } else {
                        requestPermissions(permissions, 67);
                        break;
                    }
                }
                showSaveConfirmation();
                break;
            case R.id.ok_firca:
                final Dialog brushDialog2 = new Dialog(this);
                brushDialog2.setTitle(getResources().getString(R.string.firca_boyutu));
                brushDialog2.setContentView(R.layout.brush_chooser);
                // The five size buttons are spread over three listener classes, each with an
                // integer argument. Each button gets a distinct pair of class and integer, and
                // every listener also receives this dialog.
                ImageButton smallBtn2 = brushDialog2.findViewById(R.id.small_brush);
                smallBtn2.setOnClickListener(new SizeChoiceListener(this, brushDialog2, 0));
                ImageButton mediumBtn2 = brushDialog2.findViewById(R.id.medium_brush);
                mediumBtn2.setOnClickListener(new SizeOptionListener(this, brushDialog2, 0));
                ImageButton largeBtn2 = brushDialog2.findViewById(R.id.large_brush);
                largeBtn2.setOnClickListener(new SizePickListener(this, brushDialog2, 0));
                ImageButton xlargeBtn2 = brushDialog2.findViewById(R.id.xlarge_brush);
                xlargeBtn2.setOnClickListener(new SizeChoiceListener(this, brushDialog2, 1));
                ImageButton xxlargeBtn2 = brushDialog2.findViewById(R.id.xxlarge_brush);
                xxlargeBtn2.setOnClickListener(new SizeOptionListener(this, brushDialog2, 1));

                brushDialog2.show();
                break;
            case R.id.ok_silgi:
                final Dialog brushDialog3 = new Dialog(this);
                brushDialog3.setTitle(getResources().getString(R.string.silgi_boyutu));
                brushDialog3.setContentView(R.layout.eraser_chooser);
                ImageButton smallBtn3 = brushDialog3.findViewById(R.id.small_eraser);
                // The eraser buttons reuse the same three classes. Here the integers 1 and 2 give
                // class-and-integer pairs that differ from all five in the brush dialog.
                smallBtn3.setOnClickListener(new SizePickListener(this, brushDialog3, 1));
                ImageButton mediumBtn3 = brushDialog3.findViewById(R.id.medium_eraser);
                mediumBtn3.setOnClickListener(new SizeChoiceListener(this, brushDialog3, 2));
                ImageButton largeBtn3 = brushDialog3.findViewById(R.id.large_eraser);
                largeBtn3.setOnClickListener(new SizeOptionListener(this, brushDialog3, 2));
                brushDialog3.show();
                break;
            case R.id.erase_btn:
                // Unlike draw_btn, this does not call setLastBrushSize. The stored last size
                // therefore stays the drawing size, ready for paintClicked to restore.
                drawingView.setErase(true);
                drawingView.setBrushSize(eraserBrushSize);
                break;
            default:
                break;
        }
    }

    /**
     * These resets run on every call, even when the tapped button is already selected: erase goes
     * off, alpha returns to 100 (the top of the opacity bar's range) and the last brush size comes
     * back. Only a different button changes the paint.
     */
    public void paintClicked(View view) {
        drawingView.setErase(false);
        drawingView.setPaintAlpha(100);
        drawingView.setBrushSize(drawingView.getLastBrushSize());
        if (view != currPaint) {
            ImageButton imgView = (ImageButton) view;
            String color = view.getTag().toString();
            drawingView.invalidate();
            // A tag such as "#FF0000" is parsed by Color.parseColor, stored in brushColor and set
            // on the paint. Any pattern shader left from an earlier choice is cleared so the solid
            // color shows.
            if (color.startsWith("#")) {
                drawingView.brushColor = Color.parseColor(color);
                drawingView.brushPaint.setColor(drawingView.brushColor);
                drawingView.brushPaint.setShader(null);
            } else {
                // Tags that are not color codes name a drawable used as a repeating pattern
                int identifier = drawingView.getResources().getIdentifier(color, "drawable", getPackageName());
                // The drawable named by the tag is decoded and tiled in both directions, so the
                // pattern repeats along strokes of any length. brushColor keeps its previous value
                // here.
                Bitmap bitmap = BitmapFactory.decodeResource(drawingView.getResources(), identifier);
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                drawingView.brushPaint.setColor(-1);
                drawingView.brushPaint.setShader(shader);
            }
            // The new button is marked and the old one unmarked before currPaint is reassigned,
            // because after that the old button is no longer referenced.
            imgView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paint_pressed, null));
            currPaint.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paint, null));
            currPaint = (ImageButton) view;
        }
    }

    /**
     * Reached from two paths: straight from the save button when the permission is present or not
     * checked, and from onRequestPermissionsResult after a grant. The save action itself is left
     * to SaveConfirmListener on the positive button.
     */
    public final void showSaveConfirmation() {
        AlertDialog.Builder saveDialog = new AlertDialog.Builder(this);
        saveDialog.setTitle(getResources().getString(R.string.kaydet));
        saveDialog.setMessage(getResources().getString(R.string.kaydedilsin_mi));
        saveDialog.setPositiveButton(getResources().getString(R.string.evett), new SaveConfirmListener(this));
        saveDialog.setNegativeButton(getResources().getString(R.string.hayir), DismissListener.INSTANCE);
        saveDialog.show();
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.navigateTo(this, Icindekiler.class);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 67 with a first result of 0 (granted) opens the dialog. A denial, or
        // an empty result array from a cancelled request, changes nothing.
        if (requestCode == 67 && grantResults.length > 0 && grantResults[0] == 0) {
            showSaveConfirmation();
        }

    }

    @Override
    public void attachBaseContext(final Context newBase) {
        // super receives the wrapped context, so every string and resource lookup in this
        // activity, dialog titles included, goes through LocaleUpdater's wrapper.
        super.attachBaseContext(LocaleUpdater.wrap(newBase));
    }
}
