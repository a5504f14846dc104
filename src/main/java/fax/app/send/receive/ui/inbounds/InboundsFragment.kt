/*
 * Shows the inbound-faxes screen by inflating its view binding in onCreateView and dropping it in
 * onDestroyView. Nothing else is bound here, so the screen shows only what its layout holds.
 */
package fax.app.send.receive.ui.inbounds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import fax.app.send.receive.databinding.FragmentInboundsBinding

class InboundsFragment : Fragment() {

    private var _binding: FragmentInboundsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        _binding = FragmentInboundsBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the reference is cleared here
        // and any later binding access throws.
        _binding = null
    }
}
