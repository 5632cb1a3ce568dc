/*
 * A concrete LUTFilter whose Builder collects resources and an optional bitmap, inheriting axis
 * settings from LUTFilter.Builder. createFilter freezes these values into the filter. Which LUT
 * source is used is decided later, each time apply asks for the LUT bitmap.
 */
package lut.generator.luts.lutLogic.filter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import lut.generator.luts.R;
import lut.generator.luts.lutLogic.lutimage.CoordinateToColor;
import lut.generator.luts.lutLogic.lutimage.LutAlignment;

/**
 * Filter whose LUT image is the chosen LUT bitmap or, when none was chosen, the identity LUT
 * R.drawable.lut read from the resources.
 */
public class LutFilterFromResource extends LUTFilter {

    private final Resources resources;
    private final Bitmap lutBitmap;

    private LutFilterFromResource(Resources resources, Bitmap lutBitmap, BitmapStrategy strategy, CoordinateToColor.Type coordinateToColorType, LutAlignment.Mode lutAlignmentMode) {
        super(strategy, coordinateToColorType, lutAlignmentMode);
        this.resources = resources;
        this.lutBitmap = lutBitmap;
    }

    public static class Builder extends LUTFilter.Builder<Builder> {

        private Resources resources;
        private Bitmap lutBitmap;

        public Builder withResources(Resources resources) {
            this.resources = resources;
            return this;
        }

        /**
         * Takes a Bitmap despite its name; leaving it null keeps the resource fallback.
         */
        public Builder withLutBitmapId(Bitmap lutBitmap) {
            this.lutBitmap = lutBitmap;
            return this;
        }

        @Override
        protected Builder self() {
            return this;
        }

        /**
         * Nothing is validated here; resources only matter when no bitmap was given.
         */
        public Filter createFilter() {
            return new LutFilterFromResource(resources, lutBitmap, strategy, coordinateToColorType, lutAlignmentMode);
        }
    }

    @Override
    protected Bitmap getLUTBitmap() {
        // The fallback drawable is decoded again on every call, so each apply without a bitmap
        // pays one decode.
        return lutBitmap != null ? lutBitmap : BitmapFactory.decodeResource(resources, R.drawable.lut);
    }
}
