/*
 * Stores SendMessageFailData in the greenDAO table SEND_MESSAGE_FAIL_DATA, keyed by the text
 * messageId, with target, errorCode and errorText as plain columns. The Properties indexes, the
 * createTable column order, the bind slots (index plus 1) and the cursor offsets all follow the
 * same order 0 to 3. Adding or moving a field therefore means changing all four places together. A
 * second row with the same messageId violates the primary key unless it is written as an
 * insert-or-replace.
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
 * DAO for table "SEND_MESSAGE_FAIL_DATA".
 */
public class SendMessageFailDataDao extends AbstractDao<SendMessageFailData, String> {

    public static final String TABLENAME = "SEND_MESSAGE_FAIL_DATA";

    /**
     * Properties of entity SendMessageFailData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MessageId = new Property(0, String.class, "messageId", true, "MESSAGE_ID");
        /**
         * The fourth argument is false, so these three properties are not keys; their column names
         * are the ones a query condition such as Properties.Target.eq(target) uses.
         */
        public final static Property Target = new Property(1, String.class, "target", false, "TARGET");
        public final static Property ErrorCode = new Property(2, int.class, "errorCode", false, "ERROR_CODE");
        public final static Property ErrorText = new Property(3, String.class, "errorText", false, "ERROR_TEXT");
    }


    public SendMessageFailDataDao(DaoConfig config) {
        super(config);
    }

    public SendMessageFailDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ERROR_CODE is INTEGER NOT NULL because errorCode is a primitive int that always has a
        // value, while TARGET and ERROR_TEXT may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SEND_MESSAGE_FAIL_DATA\" (" +
                "\"MESSAGE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: messageId
                "\"TARGET\" TEXT," + // 1: target
                "\"ERROR_CODE\" INTEGER NOT NULL ," + // 2: errorCode
                "\"ERROR_TEXT\" TEXT);"); // 3: errorText
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEND_MESSAGE_FAIL_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SendMessageFailData entity) {
        // Slot n holds property n minus 1. A null text field leaves its slot unbound, which SQLite
        // stores as NULL, but a null messageId fails the NOT NULL key.
        stmt.clearBindings();

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(1, messageId);
        }

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(2, target);
        }
        // errorCode is bound every time as a long; an int widens without loss, so -1 is stored as
        // -1.
        stmt.bindLong(3, entity.getErrorCode());

        String errorText = entity.getErrorText();
        if (errorText != null) {
            stmt.bindString(4, errorText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SendMessageFailData entity) {
        // Same binding as the DatabaseStatement version above; greenDAO may call either, so the
        // two must be kept in step.
        stmt.clearBindings();

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(1, messageId);
        }

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(2, target);
        }
        stmt.bindLong(3, entity.getErrorCode());

        String errorText = entity.getErrorText();
        if (errorText != null) {
            stmt.bindString(4, errorText);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SendMessageFailData readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor order (messageId, target, errorCode, errorText),
        // which is also the column order. The NOT NULL column means ERROR_CODE is never NULL, so
        // getInt needs no isNull check.
        SendMessageFailData entity = new SendMessageFailData( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // messageId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // target
                cursor.getInt(offset + 2), // errorCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // errorText
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SendMessageFailData entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor form.
        entity.setMessageId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTarget(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setErrorCode(cursor.getInt(offset + 2));
        entity.setErrorText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(SendMessageFailData entity, long rowId) {
        // The key is the messageId itself, for example "<target>_<message id>", so the row id
        // passed in is not used.
        return entity.getMessageId();
    }

    @Override
    public String getKey(SendMessageFailData entity) {
        if (entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SendMessageFailData entity) {
        // There is no null check here, so a null entity throws NullPointerException, while getKey
        // returns null for it.
        return entity.getMessageId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
