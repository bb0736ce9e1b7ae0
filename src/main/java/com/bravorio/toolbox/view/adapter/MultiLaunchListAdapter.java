/*
 * Lists MultiStartItem entries, each with name, channel, icon and exactly one of a launch,
 * download or update button. getView resets every row to "launch" and then adjusts it. The first
 * row, when it has soft data, gets a remote thumbnail plus an install and version check. Other
 * rows use the item's own icon drawable. A tag on the launch button, set from
 * AppTool.isHasPluginForGame, decides at click time between the plugin launch and openNoService.
 * getHeight measures one row once to size the whole list.
 */
package com.bravorio.toolbox.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.base.CRTApplication;
import com.bravorio.toolbox.model.AppInfo;
import com.bravorio.toolbox.model.MultiStartItem;
import com.bravorio.toolbox.utils.AppInfoProvider;
import com.bravorio.toolbox.utils.AppTool;
import com.bravorio.toolbox.view.dialog.CommonDownloadDialogActivity;
import com.garrofen.utils.AsyncImageLoader;
import com.garrofen.utils.CheckAppInstalled;
import com.garrofen.utils.ScreenUtils;
import com.garrofen.utils.VersionComparer;
import com.garrofen.utils.base.LogTool;

import java.util.List;

public class MultiLaunchListAdapter extends BaseAdapter {
    private static final String TAG = "MultiLaunchListAdapter";
    private Context mContext;
    List<MultiStartItem> mList;

    private static final String TAG_ROOT_PLUGIN_GAME ="TAG_ROOT_PLUGIN_GAME";
    private static final String TAG_NO_ROOT_PLUGIN_GAME ="TAG_NO_ROOT_PLUGIN_GAME";

    /**
     * Caches one row's measured height; 0 means not yet measured.
     */
    private int mItemHeight;

