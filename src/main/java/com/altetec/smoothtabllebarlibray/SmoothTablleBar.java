/*
 * Builds a horizontal tab strip: a row of text labels above a row of thin indicator bars, both
 * inside a layout inflated from a scroll view resource. Each tab-building method appends one
 * TextView to textViewList and one ImageView to imageViewList at the same position, and tags the
 * clickable label cell with that position. A click passes the tag to onSelectItem, which shows
 * only the chosen indicator and recolors every label, then forwards the view to the optional
 * listener. The setters for colors, text size, bold style and screen width are only read when tabs
 * are built or selected, so they must be called before initNavFromDataToUI to shape the initial
 * tabs.
 */
package com.altetec.smoothtabllebarlibray;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SmoothTablleBar extends LinearLayout implements View.OnClickListener {

    /**
     * Creates every child view and resolves the color resource ids used for label colors.
     */
    Context contenxt;
    private HorizontalScrollView vHorizontalScrollView = null;
    private LinearLayout linContent = null;
    /**
     * Label size in scaled pixels, and also the base of the indicator width in initNavFromDataToUI
     * (textSizeMax * 4, so 18 gives 72 px).
     */
    private int textSizeMax = 18;// textSize最大值
    private int textSizeSmall = 16;// 未选中时的较小textSize

    /**
     * Stays 0 until setScreenWidth is called; every label cell and indicator cell is given
     * mScreenWidth / 4 in integer math, e.g. 1080 gives 270 px.
     */
    private int mScreenWidth;
    /**
     * Holds the indicator cells, added in the same order and width as the label cells so each bar
     * sits under its label.
     */
    private LinearLayout mImageViewParentRel = null;

    /**
     * Parallel lists: onSelectItem reads both with the same index, so each tab must add exactly
     * one entry to each.
     */
    List<ImageView> imageViewList = new ArrayList<>();
    List<TextView> textViewList = new ArrayList<>();
    /**
     * When true, only the first tab of each initNavFromDataToUI call gets textSizeMax and the rest
     * get textSizeSmall.
     */
    boolean isShowSmall = false;
    /**
     * onSelectItem changes the fake-bold flag only while this is true.
     */
    private boolean isTextStyle = false;// 文字是否是加粗的默认是false为非加粗的

    /**
     * Treated as a color resource id: resolved through getResources().getColor for selected labels
     * and passed to setBackgroundResource for indicators.
     */
    private Integer textOneSelectColor;// 一个选中的颜色

    /**
     * Color int applied directly to unselected labels; it takes precedence over
     * textUnSelectDefalteColor, and white is used when both are null.
     */
    private Integer textDefalteColor;// 默认颜色

    private Integer textUnSelectDefalteColor;
    /**
     * Indicator background resource, consulted only when textOneSelectColor is also set.
     */
    Integer mImageViewBg = null;

    /**
     * Set only by setScreenWidth; initTestNav uses a quarter of it as the sample indicator width.
     */
    private int item_width;

    private int currentFragmentIndex;

    private int beginPosition;
    private int endPosition;

    public void setScreenWidth(int screenWidth) {
        this.mScreenWidth = screenWidth;
        // Adding 0.5 before truncating rounds the quarter width: 1081 / 4.0 + 0.5 = 270.75, which
        // becomes 270.
        item_width = (int) (mScreenWidth / 4.0 + 0.5);// 每个tab的宽度
    }

    public SmoothTablleBar(Context context) {
        super(context);
        contenxt = context;
        initView();
    }

    /**
     * 设置选中的颜色
     *
     * @param textOneSelectColor
     */
    public void setTextOneSelectColor(Integer textOneSelectColor) {
        this.textOneSelectColor = textOneSelectColor;
    }


    public SmoothTablleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        contenxt = context;
        initView();
    }

    /**
     * Both constructors call this, so the scroll view, label row and indicator row exist before
     * any tab method runs. Inflating with a null parent ignores the root's layout params; the view
     * is then added as this layout's child.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(contenxt);

        View view = inflater.inflate(R.layout.smooth_tablle_bar, null);

        vHorizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.hsv_view);
        linContent = (LinearLayout) view.findViewById(R.id.hsv_content);

        mImageViewParentRel = (LinearLayout) view.findViewById(R.id.img1_parent_id);

        addView(view);
    }

    /**
     * Builds two fixed sample tabs. It fills textViewList and imageViewList at the same index, so
     * onSelectItem can be used with tabs built here.
     */
    public void initTestNav() {

        // Always builds two tabs; the first starts with a visible yellow indicator and the second
        // starts hidden.
        for (int i = 0; i < 2; i++) {
            RelativeLayout relativeLayout = new RelativeLayout(contenxt);
            TextView textView = new TextView(contenxt);
            textView.setText("项目中心");
            textView.setTextSize(textSizeMax);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            relativeLayout.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams linearLayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            textView.setLayoutParams(linearLayout);
            relativeLayout.addView(textView);
            textViewList.add(textView);
            linContent.addView(relativeLayout, (int) (mScreenWidth / 4 + 0.5f), RelativeLayout.LayoutParams.MATCH_PARENT);
            relativeLayout.setOnClickListener(this);
            relativeLayout.setTag(i);

            RelativeLayout secondRelativeLayout = new RelativeLayout(contenxt);
            ImageView imageView = new ImageView(contenxt);
            imageView.setBackgroundColor(Color.YELLOW);
            // Indicator bars are 4 px high.
            RelativeLayout.LayoutParams secondRelativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 4);
            secondRelativeLayoutParams.width = item_width / 4; //设置指示条的宽度
            secondRelativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imageView.setLayoutParams(secondRelativeLayoutParams);

            RelativeLayout.LayoutParams linearRelativeLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            secondRelativeLayout.setLayoutParams(linearRelativeLayout);
            secondRelativeLayout.setPadding(5, 5, 5, 5);
            secondRelativeLayout.addView(imageView);
            if (i == 0) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
            imageViewList.add(imageView);

            mImageViewParentRel.addView(secondRelativeLayout, (int) (mScreenWidth / 4 + 0.5f), RelativeLayout.LayoutParams.MATCH_PARENT);
        }
    }


    /**
     * Stores the sizing mode that initNavFromDataToUI reads.
     */
    public void isTextViewMaxAndSmall(boolean isShowSmall) {
        this.isShowSmall = isShowSmall;
    }

    /**
     * Appends one tab per string to any tabs already present; an empty list adds nothing.
     */
    public void initNavFromDataToUI(List<String> navList) {
        for (int i = 0; i < navList.size(); i++) {
            RelativeLayout tabItem = new RelativeLayout(contenxt);
            TextView textView = new TextView(contenxt);
            textView.setText(navList.get(i));
            RelativeLayout.LayoutParams tabItemparams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            tabItem.setLayoutParams(tabItemparams);

            RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

            textView.setLayoutParams(textViewParams);
            textViewList.add(textView);
            tabItem.addView(textView);

            linContent.addView(tabItem, (int) (mScreenWidth / 4 + 0.5f), RelativeLayout.LayoutParams.MATCH_PARENT);

            tabItem.setOnClickListener(this);
            // The tag is the number of indicators before this tab is added, so it equals this
            // tab's index in both lists even when tabs were added earlier.
            tabItem.setTag(imageViewList.size());


            RelativeLayout secondRelativeLayout = new RelativeLayout(contenxt);
            ImageView imageView = new ImageView(contenxt);
            RelativeLayout.LayoutParams secondRelativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 4);
            secondRelativeLayoutParams.width = textSizeMax * 4; //设置指示条的宽度
            secondRelativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imageView.setLayoutParams(secondRelativeLayoutParams);




            // Indicator background: mImageViewBg when both it and textOneSelectColor are set,
            // textOneSelectColor when only that is set, otherwise the library color.
            if (textOneSelectColor != null) {
                if (mImageViewBg == null) {
                    imageView.setBackgroundResource(textOneSelectColor);
                } else {
                    imageView.setBackgroundResource(mImageViewBg);
                }
            } else {
                imageView.setBackgroundResource(R.color.img_clolor);
            }

            RelativeLayout.LayoutParams linearRelativeLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            secondRelativeLayout.setLayoutParams(linearRelativeLayout);

            secondRelativeLayout.addView(imageView);
//            设置页面文字大小
            if (!isShowSmall) {// 是否初始化的时候设置为最大
                textView.setTextSize(textSizeMax);
            } else if (isShowSmall) {
                if (i == 0) {// 第一个选中的页面文字设置为最大
                    textView.setTextSize(textSizeMax);
                } else {
                    textView.setTextSize(textSizeSmall);
                }

            }


            // Only the very first tab ever added (both lists still empty) starts selected with a
            // visible indicator and the selected color; every later tab starts hidden with the
            // unselected color.
            if (imageViewList.isEmpty()) {
                imageView.setVisibility(View.VISIBLE);

                if (textOneSelectColor != null) {
                    textView.setTextColor(contenxt.getResources().getColor(textOneSelectColor));
                } else {
                    textView.setTextColor(contenxt.getResources().getColor(R.color.smooth_text_cololr));
                }
            } else {
                imageView.setVisibility(View.INVISIBLE);

                if (textDefalteColor != null) {
                    textView.setTextColor(textDefalteColor);
                } else {
                    if (textUnSelectDefalteColor != null) {
                        textView.setTextColor(textUnSelectDefalteColor);
                    } else {
                        textView.setTextColor(Color.WHITE);
                    }
                }
            }
            imageViewList.add(imageView);

            // Given the same width as its label cell so the indicator row lines up with the label
            // row.
            mImageViewParentRel.addView(secondRelativeLayout, (int) (mScreenWidth / 4 + 0.5f), RelativeLayout.LayoutParams.MATCH_PARENT);

            invalidate();
        }
    }

    /**
     * Shows the indicator at index and hides all others, recoloring labels with the same rules
     * used at build time. Index is an Integer compared by unboxing, so null throws
     * NullPointerException, and an index outside the lists leaves every tab unselected.
     */
    public void onSelectItem(Integer index) {

        for (int i = 0; i < imageViewList.size(); i++) {
            ImageView itemImageView = imageViewList.get(i);
            TextView textView = textViewList.get(i);
            if (i == index) {
                itemImageView.setVisibility(View.VISIBLE);

                // 文字选中颜色设置
                if (textOneSelectColor != null) {
                    textView.setTextColor(contenxt.getResources().getColor(textOneSelectColor));
                    // Fake bold is set only when isTextStyle is true and textOneSelectColor is
                    // non-null; when the default selected color is used, the bold state of that
                    // label is left as it was.
                    if (isTextStyle) {
                        textView.getPaint().setFakeBoldText(true);
                    }
                } else {
                    textView.setTextColor(contenxt.getResources().getColor(R.color.smooth_text_cololr));
                }
            } else {
                itemImageView.setVisibility(View.INVISIBLE);
                if (isTextStyle) {
                    textView.getPaint().setFakeBoldText(false);
                }

                if (textDefalteColor != null) {
                    textView.setTextColor(textDefalteColor);
                } else {
                    if (textUnSelectDefalteColor != null) {
                        textView.setTextColor(textUnSelectDefalteColor);
                    } else {
                        textView.setTextColor(Color.WHITE);
                    }
                }
            }
        }
        invalidate();
    }

    /**
     * Optional; when null, clicks still change the selection.
     */
    private SmoothTablleBarOnClickListener smoothTablleBarOnClickListener;

    @Override
    public void onClick(View v) {
        // Both tab builders set Integer tags, so the cast succeeds for any cell they created.
        onSelectItem((Integer) v.getTag());
        if (smoothTablleBarOnClickListener != null) {
            smoothTablleBarOnClickListener.onClick(v);
        }
    }

    /**
     * Receives the clicked label cell; its tag holds the tab index.
     */
    public interface SmoothTablleBarOnClickListener {
        void onClick(View v);
    }

    public void setTextDefalteColor(Integer textDefalteColor) {
        this.textDefalteColor = textDefalteColor;
    }

    public void setTextUnSelectDefalteColor(Integer textUnSelectDefalteColor) {
        this.textUnSelectDefalteColor = textUnSelectDefalteColor;
    }

    public void setOnSmoothTablleBarOnClickListener(SmoothTablleBarOnClickListener smoothTablleBarOnClickListener) {
        this.smoothTablleBarOnClickListener = smoothTablleBarOnClickListener;
    }

    public void isTextStyle(boolean textStyle) {
        isTextStyle = textStyle;
    }

    /**
     * Also changes the indicator width of tabs built afterwards, since that width is derived from
     * textSizeMax.
     */
    public void setCurrentTextSize(int currentTextSize) {
        this.textSizeMax = currentTextSize;
    }

    public void setmImageViewBg(Integer mImageViewBg) {
        this.mImageViewBg = mImageViewBg;
    }
}
