package lut.generator.luts.lutLogic.lutimage;

/**
 * Which colour channel runs along which axis of a LUT image.
 */
public class CoordinateToColor {

    /**
     * Each axis names the bit shift of its channel in a packed ARGB pixel: x within a tile,
     * y within a tile, z the tile.
     */
    public enum Type {
        // red along x, green along y, blue picks the tile
        RGB_TO_XYZ(16, 8, 0);

        final int xShift;
        final int yShift;
        final int zShift;

        Type(int xShift, int yShift, int zShift) {
            this.xShift = xShift;
            this.yShift = yShift;
            this.zShift = zShift;
        }
    }
}
