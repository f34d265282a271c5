/*
 * Maps SystemMsg push messages to rows of SYSTEM_MSG for greenDAO. The order id, title, content,
 * msgType, shopId, time, read is shared by the Properties ordinals, the CREATE TABLE columns, the
 * 1-based bind indexes and the cursor offsets, so any change must go into each of them. bindValues
 * writes an entity, the two readEntity methods read one back, and updateKeyAfterInsert copies the
 * new row id into the bean. The boolean read flag is stored as an INTEGER holding 0 or 1.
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
 * DAO for table "SYSTEM_MSG".
 */
public class SystemMsgDao extends AbstractDao<SystemMsg, Long> {

    public static final String TABLENAME = "SYSTEM_MSG";

    /**
     * Properties of entity SystemMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id maps to the column "_id", not "ID"; ordinal 0 makes it the first column in queries
         * built from these properties.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property MsgType = new Property(3, String.class, "msgType", false, "MSG_TYPE");
        public final static Property ShopId = new Property(4, String.class, "shopId", false, "SHOP_ID");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
        /**
         * Declared as boolean but stored in an INTEGER column; bindValues and readEntity convert
         * between the two.
         */
        public final static Property Read = new Property(6, boolean.class, "read", false, "READ");
    }


    public SystemMsgDao(DaoConfig config) {
        super(config);
    }

    public SystemMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call can run on a database that may already have the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"MSG_TYPE\" TEXT," + // 3: msgType
                "\"SHOP_ID\" TEXT," + // 4: shopId
                "\"TIME\" INTEGER NOT NULL ," + // 5: time
                "\"READ\" INTEGER NOT NULL );"); // 6: read
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemMsg entity) {
        // Needed because null strings are skipped below; without clearing, a statement reused for
        // the next message would keep that slot's old value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so each is the Property ordinal plus one: id goes to 1 and
            // read goes to 7.
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(4, msgType);
        }

        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(5, shopId);
        }
        // time and read are primitives and always bound, matching their NOT NULL columns.
        stmt.bindLong(6, entity.getTime());
        // A true read flag binds 1 and false binds 0.
        stmt.bindLong(7, entity.getRead() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemMsg entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset itself; the other fields follow at offset+1 to offset+6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SystemMsg readEntity(Cursor cursor, int offset) {
        // Text columns turn NULL into Java null; time is read as a long, and read is true for any
        // non-zero value, so 1 gives true and 0 gives false.
        SystemMsg entity = new SystemMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shopId
            cursor.getLong(offset + 5), // time
            cursor.getShort(offset + 6) != 0 // read
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SystemMsg entity, int offset) {
        // Same column mapping as above, written into an existing SystemMsg instead of a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShopId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
        entity.setRead(cursor.getShort(offset + 6) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(SystemMsg entity, long rowId) {
        // After the insert the bean carries its new row id, so a later update or delete of the
        // same object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SystemMsg entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemMsg entity) {
        // entity must not be null here; the result is true only after an insert or when an id was
        // set by hand.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
