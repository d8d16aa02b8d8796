package cn.brimetec.chat.kit.utils;

import android.content.Context;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.BaseApp;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.sendgift.bean.greedao.DaoSession;
import cn.sollator.com.kit.bean.DiyExpressionData;
import cn.sollator.com.kit.bean.DiyExpressionDataDao;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's collected (custom) expressions: the server list (URL_GET_DIY_EXPRESSION) cached in
 * the local table DIY_EXPRESSION_DATA, whose row order is the list order (the server's order, a
 * newly added or moved expression first).
 */
public class DiyExpressionUtils {
    private static DiyExpressionUtils instance;

    public interface CallBack {
        void onSuccess(ListData data);
    }

    /** Result of loadList: status 1 with the list, 0 when the request failed. */
    public static class ListData {
        public int status;
        public List<DiyExpressionData> list;

        ListData(int status, List<DiyExpressionData> list) {
            this.status = status;
            this.list = list;
        }
    }

    private DiyExpressionUtils() {
    }

    public static synchronized DiyExpressionUtils getInstance() {
        if (instance == null) {
            instance = new DiyExpressionUtils();
        }
        return instance;
    }

    /** Fetches the list, replaces the cache with it and tells callBack (which may be null). */
    public void loadList(Context context, CallBack callBack) {
        AppService.Instance().commonGetRequest(AppService.URL_GET_DIY_EXPRESSION, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                List<DiyExpressionData> list = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), DiyExpressionData.class);
                if (list == null) {
                    list = new ArrayList<>();
                }
                saveAll(list);
                if (callBack != null) {
                    callBack.onSuccess(new ListData(1, list));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (callBack != null) {
                    callBack.onSuccess(new ListData(0, null));
                }
            }
        });
    }

    /** The cached list, in its order (empty without a database). */
    public List<DiyExpressionData> getAllList(Context context) {
        DiyExpressionDataDao dao = getDao();
        return dao == null ? new ArrayList<>() : dao.loadAll();
    }

    public DiyExpressionData getDataById(Context context, String expressionId) {
        DiyExpressionDataDao dao = getDao();
        if (dao == null || !CommonUtils.StringNotNull(expressionId)) {
            return null;
        }
        return dao.load(expressionId);
    }

    /**
     * Adds an expression seen in a chat to the user's collection (POST URL_ADD_DIY_EXPRESSION with
     * its expression_id). The reply's expression goes first in the cache, then listener hears it;
     * a failure is toasted.
     */
    public void addExpression(Context context, String expressionId, SucceedCallBackListener<DiyExpressionData> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("expression_id", expressionId);
        AppService.Instance().commonPostRequest(AppService.URL_ADD_DIY_EXPRESSION, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                DiyExpressionData data = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), DiyExpressionData.class);
                if (data == null) {
                    onUiFailure(0, UIUtils.getString(R.string.collect_fail));
                    return;
                }
                localRefreshFirst(context, data);
                BaseApp.toast(UIUtils.getString(R.string.collect_succeed));
                if (listener != null) {
                    listener.succeedCallBack(data);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                BaseApp.toast(CommonUtils.StringNotNull(msg) ? msg : UIUtils.getString(R.string.collect_fail));
            }
        });
    }

    public void deleteByKeyInTx(Context context, String... expressionIds) {
        DiyExpressionDataDao dao = getDao();
        if (dao != null && expressionIds != null && expressionIds.length > 0) {
            dao.deleteByKeyInTx(Arrays.asList(expressionIds));
        }
    }

    /** Puts the expression at the head of the cached list (replacing its old row). */
    public void localRefreshFirst(Context context, DiyExpressionData data) {
        DiyExpressionDataDao dao = getDao();
        if (dao == null || data == null || !CommonUtils.StringNotNull(data.getExpression_id())) {
            return;
        }
        List<DiyExpressionData> list = new ArrayList<>();
        list.add(data);
        for (DiyExpressionData item : dao.loadAll()) {
            if (!data.getExpression_id().equals(item.getExpression_id())) {
                list.add(item);
            }
        }
        saveAll(list);
    }

    private void saveAll(List<DiyExpressionData> list) {
        DaoSession session = MyApp.getDaoSession();
        if (session == null) {
            return;
        }
        DiyExpressionDataDao dao = session.getDiyExpressionDataDao();
        session.runInTx(() -> {
            dao.deleteAll();
            dao.insertOrReplaceInTx(list);
        });
    }

    private static DiyExpressionDataDao getDao() {
        DaoSession session = MyApp.getDaoSession();
        return session == null ? null : session.getDiyExpressionDataDao();
    }
}
