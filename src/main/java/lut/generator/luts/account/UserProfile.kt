/*
 * Holds a user's email, profile picture and tint hex as plain strings.
 */
package lut.generator.luts.account

data class UserProfile(
    val userEmail:String,
    val userProfilePic:String,
    val tintHex:String
)
