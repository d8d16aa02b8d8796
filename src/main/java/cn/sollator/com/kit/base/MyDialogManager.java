/*
 * Keeps one app-wide queue of pending dialogs and shows them one at a time on the current
 * foreground activity. Callers add an entry with putDialog, which stores a level, a name and a
 * data object at the same index in three parallel static lists and then calls checkDialog.
 * checkCatchDialog picks the next entry (the earliest level-ONE entry first, otherwise the head or
 * a queued LoadingDialog), and showCurrentDialog builds the matching dialog and records it in
 * currentDialog. The manager registers itself as the dismiss listener of each dialog it creates,
 * so onDismiss clears the field and schedules the next check after 500 ms. Entries that cannot be
 * shown on the current activity are appended back with resetData and retried by a delayed check,
 * so the queue keeps draining without a tight loop.
 */
package cn.sollator.com.kit.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import cn.brimetec.chat.kit.bean.ConcernGuideDialogData;
import cn.brimetec.chat.kit.bean.NotSufficientDialogData;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.ActivityBase;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.main.StartActivity;
import cn.sollator.com.app.sendgift.bean.GoDoTaskDialogData;
import cn.sollator.com.app.sendgift.mydialog.GoDoTaskDialog;
import cn.sollator.com.app.sendgift.mydialog.NotSufficientDialog;
import cn.sollator.com.kit.bean.AnchorFansGroupDialogData;
import cn.sollator.com.kit.bean.AnchorGroupQRDialogData;
import cn.sollator.com.kit.bean.AnswerReadyEventData;
import cn.sollator.com.kit.bean.BackInputDialogData;
import cn.sollator.com.kit.bean.CommDialogData;
import cn.sollator.com.kit.bean.CopyWordDialogData;
import cn.sollator.com.kit.bean.CustomerServiceDate;
import cn.sollator.com.kit.bean.DanMuInteractDialogData;
import cn.sollator.com.kit.bean.ForwardDialogData;
import cn.sollator.com.kit.bean.FunGameBetDialogData;
import cn.sollator.com.kit.bean.FunGameResultDialogData;
import cn.sollator.com.kit.bean.LoadingDialogData;
import cn.sollator.com.kit.bean.NoticeData;
import cn.sollator.com.kit.bean.PayPasswordDialogData;
import cn.sollator.com.kit.bean.PrizeDrawInfoData;
import cn.sollator.com.kit.bean.PrizeDrawResultData;
import cn.sollator.com.kit.bean.RecreationWebsiteConfig;
import cn.sollator.com.kit.bean.ShareDetailDialogData;
import cn.sollator.com.kit.bean.SimpleDialogData;
import cn.sollator.com.kit.bean.SimpleDialogData2;
import cn.sollator.com.kit.bean.TaskData;
import cn.sollator.com.kit.bean.UMShareDialogData;
import cn.sollator.com.kit.bean.UpdateDate;
import cn.sollator.com.kit.bean.UserInfoDialogData;
import cn.sollator.com.kit.bean.UserShutUpDialogData;
import cn.sollator.com.kit.common.WebViewActivity;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.mydialogkit.ActivityDialog;
import cn.sollator.com.kit.mydialogkit.AddGroupTypeDialog;
import cn.sollator.com.kit.mydialogkit.AnchorFansGroupDialog;
import cn.sollator.com.kit.mydialogkit.AnchorGroupQRDialog;
import cn.sollator.com.kit.mydialogkit.CertificateListDialog;
import cn.sollator.com.kit.mydialogkit.CommonDialog;
import cn.sollator.com.kit.mydialogkit.ConcernGuideDialog;
import cn.sollator.com.kit.mydialogkit.ContactCustomerServiceDialog;
import cn.sollator.com.kit.mydialogkit.CopyWordDialog;
import cn.sollator.com.kit.mydialogkit.CountDownBlackDialog;
import cn.sollator.com.kit.mydialogkit.DanMuInteractDialog;
import cn.sollator.com.kit.mydialogkit.ForwardDialog;
import cn.sollator.com.kit.mydialogkit.FunGameBetDialog;
import cn.sollator.com.kit.mydialogkit.FunGameResultDialog;
import cn.sollator.com.kit.mydialogkit.GradeAwardDialog;
import cn.sollator.com.kit.mydialogkit.GradeGiftDialog;
import cn.sollator.com.kit.mydialogkit.LiveDefinitionDialog;
import cn.sollator.com.kit.mydialogkit.NoticeDialog;
import cn.sollator.com.kit.mydialogkit.OpenNoticeDialog;
import cn.sollator.com.kit.mydialogkit.PrizeDrawDialog;
import cn.sollator.com.kit.mydialogkit.PrizeDrawResultDialog;
import cn.sollator.com.kit.mydialogkit.RecreationWebsiteDialog;
import cn.sollator.com.kit.mydialogkit.ScreenLinkDialog2;
import cn.sollator.com.kit.mydialogkit.ShareDetailDialog;
import cn.sollator.com.kit.mydialogkit.SignInDialog;
import cn.sollator.com.kit.mydialogkit.SimpleDialog;
import cn.sollator.com.kit.mydialogkit.SimpleDialog2;
import cn.sollator.com.kit.mydialogkit.UpdateDialog;
import cn.sollator.com.kit.mydialogkit.UserInfoDialog;
import cn.sollator.com.kit.mydialogkit.UserShutUpDialog;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.ConcernGuideUtils;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.update.utils.AppUpdateUtils;
import cn.sollator.com.kit.widgets.LoadingDialog;
import cn.sollator.com.kit.widgets.LoadingDialogBG;
import cn.sollator.com.kit.widgets.PayPasswordDialog;
import cn.sollator.com.kit.widgets.backedittext.BackInputDialog;
import cn.sollator.com.kit.widgets.umengshare.ShareDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Singleton reached through getManager. The queue lists and delayMillis are static, while
 * currentDialog, loadingDialog and loadingDialogBg are fields of the single instance. It
 * implements OnDismissListener so that each dialog it creates reports its dismissal back here,
 * which drives the next check.
 */
public class MyDialogManager implements DialogInterface.OnDismissListener {

