/*
 * Supplies the main ViewPager2 with four pages by position: search, favorites, advertise and more.
 * The positions are named in Constants so that other code can refer to the same indices.
 * createFragment builds a new fragment each time the adapter asks for one, and any other position
 * throws.
 */
package ch.cybeno.carfinder.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import ch.cybeno.carfinder.favorites.view.FavoritesFragment
import ch.cybeno.carfinder.insertion.AdvertiseFragment
import ch.cybeno.carfinder.more.view.MoreFragment
import ch.cybeno.carfinder.search.view.fragments.SearchFragment

class MainViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    object Constants {
        /**
         * COUNT must equal the number of positions that createFragment handles, because any
         * position from 4 upward reaches the throwing branch.
         */
        const val COUNT = 4
        const val POSITION_SEARCH = 0
        const val POSITION_FAVORITES = 1
        const val POSITION_ADVERTISE = 2
        const val POSITION_MORE = 3
    }

    override fun getItemCount(): Int = Constants.COUNT

    override fun createFragment(position: Int): Fragment = when (position) {
        Constants.POSITION_SEARCH -> SearchFragment.newInstance()
        Constants.POSITION_FAVORITES -> FavoritesFragment()
        Constants.POSITION_ADVERTISE -> AdvertiseFragment()
        Constants.POSITION_MORE -> MoreFragment.newInstance()
        else -> throw RuntimeException("Missing implementation for fragment at position: $position")
    }

}
