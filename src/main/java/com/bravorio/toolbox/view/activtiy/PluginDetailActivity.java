/*
 * Shows the detail page for one plugin, built from an XXSoftDataV2 record. The record comes either
 * from bytes passed in the intent or, if those are absent or unreadable, from a network request
 * for a fixed package name. Network callbacks only post a message code to mHandler, and the
 * handler then updates the state widget and builds the detail view. The activity registers with
 * InstallReceiver in onCreate and unregisters in onDestroy. While registered, install changes
 * refresh the detail view's button once that view exists.
 */
package com.bravorio.toolbox.view.activtiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.TALLEDOR.Proto.XXGameCenter;
import com.bravorio.toolbox.R;
import com.bravorio.toolbox.base.BaseActivity;
import com.bravorio.toolbox.http.HttpGetSoftDataByPkg;
import com.bravorio.toolbox.receiver.IAppInstallObserver;
import com.bravorio.toolbox.receiver.InstallReceiver;
import com.bravorio.toolbox.widget.PluginDetailView;
import com.bravorio.toolbox.widget.UniversalViewStateWidget;
import com.garrofen.utils.base.LogTool;
import com.garrofen.view.list.Interface.IHttpListener;
import com.garrofen.view.list.Interface.OnStateViewClickListener;

public class PluginDetailActivity extends BaseActivity implements IAppInstallObserver{

	protected static final String TAG = "PluginDetailActivity";
	
	public static final String KEY_ID = "KEY_ID";
	public static final String KEY_GAMEINFO_BYTE = "KEY_GAMEINFO_BYTE";
	public static final String KEY_SCRIPTINFO_BYTE = "XXTouchProduct";
	
	/**
	 * Message codes handled by mHandler, sent from the request callbacks.
	 */
	protected static final int HANDLE_NET_ERR = 1;//网络错误
	protected static final int HANDLE_LOADED_DATA = 2;//加载数据成功
	
	public static final int RESULT_NO_NET = 1;
	public static final int RESULT_LOAD_SUCC = 2;
	public static final int RESULT_NO_DATA = 3;
	
	private View mBackBtn;
	private View mFeedbackBtn;
	private ViewGroup mContentLayout;
	
	private Context mContext;
	/**
	 * Set to true only when the intent carried parsable record bytes.
	 */
	private boolean mIsFromGameDetail; //是否由传入的数据直接打开
	
	private XXGameCenter.XXSoftDataV2 mDataV2;
	private int mId;
	
	private PluginDetailView mPluginDetailView;
	private UniversalViewStateWidget mViewStateWidget;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_plugin_detail);
		
		// initView must run first, because initData can call requestData, which uses
		// mViewStateWidget.
		initView();
		initData();
		
		//注册监听
		InstallReceiver.register(this);
	}
	
	private void initView(){
		mBackBtn = findViewById(R.id.back);
		mFeedbackBtn = findViewById(R.id.btn_feedback);
		mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mFeedbackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, FeedbackActivity.class);
				mContext.startActivity(intent);
			}
		});
		
		mViewStateWidget = (UniversalViewStateWidget) findViewById(R.id.widget_universal_view_state);
		// On the no-network view, a tap retries the request; a tap on the no-data view does
		// nothing.
		mViewStateWidget.setOnViewClickListener(new OnStateViewClickListener() {
            @Override
            public void onNoNetViewClick() {
            		requestData();
            }
            @Override
            public void onNoDataViewClick() {}
        });
	}
	
	/**
	 * Both extras are optional. The id defaults to 0. A null or malformed byte array makes
	 * parseFrom throw, and the empty catch leaves mDataV2 null, which sends the flow to the
	 * network.
	 */
	private void initData(){
		try {
			mId = getIntent().getIntExtra(KEY_ID, 0);
		} catch (Exception e) {
		}
		try {
			mDataV2 = XXGameCenter.XXSoftDataV2.parseFrom(getIntent().getByteArrayExtra(KEY_GAMEINFO_BYTE));
			mIsFromGameDetail = true;
		} catch (Exception e) {
		}
		
		if (mDataV2 != null) {
			doInitData();			
		}else {
			//请求网络			
			requestData();
		}
	}
	
	/**
	 * Each call adds a new PluginDetailView to mContentLayout, so it should run once per loaded
	 * record.
	 */
	private void doInitData(){

		mPluginDetailView = new PluginDetailView(mContext, mDataV2);
		mPluginDetailView.setOnClickGuideListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CommonWebviewActivity.class);
				// The guide button opens a web page at the record's help URL, titled with the
				// string meaning "tutorial".
				intent.putExtra("KEY_URL", mDataV2.getAssistObject().getAssistHelpUrl());
				intent.putExtra("KEY_TITLE", "教程");
				mContext.startActivity(intent);
			}
		});
		mContentLayout.addView(mPluginDetailView);
	}
	
	/**
	 * Shows the loading state, then requests the record for a fixed package name.
	 */
	private void requestData(){
		mViewStateWidget.showLoadingView();
	
		HttpGetSoftDataByPkg.get("com.clashroyale.toolbox.guopan", new IHttpListener() {
            @Override
            public void onSuccess(int cmd, Object obj) {
                LogTool.i(TAG, "HttpGetSoftDataByPkg succ");
                // The record is stored before the message is posted, so the handler's doInitData
                // sees it.
                mDataV2 = (XXGameCenter.XXSoftDataV2) obj;              
                mHandler.sendEmptyMessage(HANDLE_LOADED_DATA);
            }
            @Override
            public void onNetException() {
                LogTool.i(TAG, "HttpGetSoftDataByPkg onNetException");
                mHandler.sendEmptyMessage(HANDLE_NET_ERR);
            }
            @Override
            public void onFailure(int cmd, Object obj) {
                LogTool.i(TAG, "HttpGetSoftDataByPkg onFailure");
                mHandler.sendEmptyMessage(HANDLE_NET_ERR);
            }
        });
	}
	
	/**
	 * Created when the activity is constructed. It runs the UI steps chosen by the request
	 * callbacks.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLE_NET_ERR:
				// A failure and a network exception both end here, and the retry tap on this view
				// calls requestData again.
				mViewStateWidget.showNoNetView(R.string.net_exception_tip);
				break;
			case HANDLE_LOADED_DATA:
				mViewStateWidget.hideAllView();
				doInitData();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		//注销监听
		InstallReceiver.unregister(this);
		super.onDestroy();
	}

	@Override
	public void onAppInstallChange(IAppInstallObserver.INSTALL_TYPE type, String packageName) {
		// The view is null until a record has loaded, so install events that arrive earlier are
		// ignored.
		if (mPluginDetailView != null) {
			mPluginDetailView.refreshButton();				
		}
	}
}
