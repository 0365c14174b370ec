/*
 * Passes the host fragment and page list to FragmentListAdapter, adding no behavior.
 */
package app.main.viewmodel

import androidx.fragment.app.Fragment
import ui.pager.FragmentListAdapter

class MainPagerAdapter(fragment: Fragment, fragments: List<Fragment>) :
    FragmentListAdapter(fragment, fragments)
