/*
 * Wraps SendGiftDataDao for gift records. getInstance builds one shared wrapper, whose constructor
 * fetches the DAO from MyApp's session, and every read, write and delete then goes through that
 * DAO. Each method catches any exception and prints its stack trace, so callers see a failure only
 * as a null result or an unchanged table.
 */
package cn.sollator.com.app.sendgift.bean.greedao;

import cn.sollator.com.app.MyApp;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;

/**
 * 礼物表的处理类
 */
public class DbDaoSendGift {
    private SendGiftDataDao sendGiftDataDao;

    private static volatile DbDaoSendGift mDbController = null;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null. The second
     * check inside the lock stops two threads that both passed the first check from each creating
     * an instance.
     */
    public static DbDaoSendGift getInstance() {
        if (mDbController == null) {
            synchronized (DbDaoSendGift.class) {
                if (mDbController == null) {
                    mDbController = new DbDaoSendGift();
                }
            }
        }
        return mDbController;
    }

    /**
     * If MyApp.getDaoSession() throws, the field stays null and each later call fails inside its
     * own try block, which prints the NullPointerException.
     */
    public DbDaoSendGift() {
        try {
            sendGiftDataDao = MyApp.getDaoSession().getSendGiftDataDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入或替换一条数据
     */
    public void insertOrReplace(SendGiftData gift) {
        try {
            sendGiftDataDao.insertOrReplace(gift);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole list goes to insertOrReplaceInTx, which writes all rows in one transaction.
     */
    public void insertOrReplaceInTx(List<SendGiftData> gifts) {
        try {
            sendGiftDataDao.insertOrReplaceInTx(gifts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insert(SendGiftData gift) {
        try {
            sendGiftDataDao.insert(gift);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 已存在时更新数据
     */
    public void update(SendGiftData gift) {
        try {
            if (gift != null) {
                // Looks up the stored row by primary key first, so the update runs only for a gift
                // that already exists; an unknown id is ignored.
                SendGiftData storedGift = sendGiftDataDao.queryBuilder().where(SendGiftDataDao.Properties.Id.eq(gift.getId())).build().unique();
                if (storedGift != null) {
                    sendGiftDataDao.update(gift);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询符合条件的数据
     */
    public SendGiftData searchByWhere(String id, int giftType) {
        SendGiftData gift = null;
        try {
            // Both where clauses are joined with AND; unique() gives null when no row matches.
            gift = sendGiftDataDao.queryBuilder()
                    .where(SendGiftDataDao.Properties.Id.eq(id))
                    .where(SendGiftDataDao.Properties.GiftType.eq(giftType))
                    .build().unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gift;
    }

    /**
     * 查询符合条件的数据
     */
    public List<SendGiftData> searchAll(int giftType) {
        // Stays null if the query throws, so callers must handle null as well as an empty list.
        List<SendGiftData> SendGiftDataList = null;
        try {
            // Status 1 marks an online gift, so only online gifts of the given giftType are
            // returned.
            SendGiftDataList = sendGiftDataDao.queryBuilder()
                    .where(SendGiftDataDao.Properties.Status.eq(1))
                    .where(SendGiftDataDao.Properties.GiftType.eq(giftType))
                    .build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SendGiftDataList;
    }


    /**
     * 删除部分表数据
     */
    public void delete(String id) {
        try {
            DeleteQuery<SendGiftData> bd = sendGiftDataDao.queryBuilder().where(SendGiftDataDao.Properties.Id.eq(id)).buildDelete();
            // Runs the DELETE without detaching entities, so SendGiftData objects already loaded
            // into the DAO's identity scope stay attached to it.
            bd.executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定礼物类型的全部数据
     */
    public void deleteAll(int giftType) {
        try {
            DeleteQuery<SendGiftData> bd = sendGiftDataDao.queryBuilder().where(SendGiftDataDao.Properties.GiftType.eq(giftType)).buildDelete();
            bd.executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
