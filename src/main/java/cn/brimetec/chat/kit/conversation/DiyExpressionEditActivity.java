/*
 * Runs the screen for managing collected expressions: it hosts a DiyExpressionFragment in type 1
 * and switches the title's function label between Edit and Delete. The fragment reports selections
 * through selectExpression and add taps through addExpression. Deletion goes through a confirm
 * dialog, a server delete, local removal and a list reload. Adding first checks permission with
 * the server, then opens the image picker. The picked file goes through a size check, an upload
 * that returns a URL, and a server add whose result is stored locally before the list is reloaded.
 */
package cn.brimetec.chat.kit.conversation;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.utils.DiyExpressionUtils;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.DiyExpressionData;
import cn.sollator.com.kit.bean.LoadingDialogData;
import cn.sollator.com.kit.bean.SimpleDialogData;
import cn.sollator.com.kit.constants.NumberConstants;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.PickImageUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.CommTitle;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DiyExpressionEditActivity extends RRActivity implements View.OnClickListener,CommTitle.OnBackListener {
    /**
     * True while the grid is in selection mode; onClick, exitEdit, onKeyDown and back all branch
     * on it.
     */
    private boolean isEdit;
    private TextView tvFunction;
    private DiyExpressionFragment diyExpressionFragment;
    /**
     * Replaced by the set the fragment passes to selectExpression, so it always holds the
     * fragment's current selection of expression ids.
     */
    private HashSet<String>selectIds=new HashSet<>();
    @Override
    public int getViewId() {
        return R.layout.activity_diy_expression_edit;
    }
    @Override
    public void afterViews() {
        commTitle.init(MyApp.getMyString(R.string.collecting_expressions),"",
                MyApp.getMyString(R.string.edit),0,this);
        commTitle.setOnBackListener(this);
        tvFunction =commTitle.getTvFunction();
        // Hidden until the fragment reports a non-empty list through showFunction; INVISIBLE keeps
        // the label's space in the title.
        showFunction(false);
        diyExpressionFragment=new DiyExpressionFragment();
        // Type 1 makes the fragment add only the single header item and use one-column spans for
        // every position.
        diyExpressionFragment.setType(1);
        replace(R.id.fl_content,diyExpressionFragment);
        // Deferred 50 ms after replace queued the fragment: loadData with no context only
        // refreshes the cache and never fills the grid, so calling it before the fragment attaches
        // would leave the screen empty.
        MyApp.postDelayed(()->diyExpressionFragment.loadData(),50);
    }
    @Override
    public void onClick(View view) {
        // The first tap only enters edit mode; later taps act as Delete.
        if (!isEdit) {
            isEdit = true;
            tvFunction.setText(MyApp.getMyString(R.string.delete));
            tvFunction.setTextColor(MyApp.getMyColor(R.color.orange11));
            if (diyExpressionFragment != null) {
                diyExpressionFragment.setEdit(true);
            }
        } else {
            // With nothing selected, the Delete tap is ignored and no dialog is shown.
            if (selectIds.size()<=0){
               return;
            }
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                    MyDialogManager.SimpleDialog, new SimpleDialogData(UIUtils.getString(R.string.delete_expression_affirm),
                    UIUtils.getString(R.string.delete), dialog -> deleteExpression()));
        }
    }
    /**
     * 删除选中的表情
     */
    private void deleteExpression() {
        // Uses the base class dialog, not this class's showDialog override, which shows the "being
        // added" text.
        super.showDialog();
        Map<String, Object> map = new HashMap<>();
        // The selected ids are sent as one value built by CommonUtils.setToString.
        map.put("ids", CommonUtils.setToString(selectIds));
        AppService.Instance().commonDeleteRequest(AppService.URL_DELETE_DIY_EXPRESSION, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object json) {
                DiyExpressionEditActivity.super.closeDialog();
                // The same ids are removed from the local store only after the server confirms, so
                // a failed request leaves both sides unchanged.
                String[] ids = new String[selectIds.size()];
                selectIds.toArray(ids);
                DiyExpressionUtils.getInstance().deleteByKeyInTx(getContext(), ids);
                if (diyExpressionFragment != null) {
                    diyExpressionFragment.loadData();
                }
                //退出编辑状态
                exitEdit();
            }
            @Override
            public void onUiFailure(int code, String msg) {
                DiyExpressionEditActivity.super.closeDialog();
                toast(msg);
            }
        });
    }
    /**
     * Called by the fragment on every selection change. For example, three selected ids make the
     * label "Delete", a space, then "(3)", in the primary colour; zero resets it to the orange
     * plain Delete.
     */
    public void selectExpression(HashSet<String> selectIds) {
        this.selectIds=selectIds;
        if (selectIds.size()>0){
            tvFunction.setText(UIUtils.getString(R.string.delete)+ UIUtils.getSpace()+"("+selectIds.size()+")");
            tvFunction.setTextColor(MyApp.getMyColor(R.color.colorPrimary));
        }else {
            tvFunction.setText(MyApp.getMyString(R.string.delete));
            tvFunction.setTextColor(MyApp.getMyColor(R.color.orange11));
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode, the hardware back key leaves edit mode instead of closing the screen.
        if (isEdit&&keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void back() {
        // exitEdit returns true when it left edit mode; only when the screen was not editing does
        // back close it.
        if (!exitEdit()){
            finish();
        }
    }
    /**
     * Returns whether a change happened, so callers can tell if the back action was consumed.
     */
    private boolean exitEdit(){
        if (isEdit) {
            isEdit = false;
            tvFunction.setText(MyApp.getMyString(R.string.edit));
            tvFunction.setTextColor(MyApp.getMyColor(R.color.view_title_function));
            if (diyExpressionFragment != null) {
                diyExpressionFragment.setEdit(false);
            }
            return true;
         }
        return false;
    }
    /**
     * 添加收藏表情
     */
    public void addExpression() {
        // Repeated quick taps are dropped so only one permission check and picker run at a time.
        if(CommonUtils.isFastClick())return;
        checkExpression();
    }
    /**
     * 请求是否有添加表情的权限
     */
    private void checkExpression() {
        super.showDialog();
        AppService.Instance().commonGetRequest(AppService.URL_EXPRESSION_VERIFY, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object json) {
                DiyExpressionEditActivity.super.closeDialog();
                // The picker only opens once the verify request succeeds; on failure the server
                // message is shown and nothing is picked.
                PickImageUtils.setConfig(DiyExpressionEditActivity.this,
                        null, 1, false, true,
                        false, -1, true);
            }
            @Override
            public void onUiFailure(int code, String msg) {
                DiyExpressionEditActivity.super.closeDialog();
                toast(msg);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 188 is handled; any other result just goes to
        // the base class.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> tempList = PictureSelector.obtainMultipleResult(data);
            if (CommonUtils.ListNotNull(tempList)) {
                // Only the first picked item is used.
                LocalMedia media = tempList.get(0);
                if (media != null) {
                    // Prefers the compressed file. If there is none, Android Q and later use the
                    // real path and older versions the plain path, and the upload is skipped if
                    // both are empty.
                    String path = media.getCompressPath();
                    if (!CommonUtils.StringNotNull(path)) {
                        if (SdkVersionUtils.checkedAndroid_Q()) {
                            path = media.getRealPath();
                        } else {
                            path = media.getPath();
                        }
                    }
                    if (CommonUtils.StringNotNull(path)) {
                        getCosConfig(path, media.getWidth(), media.getHeight());
                    }
                }
            }
        }
    }
    /**
     * Overridden so the upload and add steps show a level-three loading dialog with the "being
     * added" text; delete and verify call the base version instead.
     */
    @Override
    public void showDialog() {
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                MyDialogManager.LoadingDialogBG, new LoadingDialogData(UIUtils.getString(R.string.being_added),
                        false, false, DiyExpressionEditActivity.this, null));
    }
    @Override
    public void closeDialog() {
        // The loading dialog is dismissed and its reference is cleared, so a second call does
        // nothing.
        if (MyDialogManager.getManager().loadingDialogBg != null) {
            MyDialogManager.getManager().loadingDialogBg.dismiss();
            MyDialogManager.getManager().loadingDialogBg = null;
        }
    }
    private void getCosConfig(String path, int width, int height) {
        File file = new File(path);
        // Files at or over EXPRESSION_FILE_MAX_SIZE are rejected with a tip, before any dialog or
        // network call.
        if (file.length() >= NumberConstants.EXPRESSION_FILE_MAX_SIZE) {
            toast(MyApp.getMyString(R.string.collect_diy_expression_max_tip));
            return;
        }
        showDialog();
        // The remote key joins "expression", the platform string, the current date from
        // SocketPresent.now (in seconds, times 1000 for milliseconds), the user id and the upload
        // file name, separated by File.separator.
        final String uploadPath = "expression" + File.separator + UIUtils.getString(R.string.app_platform) + File.separator
                + DateUtils.covertDateToString(SocketPresent.now * 1000L, DateUtils.DATE_NO_SEPARATOR)
                + File.separator + SPUtil.getUserId() + File.separator + CommonUtils.getUploadFileName(file);
        Map<String, String> dataMap = new HashMap<>();
        // Passes type "2" along with the upload token request.
        dataMap.put("type", "2");
        AppService.Instance().getUploadToken(path, uploadPath, dataMap, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object json) {
                // A null result is treated as a failure, so the user sees the collect-fail toast
                // and the dialog closes.
                if (json != null) {
                    String url = (String) json;
                    addExpression(url, width, height);
                } else {
                    onUiFailure(NumberConstants.REQUEST_OTHER_ERROR, "");
                }
            }
            @Override
            public void onUiFailure(int code, String msg) {
                toast(MyApp.getMyString(R.string.collect_fail));
                closeDialog();
            }
        });
    }
    /**
     * 添加表情到收藏列表
     */
    private void addExpression(String url, final int width, final int height) {
        // The uploaded URL and the picked image's size are posted, so the server record carries
        // the image size.
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        map.put("width", width);
        map.put("height", height);
        AppService.Instance().commonPostRequest(AppService.URL_ADD_DIY_EXPRESSION, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object json) {
                if (json != null) {
                    final DiyExpressionData diyExpressionData = HandlerJsonUtils.handlerJson(json.toString(), DiyExpressionData.class);
                    if (diyExpressionData != null) {
                        // The server's returned record is put into the local store first, so the
                        // following loadData reads it from the cache without waiting for a
                        // refetch.
                        DiyExpressionUtils.getInstance().localRefreshFirst(getContext(), diyExpressionData);
                        toast(MyApp.getMyString(R.string.collect_succeed));
                        if (diyExpressionFragment != null) {
                            diyExpressionFragment.loadData();
                        }
                        closeDialog();
                    } else {
                        // A response that is null or cannot be parsed goes down the same failure
                        // path as a network error.
                        onUiFailure(0, "");
                    }
                } else {
                    onUiFailure(0, "");
                }
            }
            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                // An empty server message falls back to the generic collect-fail text.
                if (!CommonUtils.StringNotNull(msg)) {
                    msg = MyApp.getMyString(R.string.collect_fail);
                }
                MyApp.toast(msg);
            }
        });
    }
    public void showFunction(boolean isShow) {
        // Safe to call before afterViews has set tvFunction; the call then does nothing.
        if (tvFunction != null) {
            tvFunction.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
