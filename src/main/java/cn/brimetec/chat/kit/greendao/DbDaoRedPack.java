/*
 * Gives one shared accessor for stored red-packet records, keyed by redPackId, over the greenDAO
 * RedPackDataDao taken from the app's DaoSession. getInstance creates it lazily on first use, so
 * the DaoSession must exist by then. Every operation catches any exception, prints its stack trace
 * and falls back: writes do nothing, insert returns 0, and lookups return null.
 */
package cn.brimetec.chat.kit.greendao;

import cn.brimetec.chat.kit.bean.RedPackData;
import cn.brimetec.chat.kit.bean.RedPackDataDao;
import cn.sollator.com.app.MyApp;

import java.util.List;

/**
 * 红包列表
 */
public class DbDaoRedPack {

    private static DbDaoRedPack mDbController;
    private final RedPackDataDao redPackDataDao;

    public static DbDaoRedPack getInstance() {
        if (mDbController == null) {
            synchronized (DbDaoRedPack.class) {
                if (mDbController == null) {
                    mDbController = new DbDaoRedPack();
                }
            }
        }
        return mDbController;
    }

    public DbDaoRedPack() {

        // The DAO is fetched once here and held for the life of this object.
        redPackDataDao = MyApp.getDaoSession().getRedPackDataDao();
    }

    /**
     * 新增/覆盖数据
     *
     * @param redPackData
     */
    public void insertOrReplace(RedPackData redPackData) {
        try {
            // Replaces a row with the same primary key instead of failing on the conflict.
            redPackDataDao.insertOrReplace(redPackData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增数据
     *
     * @param redPackData
     */
    public long insert(RedPackData redPackData) {
        try {
            // Returns the row id of the new record, or 0 when the insert throws, for example on a
            // constraint conflict.
            return redPackDataDao.insert(redPackData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 更新数据
     *
     * @param redPackData
     */
    public void update(RedPackData redPackData) {
        try {
            // Writes only if exactly one row with this redPackId exists. No match skips the write,
            // and more than one match makes unique() throw, which the catch turns into a skip. The
            // update itself matches the row by the entity's primary key.
            RedPackData unique = redPackDataDao.queryBuilder().where(RedPackDataDao.Properties.RedPackId.eq(redPackData.getRedPackId())).build().unique();
            if (unique != null) {
                redPackDataDao.update(redPackData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询数据
     *
     * @param redPackId 红包ID
     */
    public RedPackData searchByWhere(String redPackId) {
        try {
            // Null both when nothing matches and when unique() throws because several rows match.
            return redPackDataDao.queryBuilder().where(RedPackDataDao.Properties.RedPackId.eq(redPackId)).build().unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询数据
     */
    public List<RedPackData> searchAll() {
        try {
            // Returns every row without a filter or an ordering; null only when the query throws.
            return redPackDataDao.queryBuilder().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除指定红包的数据
     */
    public void delete(String redPackId) {
        try {
            // Deletes in SQL without loading rows. Entities already cached in the session are not
            // detached, so they can still be returned from that cache.
            redPackDataDao.queryBuilder().where(RedPackDataDao.Properties.RedPackId.eq(redPackId)).buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清空全部数据
     */
    public void deleteAll() {
        try {
            redPackDataDao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
