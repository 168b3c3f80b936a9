package com.fm.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Replacement for the maker's first-use guide module: a full-screen popup that dims the screen
 * except the anchor view, with the step's hint below it. Steps 1-3 are the service-plan guide
 * (key "add_plant"), steps 4-5 the report guide (key "report_plant"). A tap anywhere tells the
 * listener (with the step); dimiss() closes the step and marks its guide read, which isRead then
 * reports (kept in the app's preferences).
 */
public class FQMLighter extends PopupWindow {

    public interface OnClickListener {
        void onClick(View v, int tag);
    }

    private static final String PREFS = "fqm_guide";
    private static final String[] HINTS = {
            "",
            "服务计划 1/3：这里是订单的服务计划",
            "服务计划 2/3：按计划逐项完成服务",
            "服务计划 3/3：点击知道了，开始制定计划",
            "服务汇报 1/2：这里是服务汇报",
            "服务汇报 2/2：完成服务后及时汇报进度"};

    private final Activity activity;
    private final int step;
    private OnClickListener listener;

    private FQMLighter(Activity activity, int step, View anchor) {
        super(new GuideView(activity, anchor, step >= 1 && step < HINTS.length ? HINTS[step] : ""),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        this.step = step;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, FQMLighter.this.step);
                }
            }
        });
    }

    public static FQMLighter getInstans(Activity activity, int step, View anchor) {
        return new FQMLighter(activity, step, anchor);
    }

    public static boolean isRead(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public void setFQMonClickListener(OnClickListener l) {
        listener = l;
    }

    /** Closes this step and marks its guide as read. */
    public void dimiss() {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(step <= 3 ? "add_plant" : "report_plant", true).apply();
        if (isShowing()) {
            dismiss();
        }
    }

    /** Dims everything but the anchor's area and writes the hint under it. */
    private static class GuideView extends View {
        private final View anchor;
        private final String hint;
        private final Paint dim = new Paint();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideView(Context context, View anchor, String hint) {
            super(context);
            this.anchor = anchor;
            this.hint = hint;
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            dim.setColor(0xB0000000);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            text.setColor(Color.WHITE);
            text.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
            text.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), dim);
            int[] at = new int[2];
            int[] self = new int[2];
            anchor.getLocationOnScreen(at);
            getLocationOnScreen(self);
            RectF hole = new RectF(at[0] - self[0], at[1] - self[1],
                    at[0] - self[0] + anchor.getWidth(), at[1] - self[1] + anchor.getHeight());
            canvas.drawRoundRect(hole, 12, 12, clear);
            canvas.drawText(hint, getWidth() / 2f, hole.bottom + text.getTextSize() * 2, text);
        }
    }
}
