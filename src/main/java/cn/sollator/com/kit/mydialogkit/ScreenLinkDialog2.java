/*
 * Shows a bottom dialog that lists the DLNA render devices found by the DLNASender singleton and
 * casts the URL from ScreenLinkDialogData to the device the user taps. showDialog starts the
 * loading view, registers the cast result callback and a registry listener, then starts browsing.
 * Each reported device list is rebuilt into LinkDeviceInfo rows, and the selected device keeps its
 * status across rebuilds. A tap marks the row connecting and calls connectDevice; a 2000 connect
 * code leads to a cast 500 ms later, and startCallback then moves the row to connected or failed
 * through setSelectItemStatus. myDismiss unregisters, stops browsing and nulls the main-looper
 * handler, so later SDK callbacks change nothing.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.base.ScreenLinkDialogData;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.LinkDeviceInfo;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.widgets.RRLoadView;

import com.apowersoft.dlnasender.api.Constant;
import com.apowersoft.dlnasender.api.DLNASender;
import com.apowersoft.dlnasender.api.bean.DeviceInfo;
import com.apowersoft.dlnasender.api.bean.MediaInfo;
import com.apowersoft.dlnasender.api.listener.DLNADeviceConnectListener;
import com.apowersoft.dlnasender.api.listener.DLNARegistryListener;
import com.apowersoft.dlnasender.api.listener.WXDLNAMethodCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 屏幕连接弹窗
 */
public class ScreenLinkDialog2 extends DialogCommBase implements View.OnClickListener {
    @BindView(R.id.cancel_button)
    Button cancel_button;
    /**
     * Created by initHandler only when null, and set back to null by myDismiss, so each showDialog
     * after a dismissal gets a new one.
     */
    Handler mUiHandler;
    Runnable runnable;
    @BindView(R.id.iv_image_loading)
    RRLoadView loadView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    String TAG = getClass().getSimpleName();
    ScreenLinkDeviceAdapter adapter;
    /**
     * The same list instance is given to the adapter, so every update clears and refills it in
     * place and then notifies the adapter, never replacing the list.
     */
    private List<LinkDeviceInfo> dataList;
    private MediaInfo mMediaInfo;
    private DLNARegistryListener mDLNARegistryListener;
    String url;
    /**
     * Index in dataList of the selected row, or -1 before the first tap; the click handler uses it
     * to reset the previous row, and setSelectItemStatus uses it to refresh the row.
     */
    int currentPosition = -1;
    boolean isConnecting = false;
    /**
     * Row last tapped; its status is copied onto the matching row whenever the device list is
     * rebuilt, matched by device equality rather than by object identity.
     */
    private LinkDeviceInfo selectItem;

