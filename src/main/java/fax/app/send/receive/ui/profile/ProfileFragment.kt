package fax.app.send.receive.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import fax.app.send.receive.R
import fax.app.send.receive.databinding.FragmentProfileBinding
import fax.app.send.receive.ui.signin.SignInFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    private var _binding: FragmentProfileBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private val viewModel: ProfileViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scope = viewLifecycleOwner.lifecycleScope
        // The account part shows when logged in, the sign-in entry when not.
        viewModel.isLoggedInFlow.onEach {
            binding.profileView.isVisible = it
            binding.signInView.isVisible = !it
        }.launchIn(scope)
        viewModel.nameFlow.onEach { binding.nameView.text = it }.launchIn(scope)
        viewModel.emailFlow.onEach { binding.emailView.text = it }.launchIn(scope)

        binding.signInView.setOnClickListener {
            SignInFragment().show(childFragmentManager, SignInFragment::class.java.simpleName)
        }
        binding.reportDeliveryView.setOnCheckedChangeListener { _, isChecked ->
            viewModel.changeReportDeliveryStates(isChecked)
        }
        binding.deleteButton.setOnClickListener { viewModel.deleteAccount() }
        binding.shareAppView.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=${requireContext().packageName}"
                )
            startActivity(Intent.createChooser(intent, getString(R.string.share_app)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
