/*
 * Backs a list of categories with one row per entry, showing each entry's categoryName and
 * highlighting the row whose position equals the stored selection index. getView reuses rows
 * through a tag-attached holder, records the row's position in it, and then updateView picks the
 * highlighted or plain colors by comparing that position with currentSelIdx. Callers change the
 * selection with setCurrentSelIdx, and rows only pick up the change the next time getView runs for
 * them.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.CategoryGetCategoryBean;

import java.util.List;

public class RegistThreeMenuAdapter extends BaseAdapter {

    private List<CategoryGetCategoryBean.Content.Category> foodDatas;
    private Context context;
    /**
     * Starts at -1, which matches no position because positions run from 0, so no row is
     * highlighted until a selection is set.
     */
    private  int currentSelIdx = -1;

    public RegistThreeMenuAdapter(Context context,
                                  List<CategoryGetCategoryBean.Content.Category> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;
    }


    @Override
    public int getCount() {
        return foodDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return foodDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final CategoryGetCategoryBean.Content.Category mc = foodDatas.get(i);
        ViewHold viewHold = null;
        // A null view means no recycled row is available, so the layout is inflated and its child
        // views are looked up once and cached in the tag; recycled rows reuse that holder.
        if (view == null) {
            view = View.inflate(context, R.layout.regist_three_menu_list_item_layout, null);
            viewHold = new ViewHold();
            viewHold.blank = (TextView) view.findViewById(R.id.blank);
            viewHold.ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
            viewHold.view_line = (View) view.findViewById(R.id.view_line);
            view.setTag(viewHold);
        } else {
            viewHold = (ViewHold) view.getTag();
        }
        viewHold.blank.setText(mc.categoryName);

        // The position is stored on the holder because updateView receives only the view and reads
        // the index back from its tag.
        viewHold.index = i;
        //控制item内部的文字是否高亮显示
        updateView(view);

        return view;
    }


    /**
     * Only stores the index; rows already on screen keep their old colors until the list redraws
     * them, for example after notifyDataSetChanged.
     */
    public void setCurrentSelIdx(int currentSelIdx) {
        this.currentSelIdx = currentSelIdx;
    }

    private void updateView(View view) {
        ViewHold  viewHold = (ViewHold) view.getTag();
       // Every branch sets the text color, the line visibility and the background, so a recycled
       // row that was highlighted before is fully reset when it no longer matches.
       if (viewHold.index != currentSelIdx){
            //未选中内容
            viewHold.blank.setTextColor(context.getResources().getColor(R.color.color_gray_1));
            viewHold.view_line.setVisibility(View.GONE);
            viewHold.ll_bg.setBackgroundColor(context.getResources().getColor(R.color.app_theme_color_bg_all));
        }else {
            //选中内容
            viewHold.blank.setTextColor(context.getResources().getColor(R.color.app_theme_color_text_orange));
            viewHold.view_line.setVisibility(View.VISIBLE);
            viewHold.ll_bg.setBackgroundColor(context.getResources().getColor(R.color.app_theme_color_text_white));
       }
    }

    private static class ViewHold {
        private TextView blank;
        private LinearLayout ll_bg;
        private View view_line;

        int index;
    }
}
