/*
 * Checks BitmapScaler's size limit and Flickr4723's column rule under fixed screen qualifiers.
 */
package com.mivorio.dev545020.app505709;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PhotoRulesTest {
    @Test
    public void aPhotoTooBigToDrawIsScaledToItsLongerSideKeepingItsAspect() {
        // For 3000x1500, the longer side 3000 becomes 1024 and the height shrinks by the same
        // ratio to 512.
        Bitmap wide = BitmapScaler.scaleDown(Bitmap.createBitmap(3000, 1500, Bitmap.Config.ARGB_8888));
        assertEquals(1024, wide.getWidth());
        assertEquals(512, wide.getHeight());
        // For 2048x4096 the height is the longer side, so it becomes 1024 and the width halves
        // with it to 512.
        Bitmap tall = BitmapScaler.scaleDown(Bitmap.createBitmap(2048, 4096, Bitmap.Config.ARGB_8888));
        assertEquals(512, tall.getWidth());
        assertEquals(1024, tall.getHeight());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-port-mdpi")
    public void inPortraitTheGridHasFourColumnsFillingItsWidth() {
        Flickr4723 activity = Robolectric.buildActivity(Flickr4723.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        assertEquals(4, activity.numColumns);
        assertEquals(4, grid.getNumColumns());
        // cellSize is the grid width split evenly across the columns, with integer division
        // dropping the remainder.
        assertEquals(grid.getWidth() / 4, activity.cellSize);
    }

    @Test
    @Config(qualifiers = "w470dp-h320dp-land-mdpi")
    public void inLandscapeCellsKeepNearTheirPortraitSizeSoMoreColumnsFit() {
        Flickr4723 activity = Robolectric.buildActivity(Flickr4723.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        // At 470dp wide the grid gets 6 columns rather than 4 wider ones, so a cell is about 78dp
        // against about 80dp (320/4) in portrait.
        assertEquals(6, activity.numColumns);
        assertEquals(grid.getWidth() / 6, activity.cellSize);
    }
}
