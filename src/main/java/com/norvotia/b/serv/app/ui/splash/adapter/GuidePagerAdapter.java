/*
 * Pages a ViewPager through a list of drawable resource ids: each page inflates the same item
 * layout and uses the id at its position as the view's background, so the page count equals the
 * list size.
 */
package com.norvotia.b.serv.app.ui.splash.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.b.serv.R;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    private List<Integer> idRes;
    private Context context;

    public GuidePagerAdapter(Context context, List<Integer> res) {
        this.idRes = res;
        this.context = context;
    }

    @Override
    public int getCount() {
        return idRes.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = View.inflate(context, R.layout.item_image_guide, null);
        v.setBackgroundResource(idRes.get(position));
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by the view itself, since instantiateItem returns the added view as its
        // key object.
        return arg0 == arg1;
    }
}
