package app.util2

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.android.base.bus.noreplace.NoReplaceNavHostFragment
import app.log.Logger

object NavControllerFinder {

    /**
     * Returns null if the fragment is not added or the current destination id differs from
     * checkId.
     */
    fun Fragment.findNavControllerSafely(checkId: Int): NavController? {
        var result : NavController? = null
        if(isAdded){
            val findNavController = NoReplaceNavHostFragment.findNavController(this)
            Logger.logTagged("【FragmentExp】=","当前的页面名称==${findNavController.currentDestination?.displayName}")
            if(findNavController.currentDestination?.id == checkId )
                result = findNavController
        }
        return result

    }

    fun Fragment.getCurrentDestinationId(): Int {
        // Returns 0 when the graph has no current destination.
        val currentDestinationId = NoReplaceNavHostFragment.findNavController(this).currentDestination?.id ?: 0
        return currentDestinationId
    }
}
