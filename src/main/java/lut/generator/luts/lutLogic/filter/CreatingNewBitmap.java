/*
 * Applies a lookup table by mapping each pixel's colour through the LUTImage into a new bitmap of
 * the same size and config, leaving the input unchanged.
 */
package lut.generator.luts.lutLogic.filter;

import android.graphics.Bitmap;

import lut.generator.luts.lutLogic.lutimage.LUTImage;

public class CreatingNewBitmap implements BitmapStrategy {

    @Override
    public Bitmap applyLut(Bitmap bitmap, LUTImage image) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // One packed colour int per pixel, read row by row with stride w.
        int[] pixel = new int[w * h];
        bitmap.getPixels(pixel, 0, w, 0, 0, w, h);
        for(int i = 0; i < w * h; i++)
            pixel[i] = image.getColorPixelOnLut(pixel[i]);
        Bitmap b = Bitmap.createBitmap(w, h, bitmap.getConfig());
        b.setPixels(pixel, 0, w, 0, 0, w, h);
        return b;
    }
}
