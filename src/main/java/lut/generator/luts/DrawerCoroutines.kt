package lut.generator.luts

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * Stores the switch's state and applies that night mode (the activity is recreated in it).
 */
fun darkModeChangedCoroutine(fragment: FirstFragment, isChecked: Boolean) {
    fragment.sp?.save("darkMode", isChecked)
    AppCompatDelegate.setDefaultNightMode(
        if (isChecked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    )
}

/**
 * Settings of a signed-in user open the drawer.
 */
fun settingsCoroutine(fragment: FirstFragment) {
    fragment.binding.drawerLayout.openDrawer(fragment.binding.navigationView)
}

/**
 * Leaves the dashboard for the screen the directions name, sending the settings button as the
 * shared element.
 */
private fun FirstFragment.openScreen(directions: (String) -> NavDirections) {
    val extras = materialTransition(binding.dashboard.settings)
    findNavController().navigate(directions(binding.dashboard.settings.transitionName), extras)
}

fun menuItemCoroutine(fragment: FirstFragment, menuItem: MenuItem) {
    fragment.binding.drawerLayout.closeDrawers()
    when (menuItem.itemId) {
        R.id.accountPage -> profilePicCoroutine(fragment)
        R.id.myLuts -> fragment.openScreen { FirstFragmentDirections.actionFirstFragmentToMyLuts(it) }
        R.id.ownLuts -> fragment.openScreen { FirstFragmentDirections.actionFirstFragmentToOwnLuts2(it) }
        R.id.report -> fragment.showReport(
            "Report", "Report a problem", "Tell us what went wrong"
        )
        R.id.suggestion -> fragment.showReport(
            "Suggestion", "Suggest an improvement", "Tell us your idea"
        )
        R.id.about -> fragment.showAboutDialog()
        R.id.policyPage -> policyCoroutine(fragment)
        R.id.nav_share -> {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=${fragment.requireContext().packageName}"
                )
            }
            fragment.startActivity(Intent.createChooser(shareIntent, "Share via"))
        }
    }
}

/**
 * Asks first; the warning's button signs out, clears the stored data and opens login.
 */
fun logoutCoroutine(fragment: FirstFragment) {
    fragment.showWarning(
        "Logout",
        "Do you really want to log out? Your data stored on this device will be cleared.",
        "Logout",
        "logout"
    )
}

fun policyCoroutine(fragment: FirstFragment) {
    fragment.binding.drawerLayout.closeDrawers()
    fragment.findNavController().navigate(FirstFragmentDirections.actionFirstFragmentToPolicy2())
}

/**
 * The drawer's profile picture opens the account screen.
 */
fun profilePicCoroutine(fragment: FirstFragment) {
    fragment.binding.drawerLayout.closeDrawers()
    fragment.openScreen { FirstFragmentDirections.actionFirstFragmentToAccountFragment(it) }
}
