/*
 * Supplies the tour pager with one GuidedTourFragment per string, in list order. The list only
 * grows, through addData, which appends and tells the pager to refresh, so getCount and getItem
 * always index the same list.
 */
package ch.cybeno.framework.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ch.cybeno.framework.fragments.GuidedTourFragment;

import java.util.ArrayList;
import java.util.List;

public class GuidedTourPagerAdapter extends FragmentStatePagerAdapter {
    private final List<String> list = new ArrayList<>();

    public GuidedTourPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addData(List<String> newList) {
        list.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return GuidedTourFragment.newInstance(list.get(position));
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
