/*
 * Shows a dialog listing launch entries for one game: an optional entry built from a
 * SoftwareObject, plus one entry for each configured package that is installed on the device. The
 * caller constructs the dialog and then calls initData, which fills mList, builds the adapter and
 * caps the list height. While the dialog is attached to a window it is registered with
 * InstallReceiver, and each install change refreshes the adapter.
 */
package com.bravorio.toolbox.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Window;
import android.widget.ListView;

import com.TALLEDOR.Proto.XXGameAssistant;
import com.bravorio.toolbox.R;
import com.bravorio.toolbox.model.AppInfo;
import com.bravorio.toolbox.model.MultiStartItem;
import com.bravorio.toolbox.receiver.IAppInstallObserver;
import com.bravorio.toolbox.receiver.InstallReceiver;
import com.bravorio.toolbox.utils.AppInfoProvider;
import com.bravorio.toolbox.view.adapter.MultiLaunchListAdapter;
import com.garrofen.utils.ScreenUtils;
import com.garrofen.utils.base.LogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 多合一列表
 */

public class MultiLaunchListDialog extends Dialog implements IAppInstallObserver {
    private static final String TAG = "MultiLaunchListDialog";
    public static final String KEY_SOFT_DATA = "KEY_SOFT_DATA";
    public static final String KEY_CONFIG_PKG_LIST = "KEY_CONFIG_PKG_LIST";
    public static final String KEY_CONFIG_CHANNEL_LIST = "KEY_CONFIG_CHANNEL_LIST";
    protected Context mContext;
    protected ListView mListView;
    private Handler mHandler;
     /**
      * Filled by initData. A second call appends to this list rather than replacing it.
      */
     List<MultiStartItem> mList = new ArrayList<>();
    private MultiLaunchListAdapter mAdapter;

    public MultiLaunchListDialog(Context context) {
        super(context);
        initView(context);
    }

    public MultiLaunchListDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    public MultiLaunchListDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The feature request must come before setContentView, which would otherwise make the
        // request throw.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_multi_launch_list);
        mHandler = new Handler();

        initWidget();
    }

    private void initWidget() {
        mListView = (ListView) findViewById(R.id.lv_main);
    }

    public void initData(XXGameAssistant.SoftwareObject softData, ArrayList<String> pkgList, ArrayList<String> channelList) {

        try {
            if (softData != null) {
                LogTool.i(TAG, "~~~~" + softData.getSbInfo().getPackageName());
                MultiStartItem item = new MultiStartItem();

                item.setPkgName(softData.getSbInfo().getPackageName());
                item.setAppName(softData.getSbInfo().getName());
                item.setSoftData(softData);
                // If the soft item's package is also configured, the item takes that channel and
                // the pair is removed from both of the caller's lists so it is not listed twice.
                // For example, pkgList [a, b] and channelList [x, y] with package b give channel y
                // and leave [a] and [x].
                if(pkgList.contains(softData.getSbInfo().getPackageName())){
                    int index = pkgList.indexOf(softData.getSbInfo().getPackageName());
                    item.setChannel(channelList.get(index));
                    pkgList.remove(index);
                    channelList.remove(index);
                }
                mList.add(item);
            }
            // channelList is read by the same index, so it must be at least as long as pkgList.
            for (int i = 0; i < pkgList.size(); i++) {
                LogTool.i(TAG, "~~~~channel " + channelList.get(i));
                MultiStartItem item = new MultiStartItem(pkgList.get(i), channelList.get(i));
                AppInfo appInfo = AppInfoProvider.getAllApps().get(pkgList.get(i));
                // Packages missing from the installed-apps map are left out, so the list shows
                // only installed configured apps plus the soft item.
                if (appInfo != null) {
                    item.setIconDrawable(appInfo.getIcon());
                    item.setAppName(appInfo.getAppname());
                    item.setPkgName(appInfo.getPackname());
                    mList.add(item);
                }

            }
            mAdapter = new MultiLaunchListAdapter(mContext, mList);

            mListView.setAdapter(mAdapter);

            // The height is the adapter's total height, capped at the screen height divided by
            // 1.6; on a 1920-pixel screen the cap is 1200.
            int maxHeight = (int) ((float) ScreenUtils.getScreenHeight() / 1.6f);

            int height = mAdapter.getHeight() > maxHeight ? maxHeight : mAdapter.getHeight();
            if (mListView.getLayoutParams() != null) {
                mListView.getLayoutParams().height = height;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onAppInstallChange(INSTALL_TYPE type, String packageName) {
        // Null until initData has built the adapter; once it exists, the list is redrawn on each
        // install change.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows the window's attach and detach, so the receiver holds the dialog
        // only while the dialog is shown.
        InstallReceiver.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        InstallReceiver.unregister(this);
    }
}
