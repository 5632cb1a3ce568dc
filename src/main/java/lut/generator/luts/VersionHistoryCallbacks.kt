/*
 * Turns a list of Firestore version documents into the shared versionHistoryList and
 * latestVersion, then updates one screen from them. Both success callbacks run storeVersions
 * first, so the list and number are set before checkNewVersion is called. The dashboard path
 * toggles the update icon. The About path fills the history adapter, hides the dialog's loader and
 * toggles its update button. The failure callbacks only log or hide the loader.
 * versionItemCallback lets the history adapter diff entries by version string.
 */
package lut.generator.luts

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.google.firebase.firestore.DocumentSnapshot
import lut.generator.luts.databinding.AboutBinding
import lut.generator.luts.retrofit.viewModel.models.ListOfVersion
import lut.generator.luts.util.latestVersion
import lut.generator.luts.util.myLog
import lut.generator.luts.util.versionHistoryList

/**
 * Keeps the "versionHistory" documents (fields "version" and "feature") newest first in
 * versionHistoryList, and the newest version number in latestVersion.
 */
private fun storeVersions(documents: List<DocumentSnapshot>) {
    // A missing or non-list "feature" becomes an empty list, and a missing "version" becomes "".
    // The sort is numeric, so "1.10" parses as 1.1 and lands below "1.9". Versions that don't
    // parse count as 0.0 and end up last.
    val versions = documents.map { doc ->
        val features = (doc.get("feature") as? List<*>)?.map { it.toString() } ?: emptyList()
        ListOfVersion(ArrayList(features), doc.getString("version") ?: "")
    }.sortedByDescending { it.version.toDoubleOrNull() ?: 0.0 }
    versionHistoryList = versions
    // An empty result leaves latestVersion at 0.0, and a newest version that doesn't parse gives
    // 0.0 too.
    latestVersion = versions.firstOrNull()?.version?.toDoubleOrNull() ?: 0.0
}

/**
 * Shows the dashboard's update icon when the newest version is above the app's.
 */
fun onVersionHistoryLoaded(fragment: FirstFragment): (List<DocumentSnapshot>) -> Unit = { documents ->
    storeVersions(documents)
    try {
        // A failure in the view access or in checkNewVersion is logged here instead of escaping
        // the Firestore callback.
        fragment.binding.dashboard.update.visibility =
            if (fragment.checkNewVersion()) View.VISIBLE else View.GONE
    } catch (e: Exception) {
        myLog("checkViewCall", "version check fail ${e.message}")
    }
}

val onVersionHistoryFailed: (Exception) -> Unit = { e ->
    myLog("checkViewCall", "version history fail ${e.message}")
}

/**
 * Fills the About dialog's list and its update button once the versions arrive.
 */
fun onAboutVersionsLoaded(dialogBinding: AboutBinding, fragment: FirstFragment): (List<DocumentSnapshot>) -> Unit = { documents ->
    storeVersions(documents)
    dialogBinding.loading.visibility = View.GONE
    try {
        // The same list object is stored globally and submitted, and the adapter diffs it with
        // versionItemCallback.
        fragment.adapterHistory.submitList(versionHistoryList)
        dialogBinding.updateAvailable.visibility =
            if (fragment.checkNewVersion()) View.VISIBLE else View.GONE
    } catch (e: Exception) {
        myLog("checkViewCall", "about list fail ${e.message}")
    }
}

fun onAboutVersionsFailed(dialogBinding: AboutBinding): (Exception) -> Unit = {
    dialogBinding.loading.visibility = View.GONE
}

/**
 * Rows count as the same entry when their version strings match. Their contents are unchanged when
 * the whole ListOfVersion is equal, features included.
 */
val versionItemCallback = object : DiffUtil.ItemCallback<ListOfVersion>() {
    override fun areItemsTheSame(oldItem: ListOfVersion, newItem: ListOfVersion) =
        oldItem.version == newItem.version

    override fun areContentsTheSame(oldItem: ListOfVersion, newItem: ListOfVersion) =
        oldItem == newItem
}
