/*
 * Checks under Robolectric that a DrawingView starts with brush size 20 and that its paint
 * opacity, set as a percentage, round-trips through the paint's 0 to 255 alpha.
 */
package com.telnono.okuloncesi.kategori_3_eglence_zamani;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawingViewTest {
    @Test
    public void opacityPercentageRoundTrips() {
        DrawingView view = new DrawingView(RuntimeEnvironment.getApplication(), null);
        assertEquals(20f, view.brushSize, 0f);
        view.setPaintAlpha(50);
        // Half of 255 is 127.5, held as 128; 128 out of 255 is about 50.2 percent, which reads
        // back as 50.
        assertEquals(128, view.brushPaint.getAlpha());
        assertEquals(50, view.getPaintAlpha());
    }
}
