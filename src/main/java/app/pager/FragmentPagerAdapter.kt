/*
 * Serves a fixed, prebuilt list of fragments to a ViewPager2.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentPagerAdapter(
    fragment: Fragment,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragments.size

    /**
     * The position indexes straight into the list, so it must stay below the list size.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
