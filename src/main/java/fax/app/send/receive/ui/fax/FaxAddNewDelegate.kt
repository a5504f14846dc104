package fax.app.send.receive.ui.fax

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import com.elrono.show.repository.util.recycler.AdapterDelegate
import com.elrono.show.repository.util.recycler.DslViewBindingListAdapterDelegate
import fax.app.send.receive.R
import fax.app.send.receive.databinding.ItemAddPageBinding

/**
 * Builds the list delegate for the FaxPresentation.AddNew tile; tapping it opens a menu that
 * forwards the choice to the camera, gallery or file callback.
 */
public class FaxAddNewDelegate(
    private val galleryListener: () -> Unit,
    private val fileListener: () -> Unit,
    private val cameraListener: () -> Unit
) {
     fun getDelegate(): AdapterDelegate<List<FaxPresentation>> {
        // Items are matched by type alone, so every AddNew entry gets this layout.
        return DslViewBindingListAdapterDelegate<FaxPresentation.AddNew, FaxPresentation, ItemAddPageBinding>(
            { layoutInflater: LayoutInflater, parent: ViewGroup ->

                ItemAddPageBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )

            },
            { item, _, _ ->
                item is FaxPresentation.AddNew
            },
            {
                bind {
                    binding.root.setOnClickListener {
                        // A fresh menu is built on each tap and anchored to the tapped view.
                        val popupMenu = PopupMenu(binding.root.context, it)
                        popupMenu.menuInflater.inflate(R.menu.pick_menu, popupMenu.menu)
                        popupMenu.setOnMenuItemClickListener {
                            when (it.itemId) {
                                R.id.add_camera -> {
                                    cameraListener()
                                }
                                R.id.add_gallery -> {
                                    galleryListener()
                                }
                                R.id.add_file -> {
                                    fileListener()
                                }
                            }
                            // Consumes every click, including ids that none of the branches
                            // handle.
                            true
                        }
                        // Shown through MenuPopupHelper so the menu icons are visible
                        val menuHelper = MenuPopupHelper(binding.root.context, popupMenu.menu as MenuBuilder, it)
                        menuHelper.setForceShowIcon(true)
                        // The helper displays the menu, so popupMenu.show() is not called.
                        menuHelper.show()
                    }
                }
            },
            { parent: ViewGroup ->
                LayoutInflater.from(parent.context)
            }
        )
    }
}
