/*
 * Acts on the file type picked in the file dialog. With admin set, "cube" generates the cube LUT
 * with toast callbacks and hides the loader, "sixteen" opens the dialog with scaledBitmapSnap, and
 * any other status uses scaledBitmap. Without admin, the premium dialog opens, and its callback
 * continues through LoaderAndAdHandler, the ad and then AdResultHandler with the same status.
 */
package lut.generator.luts.lutGenerator

import android.graphics.ColorMatrix

import lut.generator.luts.util.admin
import lut.generator.luts.util.myLog

class StatusHandler(private val colorMatrixOnLut: ColorMatrix, private val generator: LutGenerator) : Function1<String, Unit> {
    override fun invoke(status: String) {
        if (admin) {
            if (status == "cube") {
                myLog("checkCubeFile", "generating cube file")
                generator.generateAndDownloadCubeLut(
                    colorMatrixOnLut,
                    onSuccess = CubeLutToastSuccess(generator),
                    onFailure = CubeLutToastFailure(generator)
                )
                myLog("checkCubeFile", "called")
                generator.hideLoader()
            } else if (status == "sixteen") {
                generator.showDialog("", generator.scaledBitmapSnap!!)
            } else {
                generator.showDialog("", generator.scaledBitmap!!)
            }
        } else {
            generator.showPremiumAppDialog(
                LoaderAndAdHandler(
                    generator,
                    status,
                    colorMatrixOnLut
                )
            )
        }
    }
}
