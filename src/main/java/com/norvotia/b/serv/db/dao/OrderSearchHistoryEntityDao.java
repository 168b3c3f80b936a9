/*
 * Maps OrderSearchHistoryEntity objects to rows of the ORDER_SEARCH_HISTORY_ENTITY table for
 * greenDAO, with three columns: the autoincrement _id, the search text and a long time.
 * createTable and dropTable issue the DDL. The two bindValues overloads write an entity into an
 * insert or update statement, and readKey and the readEntity pair read the same columns back from
 * a cursor, starting at a caller-given offset. After an insert the generated row id is written
 * back into the entity, so from then on the entity reports a key.
 */
package com.norvotia.b.serv.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvotia.b.serv.db.entity.OrderSearchHistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class OrderSearchHistoryEntityDao extends AbstractDao<OrderSearchHistoryEntity, Long> {

    public static final String TABLENAME = "ORDER_SEARCH_HISTORY_ENTITY";

    /**
     * Ordinals 0 to 2 must match the column order in createTable, the bind indexes and the cursor
     * offsets below. Query builders filter on SeachContent and sort on Time.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SeachContent = new Property(1, String.class, "seachContent", false, "SEACH_CONTENT");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
    }


    public OrderSearchHistoryEntityDao(DaoConfig config) {
        super(config);
    }

    public OrderSearchHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * SEACH_CONTENT and TIME are NOT NULL, so a row cannot be stored without search text. Any
     * column change here must be mirrored in Properties, bindValues and readEntity.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_SEARCH_HISTORY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SEACH_CONTENT\" TEXT NOT NULL ," +
                "\"TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_SEARCH_HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderSearchHistoryEntity entity) {
        // The statement is reused between entities, so clearing first matters. Without it, a null
        // id would leave the previous entity's id bound and the new row could overwrite an old
        // one.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound _id goes in as NULL, which makes SQLite assign the next autoincrement value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getSeachContent());
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderSearchHistoryEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getSeachContent());
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. A NULL key becomes a null
        // Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OrderSearchHistoryEntity readEntity(Cursor cursor, int offset) {
        OrderSearchHistoryEntity entity = new OrderSearchHistoryEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // seachContent
                cursor.getLong(offset + 2) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrderSearchHistoryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeachContent(cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(OrderSearchHistoryEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrderSearchHistoryEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderSearchHistoryEntity entity) {
        // Expects a non-null entity. One that was never inserted has a null id and reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
