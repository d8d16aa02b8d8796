/*
 * Maps SendGiftData to the SEND_GIFT_DATA table for greenDAO. Properties fixes each field's column
 * index and name, createTable builds the matching schema, the bindValues pair writes an entity
 * into a statement, and the readEntity pair rebuilds one from a cursor row. All of them use the
 * same order: property index n is cursor offset n and statement bind slot n+1, so adding or moving
 * a column means changing every one of them together. config_list passes through a single
 * ConfigListConverter in both directions, and the String id serves as the key in place of an
 * SQLite row id.
 */
package cn.sollator.com.app.sendgift.bean.greedao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.sollator.com.app.sendgift.bean.ConfigList;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEND_GIFT_DATA".
 */
public class SendGiftDataDao extends AbstractDao<SendGiftData, String> {

    public static final String TABLENAME = "SEND_GIFT_DATA";

    /**
     * Properties of entity SendGiftData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 and the only primary-key property. The index is the cursor position that readKey
         * and readEntity read.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Gift_name = new Property(1, String.class, "gift_name", false, "GIFT_NAME");
        public final static Property Cover_url = new Property(2, String.class, "cover_url", false, "COVER_URL");
        public final static Property Preview_url = new Property(3, String.class, "preview_url", false, "PREVIEW_URL");
        public final static Property Gift_url = new Property(4, String.class, "gift_url", false, "GIFT_URL");
        public final static Property Coin_price = new Property(5, int.class, "coin_price", false, "COIN_PRICE");
        public final static Property Version_code = new Property(6, String.class, "version_code", false, "VERSION_CODE");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
        public final static Property Gift_num = new Property(9, int.class, "gift_num", false, "GIFT_NUM");
        /**
         * Typed String although the entity field is an ArrayList, because the column holds the
         * converter's String form. Query conditions on it therefore compare against that String
         * form.
         */
        public final static Property Config_list = new Property(10, String.class, "config_list", false, "CONFIG_LIST");
        public final static Property Config_position = new Property(11, int.class, "config_position", false, "CONFIG_POSITION");
        /**
         * The third argument is the Java field name and the fifth is the SQL column, here giftType
         * and GIFT_TYPE.
         */
        public final static Property GiftType = new Property(12, int.class, "giftType", false, "GIFT_TYPE");
        public final static Property Streamer_num = new Property(13, int.class, "streamer_num", false, "STREAMER_NUM");
        public final static Property Effects_num = new Property(14, int.class, "effects_num", false, "EFFECTS_NUM");
        public final static Property World_num = new Property(15, int.class, "world_num", false, "WORLD_NUM");
    }

    /**
     * One converter instance, shared by both bindValues methods and both readEntity methods.
     */
    private final ConfigListConverter config_listConverter = new ConfigListConverter();


    public SendGiftDataDao(DaoConfig config) {
        super(config);
    }

    public SendGiftDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Each int field is INTEGER NOT NULL because primitives cannot be null. String and
        // converted columns allow NULL, except ID, which must be present and unique.
        db.execSQL("CREATE TABLE " + constraint + "\"SEND_GIFT_DATA\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: id
                "\"GIFT_NAME\" TEXT," + // 1: gift_name
                "\"COVER_URL\" TEXT," + // 2: cover_url
                "\"PREVIEW_URL\" TEXT," + // 3: preview_url
                "\"GIFT_URL\" TEXT," + // 4: gift_url
                "\"COIN_PRICE\" INTEGER NOT NULL ," + // 5: coin_price
                "\"VERSION_CODE\" TEXT," + // 6: version_code
                "\"STATUS\" INTEGER NOT NULL ," + // 7: status
                "\"TYPE\" INTEGER NOT NULL ," + // 8: type
                "\"GIFT_NUM\" INTEGER NOT NULL ," + // 9: gift_num
                "\"CONFIG_LIST\" TEXT," + // 10: config_list
                "\"CONFIG_POSITION\" INTEGER NOT NULL ," + // 11: config_position
                "\"GIFT_TYPE\" INTEGER NOT NULL ," + // 12: giftType
                "\"STREAMER_NUM\" INTEGER NOT NULL ," + // 13: streamer_num
                "\"EFFECTS_NUM\" INTEGER NOT NULL ," + // 14: effects_num
                "\"WORLD_NUM\" INTEGER NOT NULL );"); // 15: world_num
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEND_GIFT_DATA\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SendGiftData entity) {
        // The statement is reused across entities, so old bindings are cleared first. A skipped
        // null String then leaves its slot as NULL rather than the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Bind slots are 1-based: property index 0 goes to slot 1, and so on up to index 15 in
            // slot 16.
            stmt.bindString(1, id);
        }

        String gift_name = entity.getGift_name();
        if (gift_name != null) {
            stmt.bindString(2, gift_name);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(3, cover_url);
        }

        String preview_url = entity.getPreview_url();
        if (preview_url != null) {
            stmt.bindString(4, preview_url);
        }

        String gift_url = entity.getGift_url();
        if (gift_url != null) {
            stmt.bindString(5, gift_url);
        }
        // Primitive ints are always bound, with bindLong widening int to long.
        stmt.bindLong(6, entity.getCoin_price());

        String version_code = entity.getVersion_code();
        if (version_code != null) {
            stmt.bindString(7, version_code);
        }
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getGift_num());

        ArrayList<ConfigList> config_list = entity.getConfig_list();
        if (config_list != null) {
            // The list is converted to its String form only when it is non-null; a null list
            // leaves slot 11 as NULL.
            stmt.bindString(11, config_listConverter.convertToDatabaseValue(config_list));
        }
        stmt.bindLong(12, entity.getConfig_position());
        stmt.bindLong(13, entity.getGiftType());
        stmt.bindLong(14, entity.getStreamer_num());
        stmt.bindLong(15, entity.getEffects_num());
        stmt.bindLong(16, entity.getWorld_num());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SendGiftData entity) {
        // The same bindings as the DatabaseStatement variant above, but for a raw Android
        // SQLiteStatement. The two methods must be changed together.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String gift_name = entity.getGift_name();
        if (gift_name != null) {
            stmt.bindString(2, gift_name);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(3, cover_url);
        }

        String preview_url = entity.getPreview_url();
        if (preview_url != null) {
            stmt.bindString(4, preview_url);
        }

        String gift_url = entity.getGift_url();
        if (gift_url != null) {
            stmt.bindString(5, gift_url);
        }
        stmt.bindLong(6, entity.getCoin_price());

        String version_code = entity.getVersion_code();
        if (version_code != null) {
            stmt.bindString(7, version_code);
        }
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getGift_num());

        ArrayList<ConfigList> config_list = entity.getConfig_list();
        if (config_list != null) {
            stmt.bindString(11, config_listConverter.convertToDatabaseValue(config_list));
        }
        stmt.bindLong(12, entity.getConfig_position());
        stmt.bindLong(13, entity.getGiftType());
        stmt.bindLong(14, entity.getStreamer_num());
        stmt.bindLong(15, entity.getEffects_num());
        stmt.bindLong(16, entity.getWorld_num());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is at offset +
        // 0. A NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SendGiftData readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the 16-argument constructor, passing column offset + n as
        // the nth argument. For example, with offset 0, config_list comes from column 10 and
        // giftType from column 12.
        SendGiftData entity = new SendGiftData( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gift_name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cover_url
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // preview_url
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gift_url
                cursor.getInt(offset + 5), // coin_price
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // version_code
                cursor.getInt(offset + 7), // status
                cursor.getInt(offset + 8), // type
                cursor.getInt(offset + 9), // gift_num
                cursor.isNull(offset + 10) ? null : config_listConverter.convertToEntityProperty(cursor.getString(offset + 10)), // config_list
                cursor.getInt(offset + 11), // config_position
                cursor.getInt(offset + 12), // giftType
                cursor.getInt(offset + 13), // streamer_num
                cursor.getInt(offset + 14), // effects_num
                cursor.getInt(offset + 15) // world_num
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SendGiftData entity, int offset) {
        // Refills an existing object instead of creating one. Fields without a column, such as
        // sequence and selectNum, keep whatever values the object already had.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGift_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCover_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPreview_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGift_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoin_price(cursor.getInt(offset + 5));
        entity.setVersion_code(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
        entity.setGift_num(cursor.getInt(offset + 9));
        // A NULL column sets config_list to null without calling the converter.
        entity.setConfig_list(cursor.isNull(offset + 10) ? null : config_listConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setConfig_position(cursor.getInt(offset + 11));
        entity.setGiftType(cursor.getInt(offset + 12));
        entity.setStreamer_num(cursor.getInt(offset + 13));
        entity.setEffects_num(cursor.getInt(offset + 14));
        entity.setWorld_num(cursor.getInt(offset + 15));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(SendGiftData entity, long rowId) {
        // The key is the assigned String id, not the SQLite row id, so this returns the entity's
        // existing id and rowId is not used.
        return entity.getId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(SendGiftData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(SendGiftData entity) {
        // An entity counts as having a key only when its id is non-null.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for this entity type, which
        // DbDaoSendGift.update relies on.
        return true;
    }

}
