/*
 * Shows incoming score-change notices as up to two stacked cards that pop in, hold, then rise and
 * fade away. addScoreChange filters each notice by this view's sport id and the football or
 * basketball tips setting, appends it to a queue and calls startAnim. startAnim takes the head of
 * the queue whenever no entry or exit set is running and a slot is free. showSinge animates a slot
 * in from below; its end listener plays the sound, frees the queue and posts a MyRunnable that
 * runs the exit later. When a second card arrives, showDouble lifts the shown card. The exit end
 * parks the slot back at total and calls startAnim again; clearAll stops everything through view
 * tags until init is called.
 */
package cn.sollator.com.kit.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import cn.brimetec.chat.kit.bean.GoalSettingData;
import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.bean.MatchScoreChangeData;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 比分变化提示
 */
public class MatchScoreChangeView extends ViewBase {

    @BindView(R.id.view_item_1)
    MatchScoreChangeChildView viewItem1;

    @BindView(R.id.view_item_2)
    MatchScoreChangeChildView viewItem2;

    /**
     * Pending notices, consumed first-in first-out by startAnim through remove(0); created lazily
     * by addScoreChange.
     */
    private List<MatchScoreChangeData> list;
    /**
     * True while an entry set (showSinge) or exit set (MyRunnable) runs; startAnim does nothing
     * while it is set, so those sets never overlap. The showDouble lift does not touch it.
     */
    private boolean animIng;
    /**
     * A notice is shown only when its sport id equals this; while it is empty every notice is
     * dropped.
     */
    public String sportId = "";
    /**
     * Pixel offsets from dimens, set in afterViews: total is the hidden start position, half is
     * where a card lands, and end feeds the exit distance.
     */
    private int total;
    private int half;
    private int end;
    /**
     * Set by clearAll and lifted only by init; while set, new notices are dropped and entry and
     * exit callbacks stop early.
     */
    private boolean isClear;

    public MatchScoreChangeView(Context context) {
        super(context);
    }

