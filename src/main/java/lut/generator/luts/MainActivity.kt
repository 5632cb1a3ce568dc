/*
 * Hosts the navigation graph in a single activity. onCreate turns on edge-to-edge drawing and
 * inflates the view binding. It then starts the Mobile Ads SDK and runs an update check against
 * the binding's content view. Finally it sets the layout and builds the app bar configuration from
 * the NavHostFragment's graph, which Up navigation relies on later.
 */
package lut.generator.luts

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import com.google.android.gms.ads.MobileAds
import lut.generator.luts.databinding.ActivityMainBinding
import lut.generator.luts.util.forceCheckForUpdate

class MainActivity : AppCompatActivity() {

    private lateinit var _binding: ActivityMainBinding

    private val binding get() = _binding

    private lateinit var appBarConfiguration: AppBarConfiguration
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        _binding = ActivityMainBinding.inflate(layoutInflater)

       MobileAds.initialize(this) {}

        val textViewContent = binding.contentView
        forceCheckForUpdate(this,textViewContent)

        setContentView(binding.root)
        // This lookup needs setContentView to run first, because the NavHostFragment lives in the
        // inflated layout. The cast throws if that id holds a different fragment type.
        appBarConfiguration = AppBarConfiguration((supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController.graph)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The settings item is consumed here and nothing else happens.
            R.id.action_settings -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // If the controller cannot go up, such as at a top-level destination of the graph, the
        // default activity behavior runs instead.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }
}
