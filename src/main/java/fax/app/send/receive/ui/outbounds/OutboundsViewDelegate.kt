/*
 * Builds the list-adapter delegate that draws each outbound fax row: a thumbnail of its file, the
 * destination number, share and delete buttons, and a status indicator. The owner supplies the
 * file lookup and the two click callbacks. getDelegate wraps them into a view-binding delegate
 * whose bind block runs for every item put on screen. At most one of the processing, success or
 * error views is visible for a row.
 */
package fax.app.send.receive.ui.outbounds

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.elrono.show.repository.util.recycler.AdapterDelegate
import com.elrono.show.repository.util.recycler.adapterDelegateViewBinding
import com.google.i18n.phonenumbers.PhoneNumberUtil
import fax.app.send.receive.database.addition.OutboundStatus
import fax.app.send.receive.database.entities.OutboundEntity
import fax.app.send.receive.databinding.ItemOutboundBinding
import fax.app.send.receive.services.FileService

class OutboundsViewDelegate(
    private val fileService: FileService,
    private val shareListener: (OutboundEntity) -> Unit,
    private val deleteListener: (OutboundEntity) -> Unit,
) {
    /**
     * A single shared formatter instance is reused for every row bind.
     */
    private val phoneInstance = PhoneNumberUtil.getInstance()

    fun getDelegate(): AdapterDelegate<List<OutboundEntity>> =
        adapterDelegateViewBinding<OutboundEntity, OutboundEntity, ItemOutboundBinding>(
            { layoutInflater, parent ->
                ItemOutboundBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // Rows are recycled, so this block sets every view property in both branches.
            // Otherwise a row could keep the image, listeners or visibility of the item it showed
            // before.
            bind {
                Glide.with(binding.imageView)
                    .asBitmap()
                    .load(Uri.fromFile(fileService.getFile(item.file)))
                    .centerCrop()
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(binding.imageView)
                // Fall back to the raw number when it cannot be parsed or formatted
                try {
                    // With a null default region, parsing only succeeds when the number is written
                    // in international form starting with '+'. Any other input throws, and the
                    // catch below shows the stored text unchanged.
                    val number = phoneInstance.parse(item.to, null)
                    binding.phoneNumberView.text = phoneInstance.format(
                        number,
                        PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                    )
                } catch (e: Exception) {
                    binding.phoneNumberView.text = item.to
                }
                // The listeners are replaced on each bind so that they pass the current item, not
                // an earlier one.
                binding.shareButton.setOnClickListener {
                    shareListener(item)
                }
                binding.deleteButton.setOnClickListener {
                    deleteListener(item)
                }
                // A status other than these three hides all three indicators.
                if (item.status == OutboundStatus.WAITING) {
                    binding.processingView.visibility = View.VISIBLE
                } else {
                    binding.processingView.visibility = View.GONE
                }
                if (item.status == OutboundStatus.SUCCESS) {
                    binding.successView.visibility = View.VISIBLE
                } else {
                    binding.successView.visibility = View.GONE
                }
                if (item.status == OutboundStatus.FAILED) {
                    binding.errorView.visibility = View.VISIBLE
                    // The failure text is built from the item's details with the row's context.
                    binding.errorDescriptionView.text = item.details.getDetails(context)
                } else {
                    binding.errorView.visibility = View.GONE
                    // The text is cleared so that a recycled row does not keep an earlier error
                    // message.
                    binding.errorDescriptionView.text = ""
                }
            }
        }
}
