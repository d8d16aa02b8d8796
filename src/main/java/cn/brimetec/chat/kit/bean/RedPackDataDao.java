/*
 * Maps RedPackData to a one-column SQLite table through greenDAO's AbstractDao. The text id is the
 * primary key, so each red packet id is stored at most once and the SQLite row id is never the
 * key. bindValues fills insert statements, readKey and readEntity turn cursor rows back into
 * objects, and createTable and dropTable manage the schema.
 */
package cn.brimetec.chat.kit.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.sollator.com.app.sendgift.bean.greedao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RED_PACK_DATA".
 */
public class RedPackDataDao extends AbstractDao<RedPackData, String> {

    public static final String TABLENAME = "RED_PACK_DATA";

    /**
     * Properties of entity RedPackData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 and the column RED_PACK_ID must match the bind slot 1 and the cursor offset 0
         * used below; true marks the property as the primary key.
         */
        public final static Property RedPackId = new Property(0, String.class, "redPackId", true, "RED_PACK_ID");
    }


    public RedPackDataDao(DaoConfig config) {
        super(config);
    }

    public RedPackDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "RED_PACK_DATA" (...),
        // so running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RED_PACK_DATA\" (" +
                "\"RED_PACK_ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: redPackId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RED_PACK_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RedPackData entity) {
        // Clearing first keeps no value from a previous entity bound. A null id leaves slot 1
        // unbound, which SQLite reads as NULL, so the NOT NULL key rejects the row.
        stmt.clearBindings();

        String redPackId = entity.getRedPackId();
        if (redPackId != null) {
            stmt.bindString(1, redPackId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RedPackData entity) {
        stmt.clearBindings();

        String redPackId = entity.getRedPackId();
        if (redPackId != null) {
            stmt.bindString(1, redPackId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity starts; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public RedPackData readEntity(Cursor cursor, int offset) {
        RedPackData entity = new RedPackData( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // redPackId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RedPackData entity, int offset) {
        entity.setRedPackId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected final String updateKeyAfterInsert(RedPackData entity, long rowId) {
        // The key is the entity's own id, so the SQLite row id passed in is not used.
        return entity.getRedPackId();
    }

    @Override
    public String getKey(RedPackData entity) {
        if (entity != null) {
            return entity.getRedPackId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RedPackData entity) {
        // There is no null check here, so a null entity throws NullPointerException, while getKey
        // returns null for it.
        return entity.getRedPackId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true goes with the three-argument readEntity, which refills an existing
        // instance in place.
        return true;
    }

}
