package cn.sollator.com.app.sendgift.bean.greedao;

import cn.sollator.com.app.MyApp;

/**
 * 自定义表情表的处理类
 */
public class DbDaoDiyExpression {

    /**
     * Empties the cached custom expressions (table DIY_EXPRESSION_DATA): they belong to the user
     * who logs out. A database that is not open yet is left alone; errors are only printed.
     */
    public static void release() {
        try {
            DaoSession daoSession = MyApp.getDaoSession();
            if (daoSession != null) {
                daoSession.getDiyExpressionDataDao().deleteAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
