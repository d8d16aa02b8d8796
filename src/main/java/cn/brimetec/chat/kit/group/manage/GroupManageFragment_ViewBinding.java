/*
 * Binds the group management fragment's layout views to its fields and sends clicks on two setting
 * rows to the fragment's onViewClicked. The constructor looks up each required view by id in the
 * source view, casting it where a typed field is needed. It keeps the two clickable views in
 * fields so unbind can remove their listeners later. unbind nulls the fragment's fields, detaches
 * both listeners and throws if the bindings were already cleared, so it must run exactly once per
 * binding.
 */
package cn.brimetec.chat.kit.group.manage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.sollator.com.kit.widgets.SettingItemView;

import com.kyleduo.switchbutton.SwitchButton;

public class GroupManageFragment_ViewBinding implements Unbinder {
    private GroupManageFragment target;

    /**
     * Kept only so unbind can detach the click listener from the add-group-type row.
     */
    private View view7f0907ee;
    private View view7f0907f4;

    @UiThread
    public GroupManageFragment_ViewBinding(final GroupManageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, using this description
        // string to name the field and method.
        view = Utils.findRequiredView(source, R.id.sett_add_group_type, "field 'settAddGroupType' and method 'onViewClicked'");
        target.settAddGroupType = Utils.castView(view, R.id.sett_add_group_type, "field 'settAddGroupType'", SettingItemView.class);
        view7f0907ee = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs a posted
        // re-enable, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.privateSwitchButton = Utils.findRequiredViewAsType(source, R.id.privateSwitchButton, "field 'privateSwitchButton'", SwitchButton.class);
        target.shutUpSwitchButton = Utils.findRequiredViewAsType(source, R.id.shutUpSwitchButton, "field 'shutUpSwitchButton'", SwitchButton.class);
        target.last_line = Utils.findRequiredView(source, R.id.last_line, "field 'last_line'");
        // Both clickable rows call the same onViewClicked, so the fragment must tell them apart by
        // the clicked view's id.
        view = Utils.findRequiredView(source, R.id.sett_set_manage, "field 'settSetManage' and method 'onViewClicked'");
        target.settSetManage = Utils.castView(view, R.id.sett_set_manage, "field 'settSetManage'", SettingItemView.class);
        view7f0907f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupManageFragment target = this.target;
        // A null target marks the binding as already cleared, so a second unbind fails instead of
        // silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settAddGroupType = null;
        target.privateSwitchButton = null;
        target.shutUpSwitchButton = null;
        target.last_line = null;
        target.settSetManage = null;

        // The anonymous listeners capture the fragment, so clearing them stops the views from
        // keeping it reachable.
        view7f0907ee.setOnClickListener(null);
        view7f0907ee = null;
        view7f0907f4.setOnClickListener(null);
        view7f0907f4 = null;
    }
}
