/*
 * Builds a title bar from one inflated layout that holds a status-bar spacer and four bar
 * variants, and shows one variant picked by a string attribute. The constructor reads styled
 * attributes into fields. initView then inflates the layout and applies colors, texts and click
 * handlers to the default variant, and three further init methods look up the other variants'
 * widgets in the same tree. Back and right taps go through listeners that are read on each click,
 * so they can be set after construction. Widgets of the other variants are public fields for
 * callers to wire up.
 */
package com.norvotia.b.serv.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.utils.StatusBarUtil;

/**
 * 自定义标题栏
 */
public class TitleBar extends FrameLayout {

    /**
     * Widgets of the default variant, found once in initView; the setters near the end only
     * replace these references and do not touch the inflated views.
     */
    private LinearLayout backLayout;//返回按钮
    private ImageView imgBack;
    private TextView tvBack;

    private TextView tvTitle;

    private LinearLayout rightLayout;
    private ImageView imgRight;
    private TextView tvRight;

    /**
     * Container of the default variant; hidden when another layout type is chosen, and also what
     * getRootView returns.
     */
    private View rootView;
    /**
     * Spacer above the bar whose height settitlebarStateLayoutHeight sets when the status layout
     * attribute is true.
     */
    private View titlebar_status_layout;
    //状态栏
    private boolean statuslayout_visible = false;
    //返回键图标
    private int mBackImgRes;
    //返回键文字
    private String mBackTv;
    //返回键文字显示隐藏
    private Boolean mBackTvVisible = false;
    //标题
    private String mTitle;
    //标题栏颜色
    private int mBackgroundColor;
    //返回键显示隐藏
    private boolean mBackLayoutVisible = true;
    //标题颜色
    private int mCenterTvColor;
    //返回键文字颜色
    private int mLeftTvColor;

    //右侧图标
    private int mRightRes;
    //右侧文字颜色
    private int mRightTvColor;
    //右侧文字
    private String mRightTv;
    //右侧显示隐藏
    private boolean mRightLayoutVisible = false;
    //右侧图片显示隐藏
    private boolean mRightImgVisible = false;
    //地址/消息/搜索/切换 布局
    private View parentRootView = null;
    /**
     * Containers of the other three variants, found after initView because the lookups search
     * parentRootView.
     */
    View rootTwoView = null;
    View rootThreeView = null;
    View rootFiveView = null;
    /**
     * Layout type key compared in the constructor; stays "default" when the attribute is absent or
     * null.
     */
    private String SHOW_LAYOUT_TYPE = "default";

