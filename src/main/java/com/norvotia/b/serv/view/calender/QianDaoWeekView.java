/*
 * Draws one week row of a check-in calendar on top of the library's WeekView. The calendar's
 * scheme string drives the drawing: "1" marks a checked-in day. onDrawScheme paints today's badge,
 * or a check-in image on other checked-in days. onDrawText then draws the day number in white or
 * black and puts a coin image on current-month days later than the device's date. onDrawSelected
 * draws nothing for the selected state.
 */
package com.norvotia.b.serv.view.calender;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.uilts.ScreenUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * 类描述: 自定义周视图
 */
public class QianDaoWeekView extends WeekView {


    /**
     * Shared by every bitmap draw and the coin images below; its colour is reset to the scheme
     * colour on each onDrawScheme call.
     */
    private Paint mSchemeBasicPaint = new Paint();

    private float mPointRadius;


    /**
     * Inset used both to shrink the image rectangles horizontally and to extend them downward,
     * converted from 4dp in the constructor.
     */
    private int mPadding;
    private int mRadius;

    private int mH;
    private int mW;


    public QianDaoWeekView(Context context) {
        super(context);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xFF333333);
        mSchemeBasicPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setTextSize(ScreenUtils.sp2px(getContext(), 16));
        mPadding = dipToPx(getContext(), 4);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 8);
        mPointRadius = dipToPx(context, 2);
    }

        @Override
        protected void onPreviewHook() {
            // Two fifths of the smaller cell side, using integer division first: a 100 by 80 cell
            // gives 80 / 5 * 2 = 32.
            mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        }
        @SuppressLint("NewApi")
        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
            // The selected paint is recoloured on every scheme draw, so any colour set on it
            // elsewhere is overwritten here.
            mSchemeBasicPaint.setColor(calendar.getSchemeColor());
            isSelected(calendar);
            mSelectedPaint.setColor(getResources().getColor(R.color.color_FF761A));

            // Today always gets the badge image, whatever its scheme; a checked-in today also gets
            // the completion mark over it.
            if (calendar.isCurrentDay()) {
                //今天
              Bitmap   bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_taday,null);//获取图片
                // The image is stretched into the cell's upper part: with itemWidth 100,
                // itemHeight 120 and padding 12 the target is (x+12, 0, x+94, 60+36+2 = 98).
                canvas.drawBitmap(bitmap,new Rect(0,0,bitmap.getWidth(),bitmap.getHeight()),
                        new Rect(x + mPadding, 0, x + mItemWidth - mPadding / 2, mItemHeight / 2 +0+mPadding*3+2),mSchemeBasicPaint);//画图（绘制叠加）

                if("1".equals(calendar.getScheme())) {
                    Bitmap   bitmap2 = BitmapFactory.decodeResource(getResources(),R.drawable.iconq_qd_wancheng,null);//获取图片
                    // Centered horizontally in the cell, with its top edge half its own height
                    // below the cell's midline.
                    canvas.drawBitmap(bitmap2,x + mItemWidth / 2 - bitmap2.getWidth() / 2,mItemHeight / 2 + 0 +bitmap2.getHeight()/2,mSchemeBasicPaint);
                }
            } else {
                if("1".equals(calendar.getScheme())) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_qiandao,null);//获取图片
                    canvas.drawBitmap(bitmap,new Rect(0,0,bitmap.getWidth(),bitmap.getHeight()),
                            new Rect(x + mPadding, 0, x + mItemWidth - mPadding / 2, mItemHeight / 2 +mPadding*3+2),mSchemeBasicPaint);//画图（绘制叠加）
                }
            }
        }



        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            int cx = x + mItemWidth / 2;
            // Lifts the day number by a sixth of the cell height, e.g. -20 px for a 120 px cell,
            // leaving the lower half free for the coin image.
            int top = 0 - mItemHeight / 6;

            // White text on checked-in days so it reads over the check-in image; black otherwise,
            // on both the current-day and scheme paints.
            if ("1".equals(calendar.getScheme())) {
                mCurDayTextPaint.setColor(0xffffffff);
                mSchemeTextPaint.setColor(0xffffffff);
            }else{
                mCurDayTextPaint.setColor(0xff000000);
                mSchemeTextPaint.setColor(0xff000000);
            }
            // Today's number is not drawn because the badge image stands in its place; returning
            // here also skips the coin logic below for the current day.
            if (calendar.isCurrentDay()) {
                return;
            } else if (hasScheme) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx,
                        mTextBaseLine+ top,
                        calendar.isCurrentDay() ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx,
                       mTextBaseLine + top,
                       calendar.isCurrentDay() ? mCurDayTextPaint :
                               calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
            // The device clock supplies today's date, which is compared field by field with the
            // cell's year, month and day.
            java.util.Calendar cd = java.util.Calendar.getInstance();
            int year = cd.get(java.util.Calendar.YEAR);
             //获取月份，MONTH 从 0 开始，加 1 后 1 表示1月份
            int month=cd.get(java.util.Calendar.MONTH) + 1;
            int day=cd.get(java.util.Calendar.DAY_OF_MONTH);
            // Coins appear only on cells the library flags as being in the current month; padding
            // days from other months get none.
            if(calendar.isCurrentMonth()){
                // Any later year, or the same year with a later month, or the same month with a
                // later day, counts as a future day and gets a coin.
                if(calendar.getYear()>year){
                    Bitmap btmap1=BitmapFactory.decodeResource(getResources(), R.drawable.icon_coin,null);
                    // The coin's top-left corner sits a third of the way across the cell at its
                    // vertical midline, e.g. 30 px in for a 90 px cell; the image is drawn at its
                    // natural size.
                    int coinX = x + mItemWidth / 3;
                    int coinY = mItemHeight / 2 + 0;
                    canvas.drawBitmap(btmap1,coinX,coinY,mSchemeBasicPaint);
                }else if(calendar.getYear()==year){
                    if(calendar.getMonth()>month){
                        Bitmap btmap1=BitmapFactory.decodeResource(getResources(), R.drawable.icon_coin,null);
                        int coinX = x + mItemWidth / 3;
                        int coinY = mItemHeight / 2 + 0;
                        canvas.drawBitmap(btmap1,coinX,coinY,mSchemeBasicPaint);
                    }else if(calendar.getMonth()==month){
                        if(calendar.getDay()>day){
                            Bitmap btmap1=BitmapFactory.decodeResource(getResources(), R.drawable.icon_coin,null);
                            int coinX = x + mItemWidth / 3;
                            int coinY = mItemHeight / 2 + 0;
                            canvas.drawBitmap(btmap1,coinX,coinY,mSchemeBasicPaint);
                        }else if(calendar.getDay()==day &&"0".equals(calendar.getScheme())){
                            Bitmap btmap1=BitmapFactory.decodeResource(getResources(), R.drawable.icon_coin,null);
                            int coinX = x + mItemWidth / 3;
                            int coinY = mItemHeight / 2 + 0;
                            canvas.drawBitmap(btmap1,coinX,coinY,mSchemeBasicPaint);
                        }
                    }
                }
            }
        }

        private static int dipToPx(Context context, float dip) {
            // Rounds to the nearest pixel: at density 3, 4dp gives 12.5 and truncates to 12.
            return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
        }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        return true;
    }
}