    /**
     * Set by getManager on its first call and returned unchanged afterwards.
     */
    private static MyDialogManager instance;//静态对象
    /**
     * Queue keys: each constant is the simple class name of its dialog, so it is the same string
     * getCurrentDialogName returns while a dialog of that class is current. checkDialogOnlyOne
     * relies on this to compare an incoming name with the dialog on screen.
     */
    public static final String UpdateDialog = cn.sollator.com.kit.mydialogkit.UpdateDialog.class.getSimpleName();
    public static final String CommonDialog = cn.sollator.com.kit.mydialogkit.CommonDialog.class.getSimpleName();
    public static final String LoadingDialog = cn.sollator.com.kit.widgets.LoadingDialog.class.getSimpleName();
    public static final String LoadingDialogBG = cn.sollator.com.kit.widgets.LoadingDialogBG.class.getSimpleName();
    public static final String ShareDialog = cn.sollator.com.kit.widgets.umengshare.ShareDialog.class.getSimpleName();
    @Deprecated
    public static final String CopyWordDialog = cn.sollator.com.kit.mydialogkit.CopyWordDialog.class.getSimpleName();
    public static final String ShareDetailDialog = cn.sollator.com.kit.mydialogkit.ShareDetailDialog.class.getSimpleName();
    public static final String OpenNoticeDialog = cn.sollator.com.kit.mydialogkit.OpenNoticeDialog.class.getSimpleName();
    public static final String NoticeDialog = cn.sollator.com.kit.mydialogkit.NoticeDialog.class.getSimpleName();
    public static final String SignInDialog_2 = cn.sollator.com.kit.mydialogkit.SignInDialog.class.getSimpleName();
    public static final String SimpleDialog = cn.sollator.com.kit.mydialogkit.SimpleDialog.class.getSimpleName();
    public static final String SimpleDialog2 = cn.sollator.com.kit.mydialogkit.SimpleDialog2.class.getSimpleName();
    public static final String UserInfoDialog = cn.sollator.com.kit.mydialogkit.UserInfoDialog.class.getSimpleName();
    public static final String UserShutUpDialog = cn.sollator.com.kit.mydialogkit.UserShutUpDialog.class.getSimpleName();
    public static final String ScreenLinkDialog2 = cn.sollator.com.kit.mydialogkit.ScreenLinkDialog2.class.getSimpleName();
    public static final String NotSufficientDialog = NotSufficientDialog.class.getSimpleName();
    public static final String GoDoTaskDialog = GoDoTaskDialog.class.getSimpleName();
    public static final String BackInputDialog = BackInputDialog.class.getSimpleName();
    public static final String GradeAwardDialog = GradeAwardDialog.class.getSimpleName();
    public static final String GradeGiftDialog = GradeGiftDialog.class.getSimpleName();
    /**
     * Has no class of its own. showCurrentDialog shows a CommonDialog for this key, so
     * getCurrentDialogName reports "CommonDialog" and not this string while it is current.
     */
    public static final String AppointManagerDialog = "AppointManagerDialog";
    public static final String AddGroupTypeDialog = cn.sollator.com.kit.mydialogkit.AddGroupTypeDialog.class.getSimpleName();
    public static final String ForwardDialog = cn.sollator.com.kit.mydialogkit.ForwardDialog.class.getSimpleName();
    public static final String ActivityDialog = cn.sollator.com.kit.mydialogkit.ActivityDialog.class.getSimpleName();
    public static final String CertificateListDialog = cn.sollator.com.kit.mydialogkit.CertificateListDialog.class.getSimpleName();
    public static final String CountDownBlackDialog = CountDownBlackDialog.class.getSimpleName();
    public static final String PayPasswordDialog = PayPasswordDialog.class.getSimpleName();
    public static final String DanMuInteractDialog = cn.sollator.com.kit.mydialogkit.DanMuInteractDialog.class.getSimpleName();
    public static final String AnchorGroupQRDialog = cn.sollator.com.kit.mydialogkit.AnchorGroupQRDialog.class.getSimpleName();
    public static final String AnchorFansGroupDialog = cn.sollator.com.kit.mydialogkit.AnchorFansGroupDialog.class.getSimpleName();
    public static final String LiveDefinitionDialog = cn.sollator.com.kit.mydialogkit.LiveDefinitionDialog.class.getSimpleName();
    public static final String ConcernGuideDialog = cn.sollator.com.kit.mydialogkit.ConcernGuideDialog.class.getSimpleName();

    public static final String FunGameBetDialog = cn.sollator.com.kit.mydialogkit.FunGameBetDialog.class.getSimpleName();
    public static final String FunGameResultDialog = cn.sollator.com.kit.mydialogkit.FunGameResultDialog.class.getSimpleName();

    public static final String prizeDrawDialog = PrizeDrawDialog.class.getSimpleName();
    public static final String prizeDrawResultDialog = PrizeDrawResultDialog.class.getSimpleName();
    public static final String recreationWebsiteDialog = RecreationWebsiteDialog.class.getSimpleName();
    public static final String ContactCustomerServiceDialog = ContactCustomerServiceDialog.class.getSimpleName();

    public static final long RELEASE_DELAY_MILLIS = 2000L;//延时，毫秒
    /**
     * levels, dialogs and dialogData are parallel lists: index i in each describes the same
     * pending dialog. Every add and remove must touch all three at the same index, and
     * checkCatchDialog refuses to show anything when their sizes differ.
     */
    private static ArrayList<Integer> levels = new ArrayList<>();//层级优先队列
    private static ArrayList<String> dialogs = new ArrayList<>();//弹窗名称队列
    private static ArrayList<Object> dialogData = new ArrayList<>();//弹窗数据队列
    /**
     * When above zero, checkDialog(null) schedules a check after this many milliseconds instead of
     * checking now. Because that delayed check calls checkDialog(null) again, queued dialogs keep
     * waiting until something sets this back to 0, as initAllDialog does.
     */
    public static long delayMillis = 0;//延时队列，毫秒
    /**
     * The one ordinary dialog treated as on screen. It is cleared by onDismiss, by checkPause when
     * it is parked on a background activity, by putDialog for a sign-in dialog off the main page,
     * and by initAllDialog.
     */
    public DialogCommBase currentDialog;//当前正在显示的普通弹窗
    /**
     * Holds a shown LoadingDialog entry outside currentDialog, so a loading dialog does not count
     * as the shown dialog in checkCatchDialog or in the name compare of checkDialogOnlyOne.
     */
    public LoadingDialog loadingDialog;//加载弹窗
    /**
     * Holds the last LoadingDialogBG shown. onDismiss compares only currentDialog and
     * loadingDialog, so this field keeps its instance after that dialog closes.
     */
    public LoadingDialogBG loadingDialogBg;//加载背景