    /**
     * 地址，消息布局的控件
     */
    public TextView title_bar_localtionTet = null;
    /**
     * Public widgets of the address/message, search and switch variants; each is null until its
     * init method runs in the constructor, and none is changed afterwards.
     */
    public RelativeLayout title_bar_message = null;
    public TextView title_bar_num_text = null;
    public LinearLayout ll_address;
    public RelativeLayout title_bar_search_three = null;
    public RelativeLayout title_bar_search_five = null;
    public EditText title_bar_search_other_five_txt = null;
    public LinearLayout titlebar_back_five_parent_img = null;
    public ImageView titlebar_back_five_img = null;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults set before attributes are read, so a color attribute left out of the XML keeps
        // these values.
        mBackgroundColor = context.getResources().getColor(R.color.colorPrimary);
        mLeftTvColor = context.getResources().getColor(R.color.white);
        mCenterTvColor = context.getResources().getColor(R.color.white);
        mRightTvColor = context.getResources().getColor(R.color.white);
        // Only attributes actually set in XML or a style are visited by getIndex, so fields for
        // absent attributes keep their initial values; the switch acts on the index that getIndex
        // returns.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.titlebar, defStyleAttr, 0);
        int indexCount = ta.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = ta.getIndex(i);
            switch (index) {
                case 0:
                    // The -1 fallback is not positive, so initView skips setting the back image
                    // when no id was given.
                    mBackImgRes = ta.getResourceId(index, -1);
                    break;
                case 1:
                    mBackTv = ta.getString(index);
                    break;
                case 2:
                    mBackTvVisible = ta.getBoolean(index, false);
                    break;
                case 3:
                    mBackgroundColor = ta.getColor(index, context.getResources().getColor(R.color.colorPrimary));
                    break;
                case 4:
                    mBackLayoutVisible = ta.getBoolean(index, true);
                    break;
                case 5:
                    // A color given in XML overrides the white default; -1 is used only if the
                    // slot holds no value.
                    mCenterTvColor = ta.getColor(index, -1);
                    break;
                case 6:
                    mLeftTvColor = ta.getColor(index, -1);
                    break;

                case 7:
                    mRightRes = ta.getResourceId(index, -1);
                    break;
                case 8:
                    mRightImgVisible = ta.getBoolean(index, false);
                    break;
                case 9:
                    mRightTv = ta.getString(index);
                    break;
                case 10:
                    mRightTvColor = ta.getColor(index, -1);
                    break;
                case 11:
                    mRightLayoutVisible = ta.getBoolean(index, false);
                    break;
                case 12:
                    //切换显示  默认  二 三 五
                    String type = ta.getString(index);
                    // A null string keeps "default" instead of storing null, which would make the
                    // equals chain below throw.
                    if (type != null) {
                        SHOW_LAYOUT_TYPE = type;
                    }
                    break;
                case 13:
                    //状态栏的显示隐藏
                    statuslayout_visible = ta.getBoolean(index, true);
                    break;
                case 14:
                    //标题
                    mTitle = ta.getString(index);
                    break;
            }
        }
        // Recycled before initView; every value it needs has already been copied into fields.
        ta.recycle();
        // initView must run first: it inflates the layout and sets parentRootView, which the next
        // three init methods search.
        initView();
        inititlebarRootTwoView();
        inititlebarRootThreeView();
        inititlebarRootFiveView();
        //初始化状态栏
        settitlebarStateLayoutHeight(context);
        //根据不同的Layout类型来进行显示 动态显示不同类型的布局
        if (SHOW_LAYOUT_TYPE.equals("default")) {
            // Only one variant is left visible. An unknown type such as "four" falls to the final
            // else and gives the same result as this branch.
            rootView.setVisibility(VISIBLE);
            rootTwoView.setVisibility(GONE);
            rootThreeView.setVisibility(GONE);
            rootFiveView.setVisibility(GONE);
        } else if (SHOW_LAYOUT_TYPE.equals("two")) {
            rootView.setVisibility(GONE);
            // Example: type "two" hides the default, search and switch variants and shows the
            // address/message one.
            rootTwoView.setVisibility(VISIBLE);
            rootThreeView.setVisibility(GONE);
            rootFiveView.setVisibility(GONE);
        } else if (SHOW_LAYOUT_TYPE.equals("three")) {
            rootView.setVisibility(GONE);
            rootTwoView.setVisibility(GONE);
            rootThreeView.setVisibility(VISIBLE);
            rootFiveView.setVisibility(GONE);
        } else if (SHOW_LAYOUT_TYPE.equals("five")) {
            rootView.setVisibility(GONE);
            rootTwoView.setVisibility(GONE);
            rootThreeView.setVisibility(GONE);
            rootFiveView.setVisibility(VISIBLE);
        } else {
            //默认
            rootView.setVisibility(VISIBLE);
            rootTwoView.setVisibility(GONE);
            rootThreeView.setVisibility(GONE);
            rootFiveView.setVisibility(GONE);
        }

    }

    /**
     * Inflates layout_title_bar into this view and wires only the default variant from the
     * attribute fields; the spacer and the other variants are handled by later steps.
     */
    private void initView() {
        // With this as root and attaching on, inflate returns this TitleBar, so later lookups
        // search the whole inflated tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_title_bar, this);
        this.parentRootView = view;
        this.titlebar_status_layout = view.findViewById(R.id.titlebar_status_layout);
        rootView = view.findViewById(R.id.titlebar_root_layout);
        backLayout = (LinearLayout) view.findViewById(R.id.titlebar_back_layout);
        rightLayout = (LinearLayout) view.findViewById(R.id.titlebar_right_layout);
        imgBack = (ImageView) view.findViewById(R.id.titlebar_back_img);
        tvBack = (TextView) view.findViewById(R.id.titlebar_back_tv);
        tvTitle = (TextView) view.findViewById(R.id.titlebar_title);
        tvRight = (TextView) view.findViewById(R.id.titlebar_right_tv);
        imgRight = (ImageView) view.findViewById(R.id.titlebar_right_img);
        //bar 设置背景
        rootView.setBackgroundColor(mBackgroundColor);
        //设置返回键文字 字体颜色
        tvBack.setTextColor(mLeftTvColor);
        tvTitle.setTextColor(mCenterTvColor);
        tvRight.setTextColor(mRightTvColor);
        //展示 返回键布局
        if (mBackLayoutVisible) {
            //左侧显示
            backLayout.setVisibility(View.VISIBLE);
            //是否设置左侧图片
            if (mBackImgRes > 0) {
                // Only positive ids are applied, so the -1 fallback keeps whatever image the
                // layout declares.
                imgBack.setImageResource(mBackImgRes);
            }
            //左侧文本是否显示
            if (mBackTvVisible) {
                tvBack.setVisibility(View.VISIBLE);
                // Empty or null text keeps the layout's own text while the view stays visible.
                if (!TextUtils.isEmpty(mBackTv)) {
                    tvBack.setText(mBackTv);
                }
            } else {
                tvBack.setVisibility(View.GONE);
            }
            //左侧点击监听
            backLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a back listener a tap finishes the screen, which requires
                    // getContext() to be an Activity; a listener set later with setmBackLisenter
                    // takes over, because the field is read on every click.
                    if (mBackLisenter != null) {
                        mBackLisenter.click(v);
                    } else {
                        //默认finish
                        if (getContext() != null) {
                            ((Activity) getContext()).finish();
                        }
                    }
                }
            });
        } else {
            // A hidden back layout gets no click listener.
            backLayout.setVisibility(View.GONE);
        }
        //标题文本
        if (!TextUtils.isEmpty(mTitle)) {
            // The layout's own title stays when the attribute is empty or missing.
            tvTitle.setText(mTitle);
        }
        //右侧显示
        if (mRightLayoutVisible) {
            //布局
            rightLayout.setVisibility(View.VISIBLE);
            //右侧--图片显示
            if (mRightImgVisible) {
                imgRight.setVisibility(VISIBLE);
                // The image is shown even without a positive id, in which case the layout's own
                // drawable stays.
                if (mRightRes > 0) {
                    imgRight.setImageResource(mRightRes);
                }
            } else {
                //图片不显示
                imgRight.setVisibility(GONE);
            }
            //右侧--文字
            if (!TextUtils.isEmpty(mRightTv)) {
                // Right text is only replaced when given; otherwise the layout's text remains.
                tvRight.setText(mRightTv);
            }
            //右侧--监听
            rightLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Right taps do nothing until setmRightLisenter supplies a listener, which is
                    // read at click time.
                    if (mRightLisenter != null) {
                        mRightLisenter.click(v);
                    }
                }
            });
        } else {
            //整个布局不显示
            rightLayout.setVisibility(View.GONE);
        }

    }

    //二 --  地址 消息布局
    private void inititlebarRootTwoView() {
        // Only looks up the address/message widgets by id; visibility of this variant is decided
        // later in the constructor.
        this.rootTwoView = parentRootView.findViewById(R.id.titlebar_root_two_layout);
        //地址
        this.title_bar_localtionTet = (TextView) parentRootView.findViewById(R.id.title_bar_localtion_id);
        //消息
        this.title_bar_message = (RelativeLayout) parentRootView.findViewById(R.id.title_bar_message_id);
        //消息数
        this.title_bar_num_text = (TextView) parentRootView.findViewById(R.id.mes_num_text_id);
        //修改地址
        this.ll_address = (LinearLayout) parentRootView.findViewById(R.id.ll_address);
    }


    private void inititlebarRootThreeView() {
        // Search variant: only its container and search box are looked up.
        this.rootThreeView = parentRootView.findViewById(R.id.titlebar_root_three_layout);
        //三是搜索
        this.title_bar_search_three = (RelativeLayout) parentRootView.findViewById(R.id.title_bar_search_other_id);

    }

    //5---切换布局------------
    private void inititlebarRootFiveView() {
        // Switch variant: search field, search container and back image with its parent are looked
        // up, but no listeners are attached here.
        rootFiveView = parentRootView.findViewById(R.id.titlebar_root_five_layout);
        //搜索
        title_bar_search_other_five_txt = (EditText) parentRootView.findViewById(R.id.title_bar_search_other_five_txt_id);
        title_bar_search_five = (RelativeLayout) parentRootView.findViewById(R.id.title_bar_search_five_other_id);
        //返回
        titlebar_back_five_parent_img = (LinearLayout) parentRootView.findViewById(R.id.titlebar_back_five_parent_img);
        titlebar_back_five_img = (ImageView) parentRootView.findViewById(R.id.titlebar_back_five_img);

    }

    //左侧返回键监听
    private OnBackLisenter mBackLisenter;//点击事件

    /**
     * Replaces the back handler; passing null brings back the default finish on tap.
     */
    public void setmBackLisenter(OnBackLisenter mBackLisenter) {
        this.mBackLisenter = mBackLisenter;
    }

    //右侧监听
    private OnRightLisenter mRightLisenter;//右侧点击事件

    /**
     * Passing null makes right taps do nothing again.
     */
    public void setmRightLisenter(OnRightLisenter mRightLisenter) {
        this.mRightLisenter = mRightLisenter;
    }

    public interface OnBackLisenter {

        void click(View v);
    }

    public interface OnRightLisenter {
        void click(View v);
    }

    //切换显示
    public class ShowCurLayoutToType {
        /**
         * Same strings the constructor compares; the XML attribute must carry exactly this text to
         * pick a variant.
         */
        public static final String SHOW_LAYOUT_TYPE_DEFAULT = "default";
        public static final String SHOW_LAYOUT_TYPE_TWO = "two";
        public static final String SHOW_LAYOUT_TYPE_THREE = "three";
        public static final String SHOW_LAYOUT_TYPE_FIVE = "five";
    }

    //调整状态栏高度
    public void settitlebarStateLayoutHeight(Context context) {
        //判断状态栏是否显示
        if (this.statuslayout_visible) {
            //获取状态栏的高度
            int mStatusBarHeight = StatusBarUtil.getStatusBarHeight(context);
            // Acts only when the status layout attribute was true. The spacer then gets full width
            // and the height reported by StatusBarUtil, so a 72px status bar gives a 72px spacer.
            if (this.titlebar_status_layout != null) {
                // New LinearLayout params replace whatever params the spacer had in the layout.
                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mStatusBarHeight);
                this.titlebar_status_layout.setLayoutParams(parms);
            }
        }

    }

    /**
     * Overrides the framework method: returns the default variant's container rather than the top
     * of the view hierarchy.
     */
    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * The setters below only swap stored references; listeners and styling applied in initView
     * stay on the original views.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getBackLayout() {
        return backLayout;
    }

    public void setBackLayout(LinearLayout backLayout) {
        this.backLayout = backLayout;
    }

    public LinearLayout getRightLayout() {
        return rightLayout;
    }

    public void setRightLayout(LinearLayout rightLayout) {
        this.rightLayout = rightLayout;
    }

    public ImageView getImgBack() {
        return imgBack;
    }

    public void setImgBack(ImageView imgBack) {
        this.imgBack = imgBack;
    }

    public TextView getTvBack() {
        return tvBack;
    }

    public void setTvBack(TextView tvBack) {
        this.tvBack = tvBack;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public void setTvRight(TextView tvRight) {
        this.tvRight = tvRight;
    }

    public ImageView getImgRight() {
        return imgRight;
    }

    public void setImgRight(ImageView imgRight) {
        this.imgRight = imgRight;
    }
}
