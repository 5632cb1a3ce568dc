package lut.generator.luts.lutLogic.lutimage;

import android.graphics.Bitmap;

/**
 * A LUT image read into memory. Sizes come from the bitmap, so a scaled LUT image works too.
 */
public class LUTImage {

    private final int[] lut;
    private final int width;
    // Tile side in pixels: the levels along x and y.
    private final int side;
    // Tile count: the levels of the channel that picks the tile.
    private final int tiles;
    private final int tilesPerRow;
    private final CoordinateToColor.Type axes;

    /**
     * With no mode given, a square bitmap is read as SQUARE and any other as STRIP.
     */
    public LUTImage(Bitmap lutBitmap, CoordinateToColor.Type coordinateToColorType, LutAlignment.Mode lutAlignmentMode) {
        width = lutBitmap.getWidth();
        int height = lutBitmap.getHeight();
        lut = new int[width * height];
        lutBitmap.getPixels(lut, 0, width, 0, 0, width, height);
        LutAlignment.Mode mode = lutAlignmentMode != null ? lutAlignmentMode
                : width == height ? LutAlignment.Mode.SQUARE : LutAlignment.Mode.STRIP;
        if (mode == LutAlignment.Mode.SQUARE) {
            tilesPerRow = 8;
            tiles = 64;
            side = width / 8;
        } else {
            side = height;
            tiles = width / height;
            tilesPerRow = tiles;
        }
        axes = coordinateToColorType;
    }

    /**
     * Each channel picks the nearest of its levels; the pixel keeps its own alpha.
     */
    public int getColorPixelOnLut(int pixel) {
        int x = level(pixel >> axes.xShift, side);
        int y = level(pixel >> axes.yShift, side);
        int z = level(pixel >> axes.zShift, tiles);
        int lutX = (z % tilesPerRow) * side + x;
        int lutY = (z / tilesPerRow) * side + y;
        return (pixel & 0xFF000000) | (lut[lutY * width + lutX] & 0x00FFFFFF);
    }

    // 0..255 to 0..levels-1, rounded: with 64 levels 255 -> 63, 128 -> 32.
    private static int level(int channel, int levels) {
        return ((channel & 0xFF) * (levels - 1) + 127) / 255;
    }
}
