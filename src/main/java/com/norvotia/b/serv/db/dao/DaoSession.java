/*
 * Builds the one greenDAO data access object this session offers, for order search history rows,
 * over the given database handle. The constructor copies the shared configuration for that DAO so
 * the identity scope set up here belongs to this session only. It then registers the DAO with the
 * base session so generic entity calls reach it. clear() empties that per-session cache of loaded
 * entities.
 */
package com.norvotia.b.serv.db.dao;

import com.norvotia.b.serv.db.entity.OrderSearchHistoryEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig orderSearchHistoryEntityDaoConfig;

    private final OrderSearchHistoryEntityDao orderSearchHistoryEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // daoConfigMap must hold an entry for OrderSearchHistoryEntityDao, or get returns null and
        // clone() throws NullPointerException. Cloning keeps initIdentityScope from changing the
        // config other sessions read.
        orderSearchHistoryEntityDaoConfig = daoConfigMap.get(OrderSearchHistoryEntityDao.class).clone();
        orderSearchHistoryEntityDaoConfig.initIdentityScope(type);

        orderSearchHistoryEntityDao = new OrderSearchHistoryEntityDao
                (orderSearchHistoryEntityDaoConfig, this);

        registerDao(OrderSearchHistoryEntity.class, orderSearchHistoryEntityDao);
    }

    public void clear() {
        orderSearchHistoryEntityDaoConfig.clearIdentityScope();
    }

    public OrderSearchHistoryEntityDao getOrderSearchHistoryEntityDao() {
        return orderSearchHistoryEntityDao;
    }

}
