/*
 * Filters that build a LUTImage from a subclass-supplied bitmap and hand it, with the source, to a
 * BitmapStrategy. Strategy, axis order and layout mode are fixed at construction, normally from a
 * Builder subclass. That subclass's self() lets withColorAxes return the subclass type, so chained
 * calls keep its own setters.
 */
package lut.generator.luts.lutLogic.filter;

import android.graphics.Bitmap;

import lut.generator.luts.lutLogic.lutimage.CoordinateToColor;
import lut.generator.luts.lutLogic.lutimage.LUTImage;
import lut.generator.luts.lutLogic.lutimage.LutAlignment;

/**
 * Maps every pixel of a bitmap through the LUT image that a subclass supplies.
 */
public abstract class LUTFilter implements Filter {

    private final BitmapStrategy strategy;
    private final CoordinateToColor.Type coordinateToColorType;
    private final LutAlignment.Mode lutAlignmentMode;

    protected LUTFilter(BitmapStrategy strategy, CoordinateToColor.Type coordinateToColorType, LutAlignment.Mode lutAlignmentMode) {
        this.strategy = strategy;
        this.coordinateToColorType = coordinateToColorType;
        this.lutAlignmentMode = lutAlignmentMode;
    }

    protected abstract Bitmap getLUTBitmap();

    @Override
    public Bitmap apply(Bitmap src) {
        // A new LUTImage, and with it a fresh pixel copy of the LUT bitmap, is built on every
        // apply call.
        return strategy.applyLut(src, new LUTImage(getLUTBitmap(), coordinateToColorType, lutAlignmentMode));
    }

    /**
     * A null lutAlignmentMode lets the LUT image's shape decide its layout.
     */
    public abstract static class Builder<B extends Builder<B>> {

        /**
         * No setter here changes strategy or lutAlignmentMode, so they keep these defaults unless
         * a subclass assigns them.
         */
        protected BitmapStrategy strategy = new CreatingNewBitmap();
        protected CoordinateToColor.Type coordinateToColorType = CoordinateToColor.Type.RGB_TO_XYZ;
        protected LutAlignment.Mode lutAlignmentMode;

        public B withColorAxes(CoordinateToColor.Type coordinateToColorType) {
            this.coordinateToColorType = coordinateToColorType;
            return self();
        }

        protected abstract B self();
    }
}
