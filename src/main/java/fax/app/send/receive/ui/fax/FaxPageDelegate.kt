package fax.app.send.receive.ui.fax

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.elrono.show.repository.util.recycler.AdapterDelegate
import com.elrono.show.repository.util.recycler.DslViewBindingListAdapterDelegate
import fax.app.send.receive.databinding.ItemFaxPageBinding

/**
 * Builds the list delegate for selected pages; the delete callback receives the bound
 * FaxPresentation.BitmapUri.
 */
public class FaxPageDelegate(
    private val deleteListener: (FaxPresentation.BitmapUri) -> Unit
) {
    public fun getDelegate(): AdapterDelegate<List<FaxPresentation>> {
        return DslViewBindingListAdapterDelegate<FaxPresentation.BitmapUri, FaxPresentation, ItemFaxPageBinding>(
            { layoutInflater: LayoutInflater, parent: ViewGroup ->

                ItemFaxPageBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )

            },
            { item, _, _ ->
                item is FaxPresentation.BitmapUri
            },
            {
                bind {
                    // Loading into the view replaces any earlier request on it, so a recycled row
                    // never shows a stale page.
                    Glide.with(binding.imageView)
                        .asBitmap()
                        .load(item.uri)
                        .transition(BitmapTransitionOptions.withCrossFade())
                        .into(binding.imageView)

                    // Set again on every bind so a recycled row deletes its current item.
                    binding.deleteButton.setOnClickListener {
                        deleteListener(item)
                    }
                }
            },
            { parent: ViewGroup ->
                LayoutInflater.from(parent.context)
            }
        )
    }
}
