/*
 * Shows the detail card for a script plugin built from an XXSoftDataV2 message. The assist object
 * fills the title, description, version, supported version, update time and update notes. The
 * optional game object drives the bottom bar and a single Download, Update or Launch button. The
 * data constructor runs initWidget, initClickEvent and initData in that order. Layout listeners
 * clamp long texts to three lines after the first layout, and onClick handles the action buttons,
 * the two expand buttons and the guide entry.
 */
package com.bravorio.toolbox.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.TALLEDOR.Proto.XXGameAssistant;
import com.TALLEDOR.Proto.XXGameCenter;
import com.bravorio.toolbox.R;
import com.bravorio.toolbox.base.CRTApplication;
import com.bravorio.toolbox.model.AppInfo;
import com.bravorio.toolbox.utils.AppInfoProvider;
import com.bravorio.toolbox.utils.AppTool;
import com.bravorio.toolbox.view.dialog.CommonDownloadDialogActivity;
import com.garrofen.utils.AsyncImageLoader;
import com.garrofen.utils.CheckAppInstalled;
import com.garrofen.utils.ScreenUtils;
import com.garrofen.utils.StringUtils;
import com.garrofen.utils.TimeUtils;
import com.garrofen.utils.VersionComparer;
import com.garrofen.utils.base.LogTool;

/**
 * 插件详情界面
 */
public class PluginDetailView extends FrameLayout implements View.OnClickListener{

    /**
     * Line limit for both the description and the update notes before they are clamped and a more
     * button is shown.
     */
    private static final int INTRODUCE_TEXT_LINE = 3;
    protected static final String TAG = "PluginDetailView";
    /**
     * 插件标题
     */
    protected TextView mTitleTv;
    /**
     * 底部游戏名称
     */
    protected TextView mBottomNameTv;
    /**
     * 插件描述
     */
    protected TextView mDescTv;
    /**
     * 插件更新内容
     */
    protected TextView mUpdateDescTv;
    /**
     * 插件版本
     */
    protected TextView mVersionTv;
    /**
     * 插件支持版本
     */
    protected TextView mSupportVersionTv;
    /**
     * 插件更新时间
     */
    protected TextView mUpdateTimeTv;

    /**
     * 脚本类型
     */
    private final String TYPE_ICON_TAG_FREE = "[free]";
    /**
     * These tag strings are only placeholders under an ImageSpan in setTitleText; their characters
     * are drawn as the matching icon, not as text.
     */
    private final String TYPE_ICON_TAG_TRIAL = "[trial]";
    private final String TYPE_ICON_TAG_CHARGE = "[charge]";

    /**
     * 游戏图标
     */
    protected ImageView mPluginIconIv;

    /**
     * 下载按钮
     */
    protected View mDownloadBtn;
    /**
     * 启动按钮
     */
    protected View mLaunchBtn;
    /**
     * 更新按钮
     */
    protected View mUpdateBtn;

    /**
     * 查看更多
     */
    protected View mMoreBtn;
    /**
     * Expands the update notes the way mMoreBtn expands the description.
     */
    protected View mMoreUpdateBtn;
    /**
     * 游戏引导
     */
    protected View mGuideBtn;
    /**
     * 更新描述信息
     */
    protected View mUpdateDescLayout;
    /**
     * 底部
     */
    protected View mBottomLayout;

    protected Context mContext;

    /**
     * Receives guide-entry clicks; it is set through setOnClickGuideListener, and a click with
     * none set does nothing.
     */
    protected View.OnClickListener mGuideListener;

    /**
     * Assist object of the message; initData fills nothing when it is null.
     */
    private XXGameAssistant.SoftwareObject mPluginData;
    /**
     * Game object; initData and refreshButton use it only when mHasGameObject is also true, and
     * onClick reads its package name and download URL.
     */
    private XXGameAssistant.SoftwareObject mAppData;

    private boolean mHasGameObject;

    /**
     * Only stores the context; the view fields stay null and nothing is filled until initWidget
     * and the other init methods are called.
     */
    public PluginDetailView(Context context) {
        super(context);
        mContext = context;
    }

    public PluginDetailView(Context context,XXGameCenter.XXSoftDataV2 data){
        super(context);
        mContext = context;
        mPluginData = data.getAssistObject();
        mAppData = data.getGameObject();
        mHasGameObject = data.hasGameObject();
        // initClickEvent and initData both use the views that initWidget finds, so initWidget has
        // to run first.
        initWidget();
        initClickEvent();
        initData();
    }

