package lut.generator.luts.myLut

/**
 * Restarts the camera with the other lens.
 */
fun onCameraSwapClicked(filter: CameraFilter) {
    filter.toggleCamera()
}
