/*
 * Activity form of the multi-launch list. It reads an encoded SoftwareObject and parallel package
 * and channel lists from its intent, builds launch entries from them and shows them in a list with
 * a capped height. Unlike the dialog, it gives the soft item a fixed channel label and does not
 * remove that package from the configured lists. It registers with InstallReceiver in onCreate,
 * unregisters in onDestroy, and refreshes the adapter on each install change.
 */
package com.bravorio.toolbox.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.TALLEDOR.Proto.XXGameAssistant;
import com.bravorio.toolbox.R;
import com.bravorio.toolbox.base.BaseActivity;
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

public class MultiLaunchListDialogActivity extends BaseActivity implements IAppInstallObserver {
    private static final String TAG = "MultiLaunchListDialogActivity";
    public static final String KEY_SOFT_DATA = "KEY_SOFT_DATA";
    public static final String KEY_CONFIG_PKG_LIST = "KEY_CONFIG_PKG_LIST";
    public static final String KEY_CONFIG_CHANNEL_LIST = "KEY_CONFIG_CHANNEL_LIST";
    protected Context mContext;
    protected ListView mListView;
    private Handler mHandler;
    List<MultiStartItem> mList = new ArrayList<>();
    private MultiLaunchListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_multi_launch_list);

        this.mContext = this;

        mHandler = new Handler();

        initWidget();
        initData();
        InstallReceiver.register(this);
    }

    private void initWidget() {
        mListView = (ListView) findViewById(R.id.lv_main);
    }

    private void initData() {

        boolean hasExtra = getIntent().hasExtra(KEY_SOFT_DATA);
        try {
            // Nothing is built without KEY_SOFT_DATA, even when package lists are present; the
            // list then stays empty and no adapter is set.
            if (hasExtra) {

                List<String> pkgList = getIntent().getStringArrayListExtra(KEY_CONFIG_PKG_LIST);
                List<String> channelList = getIntent().getStringArrayListExtra(KEY_CONFIG_CHANNEL_LIST);
                XXGameAssistant.SoftwareObject softData = null;
                try {
                    // A parse failure is caught here so the configured packages can still be
                    // listed. softData then stays null and no soft item is added.
                    softData = XXGameAssistant.SoftwareObject.parseFrom(getIntent().getByteArrayExtra(KEY_SOFT_DATA));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (softData != null) {
                    LogTool.i(TAG, "~~~~" + softData.getSbInfo().getPackageName());
                    MultiStartItem item = new MultiStartItem(softData.getSbInfo().getPackageName(), "官网");
                    item.setAppName(softData.getSbInfo().getName());
                    item.setSoftData(softData);
                    mList.add(item);
                }
                // pkgList and channelList are read by the same index, so channelList must be at
                // least as long as pkgList.
                for (int i = 0; i < pkgList.size(); i++) {
                    LogTool.i(TAG, "~~~~pkgList.size()" + pkgList.size());
                    MultiStartItem item = new MultiStartItem(pkgList.get(i), channelList.get(i));
                    AppInfo appInfo = AppInfoProvider.getAllApps().get(pkgList.get(i));
                    // Only packages found in the installed-apps map are listed. Unlike the dialog,
                    // the item keeps the package name exactly as it was passed in.
                    if(appInfo!=null){
                        item.setIconDrawable(appInfo.getIcon());
                        item.setAppName(appInfo.getAppname());
                        mList.add(item);
                    }

                }

                mAdapter = new MultiLaunchListAdapter(mContext, mList);
                mListView.setAdapter(mAdapter);

                // Caps the list at the screen height divided by 1.6; for example, a 1280-pixel
                // screen allows at most 800, and a shorter adapter keeps its own height.
                int maxHeight = (int) ((float) ScreenUtils.getScreenHeight() / 1.6f);

                int height = mAdapter.getHeight() > maxHeight ? maxHeight : mAdapter.getHeight();
                if (mListView.getLayoutParams() != null) {
                    mListView.getLayoutParams().height = height;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so no install change reaches the activity
        // after it is destroyed.
        InstallReceiver.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onAppInstallChange(INSTALL_TYPE type, String packageName) {
        // Null when the intent lacked KEY_SOFT_DATA, in which case install changes are ignored.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
