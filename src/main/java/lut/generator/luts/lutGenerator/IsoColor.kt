/*
 * Pairs a color name with its color code string and an integer tolorence.
 */
package lut.generator.luts.lutGenerator

data class IsoColor(
    val color: String,
    val colorCode: String,
    val tolorence: Int
)