    public MultiLaunchListAdapter(Context context, List<MultiStartItem> list){
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MultiStartItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Height for the whole list: one measured row times getCount(), plus
     * ScreenUtils.dpToPxInt(mContext, 10). With 60 px rows and four items that is 240 plus the
     * margin. measure(0, 0) passes unspecified specs, so the row takes its wanted size.
     */
    public int getHeight(){
        if(mItemHeight == 0){
            View view = View.inflate(mContext,R.layout.item_listview_multi_start,null);
            view.measure(0,0);
            mItemHeight = view.getMeasuredHeight();
        }
        return mItemHeight * getCount() + ScreenUtils.dpToPxInt(mContext,10);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null ;
        if(convertView == null ){
            holder = new ViewHolder();
            convertView = View.inflate(mContext,R.layout.item_listview_multi_start,null);
            holder.nameTv = (TextView)convertView.findViewById(R.id.tv_name);
            holder.channelTv = (TextView) convertView.findViewById(R.id.tv_channel);
            holder.noRootTv = (TextView) convertView.findViewById(R.id.tv_no_root);
            holder.iconIv = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.launchBtn = convertView.findViewById(R.id.btn_launch);
            holder.downloadBtn = convertView.findViewById(R.id.btn_download);
            holder.updateBtn = convertView.findViewById(R.id.btn_update);
            convertView.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final MultiStartItem item = getItem(position);
        holder.nameTv.setText(item.getAppName());
        holder.channelTv.setText(item.getChannel());

        // Visibility and the icon background are reset on every bind, so a recycled row never
        // keeps the download or update state of the row it showed before.
        holder.launchBtn.setVisibility(View.VISIBLE);
        holder.downloadBtn.setVisibility(View.GONE);
        holder.updateBtn.setVisibility(View.GONE);
        holder.noRootTv.setVisibility(View.GONE);

        holder.iconIv.setBackgroundResource(R.drawable.bg_default_yellow_solid_corner);

        // Only the first row with soft data takes this path. Every other row skips the install and
        // version check and always shows launch.
        if(position == 0 && item.getSoftData() != null){
        	
        	AsyncImageLoader.getInstance().setItemPicAsync(item.getSoftData().getThumbnail().getUrl(), holder.iconIv, mContext.getResources().getDrawable(R.drawable.bg_default_yellow_solid_corner));

        	// When the package is not installed, the download button replaces launch.
        	if(!CheckAppInstalled.check(mContext, item.getPkgName())){
                //没有安装
                holder.launchBtn.setVisibility(View.GONE);
                holder.updateBtn.setVisibility(View.GONE);
                holder.downloadBtn.setVisibility(View.VISIBLE);
            }else{
                AppInfo appInfo = AppInfoProvider.getAllApps().get(item.getPkgName());
                // Update replaces launch only if the installed app is found and
                // VersionComparer.compareTo returns -1 for the installed version against the
                // offered one. A missing AppInfo or any other result keeps launch.
                if(appInfo != null && VersionComparer.compareTo(appInfo.getVersion(),item.getSoftData().getSbInfo().getVersion()) == -1 ){
                    holder.launchBtn.setVisibility(View.GONE);
                    holder.updateBtn.setVisibility(View.VISIBLE);
                    holder.downloadBtn.setVisibility(View.GONE);
                }
            }
        }else if(item.getIconDrawable() != null){
            // A row outside the first-with-data case keeps the default yellow background when it
            // has no icon drawable.
            holder.iconIv.setBackgroundDrawable(item.getIconDrawable());
        }

        // The default tag means a plain launch. It is replaced below when the game has a plugin,
        // and the click listener reads the tag at click time.
        holder.launchBtn.setTag(TAG_NO_ROOT_PLUGIN_GAME);
        
		LogTool.i(TAG, position + " SUPPROT PLUGIN " + AppTool.isHasPluginForGame(mContext, item.getPkgName()));

        LogTool.i(TAG,position + " apk " + item.getPkgName());
        if (AppTool.isHasPluginForGame(mContext, item.getPkgName())) {
            holder.launchBtn.setTag(TAG_ROOT_PLUGIN_GAME);
			LogTool.i(TAG, position + " SUPPROT PLUGIN " + item.getPkgName());
        }
        // The no-root label appears only for package names containing "guopan".
        if(item.getPkgName().contains("guopan")){
            holder.noRootTv.setVisibility(View.VISIBLE);
        }else{
            holder.noRootTv.setVisibility(View.GONE);
        }
        holder.launchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if(view.getTag().equals(TAG_NO_ROOT_PLUGIN_GAME)){
                  AppTool.openNoService(item.getPkgName(),mContext);
              }else{
                  AppTool.openWithPlugin(item.getPkgName(),mContext,item.getAppName());
              }
            }
        });

        holder.downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,CommonDownloadDialogActivity.class);
                // This button is visible only in the first row with soft data, so getSoftData is
                // non-null when it can be tapped.
                intent.putExtra("KEY_URL",item.getSoftData().getSbInfo().getPackageFile().getUrl());
                intent.putExtra("KEY_TITLE","提示");
                intent.putExtra("KEY_CONTENT",mContext.getString(R.string.dialog_download_confirm_content));
                // Download and update both write to the same fixed file name under
                // DOWNLOAD_APP_DIRECT, so a later download replaces an earlier one.
                intent.putExtra("KEY_DEST_FILE_PATH",CRTApplication.DOWNLOAD_APP_DIRECT + "cr_guopan.apk");

                mContext.startActivity(intent);
            }
        });

        holder.updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,CommonDownloadDialogActivity.class);
                intent.putExtra("KEY_URL",item.getSoftData().getSbInfo().getPackageFile().getUrl());
                intent.putExtra("KEY_TITLE","提示");
                // The same dialog as for download, told apart only by the update confirm text.
                intent.putExtra("KEY_CONTENT",mContext.getString(R.string.dialog_update_confirm_content));
                intent.putExtra("KEY_DEST_FILE_PATH",CRTApplication.DOWNLOAD_APP_DIRECT + "cr_guopan.apk");

                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    public class ViewHolder{
        public TextView nameTv;
        public TextView channelTv;
        public TextView noRootTv;
        public ImageView iconIv;

        public View launchBtn ;
        public View downloadBtn;
        public View updateBtn;
    }
}
