/*
 * Shows the sign-in screen, where the user can skip straight to the first screen or start Google
 * sign-in through an activity-result launcher. A successful Google result gives an ID token, which
 * is exchanged for a Firebase credential. After Firebase signs in, updateUI stores the name and
 * email in SharedPreference and navigates on. onStart also calls updateUI, so a user already
 * signed in passes through. The loader overlay appears when sign-in starts and is hidden on each
 * failure path.
 */
package lut.generator.luts.login

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import lut.generator.luts.R
import lut.generator.luts.databinding.FragmentLoginBinding
import lut.generator.luts.lutGenerator.showSnackBar
import lut.generator.luts.util.SharedPreference
import lut.generator.luts.util.myLog
import lut.generator.luts.util.slideUpUI

class Login : Fragment() {

    private var _binding: FragmentLoginBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Created in onCreateView. updateUI dereferences it with !!, so it needs the view to have been
     * created first.
     */
    var sp: SharedPreference? = null


    private lateinit var auth: FirebaseAuth


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        sp = SharedPreference(requireContext())

        // The loader animation starts here, but its container stays hidden until the sign-in
        // button is tapped.
        binding.loaderInclude.loader.playAnimation()
        binding.loaderInclude.loaderVisible.visibility=View.GONE
        // Initialize Firebase Auth
        auth = Firebase.auth

        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .requestProfile()
            .build()
        val googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)

        sp!!.save("info",true)

        binding.skipLogin.setOnClickListener{
            findNavController().navigate(R.id.action_login_to_FirstFragment)
        }

        // Opens the Google account picker and shows the loader meanwhile; the outcome arrives in
        // launcher.
        binding.signIn.setOnClickListener {
            val signInIntent = googleSignInClient.signInIntent
            launcher.launch(signInIntent)
            binding.loaderInclude.loaderVisible.visibility=View.VISIBLE
        }
        // Animates the logo, the texts and the button with slideUpUI; any exception it throws is
        // ignored, so the view is still returned.
        try {
            slideUpUI(binding.logo, 200)
            slideUpUI(binding.skipLogin, 400)
            slideUpUI(binding.textLogo,400)
            slideUpUI(binding.signIn, 600)
        } catch (e: Exception) { }

        return binding.root

    }
    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * activity result API requires. Any result code other than RESULT_OK logs the code and asks
     * the user to retry.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        try {
            if (result.resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)

                try {
                    // Google Sign In was successful, authenticate with Firebase
                    val account = task.getResult(ApiException::class.java)!!
                    firebaseAuthWithGoogle(account.idToken!!)
                } catch (e: ApiException) {
                    // Google Sign In failed, update UI appropriately
                    binding.loaderInclude.loaderVisible.visibility=View.GONE
                    showSnackBar("catch ${e.message}", binding.logo)
                }
            } else {
                myLog("loginFail", result.resultCode.toString())
                binding.loaderInclude.loaderVisible.visibility=View.GONE
                showSnackBar("Please try again", binding.logo)
            }
        } catch (e: Exception) {
            // A result without an ID token, or another error, also asks again.
            binding.loaderInclude.loaderVisible.visibility=View.GONE
            showSnackBar("Please try again", binding.logo)
        }
    }


    /**
     * The listener is bound to the activity, so it is dropped when the activity stops. A failed
     * task is reported as no network connection whatever its cause, and exceptions thrown while
     * building the request are ignored.
     */
    private fun firebaseAuthWithGoogle(idToken: String) {
        try {
            val credential = GoogleAuthProvider.getCredential(idToken, null)
            auth.signInWithCredential(credential)
                .addOnCompleteListener(requireActivity()) { task ->
                    if (task.isSuccessful) {
                        // Sign in success, update UI with the signed-in user's information
                        val user = auth.currentUser
                        // currentUser is set once sign-in has succeeded, which the !! relies on.
                        updateUI(user!!)
                    } else {
                        binding.loaderInclude.loaderVisible.visibility=View.GONE
                        showSnackBar("No network connection", binding.logo)
                    }
                }
        } catch (e: Exception) {
        }
    }

    /**
     * With no signed-in user the !! throws and the catch swallows it, so the login screen stays;
     * otherwise the user moves on at once.
     */
    override fun onStart() {
        super.onStart()
        try {
            // Check if user is signed in (non-null) and update UI accordingly.
            val currentUser = auth.currentUser
            updateUI(currentUser!!)
        } catch (e: Exception) {
        }
    }

    /**
     * Must run while the fragment is attached, since it calls requireContext and navigates. In the
     * Firebase branch, a user with no display name or email makes the !! throw before navigation.
     */
    private fun updateUI(user: FirebaseUser) {

        // Name and email address
        val acct = GoogleSignIn.getLastSignedInAccount(requireContext())

        // A null email becomes the string "null" through toString(), so this branch runs only when
        // there is a Google account with an email. Otherwise the Firebase user's name and email
        // are stored.
        if (acct != null && acct.email.toString() != "null") {
            sp!!.save("userName", acct.displayName.toString())
            sp!!.save("userEmail", acct.email.toString())
        } else {
            sp!!.save("userName", user.displayName!!)
            sp!!.save("userEmail", user.email!!)
        }

        findNavController().navigate(R.id.action_login_to_FirstFragment)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view; binding then throws
        // until the next onCreateView.
        _binding = null
    }
}
