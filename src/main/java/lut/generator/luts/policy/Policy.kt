/*
 * Shows the privacy policy: the shared top bar hides its save icon and navigates up on back, and
 * the mail button starts a mailto: intent with the app name as subject, falling back to a snackbar
 * when no app can take it.
 */
package lut.generator.luts.policy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import lut.generator.luts.R
import lut.generator.luts.databinding.FragmentPolicyBinding
import lut.generator.luts.lutGenerator.showSnackBar

/**
 * The privacy policy (its text is in the layout); "mail now" opens an e-mail app.
 */
class Policy : Fragment() {
    /**
     * Cleared in onDestroyView so the fragment keeps no reference to a destroyed view; binding
     * throws if it is read while this is null.
     */
    private var _binding: FragmentPolicyBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topBar.apply {
            saveIcon.visibility = View.GONE
            titleDes.text = "Privacy Policy"
            backButton.setOnClickListener { findNavController().navigateUp() }
        }
        binding.mailNow.setOnClickListener {
            // ACTION_SENDTO with a bare mailto: URI is offered to e-mail apps only; when none is
            // installed, startActivity throws and the catch shows a snackbar instead.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                showSnackBar("No e-mail app found", binding.mailNow)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
