package lut.generator.luts.account

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import lut.generator.luts.retrofit.viewModel.ApiCallViewModel

/**
 * Uploads the picked picture as the new profile picture while the loader shows. A cancelled pick
 * (null uri) does nothing. The provider hands back the fragment's own view model (the one its
 * `by viewModels()` observes), whose liveUploadFS then reports the upload.
 */
fun uploadPickedImage(uri: Uri?, fragment: AccountFragment) {
    if (uri == null) return
    fragment.showLoading()
    ViewModelProvider(fragment)[ApiCallViewModel::class.java]
        .uploadImageFS(uri, "profilePic", fragment.requireContext())
}
