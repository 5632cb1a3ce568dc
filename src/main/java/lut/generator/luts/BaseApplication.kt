/*
 * Sets up the process at startup. It tries to initialize Firebase and logs any failure, then
 * applies the stored "darkMode" flag as the night mode for the whole app.
 */
package lut.generator.luts

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.FirebaseApp
import lut.generator.luts.util.SharedPreference
import lut.generator.luts.util.myLog

class BaseApplication : Application() {

   var sp: SharedPreference? = null
    override fun onCreate() {
        super.onCreate()
        try {
            FirebaseApp.initializeApp(applicationContext)
        }catch (e:Exception){
           myLog("fire","2: ${e.message}")
        }

       // If there is no "darkMode" entry, the default is false, so the light theme is used.
       sp = SharedPreference(this)
        if( sp!!.getValueBoolean("darkMode", false)){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }
}
