/*
 * Binds PickUserFragment's view fields to views found by id in a layout, on top of the base
 * user-list binding, and later releases them. The constructor runs the base binding first and then
 * looks up four required views; unbind clears them and then the base fields.
 */
package cn.brimetec.chat.kit.contact.pick;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.contact.BaseUserListFragment_ViewBinding;
import cn.sollator.com.kit.widgets.LoadingLayout;

public class PickUserFragment_ViewBinding extends BaseUserListFragment_ViewBinding {
    private PickUserFragment target;

    @UiThread
    public PickUserFragment_ViewBinding(PickUserFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is absent or the
        // view has another type.
        target.llSearchContent = Utils.findRequiredViewAsType(source, R.id.ll_search_content, "field 'llSearchContent'", LinearLayout.class);
        target.pickedUserRecyclerView = Utils.findRequiredViewAsType(source, R.id.pickedUserRecyclerView, "field 'pickedUserRecyclerView'", RecyclerView.class);
        target.viewLineMine = Utils.findRequiredView(source, R.id.view_line_mine, "field 'viewLineMine'");
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        PickUserFragment target = this.target;
        // Nulling target below makes any second unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSearchContent = null;
        target.pickedUserRecyclerView = null;
        target.viewLineMine = null;
        target.loadingLayout = null;

        // The base fields are cleared last, after this class's own fields.
        super.unbind();
    }
}
