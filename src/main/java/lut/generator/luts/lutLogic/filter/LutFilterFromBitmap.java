/*
 * Supplies a LUT filter whose lookup table is a bitmap handed to its builder; the base class
 * receives the strategy, colour-coordinate type and alignment mode and fetches the table through
 * getLUTBitmap.
 */
package lut.generator.luts.lutLogic.filter;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import lut.generator.luts.lutLogic.lutimage.CoordinateToColor;
import lut.generator.luts.lutLogic.lutimage.LutAlignment;

public class LutFilterFromBitmap extends LUTFilter {

    private final @NonNull Bitmap bitmap;

    private LutFilterFromBitmap(@NonNull Bitmap bitmap, BitmapStrategy strategy, CoordinateToColor.Type coordinateToColorType, LutAlignment.Mode lutAlignmentMode) {
        super(strategy, coordinateToColorType, lutAlignmentMode);
        this.bitmap = bitmap;
    }

    /**
     * self returns this, so setters inherited from the generic base builder keep returning this
     * subclass and withBitmap can still be chained after them.
     */
    public static class Builder extends LUTFilter.Builder<Builder> {

        private @NonNull Bitmap bitmap;

        public Builder withBitmap(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        @Override
        protected Builder self() {
            return this;
        }

        public Filter createFilter() {
            return new LutFilterFromBitmap(bitmap, strategy, coordinateToColorType, lutAlignmentMode);
        }
    }

    @Override
    protected @NonNull Bitmap getLUTBitmap() {
        // Returns the bitmap object given to the builder itself, not a copy of it.
        return bitmap;
    }
}
