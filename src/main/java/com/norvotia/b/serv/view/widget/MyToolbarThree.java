/*
 * Two-tab header: tapping a tab that is not current reports its index to tabClickListener, while
 * tapping the current tab opens or closes a popup of four filter tags beneath the header. Each tab
 * keeps its own chosen tag index, which show uses to highlight the matching tag and which tag
 * clicks report through tagClickListener along with the tab index. The tab's look (underline, text
 * colour, arrow) changes only when the host calls update, which also resets the popup state. Each
 * tab also has a message badge set from a count.
 */
package com.norvotia.b.serv.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.utils.StatusBarUtil;

/**
 * 顶部Toolbar 自定义View
 */
public class MyToolbarThree extends RelativeLayout implements View.OnClickListener {
    private Context context;
    /**
     * The following view fields are looked up by id in initView, except the tv_tag fields, which
     * come from the popup layout in initPopWindow.
     */
    private LinearLayout ll_title;
    private RelativeLayout rl_back;
    /**
     * Anchor line; the tag popup is dropped down below it.
     */
    private View view_line_bottom;
    private TextView tv_bid;
    private RelativeLayout rl_bid;
    private View view_line_bid;
    private ImageView icon_arraw_bid;
    private TextView tv_message_bid;
    private TextView tv_service;
    private RelativeLayout rl_service;
    private View view_line_service;
    private ImageView icon_arraw_service;
    private TextView tv_message_service;

    /**
     * Created once in init, so update and dimiss can call it at any time after construction.
     */
    private PopupWindow popWindow;
    private TextView tv_tag_1;
    private TextView tv_tag_2;
    private TextView tv_tag_3;
    private TextView tv_tag_4;
    // 0:竞标tab;1:服务tab
    private int currentPosition = 0;
    /**
     * Tag index (0 to 3) last chosen while tab 0 was current; kept apart from the tab 1 choice so
     * reopening the popup highlights the right tag for each tab.
     */
    private int currentBidSelectedPosition = 0;
    /**
     * Same as currentBidSelectedPosition, but for any currentPosition other than 0.
     */
    private int currentServiceSelectedPosition = 0;
    /**
     * Tracks whether the popup is meant to be open; also cleared by the popup's dismiss listener
     * and by update.
     */
    private boolean isPopShow = false;

    private TabClickListener tabClickListener;
    /**
     * Both listeners may be null; onClick checks before calling them.
     */
    private TagClickListener tagClickListener;

