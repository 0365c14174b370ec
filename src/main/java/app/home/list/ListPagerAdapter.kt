/*
 * Pages a list of fragments with optional tab titles through FragmentStatePagerAdapter.
 */
package app.home.list

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ListPagerAdapter(fm: FragmentManager?, var fragments: List<*>?, var titles: List<String>?) :
    FragmentStatePagerAdapter(fm!!) {

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun getCount() = fragments?.size!!

    /**
     * Each element is cast, so the list must hold only Fragment instances. A null fragments list
     * makes both this method and getCount throw.
     */
    override fun getItem(position: Int) = fragments!![position] as Fragment

    override fun getPageTitle(position: Int): CharSequence? {
        return titles?.get(position)
    }
}