    /**
     * Empties the queue, resets delayMillis and forgets the current dialog without dismissing it.
     * A dialog already on screen stays visible but is no longer tracked, and its later dismissal
     * only makes onDismiss schedule a new check.
     */
    public void initAllDialog() {
        MyDialogManager.levels.clear();
        MyDialogManager.dialogs.clear();
        MyDialogManager.dialogData.clear();
        MyDialogManager.delayMillis = 0;
        if (MyDialogManager.this.currentDialog != null) {
            MyDialogManager.this.currentDialog = null;
        }
    }

    /**
     * Priority levels carried by queue entries. Only ONE gets special handling in
     * checkCatchDialog, where it is shown ahead of everything and replaces a dialog already on
     * screen. showCurrentDialog drops any entry with a level of 0 or below, so an entry with level
     * 占位 is never shown.
     */
    public enum LEVEL_TYPE {
        占位(0),
        ONE(1),
        TWO(2),
        THREE(3),
        FOUR(4),
        FIVE(5),
        ;
        /**
         * Boxed so that levels.contains and levels.indexOf can match it with equals against the
         * Integer entries of the queue.
         */
        public Integer value;

        LEVEL_TYPE(Integer value) {
            this.value = value;
        }
    }

    /**
     * 添加一个需要显示的弹窗
     */
    public void putDialog(Integer levelType, String dialogName, Object dialogData) {
        //取消加载框，每次加入事件都需要以弹窗切换的形式显示
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Any loading dialog is closed before a new entry is considered. Its dismissal reaches
            // onDismiss, which clears loadingDialog and schedules a check after 500 ms.
            loadingDialog.dismiss();
        }

        //一些特殊的只能存在一个的，返回
        if (checkDialogOnlyOne(dialogName)) {
            // The rejected entry is not queued. When no tracked dialog is showing, a check is
            // still scheduled after 200 ms, so the copy already waiting in the queue gets its
            // turn.
            if (currentDialog == null || !currentDialog.isShowing()) {
                loadDelayed(200);
            }
            return;
        }
        // Appended at the tail, at the same index in all three lists. The lists keep arrival
        // order, not level order; only level ONE is pulled forward later.
        MyDialogManager.levels.add(levelType);
        MyDialogManager.dialogs.add(dialogName);
        MyDialogManager.dialogData.add(dialogData);
        if (currentDialog != null && currentDialog instanceof SignInDialog) {
            //当前是签到弹窗且当前页面不是首页，则直接置空，目的是当重新显示的时候加载新的签到数据
            if (!(getCurrentActivity() instanceof MainActivity)) {
                // Only the field is cleared; the sign-in dialog itself is not dismissed.
                // checkCatchDialog then treats the screen as free, and the new entry can be shown
                // over it.
                currentDialog = null;
            }
        }

