/*
 * Forwards a dislike selection to the owning InsertAd's dislikeListener and ignores cancel.
 */
package ad.display

import adsdk.listener.AdDislikeListener

class InsertDislikeListener(private val ad: InsertAd) : AdDislikeListener {
    override fun onSelected(position: Int, msg: String) {
        ad.dislikeListener?.onSelected(position, msg)
    }

    override fun onCancel() {

    }

}
