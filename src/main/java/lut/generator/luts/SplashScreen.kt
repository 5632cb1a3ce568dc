/*
 * Shows a splash screen, then after two seconds routes to FirstFragment if a userName is stored,
 * or to the login screen if not. The same delayed routing is posted from onCreateView and again
 * from onResume, both on the current looper. Each posting wraps navigate in a try, so a navigation
 * that throws is swallowed.
 */
package lut.generator.luts

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import lut.generator.luts.databinding.FragmentSplashScreenBinding
import lut.generator.luts.util.SharedPreference

class SplashScreen : Fragment() {

    private var _binding: FragmentSplashScreenBinding? = null
    private var sp: SharedPreference? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentSplashScreenBinding.inflate(inflater, container, false)
        sp = SharedPreference(requireContext())

        Handler(Looper.myLooper()!!).postDelayed({
            // A userName that is neither "0" nor empty leads to FirstFragment; any other value
            // leads to login.
            if(sp!!.getValueString("userName") != "0" && sp!!.getValueString("userName") != ""){
                try {
                    findNavController().navigate(R.id.action_splashScreen_to_FirstFragment)
                }catch (e:Exception){
                }
            }else {
                try {
                    findNavController().navigate(R.id.action_splashScreen_to_login)
                } catch (e: Exception) {
                }
            }
        }, 2 * 1000) // delay
        return binding.root

    }

    override fun onResume() {
        super.onResume()
        Handler(Looper.myLooper()!!).postDelayed({
            // isAdded keeps the callback from navigating once the fragment is no longer attached
            // to an activity, where findNavController would fail.
            if (isAdded) {
                if(sp!!.getValueString("userName") != "0" && sp!!.getValueString("userName") != ""){
                    try {
                        findNavController().navigate(R.id.action_splashScreen_to_FirstFragment)
                    }catch (e:Exception){
                    }
                }else {
                    try {
                        findNavController()?.navigate(R.id.action_splashScreen_to_login)
                    } catch (e: Exception) {
                    }
                }
            }
        }, 2 * 1000) // delay
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
