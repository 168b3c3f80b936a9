package com.norvotia.b.serv.view.treeview;

import java.util.HashMap;

/**
 * Lookups in a tree held as a map from node id to node.
 */
public class TreeUtils {

    public static TreePoint getTreePoint(String id, HashMap<String, TreePoint> map) {
        return map.get(id);
    }

    /**
     * Depth of a node: 0 for a node whose parent is not in the map (or is a leaf, such as "全国"
     * whose id is the top level's parent id), one more per ancestor found.
     */
    public static int getLevel(TreePoint point, HashMap<String, TreePoint> map) {
        int level = 0;
        TreePoint parent = map.get(point.getPARENTID());
        while (parent != null && parent != point && !"1".equals(parent.getISLEAF())) {
            level++;
            if (parent.getPARENTID() == null || parent.getPARENTID().equals(parent.getID())) {
                break;
            }
            parent = map.get(parent.getPARENTID());
        }
        return level;
    }

    /**
     * A node shows when each of its ancestors in the map is expanded.
     */
    public static boolean isVisible(TreePoint point, HashMap<String, TreePoint> map) {
        TreePoint parent = map.get(point.getPARENTID());
        while (parent != null && parent != point && !"1".equals(parent.getISLEAF())) {
            if (!parent.isExpand()) {
                return false;
            }
            if (parent.getPARENTID() == null || parent.getPARENTID().equals(parent.getID())) {
                break;
            }
            parent = map.get(parent.getPARENTID());
        }
        return true;
    }
}