    public MatchScoreChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchScoreChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_match_score_change;
    }

    @Override
    public void afterViews(View view) {
        // Dimension values are cut to int, so any fraction of a pixel is dropped.
        total = (int) MyApp.getMyDimension(R.dimen.match_score_change_view_total_height);
        half = (int) MyApp.getMyDimension(R.dimen.match_score_change_view_half);
        end = (int) MyApp.getMyDimension(R.dimen.match_score_change_view_height);
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    /**
     * 清除掉非热门的数据
     */
    public void clearNotHot() {
        // Only queued notices are filtered; cards already on screen stay. Null entries are skipped
        // and kept, and anything whose hot status is not "1" is removed through the iterator so
        // the loop stays valid.
        if (CommonUtils.ListNotNull(list)) {
            Iterator<MatchScoreChangeData> iterator = list.iterator();
            MatchScoreChangeData matchScoreChangeData;
            while (iterator.hasNext()) {
                matchScoreChangeData = iterator.next();
                if (matchScoreChangeData == null) {
                    continue;
                }
                if (!"1".equals(matchScoreChangeData.getHot_status())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 初始化状态
     */
    public void init() {
        // Lifting isClear lets addScoreChange queue notices again; each slot's matchScorePlay then
        // gets setPause(false).
        isClear = false;
        if (viewItem1 != null) {
            if (viewItem1.matchScorePlay != null) {
                viewItem1.matchScorePlay.setPause(false);
            }
        }

        if (viewItem2 != null) {
            if (viewItem2.matchScorePlay != null) {
                viewItem2.matchScorePlay.setPause(false);
            }
        }
    }

    /**
     * 清除状态
     */
    public void clearAll() {
        // Set first because cancelling an AnimatorSet still fires its onAnimationEnd. This flag
        // makes an entry's end listener return at once, without a sound or an exit runnable.
        isClear = true;

        if (list != null) {
            // Emptied before the slots are reset, so startAnim from a cancelled animation's end
            // callback finds nothing to show.
            list.clear();
        }

        clear(viewItem1);
        clear(viewItem2);

        // Reset last, because a cancelled entry set's end listener returns early under isClear and
        // never clears the flag itself.
        animIng = false;
    }

    /**
     * 重置
     */
    private void clear(MatchScoreChangeChildView viewItem) {
        // Returns a slot to its hidden idle state: flags off, matchScorePlay paused, animators and
        // the pending exit runnable cancelled, then parked at total.
        if (viewItem != null) {
            viewItem.isShow = false;
            viewItem.isLeave = false;
            viewItem.isUp = false;

            if (viewItem.matchScorePlay != null) {
                viewItem.matchScorePlay.pause();
            }

            viewItem.clearAnimation();
            Object tag;
            // Animators are reached through view tags. showSinge and MyRunnable share one tag and
            // showDouble uses another, so only the latest of each per slot can be cancelled.
            tag = viewItem.getTag(R.id.match_score_change_animator_set_tag);
            Object tag1 = viewItem.getTag(R.id.match_score_change_object_animator_tag);
            Object tag2 = viewItem.getTag(R.id.match_score_change_animator_runnable_tag);
            if (tag instanceof AnimatorSet) {
                ((AnimatorSet) tag).cancel();
            }
            if (tag1 instanceof ObjectAnimator) {
                ((ObjectAnimator) tag1).cancel();
            }
            if (tag2 instanceof MyRunnable) {
                MyApp.removeCallbacks((MyRunnable) tag2);
            }
            // Same hidden spot that an exit's end uses, so the next showSinge animates up from
            // total.
            viewItem.setTranslationY(total);
        }
    }

    /**
     * 接收到比分变化数据后
     *
     * @param data 比分变化数据
     */
    public void addScoreChange(MatchScoreChangeData data) {
        if (data == null) {
            return;
        }
        if (isClear) {
            return;
        }
        // With no sport id set on this view, every notice is ignored.
        if (!CommonUtils.StringNotNull(sportId)) {
            return;
        }

        String sportIdNew = data.getSport_id();
        if (!sportId.equals(sportIdNew)) {
            LogUtils.d("赛程动画__sportId___不同");
            return;
        }

        GoalSettingData goalSettingData = null;
        // Sport id "1" reads the football setting and "2" the basketball setting; any other id
        // gives null and the notice is dropped.
        if ("1".equals(sportIdNew)) {
            goalSettingData = GoalSettingData.getFootballSetting();
        } else if ("2".equals(sportIdNew)) {
            goalSettingData = GoalSettingData.getBasketballSetting();
        }
        if (goalSettingData == null) {
            return;
        }

        // tipsRange 2 shows nothing, 1 shows only notices whose hot status is "1", and any other
        // value shows every notice.
        int tipsRange = goalSettingData.getTipsRange();

        if (tipsRange == 2) {
            return;
        }

        if (tipsRange == 1) {
            String hotStatus = data.getHot_status();
            if (!"1".equals(hotStatus)) {
                return;
            }
        }

        if (list == null) {
            list = new ArrayList<>();
        }

        // Queued first; if startAnim is busy the notice waits until a later end listener calls
        // startAnim again.
        list.add(data);
        startAnim();
    }

    /**
     * 开始动画
     */
    private void startAnim() {
        // Runs from addScoreChange and from every entry or exit end, so the queue drains one
        // notice per call.
        if (!CommonUtils.ListNotNull(list)) {
            return;
        }

        if (animIng) {
            return;
        }

        // With both slots on screen the notice stays queued until an exit frees a slot.
        if (viewItem1.isShow) {
            if (viewItem2.isShow) {
                return;
            }
        }

        // Cases by which slots show: none, so the notice goes into slot 1 and holds 3000 ms. Only
        // slot 1, so slot 1 lifts and the notice goes into slot 2 for 3500 ms. Otherwise only slot
        // 2 shows, so slot 2 lifts and the notice goes into slot 1 for 3500 ms.
        MatchScoreChangeData data = list.remove(0);
        if (!viewItem1.isShow && !viewItem2.isShow) {
            showSinge(data, viewItem1, 3000);
        } else if (viewItem1.isShow && !viewItem2.isShow) {
            showDouble(viewItem1);
            showSinge(data, viewItem2, 3500);
        } else if (!viewItem1.isShow) {
            showDouble(viewItem2);
            showSinge(data, viewItem1, 3500);
        }
    }

    /**
     * 显示普通动画
     */
    private void showSinge(MatchScoreChangeData changeData, MatchScoreChangeChildView viewItem, long delayMillis) {
        if (viewItem == null) {
            return;
        }

        // Set before starting so startAnim cannot begin a second entry until this set's end
        // listener clears it.
        animIng = true;
        viewItem.isShow = true;
        viewItem.setData(changeData);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewItem, "alpha", 0F, 1F);
        // Rises from its current offset (total after a reset) to half while it fades in and grows
        // from 30% to full size, all in 300 ms with deceleration.
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(viewItem, "translationY", viewItem.getTranslationY(), half);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(viewItem, "scaleX", 0.3f, 1f);
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(viewItem, "scaleY", 0.3f, 1f);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        // Stored so clear can cancel it; MyRunnable later stores its exit set under the same tag.
        viewItem.setTag(R.id.match_score_change_animator_set_tag, animatorSet);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After clearAll no sound is played and no exit is posted; animIng is left for
                // clearAll to reset.
                if (isClear) {
                    return;
                }
                // The sound plays once the card has landed. animIng is cleared and startAnim runs
                // before the exit is posted, so a queued notice can enter the other slot at once.
                viewItem.playSound(changeData);
                animIng = false;
                startAnim();

                // Tagged so clear can remove it. It starts the exit after delayMillis, 3000 or
                // 3500 ms.
                MyRunnable runnable = new MyRunnable(MatchScoreChangeView.this,viewItem);
                viewItem.setTag(R.id.match_score_change_animator_runnable_tag, runnable);
                MyApp.postDelayed(runnable, delayMillis);
            }
        });
        animatorSet.playTogether(objectAnimator, objectAnimator2, objectAnimator3, objectAnimator4);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * 稍微上移动画
     */
    private void showDouble(MatchScoreChangeChildView viewItem) {
        if (viewItem == null) {
            return;
        }

        // A card that is already leaving is not lifted.
        if (viewItem.isLeave) {
            return;
        }

        // Tells this card's pending exit runnable to wait one extra 400 ms round.
        viewItem.isUp = true;
        // Lifts the card from its offset to 0 in 300 ms, clear of the half spot where the new card
        // lands.
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(viewItem, "translationY", viewItem.getTranslationY(), 0);
        viewItem.setTag(R.id.match_score_change_object_animator_tag, objectAnimator2);
        objectAnimator2.setDuration(300);
        objectAnimator2.setInterpolator(new DecelerateInterpolator());
        objectAnimator2.start();
    }

    /**
     * Exit step for one slot. It holds the parent and the slot directly and reads the parent's
     * private state through the nesting.
     */
    private static class MyRunnable implements Runnable {

        MatchScoreChangeView viewItemParent;
        MatchScoreChangeChildView viewItem;

        private MyRunnable() {

        }

        public MyRunnable(MatchScoreChangeView viewItemParent, MatchScoreChangeChildView viewItem) {
            this.viewItemParent = viewItemParent;
            this.viewItem = viewItem;
        }

        @Override
        public void run() {
            if (viewItemParent == null) {
                return;
            }

            if (viewItem == null) {
                return;
            }

            if (viewItemParent.isClear) {
                return;
            }

            // A card that was just lifted waits 400 ms, longer than the 300 ms lift, and reposts
            // this same tagged instance so clear can still remove it. isUp is cleared, so it waits
            // only once per lift.
            if (viewItem.isUp) {
                viewItem.isUp = false;
                LogUtils.d("赛程动画__离开__被拦__" + viewItem.toString());
                MyApp.postDelayed(this, 400);
                return;
            }
            viewItemParent.animIng = true;
            // Exit distance: half minus end for a lone card, end when both slots show. For
            // example, with half 60 and end 40 a lone card moves to -20, a paired one to -40.
            int part = viewItemParent.half - viewItemParent.end;
            if (viewItemParent.viewItem1 != null) {
                if (viewItemParent.viewItem2 != null) {
                    if (viewItemParent.viewItem1.isShow && viewItemParent.viewItem2.isShow) {
                        part = viewItemParent.end;
                    }
                }
            }

            //完全消失
            LogUtils.d("赛程动画__离开__距离__" + part + "__" + viewItem.toString());
            ObjectAnimator animator0 = ObjectAnimator.ofFloat(viewItem, "alpha", 1f, 0f);

            ObjectAnimator animator1 = ObjectAnimator.ofFloat(viewItem, "translationY", viewItem.getTranslationY(), -part);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            // Stops showDouble from lifting this card while it leaves.
            viewItem.isLeave = true;
            viewItem.setTag(R.id.match_score_change_animator_set_tag, animatorSet);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Runs on normal end and on cancel. It parks the slot at total, clears its
                    // flags and pulls the next queued notice; after clearAll that queue is empty.
                    if (viewItem == null) {
                        return;
                    }

                    viewItemParent.animIng = false;
                    viewItem.isShow = false;
                    viewItem.setTranslationY(viewItemParent.total);
                    viewItem.isLeave = false;
                    viewItem.isUp = false;
                    viewItemParent.startAnim();
                }
            });
            animatorSet.playTogether(animator0, animator1);
            // Accelerates so the card speeds up as it fades out.
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.start();
        }
    }
}
