/*
 * A compound row for order details: an optional icon, a label, a content text and a divider line,
 * inflated from view_project_order_detail_item into this FrameLayout. The three-argument
 * constructor reads the project_order_item XML attributes into fields and recycles the TypedArray.
 * Only then does it call initView, which applies those fields to the inflated children, so the
 * parse must stay before initView. After construction, callers change texts, label colour or size,
 * or the divider margin through the public setters.
 */
package com.norvotia.b.serv.app.ui.home.detail.newdetail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.uilts.DensityUtils;

public class ProjectOrderDetailItemView extends FrameLayout
{
    private ImageView imgLabel;
    private TextView tvLabel;
    private TextView tvContent;
    private View line;

    /**
     * Field initializers run after the FrameLayout constructor, so getContext() is already set
     * here. These px sizes are the defaults when the XML gives none.
     */
    private int labelSize=dip2px(getContext(),15);
    private int labelColor;
    private int contentSize=dip2px(getContext(),12);
    private int contentColor;
    private String labelStr;
    private String contentStr;
    /**
     * -1 marks "not set" and makes initView fall back to a 32dp left margin for the divider.
     */
    private int lineMarginLeft=-1;
    private boolean lineShow=true;
    private boolean mImgLabelShow;
    private int mLabelImg;

    public ProjectOrderDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.project_order_item, defStyleAttr, 0);
        int indexCount = typedArray.getIndexCount();
        // Default colours are set before the loop so they hold when the colour attributes are
        // absent.
        labelColor = getResources().getColor(R.color.color_49506A);
        contentColor = getResources().getColor(R.color.color_303030);
        // indices into R.styleable.project_order_item
        for(int i=0;i<indexCount;i++){
            int attr = typedArray.getIndex(i);
            switch (attr){
                case 0:
                    contentSize = typedArray.getDimensionPixelSize(attr, dip2px(getContext(),12));//字体大小使用这个 px
                    break;
                case 1:
                    contentColor = typedArray.getColor(attr, getResources().getColor(R.color.color_303030));
                    break;
                case 2:
                    contentStr = typedArray.getString(attr);
                    break;
                case 3:
                    // A missing resource falls back to the location drawable; the image is only
                    // shown if the attribute read at index 4 is true.
                    mLabelImg = typedArray.getResourceId(attr, R.drawable.project_order_detail_list_item_localtion_normal);
                    break;
                case 4:
                    mImgLabelShow = typedArray.getBoolean(attr, false);
                    break;
                case 5:
                    labelSize = typedArray.getDimensionPixelSize(attr, dip2px(getContext(),15));//字体大小使用这个 px
                    break;
                case 6:
                    labelColor = typedArray.getColor(attr, getResources().getColor(R.color.color_49506A));
                    break;
                case 7:
                    labelStr = typedArray.getString(attr);
                    break;
                case 8:
                    // getDimension returns px as a float and the cast truncates it, so 10.8
                    // becomes 10.
                    lineMarginLeft = (int)typedArray.getDimension(attr,-1);
                    break;
                case 9:
                    lineShow = typedArray.getBoolean(attr,true);
                    break;
                default:
                    break;
            }
        }
        // The TypedArray is recycled once it has been read. initView depends on the fields filled
        // above, so it must run last.
        typedArray.recycle();
        initView();
    }

    public ProjectOrderDetailItemView(@NonNull Context context) {
        this(context,null);
    }

    public ProjectOrderDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void initView(){
        // Passing this as root attaches the inflated children directly to this FrameLayout and
        // returns this view, in which the children are then looked up.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_project_order_detail_item,this);
        imgLabel = ((ImageView) view.findViewById(R.id.project_order_detail_label_img));
        tvLabel = (TextView) view.findViewById(R.id.project_order_detail_label);
        tvContent = (TextView) view.findViewById(R.id.project_order_detail_content);
        line = view.findViewById(R.id.project_order_detail_line);

        int screenWidth=DensityUtils.getScreenWidth(getContext());

        // The label takes at most 40% of the screen width, for example 432px on a 1080px-wide
        // screen, leaving the rest for the content.
        tvLabel.setMaxWidth((int)(screenWidth*0.4));

        if (mImgLabelShow) {
            imgLabel.setVisibility(VISIBLE);
            // A resource id of 0 means no image was given, so the image from the layout file
            // stays.
            if (mLabelImg>0) {
                imgLabel.setImageResource(mLabelImg);
            }
        }else{
            imgLabel.setVisibility(GONE);
        }

        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,labelSize);
        tvLabel.setTextColor(labelColor);
        // An empty label or content leaves the text from the layout file unchanged.
        if(!TextUtils.isEmpty(labelStr)){
            tvLabel.setText(labelStr);
        }

        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentSize);
        tvContent.setTextColor(contentColor);
        if(!TextUtils.isEmpty(contentStr)){
            tvContent.setText(contentStr);
        }
        if(lineShow){
            line.setVisibility(VISIBLE);
            if(lineMarginLeft>=0){
                setLineMarginLeft(lineMarginLeft);
            }else{
                setLineMarginLeft(dip2px(getContext(),32));
            }
        }else{
            line.setVisibility(GONE);
        }

    }

    /**
     * The divider's params are cast to FrameLayout.LayoutParams, so the line must carry params of
     * that type or a ClassCastException is thrown.
     */
    public void setLineMarginLeft(int lineMarginLeft){
        LayoutParams lineLayoutParams = (LayoutParams) line.getLayoutParams();
        lineLayoutParams.leftMargin = lineMarginLeft;
        line.setLayoutParams(lineLayoutParams);
    }

    /**
     * Empty or null text is ignored, so neither this setter nor setContent can clear a text.
     */
    public void setLabelContent(String labelContent){
        if(!TextUtils.isEmpty(labelContent)){
            tvLabel.setText(labelContent);
        }
    }

    public void setContent(String content){
        if(!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        tvLabel.setTextColor(labelColor);
    }

    /**
     * TextView.setTextSize(float) reads the number as sp, not px like the constructor's sizes, and
     * the labelSize field is not updated.
     */
    public void setLabelSize(int labelSize){
        tvLabel.setTextSize(labelSize);
    }

    public ImageView getImgLabel() {
        return imgLabel;
    }

    /**
     * This and the other view setters only swap the stored reference; they neither add the view to
     * the layout nor style it.
     */
    public void setImgLabel(ImageView imgLabel) {
        this.imgLabel = imgLabel;
    }

    public TextView getTvLabel() {
        return tvLabel;
    }

    public void setTvLabel(TextView tvLabel) {
        this.tvLabel = tvLabel;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public void setTvContent(TextView tvContent) {
        this.tvContent = tvContent;
    }

    public View getLine() {
        return line;
    }

    public void setLine(View line) {
        this.line = line;
    }

    /**
     * Converts dp to px by the display density, rounding half up: 15dp at density 2.75 gives 41.25
     * + 0.5 = 41.75, which is cast to 41.
     */
    public int dip2px(Context context,float dpVlue){
        float scale=context.getResources().getDisplayMetrics().density;
        return (int)(dpVlue*scale+0.5f);
    }
}