    public ScreenLinkDialog2(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LogUtils.e(TAG, "initView");
        // Binding fills cancel_button, loadView and recyclerView and wires cancelButton, so it
        // must run before any of those fields is used below.
        ButterKnife.bind(this, setView(R.layout.dialog_screen_link));
        // Neither the back key nor an outside touch closes the dialog, so closing goes through the
        // cancel button and myDismiss, which also releases the DLNA listeners.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        dataList = new ArrayList<>();
        adapter = new ScreenLinkDeviceAdapter(getMyContext(), dataList);
        adapter.setData(dataList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onClick(View v) {
    }

    public void showDialog(ScreenLinkDialogData data) {
        LogUtils.e(TAG, "showDialog");
        show();
        // Runs after show so that a dialog shown again after myDismiss gets a fresh mUiHandler.
        initHandler();
        this.url = data.getUrl();
        // The spinner stays visible until the registry reports a non-empty device list.
        loadView.setVisibility(View.VISIBLE);
        loadView.start();
        mDLNARegistryListener = new DLNARegistryListener() {
            @Override
            public void onRenderDeviceChanged(List<DeviceInfo> deviceInfoList) {
                super.onRenderDeviceChanged(deviceInfoList);
                LogUtils.e(TAG, "deviceInfoList - " + deviceInfoList);
                // Each report replaces all rows; for example, an empty report clears the list and
                // brings the spinner back, while a report of two devices gives two rows and hides
                // it.
                dataList.clear();
                dataList.addAll(formartDeviceList(deviceInfoList));
                adapter.notifyDataSetChanged();
                if (CommonUtils.ListNotNull(deviceInfoList)) {
                    loadView.setVisibility(View.GONE);
                } else {
                    loadView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDeviceChanged(List<DeviceInfo> list) {
                super.onDeviceChanged(list);
                LogUtils.e(TAG, "onDeviceChanged:" + list.size());
            }
        };
        // When the SDK has not finished initialising, nothing is registered and the dialog keeps
        // showing only the spinner with no rows.
        if (DLNASender.getInstance().isInitFinished()) {
            DLNASender.getInstance().addCallback(startCallback);
            DLNASender.getInstance().registerDeviceListener(mDLNARegistryListener);
            refreshDevice();
        }
    }

    /**
     * Builds a new row for each device. Only the row whose device equals the selected one inherits
     * its status; all others start at 0. For example, with device A selected at status 1, the list
     * [A, B] gives A status 1 and B status 0. selectItem itself is left pointing at the old row
     * object.
     */
    List<LinkDeviceInfo> formartDeviceList(final List<DeviceInfo> list) {
        List<LinkDeviceInfo> curList = new ArrayList<>();
        for (DeviceInfo deviceInfo : list) {
            LinkDeviceInfo linkDeviceInfo = new LinkDeviceInfo(deviceInfo);
            if (selectItem != null && selectItem.getDeviceInfo() != null && selectItem.getDeviceInfo().getDevice() != null &&
                    selectItem.getDeviceInfo().getDevice().equals(deviceInfo.getDevice())) {
                linkDeviceInfo.setStatus(selectItem.getStatus());
            } else {
                linkDeviceInfo.setStatus(0);
            }
            curList.add(linkDeviceInfo);
        }
        return curList;
    }

    /**
     * Fills the rows at once from the SDK's current render list, while later changes arrive
     * through the registry listener; also used when a tapped position no longer exists in
     * dataList.
     */
    private void refreshDevice() {

        DLNASender.getInstance().startBrowser();
        dataList.clear();
        List<DeviceInfo> deviceInfoList = DLNASender.getInstance().getRenderDeviceList();
        dataList.addAll(formartDeviceList(deviceInfoList));
        adapter.notifyDataSetChanged();
    }

    void initHandler() {
        if (mUiHandler == null) {
            mUiHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        LogUtils.e(TAG, "msg.what  = " + msg.what + " , msg.obj = " + (msg.obj == null ? "null" : msg.obj.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    switch (msg.what) {

                    }
                }
            };
        }
    }

    @OnClick(R.id.cancel_button)
    void cancelButton() {
        myDismiss();
    }

    /**
     * Guarded by isShowing, so a second call does nothing.
     */
    public void myDismiss() {
        if (isShowing()) {
            DLNASender.getInstance().removeCallback(startCallback);
            DLNASender.getInstance().clearCallback();
            DLNASender.getInstance().stopBrowser();
            DLNASender.getInstance().clearMediaList();
            mUiHandler.removeCallbacksAndMessages(null);
            mUiHandler = null;
            handler.removeCallbacksAndMessages(null);
            // With handler null, setSelectItemStatus and onConnect return early, so SDK callbacks
            // that arrive after dismissal touch no views.
            handler = null;
            dismiss();
        }
    }

    /**
     * 在主线程更新选中设备的连接状态
     *
     * @param status
     */
    public void setSelectItemStatus(int status) {
        // Posts to the main-looper handler so the status change and the row refresh run on the
        // main thread. The refresh targets the row that now holds the selected device.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (selectItem != null) {
                    // The status is stored on selectItem first, so even if no current row matches,
                    // the next rebuild in formartDeviceList still carries it over.
                    selectItem.setStatus(status);
                    // A rebuild replaces the row objects, so the selected device is looked up
                    // again and selectItem is re-pointed to the live row. For example, if A moved
                    // from index 0 to 1, currentPosition becomes 1; with no match it keeps its old
                    // value.
                    for (int i = 0; i < dataList.size(); i++) {
                        LinkDeviceInfo info = dataList.get(i);
                        if (selectItem.getDeviceInfo() != null && selectItem.getDeviceInfo().getDevice() != null
                                && selectItem.getDeviceInfo().getDevice().equals(info.getDeviceInfo().getDevice())) {
                            info.setStatus(status);
                            selectItem = info;
                            currentPosition = i;
                            break;
                        }
                    }
                    adapter.notifyItemChanged(currentPosition);
                }
            }
        });
    }

    /**
     * Inner class so that its click handler can read and update the dialog's dataList,
     * currentPosition and selectItem directly.
     */
    public class ScreenLinkDeviceAdapter extends SimpleAdapter3<LinkDeviceInfo> {

        public ScreenLinkDeviceAdapter(Context context, List<LinkDeviceInfo> stringList) {
            super(context, stringList, R.layout.screen_link_device_item);
        }

