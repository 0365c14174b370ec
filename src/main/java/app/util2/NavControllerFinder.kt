/*
 * Returns the NavController from NoReplaceNavHostFragment only when its current destination id
 * equals the given checkId, so callers get a controller only for the page that is currently shown.
 * The two-argument find adds a fallback: if that check fails, it retries from the parent
 * BasePageFragment using that parent's pageId, and it keeps climbing through nested parents. The
 * remaining members are aliases or read the current destination's id or display name.
 */
package app.util2

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.android.base.bus.noreplace.NoReplaceNavHostFragment
import app.base.BasePageFragment
import app.log.Logger

object NavControllerFinder {

    fun Fragment.findNavControllerSafely(checkId: Int): NavController? {
        var result : NavController? = null
        // A fragment that is not attached skips the lookup entirely and yields null.
        if(isAdded){
            val findNavController = NoReplaceNavHostFragment.findNavController(this)
            Logger.logTagged("【FragmentExp】=","当前的页面名称==${findNavController.currentDestination?.displayName}")
            // With a checkId of page A while page B is on top, the result stays null, so
            // navigation meant for A is not sent from B's state.
            if(findNavController.currentDestination?.id == checkId )
                result = findNavController
        }
        return result

    }

    /** A tab page (its id no destination) finds the controller through the page that holds it. */
    fun find(fragment: Fragment, checkId: Int): NavController? = fragment.findNavControllerSafely(checkId)
        ?: (fragment.parentFragment as? BasePageFragment<*>)?.let { find(it, it.pageId) }

    /**
     * Unlike find, this does no parent fallback.
     */
    fun findNavController(fragment: Fragment, checkId: Int): NavController? = fragment.findNavControllerSafely(checkId)

    @JvmName("findNavControllerOf")
    fun Fragment.findNavController(checkId: Int): NavController? = findNavControllerSafely(checkId)

    fun find(fragment: Fragment): Int = fragment.getCurrentDestinationId()

    fun describe(fragment: Fragment): String =
        NoReplaceNavHostFragment.findNavController(fragment).currentDestination?.displayName.toString()

    fun Fragment.getCurrentDestinationId(): Int {
        // Returns 0 when the graph has no current destination.
        return NoReplaceNavHostFragment.findNavController(this).currentDestination?.id ?: 0
    }
}
