/*
 * Maps DiyExpressionData to the DIY_EXPRESSION_DATA SQLite table for greenDAO, keyed by the
 * expression_id string. createTable and dropTable manage the schema. bindValues writes an entity
 * into an insert or update statement, readEntity and readKey read a cursor row back, and the key
 * methods tell greenDAO how to identify rows. The column order fixed by Properties (0 to 3) must
 * match the SQL in createTable, the bind indexes (1 to 4) and the cursor offsets (0 to 3);
 * changing one without the others puts values in the wrong columns.
 */
package cn.sollator.com.kit.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.sollator.com.app.sendgift.bean.greedao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DIY_EXPRESSION_DATA".
 */
public class DiyExpressionDataDao extends AbstractDao<DiyExpressionData, String> {

    /**
     * This name must match the quoted literal used in createTable and dropTable.
     */
    public static final String TABLENAME = "DIY_EXPRESSION_DATA";

    /**
     * Properties of entity DiyExpressionData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks expression_id as the primary key. The ordinals here are the cursor
         * offsets readEntity adds to offset.
         */
        public final static Property Expression_id = new Property(0, String.class, "expression_id", true, "EXPRESSION_ID");
        public final static Property Expression_url = new Property(1, String.class, "expression_url", false, "EXPRESSION_URL");
        public final static Property Width = new Property(2, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(3, int.class, "height", false, "HEIGHT");
    }


    public DiyExpressionDataDao(DaoConfig config) {
        super(config);
    }

    public DiyExpressionDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of making the CREATE
        // fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIY_EXPRESSION_DATA\" (" +
                "\"EXPRESSION_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: expression_id
                "\"EXPRESSION_URL\" TEXT," + // 1: expression_url
                "\"WIDTH\" INTEGER NOT NULL ," + // 2: width
                "\"HEIGHT\" INTEGER NOT NULL );"); // 3: height
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIY_EXPRESSION_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DiyExpressionData entity) {
        // Clearing first matters because statements are reused. A null id or url is simply not
        // bound, so without clearing it would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();

        String expression_id = entity.getExpression_id();
        if (expression_id != null) {
            stmt.bindString(1, expression_id);
        }

        String expression_url = entity.getExpression_url();
        if (expression_url != null) {
            stmt.bindString(2, expression_url);
        }
        // Bind indexes are 1-based, one ahead of the Properties ordinals: width is ordinal 2 and
        // binds at index 3.
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DiyExpressionData entity) {
        // This does the same binding as the DatabaseStatement overload, for a raw SQLiteStatement,
        // and the two must stay in step.
        stmt.clearBindings();

        String expression_id = entity.getExpression_id();
        if (expression_id != null) {
            stmt.bindString(1, expression_id);
        }

        String expression_url = entity.getExpression_url();
        if (expression_url != null) {
            stmt.bindString(2, expression_url);
        }
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is read at offset
        // + 0 even when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DiyExpressionData readEntity(Cursor cursor, int offset) {
        // This uses the four-argument constructor, so the transient type stays 0 for every row
        // loaded from the database.
        DiyExpressionData entity = new DiyExpressionData( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // expression_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // expression_url
                cursor.getInt(offset + 2), // width
                cursor.getInt(offset + 3) // height
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DiyExpressionData entity, int offset) {
        // Overwrites each stored column of an existing instance in place and leaves its transient
        // type untouched.
        entity.setExpression_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setExpression_url(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWidth(cursor.getInt(offset + 2));
        entity.setHeight(cursor.getInt(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(DiyExpressionData entity, long rowId) {
        // The SQLite row id is ignored because the key is the expression_id string the entity
        // already carries.
        return entity.getExpression_id();
    }

    @Override
    public String getKey(DiyExpressionData entity) {
        if (entity != null) {
            return entity.getExpression_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DiyExpressionData entity) {
        // An entity whose expression_id is null counts as having no key.
        return entity.getExpression_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh existing entities rather than treat them
        // as read-only.
        return true;
    }

}
