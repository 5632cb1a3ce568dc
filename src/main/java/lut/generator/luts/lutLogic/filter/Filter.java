/*
 * One operation: turn a source bitmap into a filtered bitmap.
 */
package lut.generator.luts.lutLogic.filter;

import android.graphics.Bitmap;

public interface Filter {

    Bitmap apply(Bitmap src);
}
