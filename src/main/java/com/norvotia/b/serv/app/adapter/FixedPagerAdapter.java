/*
 * Pages through a fixed list of fragments with FragmentStatePagerAdapter, which may destroy pages
 * and restore them from saved state. getItem builds a new instance of the listed fragment's class,
 * and instantiateItem writes the live instance back into the list, so the list tracks the
 * fragments actually on screen.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import java.util.List;

public class FixedPagerAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private List<Fragment> fragments;

    public FixedPagerAdapter(Context mContext, FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.mContext = mContext;
        this.fragments = fragments;
    }

    /**
     * 按该位置Fragment的类名创建一个新实例
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        Log.i("fragment_getTag", fragment + "");
        // The instance is built by class name alone. The class therefore needs a public
        // no-argument constructor, and none of the listed fragment's fields or arguments carry
        // over.
        return Fragment.instantiate(mContext, fragment.getClass().getName());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // After this replacement, a later getItem for this position uses the class of the fragment
        // that was last shown there.
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * 返回POSITION_NONE，使notifyDataSetChanged时重建所有页面
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
