/*
 * Keeps an ordered, growable list of fragments for a pager. Callers add fragments with
 * addFragment, and the pager reads its page count and each page from that list.
 */
package ch.cybeno.framework.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class PhotoViewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> CONTENT = new ArrayList<>();
    public Context mContext;


    public PhotoViewPagerAdapter (FragmentManager fm, Context mContext) {
        super (fm);
        this.mContext = mContext;
    }


    public void addFragment(Fragment f) {
        CONTENT.add (f);
    }


    @Override
    public Fragment getItem (int position) {
        // Position maps straight to insertion order, and an index outside 0..size-1 throws from
        // the list.
        return CONTENT.get(position);
    }


    @Override
    public int getCount () {
        return CONTENT.size ();
    }

}