        // Runs the check now, or after delayMillis, rather than waiting for the next dismissal.
        checkDialog(null);
    }

    /**
     * 检查弹窗
     *
     * @param targetActivity 显示的时候检查，传需要的activity
     */
    public void checkDialog(ActivityBase targetActivity) {
        // Any exception from the check is printed and swallowed, so a bad cast in
        // showCurrentDialog does not reach the caller. By then the entry has already been removed
        // from the queue and is not put back.
        try {
            // With an activity only the parking logic in checkPause runs. With null the queue
            // itself is examined.
            if (targetActivity != null) {
                checkPause(targetActivity);
            } else {
                if (delayMillis > 0) {
                    loadDelayed(delayMillis);
                } else {
                    checkCatchDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //检查可能需要的暂停
    private void checkPause(ActivityBase targetActivity) {
        // First case: a tracked dialog is showing. If it belongs to an ActivityBase that is not
        // shown and is not the target, the dialog is parked in that activity's currentDialog field
        // and the manager stops tracking it. The queue is then free for the target activity.
        if (currentDialog != null && currentDialog.isShowing()) {
            if (currentDialog.getMyContext() instanceof ActivityBase) {
                ActivityBase activityBase = (ActivityBase) currentDialog.getMyContext();
                if (!activityBase.isShow() && !activityBase.equals(targetActivity)) {
                    activityBase.currentDialog = currentDialog;
                    currentDialog = null;
                }
            }
        } else {
            // Second case: nothing tracked is showing, but the target activity still has a parked
            // dialog open. Its name, level and data go back to the tail of the queue, the old
            // instance is dismissed, and the queue is checked again. The dialog is therefore
            // rebuilt through showCurrentDialog on the returning activity and becomes tracked.
            if (targetActivity.currentDialog != null && targetActivity.currentDialog.isShowing()) {
                //该页面暂存的弹窗重新入队，关闭后重新检测
                resetData(((DialogCommBase) targetActivity.currentDialog).dialogName, targetActivity.currentDialog.level, ((cn.sollator.com.kit.base.DialogCommBase) targetActivity.currentDialog).dialogData);
                targetActivity.currentDialog.dismiss();
                targetActivity.currentDialog = null;
                checkDialog(null);
            }
        }
    }

    //检查可能需要的回复
    private void checkCatchDialog() {
        //防止数据错乱导致的异常
        if (CommonUtils.ListNotNull(levels) && CommonUtils.ListNotNull(dialogs) && CommonUtils.ListNotNull(dialogData) && levels.size() == dialogs.size() && dialogs.size() == dialogData.size()) {
        } else {
            // Returns unless CommonUtils.ListNotNull accepts all three lists and their sizes
            // match. Nothing is scheduled from here in that case, so checking resumes only on
            // putDialog, an outside checkDialog call or a dismissal.
            return;
        }


        //有更新弹窗
        if (levels.contains(LEVEL_TYPE.ONE.value)) {
            //检测是否有正在显示中的需要取消，更新弹窗特殊，必须显示
            if (currentDialog != null && currentDialog.isShowing()) {
                // A level-ONE dialog already on screen is left alone. Any further level-ONE
                // entries wait for its dismissal.
                if (currentDialog.level == LEVEL_TYPE.ONE.value) {
                    //正在更新，不管
                    return;
                }
                currentDialog.setOnDismissListener(null);//监听的目的是取消监听，因为下面手动dismiss，会触发dismiss同时会触发该监听，然后会再次调用当前方法，此时就会死循环，所以增加了取消监听
                // The interrupted dialog is not put back in the queue, so it is dropped rather
                // than shown later. currentDialog still points at it until showCurrentDialog
                // assigns a new one, but it no longer reports isShowing.
                currentDialog.dismiss();
            }
            //加载更新

            int currentIndex = levels.indexOf(LEVEL_TYPE.ONE.value);
            ActivityBase activityBase = getCurrentActivity();//当前正在显示的activity
            //检测当前界面
            if (activityBase != null && !(activityBase instanceof StartActivity)) {
                // The entry leaves all three lists at the same index before it is shown. Arguments
                // are evaluated left to right, and levels.remove takes an int here, so it removes
                // by position, not by value.
                showCurrentDialog(MyDialogManager.dialogs.remove(currentIndex), MyDialogManager.levels.remove(currentIndex), MyDialogManager.dialogData.remove(currentIndex), activityBase);
            } else {
                //切入后台
                loadDelayed();
            }
            //没有更新弹窗
        } else {
            // Without a level-ONE entry the head of the queue is normally next.
            int currentIndex = 0;
            if (currentDialog != null && currentDialog.isShowing()) {
                String currentName;
                // Chooses the candidate while another dialog shows: the only entry, else the
                // earliest queued LoadingDialog, else the head. Example: dialogs [SimpleDialog,
                // LoadingDialog] gives currentIndex 1.
                if (dialogs.size() == 1) {
                    currentName = dialogs.get(0);
                } else if (dialogs.contains(LoadingDialog)) {
                    //取消
                    currentIndex = dialogs.indexOf(LoadingDialog);
                    currentName = dialogs.get(currentIndex);
                } else {
                    currentName = dialogs.get(0);
                }
                // Only a loading entry may go ahead while another dialog is on screen. Any other
                // candidate waits and is checked again in 1000 ms.
                if (!LoadingDialog.equals(currentName)) {
                    //当前有弹窗,且正在显示
                    loadDelayed();
                    return;
                } else {
                    //进行匹配
                    if (currentDialog.getMyContext() != null && currentDialog.getMyContext() instanceof Activity) {
                        if (!((Activity) currentDialog.getMyContext()).isDestroyed() && !((Activity) currentDialog.getMyContext()).isFinishing()) {
                            //界面不需要改变
                        } else {
                            currentDialog = null;
                            loadDelayed();
                            return;
                        }
                    } else {
                        currentDialog = null;
                        loadDelayed();
                        return;
                    }
                }
            }


            // When nothing was showing, currentIndex is still 0, so the head is shown. With no
            // live activity or on StartActivity the entry stays queued and is retried after 1000
            // ms.
            ActivityBase activityBase = getCurrentActivity();//当前正在显示的activity
            //检测当前页面
            if (activityBase != null && !(activityBase instanceof StartActivity)) {
                showCurrentDialog(MyDialogManager.dialogs.remove(currentIndex), MyDialogManager.levels.remove(currentIndex), MyDialogManager.dialogData.remove(currentIndex), activityBase);
            } else {
                //没有正在显示的了
                loadDelayed();
            }
        }
    }

    /**
     * 显示弹窗
     */
    private void showCurrentDialog(String dialogName, int level, Object dialogData, ActivityBase activityBase) {
        // The entry is dropped if CommonUtils.StringNotNull rejects the name, if the data is null
        // or if the level is 0 or below. It has already left the queue, is not put back, and no
        // check is scheduled from here.
        if (!CommonUtils.StringNotNull(dialogName) || dialogData == null || level <= 0) {
            return;
        }
        // A dead activity sends the entry to the tail of the queue. It therefore loses its place
        // and is retried after entries that were queued behind it.
        if (activityBase == null || activityBase.isFinishing() || activityBase.isDestroyed()) {
            //界面放回，延时显示
            resetData(dialogName, level, dialogData);
            loadDelayed();
            return;
        }
        //弹窗优先级是越小越前，0 占位
        //***********************************************************************************************************
        //检测弹窗类型，决定显示
        if (dialogName.equals(UpdateDialog)) {
            //更新一直显示
            if (activityBase instanceof StartActivity) {
                //启动界面不显示，放回队列
                resetData(dialogName, level, dialogData);
                loadDelayed();
            } else {
                // When startUpdate returns null, nothing becomes current and the entry is gone.
                // Exceptions are printed here, so they never reach checkDialog.
                try {
                    //展示
                    currentDialog = new AppUpdateUtils(activityBase).startUpdate((UpdateDate) dialogData);
                    if (currentDialog != null) {
                        currentDialog.addOnDismissListener(this);
                        currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (dialogName.equals(CommonDialog)) {
            // Needs an activity implementing ActivityIntentInterface; otherwise the entry is
            // requeued at the tail and retried in 1000 ms. show(...) builds and displays in one
            // call, so the listener and name are attached after the dialog is visible.
            if (activityBase instanceof ActivityIntentInterface) {
                //展示
                currentDialog = new CommonDialog((ActivityIntentInterface) activityBase).show((CommDialogData) dialogData);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
            } else {
                resetData(dialogName, level, dialogData);
                loadDelayed();
            }
        } else if (dialogName.equals(LoadingDialog)) {
            // A loading entry is shown only on the activity that asked for it. When
            // LoadingDialogData.context is null or another activity, or when the payload is not
            // LoadingDialogData, the entry is dropped without a requeue.
            if (dialogData instanceof LoadingDialogData) {
                //上下文必须是当前页面
                if (((LoadingDialogData) dialogData).context == null || !((LoadingDialogData) dialogData).context.equals(activityBase)) {
                    return;
                }
                // Stored in loadingDialog rather than currentDialog. The next entry can therefore
                // still be chosen while this one spins.
                loadingDialog = new LoadingDialog(activityBase);
                //设置是否可以点击其他消失
                loadingDialog.setCanceledOnTouchOutside(((LoadingDialogData) dialogData).cancel);
                //添加关闭监听
                loadingDialog.addOnDismissListener(this);
                loadingDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
                //默认展示
                loadingDialog.show(((LoadingDialogData) dialogData).msg, ((LoadingDialogData) dialogData).isListLoading);
            }
        } else if (dialogName.equals(LoadingDialogBG)) {
            // Same context rule as the loading branch. The instance goes to loadingDialogBg and is
            // shown through showDialog with the whole data object.
            if (dialogData instanceof LoadingDialogData) {
                //上下文必须是当前页面
                if (((LoadingDialogData) dialogData).context == null || !((LoadingDialogData) dialogData).context.equals(activityBase)) {
                    return;
                }
                loadingDialogBg = new LoadingDialogBG(activityBase);
                //设置是否可以点击其他消失
                loadingDialogBg.setCanceledOnTouchOutside(((LoadingDialogData) dialogData).cancel);
                //添加关闭监听
                loadingDialogBg.addOnDismissListener(this);
                loadingDialogBg.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
                //默认展示
                loadingDialogBg.showDialog((LoadingDialogData) dialogData);
            }
        } else if (dialogName.equals(OpenNoticeDialog)) {
            //只在首页显示
            if (activityBase instanceof MainActivity) {
                //展示
                currentDialog = new OpenNoticeDialog((ActivityIntentInterface) activityBase);
                // Off MainActivity the entry is requeued and retried in 1000 ms. Here the dialog
                // is built first and shown only after its listener and metadata are set.
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
                // Records the current epoch milliseconds under a fixed preference key each time
                // this dialog is shown.
                SPUtil.setStringValue("umeng_open_notice", String.valueOf(System.currentTimeMillis()));
                currentDialog.show();
            } else {
                resetData(dialogName, level, dialogData);
                loadDelayed();
            }
        } else if (dialogName.equals(NoticeDialog)) {
            //公告
            NoticeData noticeData = (NoticeData) dialogData;
            //展示
            currentDialog = new NoticeDialog((ActivityIntentInterface) activityBase).setData(noticeData);
            // There is no activity-type check here. If the current activity is not an
            // ActivityIntentInterface, the cast throws, checkDialog prints it, and the entry is
            // lost.
            currentDialog.addOnDismissListener(this);
            currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
        } else if (dialogName.equals(ShareDialog)) {
            // The share dialog instance travels inside the data. It is reused only when its
            // context is this same activity; otherwise the entry is dropped, not requeued.
            if (dialogData instanceof UMShareDialogData && ((UMShareDialogData) dialogData).shareDialog != null && ((UMShareDialogData) dialogData).shareDialog.getMyContext() != null && ((UMShareDialogData) dialogData).shareDialog.getMyContext().equals(activityBase)) {
                //对比是否就是此activity的
                //展示
                currentDialog = ((UMShareDialogData) dialogData).shareDialog;
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
                ((UMShareDialogData) dialogData).shareDialog.showDialog();
            }
        } else if (dialogName.equals(CopyWordDialog)) {
            // Same rule as CommonDialog: without ActivityIntentInterface the entry is requeued at
            // the tail and retried in 1000 ms.
            if (activityBase instanceof ActivityIntentInterface) {
                //展示
                currentDialog = new CopyWordDialog((ActivityIntentInterface) activityBase);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
                ((CopyWordDialog) currentDialog).showDialog((CopyWordDialogData) dialogData);
            } else {
                resetData(dialogName, level, dialogData);
                loadDelayed();
            }
        } else if (dialogName.equals(ShareDetailDialog)) {
            //展示
            currentDialog = new ShareDetailDialog(activityBase);
            // Shown on any activity. The listener and metadata are set before showDialog, so a
            // quick dismissal still reaches onDismiss with the name attached.
            currentDialog.addOnDismissListener(this);
            currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
            ((ShareDetailDialog) currentDialog).showDialog((ShareDetailDialogData) dialogData);
        } else if (dialogName.equals(SignInDialog_2)) {
            //签到弹窗
            TaskData taskData = (TaskData) dialogData;
            //不满足显示条件时先保存数据，延后显示
            if (!(activityBase instanceof MainActivity) || ((MainActivity) activityBase).betStatus() || !CommonUtils.isAppShow(MyApp.getContext())) {
                // When the page is not MainActivity, when betStatus() is true, or when
                // CommonUtils.isAppShow reports false, the data is parked in
                // SignInDialog.delayedData instead of the queue. This manager does not retry it,
                // and no check is scheduled.
                SignInDialog.delayedData = taskData;
                return;
            }
            //展示
            currentDialog = new SignInDialog((ActivityIntentInterface) activityBase).setData(taskData);
            // A sign-in dialog made current here is the one putDialog forgets when a new entry
            // arrives off the main page.
            currentDialog.addOnDismissListener(this);
            currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
        } else if (dialogName.equals(SimpleDialog)) {
            //展示
            currentDialog = new SimpleDialog(activityBase);
            currentDialog.addOnDismissListener(this);
            currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
            ((SimpleDialog) currentDialog).showDialog((SimpleDialogData) dialogData);
        } else if (dialogName.equals(SimpleDialog2)) {
            //展示
            currentDialog = new SimpleDialog2(activityBase);
            currentDialog.addOnDismissListener(this);
            currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
            ((SimpleDialog2) currentDialog).showDialog((SimpleDialogData2) dialogData);
        } else if (dialogName.equals(UserInfoDialog)) {
            // Live-room branches guarded by LivePlayActivity drop the entry when another activity
            // is current. CountDownBlackDialog instead requeues it, and ConcernGuideDialog clears
            // its room id.
            if (activityBase instanceof LivePlayActivity) {
                //展示
                currentDialog = new UserInfoDialog(activityBase);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
                ((UserInfoDialog) currentDialog).showDialog((UserInfoDialogData) dialogData);
            }
        } else if (dialogName.equals(UserShutUpDialog)) {
            if (activityBase instanceof LivePlayActivity) {
                //展示
                currentDialog = new UserShutUpDialog(activityBase);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
                ((UserShutUpDialog) currentDialog).showDialog((UserShutUpDialogData) dialogData);
            }
        } else if (dialogName.equals(ScreenLinkDialog2)) {
            if (activityBase instanceof LivePlayActivity) {
                //展示
                currentDialog = new ScreenLinkDialog2(activityBase);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
                ((ScreenLinkDialog2) currentDialog).showDialog((ScreenLinkDialogData) dialogData);
            }
        } else if (dialogName.equals(NotSufficientDialog)) {
            if (activityBase instanceof LivePlayActivity) {
                //展示
                currentDialog = new NotSufficientDialog((ActivityIntentInterface) activityBase);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
                ((NotSufficientDialog) currentDialog).showDialog((NotSufficientDialogData) dialogData);
            }
        } else if (dialogName.equals(GoDoTaskDialog)) {
            if (activityBase instanceof LivePlayActivity) {
                //展示
                currentDialog = new GoDoTaskDialog((ActivityIntentInterface) activityBase);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
                ((GoDoTaskDialog) currentDialog).showDialog((GoDoTaskDialogData) dialogData);
            }
        } else if (dialogName.equals(BackInputDialog)) {
            if (activityBase instanceof LivePlayActivity) {
                //展示
                currentDialog = new BackInputDialog(activityBase);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
                ((BackInputDialog) currentDialog).showDialog((BackInputDialogData) dialogData);
            }
        } else if (dialogName.equals(GradeAwardDialog)) {
            //展示
            currentDialog = new GradeAwardDialog((ActivityIntentInterface) activityBase);
            // The payload only has to be non-null to pass the entry check; showDialog takes no
            // data.
            currentDialog.addOnDismissListener(this);
            currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
            ((GradeAwardDialog) currentDialog).showDialog();
        } else if (dialogName.equals(GradeGiftDialog)) {
            //展示
            currentDialog = new GradeGiftDialog((ActivityIntentInterface) activityBase);
            // The payload is handed on as a raw ArrayList, so a wrong element type is not caught
            // here.
            currentDialog.addOnDismissListener(this);
            currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
            ((GradeGiftDialog) currentDialog).showDialog((ArrayList) dialogData);
        } else if (dialogName.equals(AppointManagerDialog)) {
            // Shown as a CommonDialog. setDialogName keeps the key AppointManagerDialog on the
            // instance, while getCurrentDialogName reports the class name.
            if (activityBase instanceof LivePlayActivity) {
                //展示
                currentDialog = new CommonDialog((ActivityIntentInterface) activityBase).show((CommDialogData) dialogData);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
            }
        } else if (dialogName.equals(PayPasswordDialog)) {
            // Dropped without a requeue when the activity lacks ActivityIntentInterface.
            if (activityBase instanceof ActivityIntentInterface) {
                //展示
                currentDialog = new PayPasswordDialog((ActivityIntentInterface) activityBase).showDialog((PayPasswordDialogData) dialogData);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
            }
        } else if (dialogName.equals(ForwardDialog)) {
            //展示
            currentDialog = new ForwardDialog((ActivityIntentInterface) activityBase).showDialog((ForwardDialogData) dialogData);
            currentDialog.addOnDismissListener(this);
            currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
        } else if (dialogName.equals(AddGroupTypeDialog)) {
            //展示
            currentDialog = new AddGroupTypeDialog((ActivityIntentInterface) activityBase).showDialog((SucceedCallBackListener) dialogData);
            currentDialog.addOnDismissListener(this);
            currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
        } else if (dialogName.equals(ActivityDialog)) {
            //展示
            AnswerReadyEventData data = (AnswerReadyEventData) dialogData;
            // && binds tighter than ||, so this reads (type 0 and MainActivity) or (other type and
            // not WebViewActivity). Example: type 2 on WebViewActivity is requeued and retried in
            // 1000 ms; type 0 on any page but MainActivity is also requeued.
            if (data.getType() == 0 && activityBase instanceof MainActivity || data.getType() != 0 && !(activityBase instanceof WebViewActivity)) {
                currentDialog = new ActivityDialog((ActivityIntentInterface) activityBase);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
                ((ActivityDialog) currentDialog).showDialog(data);
            } else {
                resetData(dialogName, level, dialogData);
                loadDelayed();
            }
        } else if (dialogName.equals(CertificateListDialog)) {
            //展示
            currentDialog = new CertificateListDialog(activityBase).showDialog((List) dialogData);
            // The payload is passed as a raw List to showDialog.
            currentDialog.addOnDismissListener(this);
            currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
        } else if (dialogName.equals(CountDownBlackDialog)) {
            if (activityBase instanceof LivePlayActivity) {
                //展示
                currentDialog = new CountDownBlackDialog((ActivityIntentInterface) activityBase).show((CommDialogData) dialogData);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
            } else {
                resetData(dialogName, level, dialogData);
                loadDelayed();
            }
        } else if (dialogName.equals(DanMuInteractDialog)) {
            if (activityBase instanceof LivePlayActivity) {
                DanMuInteractDialogData danMuInteractDialogData = (DanMuInteractDialogData) dialogData;
                // CommonUtils.getDanMuShowView returns an array of flags for this data. The dialog
                // is shown only if at least one flag is true; otherwise the entry is dropped and
                // no check is scheduled.
                Boolean[] showView = CommonUtils.getDanMuShowView(danMuInteractDialogData);
                boolean show = false;
                for (Boolean aBoolean : showView) {
                    if (aBoolean) {
                        show = true;
                        break;
                    }
                }
                if (!show) {
                    return;
                }
                //展示
                currentDialog = new DanMuInteractDialog(activityBase).showDialog(danMuInteractDialogData, (LivePlayActivity) activityBase);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
            }
        } else if (dialogName.equals(AnchorGroupQRDialog)) {
            //展示
            currentDialog = new AnchorGroupQRDialog(activityBase).showDialog((AnchorGroupQRDialogData) dialogData, activityBase);
            // The activity is passed both to the constructor and to showDialog.
            currentDialog.addOnDismissListener(this);
            currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
        } else if (dialogName.equals(AnchorFansGroupDialog)) {
            //展示
            currentDialog = new AnchorFansGroupDialog(activityBase).showDialog((AnchorFansGroupDialogData) dialogData);
            currentDialog.addOnDismissListener(this);
            currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
        } else if (dialogName.equals(LiveDefinitionDialog)) {
            if (activityBase instanceof LivePlayActivity) {
                //展示
                currentDialog = new LiveDefinitionDialog(activityBase).showDialog();
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
            }
        } else if (dialogName.equals(ConcernGuideDialog)) {
            //展示
            ConcernGuideDialogData concernGuideDialogData = (ConcernGuideDialogData) dialogData;
            // Shown only in the live room. Elsewhere the entry is discarded and its room_id is
            // removed from ConcernGuideUtils.roomIds.
            if (activityBase instanceof LivePlayActivity) {
                currentDialog = new ConcernGuideDialog(activityBase).showDialog(concernGuideDialogData);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
            } else {
                ConcernGuideUtils.roomIds.remove(concernGuideDialogData.room_id);
            }
        } else if (dialogName.equals(FunGameBetDialog)) {
            if (activityBase instanceof LivePlayActivity) {
                //展示
                currentDialog = new FunGameBetDialog(activityBase).showDialogView((FunGameBetDialogData) dialogData);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
            }
        } else if (dialogName.equals(FunGameResultDialog)) {
            if (activityBase instanceof LivePlayActivity) {
                //展示
                currentDialog = new FunGameResultDialog(activityBase).showDialog((FunGameResultDialogData) dialogData);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
            }
        } else if (dialogName.equals(prizeDrawDialog)) {
            if (activityBase instanceof LivePlayActivity) {
                PrizeDrawInfoData data = (PrizeDrawInfoData) dialogData;
                // Seconds left = countdown_time minus whole seconds since getUpdateTime, which is
                // subtracted from new Date().getTime() in milliseconds. Example: countdown 60,
                // updated 45,500 ms ago gives 60 - 45 = 15, so it shows; updated 61,000 ms ago
                // gives -1.
                int endTime = data.getCountdown_time() - (int) ((new Date().getTime() - data.getUpdateTime()) / 1000);
                if (endTime <= 0) {
                    // An expired draw is dropped, but a check is still scheduled in 1000 ms so the
                    // rest of the queue moves on.
                    loadDelayed();
                    return;
                }
                currentDialog = new PrizeDrawDialog((ActivityIntentInterface) activityBase).showDialog(data);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
            }
        } else if (dialogName.equals(prizeDrawResultDialog)) {
            if (activityBase instanceof LivePlayActivity) {
                //展示
                currentDialog = new PrizeDrawResultDialog((ActivityIntentInterface) activityBase).showDialog((PrizeDrawResultData) dialogData);
                currentDialog.addOnDismissListener(this);
                currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
            }
        } else if (dialogName.equals(recreationWebsiteDialog)) {
            //展示
            currentDialog = new RecreationWebsiteDialog((ActivityIntentInterface) activityBase).showDialog((RecreationWebsiteConfig) dialogData);
            currentDialog.addOnDismissListener(this);
            currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
        } else if (dialogName.equals(ContactCustomerServiceDialog)) {
            // Casts the activity to RRActivity and constructs the dialog with its data. Unlike
            // most branches, show() is called here after the listener and metadata are set.
            currentDialog = new ContactCustomerServiceDialog((RRActivity) activityBase, (CustomerServiceDate) dialogData);
            currentDialog.addOnDismissListener(this);
            currentDialog.setDialogName(dialogName).setLevel(level).setDialogData(dialogData);
            currentDialog.show();
        }
        //***********************************************************************************************************
    }

    //获取当前显示的actvity ,可以为null
    private ActivityBase getCurrentActivity() {
        // Turns a destroyed or finishing activity into null, so callers see either null or a live
        // activity.
        ActivityBase activityBase = MyActivityManager.getActivityManager().getCurrentActivity();
        if (activityBase == null || activityBase.isDestroyed() || activityBase.isFinishing()) {
            activityBase = null;
        }
        return activityBase;
    }

    //默认延时加载
    private void loadDelayed() {
        // Fixed 1000 ms retry used when an entry must wait. Each call posts its own check, so
        // overlapping calls produce several checks, and each one re-validates the queue.
        MyApp.postDelayed(() -> {
            checkDialog(null);
        }, 1000);
    }

    /**
     * Caller-chosen delay: putDialog uses 200 ms, onDismiss 500 ms, and checkDialog uses
     * delayMillis.
     */
    public void loadDelayed(long delay) {
        MyApp.postDelayed(() -> {
            checkDialog(null);
        }, delay);
    }

    //数据重置
    private void resetData(String dialogName, int level, Object dialogData) {
        // Appends to all three lists in one step so the parallel indexes stay aligned. The
        // requeued entry goes to the tail, behind everything already waiting.
        MyDialogManager.dialogs.add(dialogName);
        MyDialogManager.levels.add(level);
        MyDialogManager.dialogData.add(dialogData);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears only the field holding this exact dialog. A parked or replaced dialog leaves
        // currentDialog untouched, but a check is scheduled either way.
        if (currentDialog != null && currentDialog.equals(dialog)) {
            currentDialog = null;
        }
        if (loadingDialog != null && loadingDialog.equals(dialog)) {
            loadingDialog = null;
        }
        //延时检测下一个弹窗
        loadDelayed(500);
    }

    //构造函数
    private MyDialogManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MyDialogManager getManager() {
        if (instance == null) {
            instance = new MyDialogManager();
        }
        return instance;
    }

    //检测只能存在一个的弹窗
    private boolean checkDialogOnlyOne(String dialogName) {
        // CommonDialog and prizeDrawResultDialog names are never rejected, even when duplicates
        // are queued or on screen.
        if (CommonDialog.equals(dialogName) || prizeDrawResultDialog.equals(dialogName)) {
            return false;
        }
        // The name is not queued, and neither it nor the current name is a LoadingDialog or
        // FunGameResultDialog. It is rejected only if the same class is current. Example: a
        // UserInfoDialog arriving while a UserInfoDialog is current returns true and is dropped.
        if (!dialogs.contains(dialogName) && !getDialogNameOnlyOne(dialogName, getCurrentDialogName())) {
            return dialogName.equals(getCurrentDialogName());
        }
        // Otherwise the entry is rejected unless either name is LoadingDialog or
        // FunGameResultDialog. Example: a second SimpleDialog while one is queued and a
        // SimpleDialog2 is current is rejected; a second LoadingDialog is accepted.
        return !getDialogNameOnlyOne(dialogName, getCurrentDialogName());
    }

    //获取当前显示的弹窗名称
    public String getCurrentDialogName() {
        // Reports the class's simple name even after currentDialog has stopped showing, and an
        // empty string when it is null. For an AppointManagerDialog entry the name is that of
        // CommonDialog.
        if (currentDialog != null) {
            return currentDialog.getClass().getSimpleName();
        }
        return "";
    }


    //检测名称中是否有加载弹窗或趣味游戏结果弹窗
    private boolean getDialogNameOnlyOne(String... nameArr) {
        // True when any argument equals LoadingDialog or FunGameResultDialog. Arguments rejected
        // by CommonUtils.StringNotNull are skipped, and a null or empty array gives false.
        boolean check = false;
        if (nameArr != null && nameArr.length > 0) {
            for (String str : nameArr) {
                if (!CommonUtils.StringNotNull(str)) {
                    continue;
                }
                if (LoadingDialog.equals(str)) {
                    check = true;
                } else if (FunGameResultDialog.equals(str)) {
                    check = true;
                }
            }
        }
        return check;
    }

    //获取新版本弹窗
    public UpdateDialog getUpdateDialog() {
        // This getter and the ones below return currentDialog cast to their type only while it is
        // showing and of that type. Otherwise they return null, so a caller never gets a hidden
        // dialog or one of another class.
        if (currentDialog != null && currentDialog.isShowing() && currentDialog instanceof UpdateDialog) {
            return (UpdateDialog) currentDialog;
        }
        return null;
    }

    //获取签到弹窗
    public SignInDialog getSignInDialog() {
        if (currentDialog != null && currentDialog.isShowing() && currentDialog instanceof SignInDialog) {
            return (SignInDialog) currentDialog;
        }
        return null;
    }

    //获取 ForwardDialog
    public ForwardDialog getForwardDialog() {
        if (currentDialog != null && currentDialog.isShowing() && currentDialog instanceof ForwardDialog) {
            return (ForwardDialog) currentDialog;
        }
        return null;
    }

    //获取 DanMuInteractDialog
    public DanMuInteractDialog getDanMuInteractDialog() {
        if (currentDialog != null && currentDialog.isShowing() && currentDialog instanceof DanMuInteractDialog) {
            return (DanMuInteractDialog) currentDialog;
        }
        return null;
    }

    //获取 AnchorFansGroupDialog
    public AnchorFansGroupDialog getAnchorFansGroupDialog() {
        if (currentDialog != null && currentDialog.isShowing() && currentDialog instanceof AnchorFansGroupDialog) {
            return (AnchorFansGroupDialog) currentDialog;
        }
        return null;
    }

    //获取 UserInfoDialog
    public UserInfoDialog getUserInfoDialog() {
        if (currentDialog != null && currentDialog.isShowing() && currentDialog instanceof UserInfoDialog) {
            return (UserInfoDialog) currentDialog;
        }
        return null;
    }

    //获取 CommonDialog
    public CommonDialog getCommonDialog() {
        if (currentDialog != null && currentDialog.isShowing() && currentDialog instanceof CommonDialog) {
            return (CommonDialog) currentDialog;
        }
        return null;
    }

    //获取 FunGameBetDialog
    public FunGameBetDialog getFunGameBetDialog() {
        if (currentDialog != null && currentDialog.isShowing() && currentDialog instanceof FunGameBetDialog) {
            return (FunGameBetDialog) currentDialog;
        }
        return null;
    }

    //如果是绑定的有mycontext的模式需要进行检测
    public void checkDestroy(Activity context) {
        // Dismisses the tracked dialog when its context is the activity passed in. The dismissal
        // reaches onDismiss, which clears currentDialog and schedules a check after 500 ms. Queued
        // entries are left in place.
        if (currentDialog != null && currentDialog.isShowing()) {//弹窗不为空，在显示中
            //进行匹配
            Context myContext = currentDialog.getMyContext();
            if (context != null && context.equals(myContext)) {//是自己销毁的界面
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
            }

        }
    }


    //销毁队列某一个
    public void checkDestroyQueue(String dialogName) {
        // The name must pass CommonUtils.StringNotNull and the queue must pass ListNotNull. A
        // dialog already on screen under that name is not dismissed.
        if (CommonUtils.ListNotNull(dialogs) && CommonUtils.StringNotNull(dialogName)) {
            // Drops only the first entry with an equal name, from all three lists.
            removeDialog(dialogName);
        }
    }

    //是否需要弹窗检测判断
    public boolean needDialog() {
        // True when CommonUtils.ListNotNull accepts all three lists. Unlike checkCatchDialog, it
        // does not compare their sizes.
        return CommonUtils.ListNotNull(levels) && CommonUtils.ListNotNull(dialogs) && CommonUtils.ListNotNull(dialogData);
    }

    public LoadingDialog getLoadingDialog() {
        // Returns loadingDialog even when it is not showing, because onDismiss is the only place
        // that clears it. It falls back to currentDialog only when that is a showing
        // LoadingDialog.
        if (loadingDialog != null) {
            return loadingDialog;
        }
        if (currentDialog != null && currentDialog.isShowing() && currentDialog instanceof LoadingDialog) {
            return (LoadingDialog) currentDialog;
        }
        return null;
    }

    //删除一个弹窗
    public void removeDialog(String dialogName) {
        // Scans in queue order using equals on the stored names, and hands the matching index to
        // removeDialog(int) so all three lists lose the same position.
        for (int i = 0; i < dialogs.size(); i++) {
            if (dialogs.get(i).equals(dialogName)) {
                removeDialog(i);
                break;
            }
        }
    }

    //删除一个弹窗
    public void removeDialog(int index) {
        // Each list loses the index only when it is long enough, so an index at or past a list's
        // size is ignored for that list. A negative index passes this test and makes remove throw
        // IndexOutOfBoundsException.
        if (index < levels.size()) {
            levels.remove(index);
        }
        if (index < dialogs.size()) {
            dialogs.remove(index);
        }
        if (index < dialogData.size()) {
            dialogData.remove(index);
        }
    }
}
