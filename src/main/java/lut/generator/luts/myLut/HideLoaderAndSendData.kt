/*
 * Hides the loading overlay, then sends the card view to sendDataToCreateLut.
 */
package lut.generator.luts.myLut

import lut.generator.luts.util.hideLoader

fun ShowLut.hideLoaderAndSendData() {
    hideLoader(binding.loaderInclude)
    sendDataToCreateLut(binding.cardView)
}
