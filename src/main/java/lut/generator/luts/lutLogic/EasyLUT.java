package lut.generator.luts.lutLogic;

import lut.generator.luts.lutLogic.filter.LutFilterFromResource;

/**
 * Entry point for building LUT filters.
 */
public class EasyLUT {

    public static LutFilterFromResource.Builder fromResourceId() {
        return new LutFilterFromResource.Builder();
    }
}
