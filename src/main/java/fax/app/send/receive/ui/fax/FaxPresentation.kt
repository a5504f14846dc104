package fax.app.send.receive.ui.fax

import android.net.Uri

/**
 * Rows of the fax page list: picked page images and the add tile.
 */
public sealed class FaxPresentation {
    public data class BitmapUri(val uri: Uri): FaxPresentation()
    public data object AddNew: FaxPresentation()
}
