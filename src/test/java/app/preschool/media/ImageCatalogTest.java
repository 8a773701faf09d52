/*
 * Checks, under Robolectric with a plain Application, each of the seven category loader pairs of
 * ImageCatalog. After a pair runs, its static drawableIds and rawIds must have equal length and
 * hold a drawable and a raw resource at every index. The arrays are static, so each pair is
 * checked right after its loaders run, before the next pair is called.
 */
package app.preschool.media;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageCatalogTest {
    private final ImageCatalog catalog = new ImageCatalog(0);

    private void assertPaired(Runnable loadDrawables, Runnable loadSounds) {
        loadDrawables.run();
        loadSounds.run();
        // Equal lengths let picture i line up with sound i.
        assertEquals(ImageCatalog.drawableIds.length, ImageCatalog.rawIds.length);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (int i = 0; i < ImageCatalog.drawableIds.length; i++) {
            // getResourceTypeName throws for an unknown id, so an invalid id also fails the test.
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
}
