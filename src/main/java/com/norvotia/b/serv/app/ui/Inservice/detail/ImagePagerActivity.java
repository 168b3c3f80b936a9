/*
 * Opens a full-screen gallery from a list of URLs passed in the intent and shows a current/total
 * line. The static starter packs the URLs and start index; onCreate reads them back, builds one
 * Glide-loaded ImageView per page, and keeps the indicator in step with the selected page.
 */
package com.norvotia.b.serv.app.ui.Inservice.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：全屏左右滑动查看一组图片，从点击的那一张开始
 */
public class ImagePagerActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    private ViewPager viewPager;
    private TextView tvIndicator;
    private ArrayList<String> urls;

    /**
     * Opens the pictures of urls, showing the one at position first.
     */
    public static void startImagePagerActivity(Context context, List<String> urls, int position) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The list is copied into a new ArrayList, which the intent extra needs; null becomes an
        // empty list.
        intent.putStringArrayListExtra(EXTRA_IMAGE_URLS, urls == null ? new ArrayList<String>() : new ArrayList<>(urls));
        intent.putExtra(EXTRA_IMAGE_INDEX, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        viewPager = (ViewPager) findViewById(R.id.image_pager);
        tvIndicator = (TextView) findViewById(R.id.tv_indicator);

        // The extra can be missing when the activity is started another way, so null becomes
        // empty.
        urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        // Defaults to the first picture when no index was passed.
        int position = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself, so the page key and the page view
                // are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Each page gets a new ImageView, which Glide fills once the picture is loaded.
                Glide.with(ImagePagerActivity.this).load(urls.get(position)).into(imageView);
                // A tap on a picture closes the gallery.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page ViewPager hands back, which is the ImageView made above.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // An out-of-range index is ignored and the gallery opens at the first picture.
        if (position >= 0 && position < urls.size()) {
            viewPager.setCurrentItem(position);
        }
        // Set here as well, because no page change is reported when the pager stays on its first
        // page. Example: index 2 of 5 shows "3/5".
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Positions are zero-based, so the first of four pictures shows "1/4"; with no pictures
        // the line is blank.
        tvIndicator.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }
}
