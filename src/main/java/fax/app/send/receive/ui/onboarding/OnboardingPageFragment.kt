/*
 * Shows one onboarding page, with a headline, a body text and an image. All three are read from
 * the arguments bundle that newInstance fills.
 */
package fax.app.send.receive.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import fax.app.send.receive.databinding.FragmentOnboardingPresentationBinding

@AndroidEntryPoint
class OnboardingPageFragment : Hilt_OnboardingPageFragment() {

    private var _binding: FragmentOnboardingPresentationBinding? = null

    // This property is only valid between onCreateView and
// onDestroyView.
    private val binding get() = _binding!!

    /**
     * This runs after onCreateView, so binding is set here. requireArguments throws if the
     * fragment was built without arguments, and !! throws if a text key is missing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headlineView.text = requireArguments().getString(TITLE_ARG)!!
        binding.detailsView.text = requireArguments().getString(BODY_ARG)!!
        // getInt returns 0 if the key is absent, which is not a valid drawable.
        binding.imageView.setImageResource(requireArguments().getInt(IMAGE_ARG))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingPresentationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    companion object {

        /**
         * The keys are private, so only newInstance can fill the bundle this fragment reads.
         */
        private val TITLE_ARG = ":title:arg"
        private val BODY_ARG = ":body:arg"
        private val IMAGE_ARG = ":image:arg"

        /**
         * Arguments are used rather than constructor parameters so that the values survive when
         * the system recreates the fragment.
         */
        fun newInstance(title: String, body: String, @DrawableRes image: Int): Fragment {
            return OnboardingPageFragment().apply {
                arguments = bundleOf(
                    TITLE_ARG to title,
                    BODY_ARG to body,
                    IMAGE_ARG to image
                )
            }
        }
    }
}
