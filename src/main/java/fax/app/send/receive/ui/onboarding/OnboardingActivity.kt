/*
 * Shows a three-page onboarding carousel in a ViewPager2. Each page is an OnboardingPageFragment
 * built from a title, body and image resource. Every page selection is logged through the view
 * model. The continue button moves forward one page at a time. On the last page it marks
 * onboarding done, opens HomeActivity with the in-app review flag and finishes this activity.
 */
package fax.app.send.receive.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elrono.show.repository.util.doOnApplyWindowInsets
import com.elrono.show.repository.util.makeDefault
import dagger.hilt.android.AndroidEntryPoint
import fax.app.send.receive.R
import fax.app.send.receive.databinding.ActivityOnboardingBinding
import fax.app.send.receive.services.analytics.EventScope
import fax.app.send.receive.ui.home.HomeActivity

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

    private lateinit var binding: ActivityOnboardingBinding
    private val viewModel: OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets so that content stays clear of the status and
        // navigation bars.
        binding.root.doOnApplyWindowInsets { _, windowInsets, _ ->
            val systemInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            binding.root.updatePadding(
                left = systemInset.left,
                top = systemInset.top,
                right = systemInset.right,
                bottom = systemInset.bottom,
            )
            windowInsets.makeDefault()
        }
        // FragmentStateAdapter creates pages only when they are needed and keeps their state. It
        // is hosted by this activity, so its fragments follow the activity's lifecycle.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int =
                3

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> OnboardingPageFragment.newInstance(
                        title = getString(
                            R.string.sending_fax_in_seconds
                        ),
                        body = getString(
                            R.string.awesome_experience
                        ),
                        image = R.drawable.onboarding_first
                    )

                    1 -> OnboardingPageFragment.newInstance(
                        title = getString(
                            R.string.your_faxes_protected
                        ),
                        body = getString(
                            R.string.security_guaranteed
                        ),
                        image = R.drawable.onboarding_second
                    )

                    2 -> OnboardingPageFragment.newInstance(
                        title = getString(
                            R.string.trusted_by_20000
                        ),
                        body = getString(
                            R.string.many_countries_many_faxes
                        ),
                        image = R.drawable.onboarding_third
                    )

                    else -> TODO("Not implemented")
                }
            }
        }

        // Positions start at zero, so the first page logs "onboarding_1" and the third logs
        // "onboarding_3". The callback also fires for the initial page.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.logEvent(EventScope.IntroScreen("onboarding_${position + 1}"))
            }
        })

        binding.buttonContinue.setOnClickListener {
            // With 3 pages, index 1 gives 2 < 3 and moves to index 2. Index 2 gives 3 < 3, which
            // is false, so onboarding finishes.
            if (binding.viewPager.currentItem + 1 < binding.viewPager.adapter!!.itemCount) {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            } else {
                // The done flag is set before leaving the carousel. finish() then removes this
                // activity, so Back from Home does not return here.
                viewModel.finishOnboarding()
                startActivity(Intent(this, HomeActivity::class.java).putExtra(HomeActivity.SHOW_IN_APP_REVIEW, true))
                finish()
            }
        }

    }

}
