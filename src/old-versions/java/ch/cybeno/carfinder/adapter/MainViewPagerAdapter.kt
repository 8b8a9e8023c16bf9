/*
 * Supplies the three pages of a ViewPager2 (search, favorites and more) and creates each one from
 * its position. The positions and the page count come from Constants, and createFragment and
 * getPageTitle switch on the same positions.
 */
package ch.cybeno.carfinder.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.fragments.FavoritesFragment
import ch.cybeno.carfinder.fragments.MoreFragment
import ch.cybeno.carfinder.fragments.SearchFragment
import ch.cybeno.framework.helpers.ResourceUtil

class MainViewPagerAdapter(fragmentActivity: FragmentActivity)
    : FragmentStateAdapter(fragmentActivity) {

    /**
     * COUNT must match the positions handled below, because a larger count makes createFragment
     * throw for the extra page.
     */
    override fun getItemCount(): Int = Constants.COUNT

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            Constants.POSITION_SEARCH -> SearchFragment.newInstance()
            Constants.POSITION_FAVORITES -> FavoritesFragment()
            Constants.POSITION_MORE -> MoreFragment.newInstance()
            else -> throw RuntimeException("Missing implementation for fragment at position: $position")
        }
    }

    fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            Constants.POSITION_SEARCH -> ResourceUtil.getString(R.string.title_search)
            Constants.POSITION_FAVORITES -> ResourceUtil.getString(R.string.title_favorites)
            Constants.POSITION_MORE -> ResourceUtil.getString(R.string.title_more)
            else -> null
        }
    }

    object Constants {

        const val COUNT = 3
        const val POSITION_SEARCH = 0
        const val POSITION_FAVORITES = 1
        const val POSITION_MORE = 2
    }

}
