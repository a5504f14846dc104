/*
 * Shows the outbox as a list built from one row delegate, with an empty view when there are no
 * entries. The view model's list flow is collected while the view exists, and each non-null list
 * replaces the adapter's items. Rows call back into share, which sends a PDF through the system
 * chooser, and into the view model's delete.
 */
package fax.app.send.receive.ui.outbounds

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrono.show.repository.util.recycler.ListDelegationAdapter
import dagger.hilt.android.AndroidEntryPoint
import fax.app.send.receive.database.entities.OutboundEntity
import fax.app.send.receive.databinding.FragmentOutboundsBinding
import fax.app.send.receive.services.FileService
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class OutboundsFragment : Hilt_OutboundsFragment() {

    /**
     * Filled by the injection that runs on attach, so it is set by the time onViewCreated builds
     * the row delegate.
     */
    @Inject
    @field:Named("faxes")
    lateinit var fileService: FileService

    private var _binding: FragmentOutboundsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment and built through the factory the base class supplies.
     */
    private val viewModel: OutboundsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        _binding = FragmentOutboundsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One delegate handles every row; it gets the file service plus share and delete as
        // callbacks.
        val adapter = ListDelegationAdapter(
            OutboundsViewDelegate(fileService, ::share, viewModel::deleteItem).getDelegate()
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // Null means not loaded yet, so the empty view waits for the first list.
        viewModel.dataState.filterNotNull().onEach {
            adapter.items = it
            // Each emission replaces the whole list and rebinds every row, with no item diffing.
            adapter.notifyDataSetChanged()
            // Shown only when a loaded list has no entries.
            binding.emptyView.isVisible = it.isEmpty()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun share(outbound: OutboundEntity) {
        // Read permission is granted on the shared URI so the receiving app can open the PDF.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, viewModel.getSharingURL(requireContext(), outbound))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // A null title leaves the chooser with its default heading.
        startActivity(Intent.createChooser(intent, null))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds nothing of the destroyed hierarchy.
        _binding = null
    }
}
