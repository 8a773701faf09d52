package app.preschool.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

import buffer.BufferData;
import options.Options;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageCatalogTest {
    private final ImageCatalog catalog = new ImageCatalog(0);

    private void assertPaired(Runnable loadDrawables, Runnable loadSounds) {
        loadDrawables.run();
        loadSounds.run();
        assertEquals(ImageCatalog.drawableIds.length, ImageCatalog.rawIds.length);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (int i = 0; i < ImageCatalog.drawableIds.length; i++) {
            assertEquals("drawable", res.getResourceTypeName(ImageCatalog.drawableIds[i]));
            assertEquals("raw", res.getResourceTypeName(ImageCatalog.rawIds[i]));
        }
    }

    @Test
    public void everyCategoryPairsPicturesAndSounds() {
        assertPaired(catalog::loadAnimalDrawables, catalog::loadAnimalSounds);
        assertPaired(catalog::loadFruitDrawables, catalog::loadFruitSounds);
        assertPaired(catalog::loadToolDrawables, catalog::loadToolSounds);
        assertPaired(catalog::loadColorDrawables, catalog::loadColorSounds);
        assertPaired(catalog::loadNumberDrawables, catalog::loadNumberSounds);
        assertPaired(catalog::loadShapeDrawables, catalog::loadShapeSounds);
        assertPaired(catalog::loadVehicleDrawables, catalog::loadVehicleSounds);
    }

    private byte[] decode(ByteBuffer buffer) {
        return catalog.decode(() -> new BufferData(buffer), new Options()).get();
    }

    @Test
    public void decodeReturnsAWholeBackingArrayAndCopiesAnyOther() {
        byte[] whole = {1, 2, 3, 4};
        ByteBuffer wholeBuffer = ByteBuffer.wrap(whole);
        wholeBuffer.position(2);
        assertSame(whole, decode(wholeBuffer));

        ByteBuffer part = ByteBuffer.wrap(new byte[] {5, 6, 7, 8}, 0, 3).slice();
        byte[] copied = decode(ByteBuffer.wrap(new byte[] {9, 9, 9}).asReadOnlyBuffer());
        assertArrayEquals(new byte[] {9, 9, 9}, copied);
        assertArrayEquals(new byte[] {5, 6, 7}, decode(part));
        assertNotSame(part.array(), decode(part));
    }
}
