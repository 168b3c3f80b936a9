/*
 * Inflates a fixed toolbar layout into this RelativeLayout, sizes its top strip to the status bar
 * height, and keeps references to its title, left image button, right image button and two right
 * text buttons. Callers then either use the public view fields directly or call the setters, and
 * each setter does nothing if its view was not found in the layout. The titleText string is stored
 * separately and is never written to titleTextView.
 */
package com.norvotia.b.serv.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.utils.StatusBarUtil;

public class MyToolbar extends RelativeLayout {

    private static final String TAG = "MyToolbar";
    /**
     * Root container of the inflated layout, looked up in initFirstViewLayout; public so callers
     * can restyle it.
     */
    public RelativeLayout toolbar_rel_all1 = null;
    public ImageView leftButton;
    /**
     * Frame around leftButton; it, not the image, receives the back click listener.
     */
    private FrameLayout leftLayout;
    public TextView rightTextButton;
    public TextView rightTextButtonLong;

    public TextView titleTextView;
    private Context context = null;
    public ImageView rightButton;
    /**
     * Plain value read and written only through getTitleText and setTitleText; it does not touch
     * the visible title.
     */
    private String titleText;

    public MyToolbar(Context context, AttributeSet attrs,
                     int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Each of the three constructors stores the context before init, because init inflates
        // with it.
        init();
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MyToolbar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Inflating with a null parent drops the root's XML layout attributes, so addView later
        // gives it RelativeLayout's default wrap_content width and height.
        View view = LayoutInflater.from(context).inflate(R.layout.global_my_toobar_too, null);

        /**
         * 设置顶栏高度为状态栏的高度
         */
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        LinearLayout title_bar_hight_id = (LinearLayout) view.findViewById(R.id.title_bar_hight_id);
        // -1 is MATCH_PARENT, so the strip spans the width and is exactly one status bar tall,
        // keeping the toolbar content below the status bar.
        title_bar_hight_id.setLayoutParams(new LinearLayout.LayoutParams(-1, statusBarHeight));

        // Fields are filled before addView, so setters work as soon as the constructor returns.
        initFirstViewLayout(view);

        addView(view);
    }

    private void initFirstViewLayout(View view) {
        // findViewById returns null when an id is absent from the layout, which is why every
        // public method checks its view for null.
        toolbar_rel_all1 = (RelativeLayout) view.findViewById(R.id.toolbar_all1);
        leftButton = (ImageView) view.findViewById(R.id.toolbar_left_button1);
        leftLayout = (FrameLayout) view.findViewById(R.id.toolbar_left_button1_layout);
        titleTextView = (TextView) view.findViewById(R.id.toolbar_title1);
        rightButton = (ImageView) view.findViewById(R.id.toolbar_right_button1);
        rightTextButton = (TextView) view.findViewById(R.id.toolbar_right_txt_button1);
        rightTextButtonLong = (TextView) view.findViewById(R.id.toolbar_right_txt_button_long);
    }

    /**
     * 标题
     *
     * @param title
     */
    public void setTitle(String title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    /**
     * 设置标题栏上面的title
     */
    public void setTitleByResourceId(int titleId) {
        if (titleTextView != null) {
            // Resolves titleId as a string resource, unlike setTitle, which takes the text itself.
            titleTextView.setText(titleId);
        }
    }

    /**
     * 设置右侧图片按钮
     *
     * @param id
     */
    public void setRightButtonImage(int id) {
        if (rightButton != null) {
            // The id must name a drawable resource.
            rightButton.setImageResource(id);
        }
    }

    public void showRightTextButton() {
        if (rightTextButton != null) {
            rightTextButton.setVisibility(View.VISIBLE);
        }
    }

    public void hideRightTextButton() {
        if (rightTextButton != null) {
            rightTextButton.setVisibility(View.GONE);
        }
    }

    public void showRightTextButtonLong() {
        if (rightTextButtonLong != null) {
            rightTextButtonLong.setVisibility(View.VISIBLE);
        }
    }

    public void hideRightTextButtonLong() {
        if (rightTextButtonLong != null) {
            rightTextButtonLong.setVisibility(View.GONE);
        }
    }

    public void showImageRightButton() {
        if (rightButton != null) {
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    public void hideImageRightButton() {
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
        }
    }

    public void showLeftImageButton() {
        if (leftButton != null) {
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    public void hideLeftImageButton() {
        if (leftButton != null) {
            leftButton.setVisibility(View.GONE);
        }
    }

    public void hide() {
        // Hides the whole toolbar with GONE, so it also stops taking layout space.
        setVisibility(View.GONE);
    }

    public void setBackButtonOnClickListerner(OnClickListener clickListerner) {
        if (leftLayout != null) {
            // A null listener is ignored rather than clearing the current one, so once set, the
            // back click cannot be removed through this method.
            if (clickListerner != null) {
                leftLayout.setOnClickListener(clickListerner);
            }
        }
    }

    /**
     * toolbar 右侧button的回调
     *
     * @param onClickListener 点击事件的接口
     */
    public void setButtonOnClickListener(OnClickListener onClickListener) {
        if (rightButton != null) {
            if (onClickListener != null) {

                rightButton.setOnClickListener(onClickListener);
            }
        }
    }

    public void setRightTextOnClickListener(OnClickListener onClickListener) {
        if (rightTextButton != null) {
            if (onClickListener != null) {
                rightTextButton.setOnClickListener(onClickListener);
            }
        }
    }

    public void setRightTextColor(int textColor) {

        if (rightTextButton != null) {
            // textColor is a packed ARGB colour value, not a colour resource id.
            rightTextButton.setTextColor(textColor);
        }
    }

    public void setRightTextSize(int textSize) {

        if (rightTextButton != null) {
            // TextView.setTextSize with a single number treats it as scaled pixels (sp).
            rightTextButton.setTextSize(textSize);
        }
    }

    public void setRightText(String text) {

        if (rightTextButton != null) {
            rightTextButton.setText(text);
        }
    }

    public void setRightLongTextOnClickListener(OnClickListener onClickListener) {
        if (rightTextButtonLong != null) {
            if (onClickListener != null) {
                rightTextButtonLong.setOnClickListener(onClickListener);
            }
        }
    }

    public void setRightLongTextColor(int textColor) {

        if (rightTextButtonLong != null) {
            rightTextButtonLong.setTextColor(textColor);
        }
    }

    public void setCenterTextColor(int textColor) {

        if (titleTextView != null) {
            titleTextView.setTextColor(textColor);
        }
    }

    public void setRightLongTextSize(int textSize) {

        if (rightTextButtonLong != null) {
            rightTextButtonLong.setTextSize(textSize);
        }
    }

    public void setRightLongText(String text) {

        if (rightTextButtonLong != null) {
            rightTextButtonLong.setText(text);
        }
    }


    public String getTitleText() {
        // Returns only what setTitleText stored; null until that is called.
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }


}
