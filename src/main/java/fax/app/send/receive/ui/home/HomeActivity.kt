/*
 * Runs the main screen: it redirects to onboarding when that is not done, can prompt for a Play
 * in-app review, and connects the bottom navigation and action bar to one nav controller. The view
 * model supplies the onboarding flag and a working-state flow. While that flow is true, a
 * full-screen overlay absorbs input. The theme must be set first, and the onboarding check must
 * run before any navigation or flow setup.
 */
package fax.app.send.receive.ui.home

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import fax.app.send.receive.R
import fax.app.send.receive.databinding.ActivityHomeBinding
import fax.app.send.receive.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    private val viewModel: HomeViewModel by viewModels()

    private lateinit var binding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be applied before super.onCreate and view inflation, or views created
        // from the layout would not pick it up.
        setTheme(R.style.Theme_Fax)
        super.onCreate(savedInstanceState)

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Returning here after finish() skips the navigation wiring, the flow collection and the
        // analytics call for an activity that is about to close.
        if (!viewModel.isOnboardingPassed) {
            startActivity(Intent(this, OnboardingActivity::class.java))
            finish()
            return
        }

        // Launchers opt in by putting SHOW_IN_APP_REVIEW = true in the intent; a missing extra
        // reads as false.
        if (intent.getBooleanExtra(SHOW_IN_APP_REVIEW, false)) {
            showRating()
        }

        val navView: BottomNavigationView = binding.navView

        val navController = findNavController(R.id.nav_host_fragment_activity_main)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_profile
            )
        ).setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        // All three tabs are top-level destinations, so none of them shows an Up arrow; with no
        // drawer and a fallback that returns false, Up is left unhandled.
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        // Runs in lifecycleScope, so every working-state change toggles the overlay until the
        // activity is destroyed.
        viewModel.workingState.onEach {
            binding.blockingView.isVisible = it
        }.launchIn(lifecycleScope)

        // Swallows clicks while the blocking view is shown.
        binding.blockingView.setOnClickListener { }

        viewModel.logMainScreen()
    }

    /**
     * Shows In app rating.
     */
    private fun showRating() {
        // ReviewInfo is requested asynchronously and the flow is launched only on success with a
        // non-null result; any failure is dropped without a retry.
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task: Task<ReviewInfo?> ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                reviewInfo?.let {
                    val flow = manager.launchReviewFlow(this, it)
                    flow.addOnCompleteListener { }
                }
            }
        }
    }

    companion object {
        /**
         * Boolean intent extra key checked in onCreate.
         */
        const val SHOW_IN_APP_REVIEW = "show_in_app_review"
    }
}
