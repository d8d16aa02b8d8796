/*
 * Wraps one inflated row for the list adapters. getView looks a child up by id the first time and
 * keeps it in a SparseArray, so later setters on the same id skip findViewById. Each setter
 * fetches its view through that cache, changes one property and returns the holder, so calls can
 * be chained. Image setters pass the view to GlideUtil, and the margin and padding setters pass it
 * to UIUtils.
 */
package cn.sollator.com.kit.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

/**
 * Row holder of the simple adapters: finds views of the row by id (cached) and sets them.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Id-to-view cache of this row. A null lookup result is stored too, and since get returns null
     * for it, an id that is missing from the row is searched again on each call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Context used to inflate rows and to resolve resources, such as the colour in
     * setTextViewHighlightColorRes, and the one passed to UIUtils for margins and padding.
     */
    public Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    public static ViewHolder createViewHolder(ViewGroup parent, int layoutId) {
        // Inflates with the parent's own context when the caller has no other context to give.
        return createViewHolder(parent.getContext(), parent, layoutId);
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Passing the parent with attachToRoot false gives the row layout params from its parent,
        // while leaving it to the list to add the row.
        return new ViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /** Shows label followed by text, e.g. ("Fans: ", "12") as "Fans: 12". */
    public ViewHolder setText(int viewId, String label, String text) {
        // A null part counts as empty, e.g. ("Fans: ", null) shows "Fans: ".
        return setText(viewId, (label == null ? "" : label) + (text == null ? "" : text));
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setTextViewHighlightColorRes(int viewId, int colorRes) {
        TextView tv = getView(viewId);
        // colorRes is a resource id, resolved through mContext to a colour int, whereas
        // setTextColor takes the colour itself.
        tv.setHighlightColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    /** true: VISIBLE, false: GONE. */
    public ViewHolder setVisible(int viewId, boolean visible) {
        return setVisible(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public ViewHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public ViewHolder setImageView(int viewId, String url) {
        // The view must be an ImageView; loading the image and any placeholder are left to
        // GlideUtil.
        GlideUtil.loadImage(url, (ImageView) getView(viewId));
        return this;
    }

    public ViewHolder setImageView(int viewId, String url, int placeholder) {
        GlideUtil.loadImage(url, (ImageView) getView(viewId), placeholder);
        return this;
    }

    public ViewHolder setCircleImageView(int viewId, String url) {
        GlideUtil.loadCircleImage(url, (ImageView) getView(viewId));
        return this;
    }

    public ViewHolder loadImHeadImage(int viewId, String url) {
        GlideUtil.loadImHeadImage(url, (ImageView) getView(viewId));
        return this;
    }

    public ViewHolder loadImGroupHeadImage(int viewId, String url) {
        GlideUtil.loadImGroupHeadImage(url, (ImageView) getView(viewId));
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** The same listener (or none) on each of viewIds. */
    public ViewHolder setOnClickListeners(View.OnClickListener listener, int... viewIds) {
        for (int viewId : viewIds) {
            setOnClickListener(viewId, listener);
        }
        return this;
    }

    public ViewHolder setRootOnClickListener(View.OnClickListener listener) {
        // Targets the whole row, whereas setOnClickListener targets a child by id.
        itemView.setOnClickListener(listener);
        return this;
    }

    /** Size in px. */
    public ViewHolder setViewSize(int viewId, int width, int height) {
        View view = getView(viewId);
        // Changes the view's existing params in place, so the view must already have params.
        // setLayoutParams is still called so that the view lays itself out again with the new
        // size.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
        return this;
    }

    /** Margins in dp. */
    public ViewHolder setMargins(int viewId, float left, float top, float right, float bottom) {
        UIUtils.setMargins(mContext, getView(viewId), left, top, right, bottom);
        return this;
    }

    /** Padding in dp. */
    public ViewHolder setPadding(int viewId, float left, float top, float right, float bottom) {
        UIUtils.setPadding(mContext, getView(viewId), left, top, right, bottom);
        return this;
    }
}
