/*
 * Builds and sends a fax from a phone number and a row of pages. The number is typed into a
 * PhoneNumberKit-backed field or picked from contacts. Pages are added from the gallery, a file
 * picker or the camera, and removed by tapping them. The page list comes from
 * FaxViewModel.dataState, and every change goes back through that view model. Each system screen
 * (contacts, files, camera, permissions) uses a launcher registered on the activity's registry
 * under a random key. The shared workingState flag is raised before long work and lowered in
 * finally blocks, and failures end in handleErrors' dialog.
 */
package fax.app.send.receive.ui.fax

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrono.show.repository.util.recycler.ListDelegationAdapter
import com.elrono.show.repository.util.toEditable
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import fax.app.send.receive.R
import fax.app.send.receive.databinding.FragmentFaxBinding
import fax.app.send.receive.ui.home.HomeViewModel
import fax.app.send.receive.ui.signin.SignInFragment
import fax.app.send.receive.ui.subscription.SubscriptionActivity
import fax.app.send.receive.util.GetContentMimes
import fax.app.send.receive.util.SUPPORTED_FORMATS
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.ibrahimsn.lib.PhoneNumberKit
import retrofit2.HttpException
import timber.log.Timber
import java.util.Locale
import java.util.UUID

@AndroidEntryPoint
class FaxFragment : Hilt_FaxFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the
     * destroyed view hierarchy alive.
     */
    private var _binding: FragmentFaxBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    private val binding get() = _binding!!

    private val viewModel: FaxViewModel by viewModels()
    /**
     * Scoped to the host activity, so its workingState busy flag is shared with everything else
     * that uses the same HomeViewModel.
     */
    private val activityViewModel: HomeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentFaxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Country flags are shown, and the two listed country codes are left out of the picker.
        val phoneKit = PhoneNumberKit.Builder(requireContext())
            .setIconEnabled(true)
            .excludeCountries(listOf("ps", "ba"))
            .build()
        // The preselected country comes from the device locale's region. Uppercasing with
        // Locale.ROOT keeps the code independent of locale-specific casing rules.
        phoneKit.attachToInput(binding.phoneInputLayout, Locale.getDefault().country.uppercase(Locale.ROOT))
        phoneKit.setupCountryPicker(requireActivity() as AppCompatActivity)

        // requestNotificationPermission
        notificationPermission = requireActivity().activityResultRegistry.register(
            key = UUID.randomUUID().toString(),
            contract = ActivityResultContracts.RequestPermission(),
            callback = {}
        )

        binding.phoneInputLayout.setEndIconOnClickListener {
            val pickContactIntent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
            // Launchers are registered on the activity's registry with a fresh random key on each
            // call. Unlike the fragment's registerForActivityResult, this may happen after the
            // fragment has started, and the random key keeps every registration distinct. Each
            // launcher unregisters itself when its result arrives.
            lateinit var pickContact: ActivityResultLauncher<Intent>
            pickContact = requireActivity().activityResultRegistry.register(
                key = UUID.randomUUID().toString(),
                contract = ActivityResultContracts.StartActivityForResult(),
                callback = { result ->
                    pickContact.unregister()
                    if (result != null) {
                        // The result is handled in the view's lifecycle scope, so the lookup is
                        // cancelled if the view goes away. A pick that returns no data makes the
                        // !! throw. The catch only logs it, and the number field stays as it was.
                        viewLifecycleOwner.lifecycleScope.launch {
                            try {
                                binding.phoneNumberView.text =
                                    viewModel.pickContact(result.data!!, requireContext()).toEditable()
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                        }
                    }
                }
            )
            pickContact.launch(pickContactIntent)
        }

        // The flag is raised here rather than inside sendFax. sendFax lowers it in its finally
        // block on every path, including the sign-in and subscription branches.
        binding.sendFaxButton.setOnClickListener {
            activityViewModel.workingState.value = true
            viewLifecycleOwner.lifecycleScope.launch {
                sendFax()
            }
        }

        binding.recyclerView.run {
            // Change animations are off because every list update rebinds all items, and
            // crossfading them would flicker.
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }

        // There are two delegates. The add-new tile forwards to the gallery, file and camera
        // pickers. The page tile's click deletes that page through handleBitmapUri.
        val adapter = ListDelegationAdapter(
            FaxAddNewDelegate(
                galleryListener = this::pickImageFromGallery,
                fileListener = this::pickFile,
                cameraListener = this::makePhoto,
            ).getDelegate(),
            FaxPageDelegate {
                viewLifecycleOwner.lifecycleScope.launch {
                    handleBitmapUri(it)
                }
            }.getDelegate()
        )

        binding.recyclerView.adapter = adapter
        val pagesSpace = resources.getDimensionPixelOffset(
            R.dimen.fax_pages_space
        )
        binding.recyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only a right offset is set, so every item, including the last, gets the gap
                    // after it and none before it.
                    outRect.right = pagesSpace
                }
            }
        )

        // Each emission replaces the whole list and redraws every item. Collection stops when the
        // view's lifecycle scope is cancelled.
        viewModel.dataState.onEach {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The notification launcher goes with the view; onViewCreated registers one for the next.
        notificationPermission.unregister()
    }

    /**
     * The busy flag is raised only after a file is actually chosen. A cancelled picker delivers
     * null and leaves the flag untouched.
     */
    private fun pickFile() {
        lateinit var requestFile: ActivityResultLauncher<Array<String>>
        requestFile = requireActivity().activityResultRegistry.register(
            key = UUID.randomUUID().toString(),
            contract = GetContentMimes(),
            callback = { uri: Uri? ->
                requestFile.unregister()
                if (uri != null) {
                    activityViewModel.workingState.value = true
                    viewLifecycleOwner.lifecycleScope.launch {
                        handleFileUri(uri)
                    }
                }
            }
        )

        // Only MIME types in SUPPORTED_FORMATS are offered in the system picker.
        requestFile.launch(SUPPORTED_FORMATS)
    }

    /**
     * Assigned in onViewCreated and unregistered in onDestroyView.
     * showPreferredNotificationPermission requires it to be assigned first.
     */
    private lateinit var notificationPermission: ActivityResultLauncher<String>

    private fun makePhoto() {
        // If the camera permission is already granted, the camera opens at once. Otherwise it is
        // requested first, and a denial simply ends the flow.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePicImpl()
        } else {
            lateinit var requestCamera: ActivityResultLauncher<String>
            requestCamera = requireActivity().activityResultRegistry
                .register(
                    key = UUID.randomUUID().toString(),
                    contract = ActivityResultContracts.RequestPermission(),
                    callback = { isGranted ->
                        requestCamera.unregister()
                        if (isGranted) {
                            takePicImpl()
                        }
                    }
                )
            requestCamera.launch(Manifest.permission.CAMERA)
        }
    }

    private fun takePicImpl() {
        // The first element of the pair is the Uri the camera writes into. The second is handed to
        // addFile, but only if the capture reports success.
        val filePair = viewModel.makeFileForPhoto(requireContext())
        lateinit var takePicture: ActivityResultLauncher<Uri>
        takePicture = requireActivity().activityResultRegistry
            .register(
                key = UUID.randomUUID().toString(),
                contract = ActivityResultContracts.TakePicture(),
                callback = { ok ->
                    takePicture.unregister()
                    if (ok) {
                        viewModel.addFile(filePair.second)
                        // A review prompt is requested only after a successful capture. A
                        // cancelled capture adds nothing.
                        showRating()
                    }
                }
            )
        takePicture.launch(filePair.first)
    }

    private fun pickImageFromGallery() {
        // The busy flag is raised before the picker opens. handleImageList lowers it in its
        // finally block. A cancelled picker delivers an empty list, so no page is added and
        // the flag still clears.
        activityViewModel.workingState.value = true

        lateinit var requestImage: ActivityResultLauncher<String>
        requestImage = requireActivity().activityResultRegistry.register(
            key = UUID.randomUUID().toString(),
            contract = ActivityResultContracts.GetMultipleContents(),
            callback = { list ->
                requestImage.unregister()
                viewLifecycleOwner.lifecycleScope.launch {
                    handleImageList(list = list)
                }
            })

        // The filter restricts the picker to images of any subtype. Several images can be selected
        // at once.
        requestImage.launch("image/*")
    }

    /**
     * Both steps are asynchronous. The review flow starts only if the request succeeds and returns
     * a non-null ReviewInfo. Failures are ignored, and so is the result of the flow.
     */
    private fun showRating() {
        val manager = ReviewManagerFactory.create(requireContext())
        val request: Task<ReviewInfo> = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo? = task.result
                if (reviewInfo != null) {
                    val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                    flow.addOnCompleteListener {
                    }
                }
            }
        }
    }

    private fun showPreferredNotificationPermission() {
        // Notification permission is a runtime permission only from API 33. Below that, nothing is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val isGranted = (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED)
            // If the user has not already accepted the notifications, send a request
            if (!isGranted) {
                notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Every error dialog ends by offering the notification permission. The listener fires on any
     * dismissal, whether from OK, back or an outside tap.
     */
    private fun simpleMessage(message: String) {
        AlertDialog.Builder(
            requireContext()
        ).apply {
            setMessage(message)
            setPositiveButton(android.R.string.ok) { d, _ ->
                d.dismiss()
            }
            setOnDismissListener {
                showPreferredNotificationPermission()
            }
        }.show()
    }

    /**
     * The generic internal-error text is always shown. HTTP 400 or 401 prefixes it with the
     * sign-in label, and 412 prefixes it with the contact-us text. For example, a 401 yields the
     * sign-in label, a newline, then the internal-error text. Other codes and non-HTTP exceptions
     * get the plain text.
     */
    private fun handleErrors(e: Exception) {
        var message = getString(R.string.toast_error_internal)
        if (e is HttpException) {
            when(e.code()) {
                400, 401 -> message = getString(R.string.label_sign_in) + "\n" + message
                412 -> message = getString(R.string.contact_us) + "\n" + message
            }
        }
        Timber.e(e)
        simpleMessage(message)
    }

    /**
     * The checks run in order: login first, then permission to send, then the actual send. Only
     * the last branch sends. The first two open the sign-in dialog or the subscription screen and
     * send nothing.
     */
    private suspend fun sendFax() {
        try {
            if (!viewModel.isLoggedIn()) {
                SignInFragment().show(childFragmentManager, SignInFragment::class.java.simpleName)
            } else if (!viewModel.maySendFaxes()) {
                startActivity(Intent(requireContext(), SubscriptionActivity::class.java))
            } else {
                // The field text is passed as typed. Any formatting or validation is left to the
                // view model.
                viewModel.sendFax(binding.phoneNumberView.text.toString())
                showRating()
            }
        } catch (e: Exception) {
            handleErrors(e)
        } finally {
            activityViewModel.workingState.value = false
        }
    }

    /**
     * Deleting a page does not touch the busy flag. Failures are reported through the same error
     * dialog.
     */
    private suspend fun handleBitmapUri(page: FaxPresentation.BitmapUri) {
        try {
            viewModel.deletePage(page)
        } catch (e: Exception) {
            handleErrors(e)
        }
    }

    private suspend fun handleFileUri(uri: Uri) {
        try {
            viewModel.importFile(uri)
        } catch (e: Exception) {
            handleErrors(e)
        } finally {
            // Lowered whether the import succeeds or fails, matching the raise in pickFile's
            // callback.
            activityViewModel.workingState.value = false
        }
    }

    private suspend fun handleImageList(list: List<Uri>) {
        try {
            // Images become pages in the order picked; the first failure stops the rest.
            viewModel.importImageUris(requireContext(), list)
        } catch (e: Exception) {
            handleErrors(e)
        } finally {
            activityViewModel.workingState.value = false
        }
    }
}
