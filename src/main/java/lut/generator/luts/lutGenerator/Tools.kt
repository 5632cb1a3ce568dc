/*
 * Holds a tool's name plus two integers, one for its icon and one for its value.
 */
package lut.generator.luts.lutGenerator

data class Tools(
    val toolName:String,
    val toolsIcon:Int,
    val toolsValue:Int
)