    public MyToolbarThree(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public MyToolbarThree(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MyToolbarThree(Context context) {
        super(context);
        this.context = context;
        init();
    }


    /**
     * 标签点击事件回调接口
     */
    public interface TagClickListener {
        /**
         * parentTagIndex is the currentPosition at the time of the click and childTagIndex is 0 to
         * 3 for tv_tag_1 to tv_tag_4.
         */
        void onTagClick(int parentTagIndex, int childTagIndex);
    }

    /**
     * Tab点击事件回调接口
     */
    public interface TabClickListener {
        void onTabClick(int tabIndex);
    }

    public void setTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * 初始化
     */
    private void init() {
        // A null parent drops the root's XML layout attributes; addView then uses RelativeLayout's
        // default wrap_content size.
        View view = LayoutInflater.from(context).inflate(R.layout.global_my_toobar_three, null);

        /**
         * 设置顶栏高度为状态栏的高度
         */
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        // Sets the strip to full width (-1 is MATCH_PARENT) and status bar height, pushing the
        // tabs below the status bar.
        LinearLayout title_bar_hight_id = (LinearLayout) view.findViewById(R.id.title_bar_hight_id);
        title_bar_hight_id.setLayoutParams(new LinearLayout.LayoutParams(-1, statusBarHeight));
        // initView must run before initListener, because the listeners are attached to the views
        // it finds; initPopWindow creates the popup and tag views that onClick, show and update
        // rely on.
        initView(view);
        initListener();
        addView(view);
        initPopWindow();
    }

    private void initListener() {
        // The text and its surrounding layout share one listener, so onClick treats both ids of a
        // tab as the same click.
        tv_bid.setOnClickListener(this);
        rl_bid.setOnClickListener(this);
        tv_service.setOnClickListener(this);
        rl_service.setOnClickListener(this);
    }

    private void initView(View view) {
        ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        view_line_bottom = view.findViewById(R.id.view_line_bottom);
        // 竞标
        tv_bid = (TextView) view.findViewById(R.id.tv_bid);
        rl_bid = (RelativeLayout) view.findViewById(R.id.rl_bid);
        view_line_bid = view.findViewById(R.id.view_line_bid);
        icon_arraw_bid = (ImageView) view.findViewById(R.id.icon_arraw_bid);
        tv_message_bid = (TextView) view.findViewById(R.id.tv_message_bid);
        // 服务
        tv_service = (TextView) view.findViewById(R.id.tv_service);
        rl_service = (RelativeLayout) view.findViewById(R.id.rl_service);
        view_line_service = view.findViewById(R.id.view_line_service);
        icon_arraw_service = (ImageView) view.findViewById(R.id.icon_arraw_service);
        tv_message_service = (TextView) view.findViewById(R.id.tv_message_service);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Example: with tab 0 current and the popup closed, a tap here shows the tags and sets
            // isPopShow true; with tab 1 current, it instead calls onTabClick(0), closes the popup
            // and makes 0 current without opening it.
            case R.id.rl_bid:
            case R.id.tv_bid:
                if (currentPosition == 0) {
                    if (isPopShow) {
                        dimiss();
                    } else {
                        show(view_line_bottom);
                    }
                    isPopShow = !isPopShow;
                } else {
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(0);
                    }
                    isPopShow = false;
                    dimiss();
                }
                currentPosition = 0;
                break;
            case R.id.rl_service:
            case R.id.tv_service:
                if (currentPosition == 1) {
                    if (isPopShow) {
                        dimiss();
                    } else {
                        show(view_line_bottom);
                    }
                    isPopShow = !isPopShow;
                } else {
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(1);
                    }
                    isPopShow = false;
                    dimiss();
                }
                currentPosition = 1;
                break;
            // All four tag cases follow one pattern: report (currentPosition, k), store k as the
            // current tab's choice and close the popup; with no tagClickListener set, the click
            // changes nothing, not even the stored choice.
            case R.id.tv_tag_1:
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(currentPosition, 0);
                    if (currentPosition == 0) {
                        currentBidSelectedPosition = 0;
                    } else {
                        currentServiceSelectedPosition = 0;
                    }
                    dimiss();
                }
                break;
            case R.id.tv_tag_2:
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(currentPosition, 1);
                    if (currentPosition == 0) {
                        currentBidSelectedPosition = 1;
                    } else {
                        currentServiceSelectedPosition = 1;
                    }
                    dimiss();
                }
                break;
            case R.id.tv_tag_3:
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(currentPosition, 2);
                    if (currentPosition == 0) {
                        currentBidSelectedPosition = 2;
                    } else {
                        currentServiceSelectedPosition = 2;
                    }
                    dimiss();
                }
                break;
            case R.id.tv_tag_4:
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(currentPosition, 3);
                    if (currentPosition == 0) {
                        currentBidSelectedPosition = 3;
                    } else {
                        currentServiceSelectedPosition = 3;
                    }
                    dimiss();
                }
                break;
        }

    }

    /**
     * Restyles the tabs for the given index and stores it; only 0 and 1 change styling, but any
     * value is stored, and any value other than 0 makes tag clicks update
     * currentServiceSelectedPosition.
     */
    public void update(int currentPosition) {
        if (currentPosition == 0) {
            view_line_bid.setVisibility(VISIBLE);
            view_line_service.setVisibility(GONE);
            // Resources.getColor turns the colour resource id into the ARGB value setTextColor
            // needs.
            tv_bid.setTextColor(getResources().getColor(R.color.app_theme_color_text_FF971A));
            tv_service.setTextColor(getResources().getColor(R.color.white));
            icon_arraw_bid.setImageResource(R.drawable.icon_arraw_orange);
            icon_arraw_service.setImageResource(R.drawable.icon_arraw_white);
        } else if (currentPosition == 1) {
            view_line_bid.setVisibility(GONE);
            view_line_service.setVisibility(VISIBLE);
            tv_bid.setTextColor(getResources().getColor(R.color.white));
            tv_service.setTextColor(getResources().getColor(R.color.app_theme_color_text_FF971A));
            icon_arraw_bid.setImageResource(R.drawable.icon_arraw_white);
            icon_arraw_service.setImageResource(R.drawable.icon_arraw_orange);
        }
        // Resets the popup state so the next tap on the current tab opens the popup instead of
        // closing it.
        isPopShow = false;
        this.currentPosition = currentPosition;
        if (popWindow.isShowing()) {
            dimiss();
        }
    }

    /**
     * 设置返回按钮 点击监听事件
     *
     * @param onClickListerner
     */
    public void setBackListener(OnClickListener onClickListerner) {
        if (rl_back != null) {
            // A null listener is ignored, so a listener already set stays attached.
            if (onClickListerner != null) {
                rl_back.setOnClickListener(onClickListerner);
            }
        }
    }

    public void setBidMessageCount(int messageCount) {
        // Counts of zero or below hide the badge; for example 5 shows "5" and 0 hides it.
        if (messageCount > 0) {
            tv_message_bid.setVisibility(VISIBLE);
            tv_message_bid.setText(String.valueOf(messageCount));
        } else {
            tv_message_bid.setVisibility(GONE);
        }
    }

    public void setServiceMessageCount(int messageCount) {
        if (messageCount > 0) {
            tv_message_service.setVisibility(VISIBLE);
            tv_message_service.setText(String.valueOf(messageCount));
        } else {
            tv_message_service.setVisibility(GONE);
        }
    }

    private void initPopWindow() {

        // Inflated with no parent since the view is handed to the PopupWindow, not added to this
        // layout.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_top_tag, null);
        tv_tag_1 = (TextView) contentView.findViewById(R.id.tv_tag_1);
        tv_tag_1.setOnClickListener(this);
        tv_tag_2 = (TextView) contentView.findViewById(R.id.tv_tag_2);
        tv_tag_2.setOnClickListener(this);
        tv_tag_3 = (TextView) contentView.findViewById(R.id.tv_tag_3);
        tv_tag_3.setOnClickListener(this);
        tv_tag_4 = (TextView) contentView.findViewById(R.id.tv_tag_4);
        tv_tag_4.setOnClickListener(this);

        // Full-width, content-height popup; the final true makes it focusable so it takes touch
        // and key input while shown.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With outside touches allowed, a tap anywhere else closes the popup.
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(null);
        // Runs on every dismissal, including outside taps, so isPopShow matches the popup's real
        // state.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (popWindow != null) {
                    isPopShow = false;
                }
            }
        });


    }

    private void show(View view) {
        // 设置所有标签为默认的样式
        tv_tag_1.setBackgroundResource(R.drawable.shape_rect_tag);
        tv_tag_2.setBackgroundResource(R.drawable.shape_rect_tag);
        tv_tag_3.setBackgroundResource(R.drawable.shape_rect_tag);
        tv_tag_4.setBackgroundResource(R.drawable.shape_rect_tag);
        tv_tag_1.setTextColor(getResources().getColor(R.color.color_999999));
        tv_tag_2.setTextColor(getResources().getColor(R.color.color_999999));
        tv_tag_3.setTextColor(getResources().getColor(R.color.color_999999));
        tv_tag_4.setTextColor(getResources().getColor(R.color.color_999999));
        // Tab 0 gets one label set and every other position the second set; the highlighted tag
        // comes from the matching stored index.
        if (currentPosition == 0) {
            tv_tag_1.setText("\u5168\u90e8\u7ade\u6807");
            tv_tag_2.setText("\u7ade\u6807\u4e2d");
            tv_tag_3.setText("\u5df2\u4e2d\u6807");
            tv_tag_4.setText("\u672a\u4e2d\u6807");
            if (currentBidSelectedPosition == 0) {
                tv_tag_1.setBackgroundResource(R.drawable.shape_bt_red);
                tv_tag_1.setTextColor(getResources().getColor(R.color.white));
            } else if (currentBidSelectedPosition == 1) {
                tv_tag_2.setBackgroundResource(R.drawable.shape_bt_red);
                tv_tag_2.setTextColor(getResources().getColor(R.color.white));
            } else if (currentBidSelectedPosition == 2) {
                tv_tag_3.setBackgroundResource(R.drawable.shape_bt_red);
                tv_tag_3.setTextColor(getResources().getColor(R.color.white));
            } else if (currentBidSelectedPosition == 3) {
                tv_tag_4.setBackgroundResource(R.drawable.shape_bt_red);
                tv_tag_4.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            tv_tag_1.setText("\u5168\u90e8\u670d\u52a1");
            tv_tag_2.setText("\u8fdb\u884c\u4e2d");
            tv_tag_3.setText("\u5df2\u5b8c\u6210");
            tv_tag_4.setText("\u5df2\u5173\u95ed");
            if (currentServiceSelectedPosition == 0) {
                tv_tag_1.setBackgroundResource(R.drawable.shape_bt_red);
                tv_tag_1.setTextColor(getResources().getColor(R.color.white));
            } else if (currentServiceSelectedPosition == 1) {
                tv_tag_2.setBackgroundResource(R.drawable.shape_bt_red);
                tv_tag_2.setTextColor(getResources().getColor(R.color.white));
            } else if (currentServiceSelectedPosition == 2) {
                tv_tag_3.setBackgroundResource(R.drawable.shape_bt_red);
                tv_tag_3.setTextColor(getResources().getColor(R.color.white));
            } else if (currentServiceSelectedPosition == 3) {
                tv_tag_4.setBackgroundResource(R.drawable.shape_bt_red);
                tv_tag_4.setTextColor(getResources().getColor(R.color.white));
            }
        }

        // Anchors the popup directly below the given view, which onClick passes as
        // view_line_bottom.
        popWindow.showAsDropDown(view);

    }


    private void dimiss() {
        // Dismissal fires the OnDismissListener, which clears isPopShow.
        popWindow.dismiss();
    }

}
