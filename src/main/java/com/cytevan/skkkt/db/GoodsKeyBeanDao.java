/*
 * Maps GoodsKeyBean objects to rows of GOODS_KEY_BEAN for greenDAO's generic insert, update, load
 * and query code. The Properties ordinals, the column order in createTable, the bind indexes and
 * the cursor offsets all follow one order: id, userId, key, creattime. A column change must
 * therefore be made in all four places. Writes go through bindValues, reads build or refill a bean
 * from a cursor starting at offset, and after an insert the row id is copied into the bean.
 */
package com.cytevan.skkkt.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GOODS_KEY_BEAN".
 */
public class GoodsKeyBeanDao extends AbstractDao<GoodsKeyBean, Long> {

    public static final String TABLENAME = "GOODS_KEY_BEAN";

    /**
     * Properties of entity GoodsKeyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The last argument is the column name, so the key column is "_id" rather than "ID"; the
         * first argument is the column's position used by queries built from these properties.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Key = new Property(2, String.class, "key", false, "KEY");
        public final static Property Creattime = new Property(3, long.class, "creattime", false, "CREATTIME");
    }


    public GoodsKeyBeanDao(DaoConfig config) {
        super(config);
    }

    public GoodsKeyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps the SQL words apart after concatenation.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS_KEY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"KEY\" TEXT," + // 2: key
                "\"CREATTIME\" INTEGER NOT NULL );"); // 3: creattime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_KEY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GoodsKeyBean entity) {
        // Clears the previous entity's values, because null fields below are skipped rather than
        // bound; without this, a null userId would keep the last row's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one more than the Property ordinal: id, ordinal 0, goes to
            // parameter 1.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
        // creattime is a primitive long, so it is always bound, matching its NOT NULL column.
        stmt.bindLong(4, entity.getCreattime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GoodsKeyBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of the _id column, and the other columns are read at offset+1
        // to offset+3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GoodsKeyBean readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull so that a NULL id or text comes back as Java
        // null; creattime is NOT NULL and is read directly.
        GoodsKeyBean entity = new GoodsKeyBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
            cursor.getLong(offset + 3) // creattime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GoodsKeyBean entity, int offset) {
        // Same reads as above, but written into an existing bean instead of a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreattime(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(GoodsKeyBean entity, long rowId) {
        // Writes the SQLite row id back so the caller's bean now has its key; for example, the
        // first insert into an empty table gives id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GoodsKeyBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GoodsKeyBean entity) {
        // entity must not be null here, unlike in getKey; the result is true only after an insert
        // or when an id was set by hand.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
