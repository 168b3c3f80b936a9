/*
 * Keeps a short list of distinct order search strings in the local database. One lazily created
 * instance takes its DAO from the application's DaoSession. addHistory skips text already stored;
 * otherwise it stamps the entry with the current time and saves it through addOrUpdateEntity,
 * which trims older rows first. getHistory reads entries newest first, optionally limited to one
 * exact text.
 */
package com.norvotia.b.serv.db.helper;

import android.text.TextUtils;

import com.norvotia.b.serv.app.base.POSApplication;
import com.norvotia.b.serv.db.dao.OrderSearchHistoryEntityDao;
import com.norvotia.b.serv.db.entity.OrderSearchHistoryEntity;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SearchHistoryEntityDaoHelper {
    private OrderSearchHistoryEntityDao searchHistoryEntityDao;

    /**
     * Holder idiom: INSTANCE is built on the first getHelper() call, so the application's
     * DaoSession must already exist by then.
     */
    static class SearchInstance {
        static SearchHistoryEntityDaoHelper INSTANCE = new SearchHistoryEntityDaoHelper();
    }

    private SearchHistoryEntityDaoHelper() {
        searchHistoryEntityDao = POSApplication.getApp().getDaoSession().getOrderSearchHistoryEntityDao();
    }

    public static SearchHistoryEntityDaoHelper getHelper() {
        return SearchInstance.INSTANCE;
    }

    public void addHistory(String content) {
        // For null or empty content this lookup returns all history, so an empty string is stored
        // only when the table has no rows at all.
        List<OrderSearchHistoryEntity> history = getHistory(content);
        if (history != null && history.size() > 0) {
            return;
        }
        OrderSearchHistoryEntity orderSearchHistoryEntity = new OrderSearchHistoryEntity();
        orderSearchHistoryEntity.setSeachContent(content);
        orderSearchHistoryEntity.setTime(System.currentTimeMillis());
        addOrUpdateEntity(orderSearchHistoryEntity);
    }

    /**
     * 添加数据，如果有重复则覆盖
     *
     * @param entity 实体类
     */
    public void addOrUpdateEntity(OrderSearchHistoryEntity entity) {
        // Trimming runs before the insert, so the table can hold 16 rows afterwards. For example,
        // with 20 rows stored, indexes 15 to 19 are deleted, leaving 15, and the insert makes 16.
        checkHistory();
        // A new entity has a null id and becomes a new row. One with an id replaces the row
        // holding that id.
        searchHistoryEntityDao.insertOrReplace(entity);
    }

    // 按时间倒序只保留最新的 15 条记录
    private void checkHistory() {
        List<OrderSearchHistoryEntity> history = getHistory(null);
        if (history == null) {
            return;
        }
        if (history.size() > 15) {
            // The list is ordered newest first, so index 15 and above are the oldest entries.
            for (int i = 15; i < history.size(); i++) {
                searchHistoryEntityDao.delete(history.get(i));
            }
        }
    }

    /**
     * 按时间倒序查询历史记录，content 非空时只查该内容
     */
    public List<OrderSearchHistoryEntity> getHistory(String content) {
        QueryBuilder<OrderSearchHistoryEntity> builder = searchHistoryEntityDao.queryBuilder();
        if (!TextUtils.isEmpty(content)) {
            builder.where(OrderSearchHistoryEntityDao.Properties.SeachContent.eq(content));
        }
        // list() loads every matching row into memory at once.
        return builder.orderDesc(OrderSearchHistoryEntityDao.Properties.Time).build().list();
    }
}
