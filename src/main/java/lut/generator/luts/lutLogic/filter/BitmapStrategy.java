package lut.generator.luts.lutLogic.filter;

import android.graphics.Bitmap;

import lut.generator.luts.lutLogic.lutimage.LUTImage;

/**
 * How the pixels of a bitmap are run through a LUT image.
 */
public interface BitmapStrategy {

    Bitmap applyLut(Bitmap bitmap, LUTImage image);
}
