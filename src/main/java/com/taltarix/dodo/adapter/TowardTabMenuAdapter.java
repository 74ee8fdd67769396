package com.taltarix.dodo.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.taltarix.dodo.helper.TradeTypeCache;
import com.taltarix.dodo.component.fragment.TradeTypeFragment;
import com.taltarix.dodo.domain.enums.TowardEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * 收支方式tab菜单提供器
 *
 */
public class TowardTabMenuAdapter extends FragmentPagerAdapter {
    /**
     * Array order is tab order: expenditure first, then income.
     */
    private static final TowardEnum[] towards = new TowardEnum[]{ TowardEnum.EXPENDITURE, TowardEnum.INCOME};
    /**
     * Each adapter, and so each main screen, keeps its own fragments.
     */
    private final Map<TowardEnum, TradeTypeFragment> fragmentCache = new HashMap<>();

    public TowardTabMenuAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return towards.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        TowardEnum toward = towards[position];
        // Each fragment is built once per adapter; it follows later loads of TradeTypeCache.
        if (!fragmentCache.containsKey(toward)) {
            TradeTypeFragment fragment = new TradeTypeFragment();
            fragment.setData(toward, TradeTypeCache.getTradeTypes(toward));
            fragmentCache.put(toward, fragment);
        }
        return fragmentCache.get(toward);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return towards[position].getShow();
    }
}
