/*
 * ViewPager2 adapter that serves a fixed list of fragments, with one page per entry.
 */
package ui.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

open class FragmentListAdapter(
    fragment: Fragment,
    fragments: List<Fragment>
) : FragmentStateAdapter(fragment) {
    val fragments: List<Fragment>

    init {
        this.fragments = fragments
    }

    override fun createFragment(position: Int): Fragment {
        // The stored instance is returned as is; an out-of-range position throws.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * The default id equals the position, so each id stays tied to its slot.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

}