    protected void initWidget(){
        inflate(getContext(), R.layout.view_plugin_detail, this);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mBottomNameTv = (TextView) findViewById(R.id.tv_bottom_name);
        mDescTv = (TextView) findViewById(R.id.tv_desc);
        mUpdateDescTv = (TextView) findViewById(R.id.tv_update_desc);
        mVersionTv = (TextView) findViewById(R.id.tv_version);
        mSupportVersionTv = (TextView) findViewById(R.id.tv_support_version);
        mUpdateTimeTv = (TextView) findViewById(R.id.tv_update_time);
        mPluginIconIv = (ImageView) findViewById(R.id.iv_icon);
        mDownloadBtn = findViewById(R.id.btn_download);
        mLaunchBtn = findViewById(R.id.btn_launch);
        mUpdateBtn = findViewById(R.id.btn_update);
        mMoreBtn = findViewById(R.id.btn_more_desc);
        mMoreUpdateBtn = findViewById(R.id.btn_more_update_desc);
        mGuideBtn = findViewById(R.id.layout_guide);
        mUpdateDescLayout = findViewById(R.id.layout_update);
        mBottomLayout = findViewById(R.id.layout_bottom);
    }

    protected void initClickEvent(){
        mDownloadBtn.setOnClickListener(this);
        mLaunchBtn.setOnClickListener(this);
        mUpdateBtn.setOnClickListener(this);
        mMoreBtn.setOnClickListener(this);
        mMoreUpdateBtn.setOnClickListener(this);
        mGuideBtn.setOnClickListener(this);

        // Line count is only known after layout, so the check waits for the first global layout
        // after the text is set, then clamps the view once.
        mDescTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 一定要移除监听！！！ 不然回调会执行无数次!!!
                mDescTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                LogTool.i(TAG, "dest line count :" + mDescTv.getLineCount());

                // Example: a description laid out on 5 lines is cut to 3 and shows mMoreBtn; one
                // laid out on 3 lines keeps its full height and hides the button.
                if (mDescTv.getLineCount() > INTRODUCE_TEXT_LINE) {
                    //如果行数大于介绍语的最大行数 就显示查看更多
                    mDescTv.setMaxLines(INTRODUCE_TEXT_LINE);
                    mMoreBtn.setVisibility(VISIBLE);
                } else {
                    mMoreBtn.setVisibility(GONE);
                }
            }
        });

        // Same one-shot check for the update notes, toggling mMoreUpdateBtn.
        mUpdateDescTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 一定要移除监听！！！ 不然回调会执行无数次!!!
                mUpdateDescTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                if (mUpdateDescTv.getLineCount() > INTRODUCE_TEXT_LINE) {
                    //如果行数大于介绍语的最大行数 就显示查看更多
                    mUpdateDescTv.setMaxLines(INTRODUCE_TEXT_LINE);
                    mMoreUpdateBtn.setVisibility(VISIBLE);
                } else {
                    mMoreUpdateBtn.setVisibility(GONE);
                }
            }
        });
    }

    protected void initData(){

        if(mPluginData != null){

            mTitleTv.setText(mPluginData.getSbInfo().getName());
            // The description is parsed as HTML, and onClick repeats the same parse when the text
            // is expanded.
            mDescTv.setText(StringUtils.parseToHtml(mPluginData.getDescription()));
            mVersionTv.setText(mPluginData.getSbInfo().getVersion());
            mSupportVersionTv.setText(mPluginData.getSbInfo().getSupportMin());
            mUpdateTimeTv.setText(TimeUtils.getDate((int)mPluginData.getSbInfo().getUpdateTime()));

            refreshButton();
            // Replaces the plain title just set with the tagged one; bFree is passed as true here,
            // so this path shows the free icon.
            setTitleText(mPluginData.getSbInfo().getName(),true,false);

            // The update-notes section is hidden entirely when the notes are empty.
            if(mPluginData.getUpdateDetails().isEmpty()){
                mUpdateDescLayout.setVisibility(View.GONE);
            }else {
                mUpdateDescLayout.setVisibility(View.VISIBLE);
                mUpdateDescTv.setText(StringUtils.parseToHtml(mPluginData.getUpdateDetails()));
            }

            // The guide entry appears only when the assist object carries a help URL.
            if(TextUtils.isEmpty(mPluginData.getAssistHelpUrl())){
                mGuideBtn.setVisibility(GONE);
            }else {
                mGuideBtn.setVisibility(VISIBLE);
            }

            // The bottom bar and icon need the game object; refreshButton uses the same check.
            if(mAppData == null || !mHasGameObject){
                mBottomLayout.setVisibility(GONE);
            }else {
                mBottomLayout.setVisibility(VISIBLE);
                mBottomNameTv.setText(mAppData.getSbInfo().getName());
                // The game thumbnail goes into the icon view, with the gray drawable shown until
                // it loads.
                AsyncImageLoader.getInstance().setItemPicAsync(mAppData.getThumbnail().getUrl(), mPluginIconIv, R.drawable.bg_default_gray_solid_corner);
            }
        }
    }

    /**
     * Prefixes the title with a type icon: bFree wins over bTryout, and the charge icon is used
     * when both are false. Example: bFree true and title "Foo" give "[free] Foo", where the six
     * tag characters are drawn as the 26 by 15 dp free icon.
     */
    protected void setTitleText(String titleText , boolean bFree , boolean bTryout) {
        String tagText = "";
        int iconId;
        if (bFree) {
            tagText += TYPE_ICON_TAG_FREE;
            iconId = R.drawable.icon_script_free;
        } else if (bTryout) {
            tagText += TYPE_ICON_TAG_TRIAL;
            iconId = R.drawable.icon_script_tryout;
        } else {
            tagText += TYPE_ICON_TAG_CHARGE;
            iconId = R.drawable.icon_script_charge;
        }

        Drawable tagIcon = getResources().getDrawable(iconId);
        // Bounds must be set before the drawable goes into the ImageSpan, because the span draws
        // it at this size.
        tagIcon.setBounds(0, 0, ScreenUtils.dpToPxInt(mContext, 26f), ScreenUtils.dpToPxInt(mContext, 15f));
        ImageSpan tagSpan = new ImageSpan(tagIcon, ImageSpan.ALIGN_BASELINE);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(tagText);
        // The span covers exactly the tag text, so the appended space and title stay plain text.
        spanBuilder.setSpan(tagSpan, 0, tagText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanBuilder.append(" " + titleText);

        mTitleTv.setText(spanBuilder);
    }

    /**
     * Hides Launch, Update and Download, then shows exactly one of them based on the installed
     * state read at each call. It returns early without a game object.
     */
    public void refreshButton(){

        if(mAppData == null || !mHasGameObject){
            return ;
        }
        mLaunchBtn.setVisibility(View.GONE);
        mUpdateBtn.setVisibility(View.GONE);
        mDownloadBtn.setVisibility(View.GONE);
        boolean isInstalled = CheckAppInstalled.check(mContext, mAppData.getSbInfo().getPackageName());
        if (isInstalled) {
            AppInfo appInfo = AppInfoProvider.getAllApps().get(mAppData.getSbInfo().getPackageName());
            // Update shows when comparing the installed version with the listed one returns -1.
            // Launch shows if the app is missing from AppInfoProvider's list or the comparison
            // gives any other value.
            if(appInfo != null && VersionComparer.compareTo(appInfo.getVersion(), mAppData.getSbInfo().getVersion()) == -1){
                mUpdateBtn.setVisibility(View.VISIBLE);
            }else {
                mLaunchBtn.setVisibility(View.VISIBLE);
            }
        }else {
            mDownloadBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The dialog intent gets the package file URL and the title on every click, but only the
        // download and update cases start it.
        Intent intent = new Intent(mContext, CommonDownloadDialogActivity.class);
        intent.putExtra("KEY_URL", mAppData.getSbInfo().getPackageFile().getUrl());
        intent.putExtra("KEY_TITLE", "提示");
        switch (view.getId()){
            case R.id.btn_launch:
                // Launch goes through the plugin when AppTool reports one for this game's package;
                // otherwise it opens the game without the service.
                if(AppTool.isHasPluginForGame(mContext,mAppData.getSbInfo().getPackageName())){
                    AppTool.openWithPlugin(mAppData.getSbInfo().getPackageName(),mContext,mAppData.getSbInfo().getName());
                }else {
                    AppTool.openNoService(mAppData.getSbInfo().getPackageName(),mContext);
                }
                break;
            case R.id.btn_download:
                intent.putExtra("KEY_CONTENT", mContext.getString(R.string.dialog_download_confirm_content));
                // The target file is the download directory plus the package name and .apk, so
                // package com.example.game becomes com.example.game.apk there.
                intent.putExtra("KEY_DEST_FILE_PATH", CRTApplication.DOWNLOAD_APP_DIRECT + mAppData.getSbInfo().getPackageName() + ".apk");
                mContext.startActivity(intent);
                break;
            case R.id.btn_update:
                intent.putExtra("KEY_CONTENT", mContext.getString(R.string.dialog_update_confirm_content));
                intent.putExtra("KEY_DEST_FILE_PATH", CRTApplication.DOWNLOAD_APP_DIRECT + mAppData.getSbInfo().getPackageName() + ".apk");
                mContext.startActivity(intent);
                break;
            case R.id.btn_more_desc:
                // Expanding sets the text again and raises the limit to 100 lines, and hiding the
                // more button keeps it from being pressed again.
                mDescTv.setText(StringUtils.parseToHtml(mPluginData.getDescription()));
                mDescTv.setMaxLines(100);
                mMoreBtn.setVisibility(GONE);
                break;
            case R.id.layout_guide:
                // Guide clicks are passed on with the clicked view.
                if(mGuideListener != null){
                    mGuideListener.onClick(view);
                }
                break;
            case R.id.btn_more_update_desc:
                mUpdateDescTv.setText(StringUtils.parseToHtml(mPluginData.getUpdateDetails()));
                mUpdateDescTv.setMaxLines(100);
                mMoreUpdateBtn.setVisibility(GONE);
            default:
                break;
        }
    }


    public void setOnClickGuideListener(OnClickListener listener){
        mGuideListener = listener;
    }
}
