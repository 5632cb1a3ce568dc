package lut.generator.luts.lutLogic.lutimage;

/**
 * How the tiles of a LUT image are laid out.
 */
public class LutAlignment {

    /**
     * SQUARE: 8x8 tiles, row by row (512x512 holds 64 levels a channel). STRIP: one row of square
     * tiles (256x16 holds 16).
     */
    public enum Mode {
        SQUARE,
        STRIP
    }
}
