/*
 * Gives one shared, lazily created accessor for records of messages that failed to send, keyed by
 * messageId, over the greenDAO SendMessageFailDataDao from the app's DaoSession. Writes, single
 * lookups and deletes print and swallow any exception. searchAll lets a query exception reach its
 * caller.
 */
package cn.brimetec.chat.kit.greendao;

import cn.brimetec.chat.kit.bean.SendMessageFailData;
import cn.brimetec.chat.kit.bean.SendMessageFailDataDao;
import cn.sollator.com.app.MyApp;

import java.util.List;

/**
 * 消息发送失败列表
 */
public class DbDaoSendFail {

    private static DbDaoSendFail mDbController;
    private final SendMessageFailDataDao sendMessageFailDataDao;

    public static DbDaoSendFail getInstance() {
        if (mDbController == null) {
            synchronized (DbDaoSendFail.class) {
                if (mDbController == null) {
                    mDbController = new DbDaoSendFail();
                }
            }
        }
        return mDbController;
    }

    public DbDaoSendFail() {

        sendMessageFailDataDao = MyApp.getDaoSession().getSendMessageFailDataDao();
    }

    /**
     * 新增/覆盖数据
     *
     * @param failData
     */
    public void insertOrReplace(SendMessageFailData failData) {
        try {
            // Adds a failure record or overwrites one with the same primary key.
            sendMessageFailDataDao.insertOrReplace(failData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新数据
     *
     * @param failData
     */
    public void update(SendMessageFailData failData) {
        try {
            // Writes only if exactly one row with this messageId exists. No match skips the write,
            // and a duplicate match makes unique() throw, which the catch turns into a skip.
            SendMessageFailData unique = sendMessageFailDataDao.queryBuilder().where(SendMessageFailDataDao.Properties.MessageId.eq(failData.getMessageId())).build().unique();
            if (unique != null) {
                sendMessageFailDataDao.update(failData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询数据
     *
     * @param messageId 消息ID
     */
    public SendMessageFailData searchByWhere(String messageId) {
        try {
            // Null when no row matches, when several match, or when the query fails.
            return sendMessageFailDataDao.queryBuilder().where(SendMessageFailDataDao.Properties.MessageId.eq(messageId)).build().unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询数据
     */
    public List<SendMessageFailData> searchAll() {
        // Has no try/catch, so a query exception propagates to the caller.
        return sendMessageFailDataDao.queryBuilder().list();
    }

    /**
     * 删除指定消息的数据
     */
    public void delete(String messageId) {
        try {
            // Deletes in SQL without loading rows, leaving any entities cached in the session
            // attached.
            sendMessageFailDataDao.queryBuilder().where(SendMessageFailDataDao.Properties.MessageId.eq(messageId)).buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清空全部数据
     */
    public void deleteAll() {
        try {
            sendMessageFailDataDao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
