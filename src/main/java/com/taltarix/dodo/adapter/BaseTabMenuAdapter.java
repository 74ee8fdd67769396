package com.taltarix.dodo.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 基础tab菜单提供器
 *
 */
public class BaseTabMenuAdapter extends FragmentPagerAdapter {
    /**
     * The same map is kept, so later changes to it change getCount but not titles.
     */
    private Map<String, Fragment> fragmentMap;
    private List<String> titles;

    public BaseTabMenuAdapter(FragmentManager fm, Map<String, Fragment> fragments) {
        super(fm);
        this.fragmentMap = fragments;
        // Tab order follows the map's key iteration order. A LinkedHashMap keeps insertion order;
        // a HashMap gives no fixed order.
        titles = new ArrayList<>(fragments.keySet());
    }

    @Override
    public int getCount() {
        return fragmentMap.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position indexes the title snapshot, which must stay the same size as the map.
        String key = titles.get(position);
        return fragmentMap.get(key);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