        @Override
        public void convert(ViewHolder helper, LinkDeviceInfo item, final int position) {
            helper.setText(R.id.device_TV, item.getDeviceInfo().getName());

            ImageView deviceIconIv = helper.getView(R.id.deviceIcon);
            TextView deviceTV = helper.getView(R.id.device_TV);
            ImageView connectedIV = helper.getView(R.id.connected_IV);
            TextView statusTV = helper.getView(R.id.status_TV);
            // Status 2 gives the highlighted icon, orange text and the tick; 1 and 3 show the
            // connecting and connect_fail texts; any other value hides the status text. Each
            // branch sets every view because recycled holders keep the previous row's state.
            if (item.getStatus() == 2) {
                deviceIconIv.setImageResource(R.drawable.screen_link_icon_device_connect);
                deviceTV.setTextColor(UIUtils.getColor(R.color.orange5));
                connectedIV.setVisibility(View.VISIBLE);
                statusTV.setVisibility(View.GONE);
            } else {
                deviceIconIv.setImageResource(R.drawable.screen_link_icon_device);
                deviceTV.setTextColor(UIUtils.getColor(R.color.gray15));
                connectedIV.setVisibility(View.GONE);
                if (item.getStatus() == 1) {
                    statusTV.setVisibility(View.VISIBLE);
                    statusTV.setText(UIUtils.getString(R.string.connecting));
                } else if (item.getStatus() == 3) {
                    statusTV.setVisibility(View.VISIBLE);
                    statusTV.setText(UIUtils.getString(R.string.connect_fail));
                } else {
                    statusTV.setVisibility(View.GONE);
                }
            }

            // The position is captured at bind time, so if the list has shrunk since, a tap beyond
            // its end refreshes the devices instead of indexing. Rows that are already connecting
            // (1) or connected (2) ignore taps.
            helper.setOnClickListener(R.id.item_LL, v -> {
                if (mContext instanceof RRActivity) {
                    if (position >= dataList.size()) {
                        refreshDevice();
                    } else {
                        LinkDeviceInfo item2 = dataList.get(position);
                        if (item2.getStatus() == 2 || item2.getStatus() == 1) {
                            return;
                        }
                        if (currentPosition >= 0 && currentPosition < dataList.size()) {
                            dataList.get(currentPosition).setStatus(0);
                        }
                        currentPosition = position;
                        selectItem = item2;
                        item2.setStatus(1);
                        adapter.notifyItemChanged(position);

                        // The connect result arrives in deviceConnectListener.onConnect.
                        DLNASender.getInstance().connectDevice(item2.getDeviceInfo(), deviceConnectListener);
                    }
                }
            });

        }

    }

    private void playVideo() {
    }

    /**
     * 投屏结果回调
     */
    private final WXDLNAMethodCallback startCallback = new WXDLNAMethodCallback() {

        @Override
        public void onSuccess(String methodName, Object obj) {
            LogUtils.d(TAG, "startCallback success :" + methodName + ", " + obj);
            // Only a successful "Start" call marks the row connected; other successful methods are
            // only logged.
            if (Objects.equals(methodName, "Start")) {
                LogUtils.e(TAG + "投射成功 " + currentPosition);
                setSelectItemStatus(2);
            }
        }

        @Override
        public void onFailure(String methodName, int errorCode, String msg) {
            LogUtils.e(TAG, "startCallback code:" + errorCode + " errorMsg:" + msg);
            // Every failure marks the row failed (3); the error code only chooses the log message.
            setSelectItemStatus(3);
            if (errorCode == 3103) {
                LogUtils.e(TAG + "接收端设备无响应:" + msg);
            } else if (errorCode == 3108) {
                LogUtils.e(TAG + "资源地址错误");
            } else {
                LogUtils.e(TAG + "投射失败，错误码：" + errorCode + ", " + msg);
            }
        }
    };

    /**
     * Created with the dialog on the main looper; carries status updates and the delayed cast, and
     * is nulled by myDismiss.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            DLNASender.getInstance().stopBrowser();
        }
    };

    private DLNADeviceConnectListener deviceConnectListener = new DLNADeviceConnectListener() {

        @Override
        public void onConnect(DeviceInfo deviceInfo, int errorCode) {
            LogUtils.e(TAG, "onConnect " + errorCode);
            if (handler == null) {
                return;
            }
            // Only code 2000 leads to a cast; the cast runs 500 ms later on the main thread, and
            // its outcome comes back through startCallback as the "Start" method.
            if (errorCode == 2000) {
                LogUtils.e(TAG + "连接成功");
                MediaInfo mediaInfo = createMediaInfo(url);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DLNASender.getInstance().setDataSource(mediaInfo, null).startDLNACast();
                    }
                }, 500);
            } else {
                LogUtils.e(TAG + "连接错误：" + errorCode);
                setSelectItemStatus(3);
            }
        }

        @Override
        public void onDisconnect(DeviceInfo deviceInfo, int errorCode) {
            // A disconnect is only logged; the row keeps its current status.
            LogUtils.e(TAG + "连接断开");
        }
    };

    private MediaInfo createMediaInfo(String inputUrl) {
        // TextUtils.isEmpty treats both null and "" as empty, so either gives a null MediaInfo;
        // otherwise a single VIDEO entry at STD resolution is built.
        if (TextUtils.isEmpty(inputUrl)) {
            return null;
        }
        MediaInfo mediaInfo = new MediaInfo();
        MediaInfo.MediaUrl mediaUrl = new MediaInfo.MediaUrl();
        LogUtils.e(TAG, "url:" + inputUrl);
        mediaUrl.setUri(inputUrl);
        mediaUrl.setMediaType(Constant.MediaType.VIDEO);
        mediaUrl.setResolution(Constant.Resolution.STD);
        List<MediaInfo.MediaUrl> mediaUrls = new ArrayList<>();
        mediaUrls.add(mediaUrl);
        mediaInfo.setMediaUrls(mediaUrls);
        mediaInfo.setMediaName("test");
        LogUtils.e(TAG, "mediaInfo:" + mediaInfo);
        return mediaInfo;
    }


}
