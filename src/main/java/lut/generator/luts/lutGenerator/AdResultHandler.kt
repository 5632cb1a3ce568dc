/*
 * Runs once an ad flow finishes, whatever adShown says: it saves scaledBitmap and stores the
 * status in userFile. Then "cube" generates the cube LUT with the after-ad toast callbacks and
 * hides the loader. "sixteen" and every other status open the dialog with scaledBitmapSnap or
 * scaledBitmap. Both scaledBitmap fields must already be set by applyEffectsCoroutine, or the !!
 * throws.
 */
package lut.generator.luts.lutGenerator

import android.graphics.ColorMatrix

import lut.generator.luts.util.myLog

class AdResultHandler(
    private val generator: LutGenerator,
    private val status: String,
    private val colorMatrixOnLut: ColorMatrix
) : Function1<Boolean, Unit> {
    override fun invoke(adShown: Boolean) {
        generator.saveFile(generator.scaledBitmap!!)
        generator.userFile = status
        if (status == "cube") {
            myLog("checkCubeFile", "generating cube file")
            generator.generateAndDownloadCubeLut(
                colorMatrixOnLut,
                onSuccess = CubeLutToastSuccessAfterAd(generator),
                onFailure = CubeLutToastFailureAfterAd(generator)
            )
            myLog("checkCubeFile", "called")
            generator.hideLoader()
        } else if (status == "sixteen") {
            // The dialog opens only when the stored userName is empty, "0" or null; a null sp also
            // yields null here, so it opens then too.
            if (generator.sp?.getValueString("userName") == "" || generator.sp?.getValueString("userName") == "0" || generator.sp?.getValueString("userName") == null) {
                generator.showDialog("", generator.scaledBitmapSnap!!)
            }
        } else {
            if (generator.sp?.getValueString("userName") == "" || generator.sp?.getValueString("userName") == "0" || generator.sp?.getValueString("userName") == null) {
                generator.showDialog("", generator.scaledBitmap!!)
            }
        }
    }
}
