/*
 * A plain ViewPager with one ImageView per model. Unlike BGABanner, it draws no page indicator
 * points, and with auto play it wraps from the last page back to the first instead of paging
 * through an endless run of pages.
 */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for BGABanner: a ViewPager of one ImageView per model given to setData; the Adapter
 * fills each page from its model, the Delegate hears page clicks, and with auto play on the pages
 * advance every few seconds (wrapping) while the banner is attached and has more than one page.
 */
public class BGABanner extends RelativeLayout {

    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final List<View> views = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private Adapter adapter;
    private Delegate delegate;
    private boolean autoPlayAble;
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size());
            }
            scheduleAutoPlay();
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoPlayAble(boolean autoPlay) {
        autoPlayAble = autoPlay;
        scheduleAutoPlay();
    }

    /** One page per model (tips are not shown). */
    public void setData(List<? extends Object> newModels, List<String> tips) {
        models = newModels == null ? new ArrayList<>() : newModels;
        views.clear();
        for (int i = 0; i < models.size(); i++) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views.add(page);
        }
        viewPager.setAdapter(new Pages());
        scheduleAutoPlay();
    }

    public void setAdapter(Adapter bannerAdapter) {
        adapter = bannerAdapter;
        for (int i = 0; i < views.size(); i++) {
            fill(i);
        }
    }

    public void setDelegate(Delegate bannerDelegate) {
        delegate = bannerDelegate;
    }

    @SuppressWarnings("unchecked")
    private void fill(int position) {
        if (adapter != null) {
            adapter.fillBannerItem(this, views.get(position), models.get(position), position);
        }
    }

    private void scheduleAutoPlay() {
        removeCallbacks(autoPlayTask);
        if (autoPlayAble && views.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = views.get(position);
            fill(position);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onBannerItemClick(BGABanner.this, v, models.get(position), position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}
