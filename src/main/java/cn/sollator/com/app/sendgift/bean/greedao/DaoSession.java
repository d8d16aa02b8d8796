/*
 * Builds the greenDAO session for four entity tables and hands out their DAOs. The constructor
 * copies each table's DaoConfig from the shared map and gives the copy an identity scope of the
 * requested type. It then wraps each copy in a DAO bound to this session and registers that DAO
 * under its entity class. clear() later empties those four scopes, so objects read afterwards come
 * from the database rather than the cache.
 */
package cn.sollator.com.app.sendgift.bean.greedao;

import cn.brimetec.chat.kit.bean.RedPackData;
import cn.brimetec.chat.kit.bean.RedPackDataDao;
import cn.brimetec.chat.kit.bean.SendMessageFailData;
import cn.brimetec.chat.kit.bean.SendMessageFailDataDao;
import cn.sollator.com.kit.bean.DiyExpressionData;
import cn.sollator.com.kit.bean.DiyExpressionDataDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs; each holds the identity scope that clear() empties.
     */
    private final DaoConfig sendGiftDataDaoConfig;
    private final DaoConfig redPackDataDaoConfig;
    private final DaoConfig sendMessageFailDataDaoConfig;
    private final DaoConfig diyExpressionDataDaoConfig;

    private final SendGiftDataDao sendGiftDataDao;
    private final RedPackDataDao redPackDataDao;
    private final SendMessageFailDataDao sendMessageFailDataDao;
    private final DiyExpressionDataDao diyExpressionDataDao;

    /**
     * The map must hold a config for each of the four DAO classes: a missing entry makes get
     * return null and the clone call throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from putting a cache on the shared config, so two
        // sessions built from one map do not share cached entities.
        sendGiftDataDaoConfig = daoConfigMap.get(SendGiftDataDao.class).clone();
        sendGiftDataDaoConfig.initIdentityScope(type);

        redPackDataDaoConfig = daoConfigMap.get(RedPackDataDao.class).clone();
        redPackDataDaoConfig.initIdentityScope(type);

        sendMessageFailDataDaoConfig = daoConfigMap.get(SendMessageFailDataDao.class).clone();
        sendMessageFailDataDaoConfig.initIdentityScope(type);

        diyExpressionDataDaoConfig = daoConfigMap.get(DiyExpressionDataDao.class).clone();
        diyExpressionDataDaoConfig.initIdentityScope(type);

        sendGiftDataDao = new SendGiftDataDao(sendGiftDataDaoConfig, this);
        redPackDataDao = new RedPackDataDao(redPackDataDaoConfig, this);
        sendMessageFailDataDao = new SendMessageFailDataDao(sendMessageFailDataDaoConfig, this);
        diyExpressionDataDao = new DiyExpressionDataDao(diyExpressionDataDaoConfig, this);

        // Registration lets the base session's generic calls, such as insert or load by entity
        // class, find the right DAO.
        registerDao(SendGiftData.class, sendGiftDataDao);
        registerDao(RedPackData.class, redPackDataDao);
        registerDao(SendMessageFailData.class, sendMessageFailDataDao);
        registerDao(DiyExpressionData.class, diyExpressionDataDao);
    }

    public void clear() {
        sendGiftDataDaoConfig.clearIdentityScope();
        redPackDataDaoConfig.clearIdentityScope();
        sendMessageFailDataDaoConfig.clearIdentityScope();
        diyExpressionDataDaoConfig.clearIdentityScope();
    }

    public SendGiftDataDao getSendGiftDataDao() {
        return sendGiftDataDao;
    }

    public RedPackDataDao getRedPackDataDao() {
        return redPackDataDao;
    }

    public SendMessageFailDataDao getSendMessageFailDataDao() {
        return sendMessageFailDataDao;
    }

    public DiyExpressionDataDao getDiyExpressionDataDao() {
        return diyExpressionDataDao;
    }

}
