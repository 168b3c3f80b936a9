/*
 * Presents a flat list of TreePoint nodes as a collapsible tree. Everything the list shows comes
 * from visibleList, which holds the nodes of pointList whose ancestors are all expanded according
 * to TreeUtils.isVisible. It is rebuilt on every notifyDataSetChanged, so getCount, getItem and
 * getView stay in step with the expand flags. Parents are looked up only through pointMap, keyed
 * by node id, for both visibility and indentation depth.
 */
package com.norvotia.b.serv.view.treeview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvotia.b.serv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tree list over TreePoint nodes (kept in tree order by the caller): shows the nodes whose
 * ancestors are expanded, indented by depth; a tap expands or folds a node.
 */
public class ReasonAdapter extends BaseAdapter {
    private Context mContext;
    private List<TreePoint> pointList;
    private HashMap<String, TreePoint> pointMap;
    private final List<TreePoint> visibleList = new ArrayList<>();

    public ReasonAdapter(Context context, List<TreePoint> pointList, HashMap<String, TreePoint> pointMap) {
        this.mContext = context;
        this.pointList = pointList;
        this.pointMap = pointMap;
        refreshVisible();
    }

    /**
     * The nodes keep the order of pointList, so a child appears under its parent only when the
     * caller stores the list in tree order.
     */
    private void refreshVisible() {
        visibleList.clear();
        for (TreePoint point : pointList) {
            if (TreeUtils.isVisible(point, pointMap)) {
                visibleList.add(point);
            }
        }
    }

    /**
     * Callers that change expand flags or the lists must call this. The list positions must not
     * point into a stale visibleList when views are requested.
     */
    @Override
    public void notifyDataSetChanged() {
        refreshVisible();
        super.notifyDataSetChanged();
    }

    /**
     * position indexes visibleList, not pointList. A leaf ("1") is not toggled, but the list is
     * still refreshed.
     */
    public void onItemClick(int position) {
        TreePoint point = visibleList.get(position);
        if (!"1".equals(point.getISLEAF())) {
            point.setExpand(!point.isExpand());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visibleList.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so the same node gets a different id once nodes above it expand
        // or fold.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView is reused only when it is a TextView; anything else is replaced with a new
        // one.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        TreePoint point = visibleList.get(position);
        float density = mContext.getResources().getDisplayMetrics().density;
        int level = TreeUtils.getLevel(point, pointMap);
        // The indent is 16dp plus 20dp per level. At density 2, a level-2 node gets (16 + 40) * 2
        // = 112 px of left padding.
        textView.setPadding((int) ((16 + 20 * level) * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
        textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        // Leaves get no marker. Other nodes show ▼ when expanded and ▶ when folded.
        String mark = "1".equals(point.getISLEAF()) ? "" : (point.isExpand() ? "▼ " : "▶ ");
        textView.setText(mark + point.getNNAME());
        return textView;
    }
}
