/*
 * Shows a Google sign-in sheet: tapping the button launches Google's sign-in activity, and the
 * returned account's ID token is passed to login, which runs the view model's signIn and dismisses
 * the sheet on success. The view model's workingState flag drives a blocking view that covers the
 * content while sign-in runs. The binding exists only between onCreateView and onDestroyView, so
 * all view access stays inside that window.
 */
package fax.app.send.receive.ui.signin

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import fax.app.send.receive.databinding.FragmentSignInBinding
import fax.app.send.receive.services.analytics.EventScope
import java.util.UUID
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class SignInFragment : Hilt_SignInFragment() {

    private val viewModel: SignInViewModel by viewModels()

    private var _binding: FragmentSignInBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Asks for email, profile and an ID token; the ID token is the only value later passed on
        // to login.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestProfile()
            .build()

        val signInClient =
            com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(
                requireActivity(),
                gso,
            )

        binding.signInButton.setColorScheme(SignInButton.COLOR_DARK)

        // The empty listener makes the blocking view consume taps, so controls underneath can't be
        // pressed while work is running.
        binding.blockingView.setOnClickListener {}

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed,
        // before _binding is cleared.
        viewModel.workingState.onEach {
            binding.blockingView.visibility = if (it) View.VISIBLE else View.GONE
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.signInButton.setOnClickListener {
            viewModel.logEvent(EventScope.SignedInClicked)

            // The activity's registry allows registering from inside a click handler, long after
            // the fragment was created.
            val registry = requireActivity().activityResultRegistry
            // Declared lateinit so the callback can refer to the launcher, which is only created
            // after the callback.
            lateinit var launcher: ActivityResultLauncher<Intent>
            val callback = ActivityResultCallback<ActivityResult> { result ->
                launcher.unregister()
                result?.let {
                    val task =
                        com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(
                            it.data
                        )
                    // Only the success path goes on; a null account or a null idToken ends the
                    // flow without calling login.
                    task.addOnSuccessListener { account ->
                        account?.let {
                            account.idToken?.let {
                                login(it)
                            }
                        }
                    }
                }
            }

            // Each click registers under a fresh random key, so every launch gets its own
            // callback, which unregisters itself when its result arrives.
            launcher = registry.register(
                UUID.randomUUID().toString(),
                ActivityResultContracts.StartActivityForResult(),
                callback,
            )
            launcher.launch(
                signInClient.signInIntent,
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Once shown, finds the Material bottom sheet container and forces it fully expanded
        // instead of its collapsed peek height; the cast assumes the dialog is a
        // BottomSheetDialog.
        dialog.setOnShowListener { dialogInterface ->
            (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    @Suppress("TooGenericExceptionCaught")
    fun login(idToken: String) {
        // Marks the work as running, and clears it afterwards whether signIn succeeded or threw;
        // on an exception the error is only logged and the sheet stays open.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.workingState.value = true
            try {
                viewModel.signIn(idToken)
                viewModel.logEvent(EventScope.SignedIn)
                // Reached only when signIn returns without throwing.
                dismiss()
            } catch (e: Exception) {
                Timber.e(e)
            }
            viewModel.workingState.value = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentSignInBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; the binding getter throws from here until the next
        // onCreateView.
        _binding = null
    }
}
