/*
 * Runs the service that keeps a floating overlay on screen for a game and shows or hides it as the
 * game moves between foreground and background. The first start that carries an intent does the
 * setup: it moves the service to the foreground, initialises the toast and view-manager helpers,
 * reads the game data from the intent, adds the small float view and starts the inherited
 * watchdog. Game lifecycle callbacks post messages to a main-thread handler, which shows or hides
 * all views.
 */
package com.bravorio.toolbox.floatview.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.TALLEDOR.Proto.XXGameCenter;
import com.garrofen.service.DanMuKuBaseService;
import com.garrofen.utils.AppTool;
import com.garrofen.utils.ToastFV;
import com.garrofen.utils.base.LogTool;
import com.garrofen.utils.xxPlugin.XXPluginManager;

public class FloatViewService extends DanMuKuBaseService
{
    private static final String TAG = "FloatViewService";
    private Context mContext;
    
    
    /**
     * Message codes for mHandler: 0 hides and 1 shows every float view. The handler also treats a
     * literal 2 as a request to re-add the small float view.
     */
    private final static int HANDLER_MSG_HIDE = 0;
    private final static int HANDLER_MSG_SHOW = HANDLER_MSG_HIDE + 1;
    /**
     * These are static so other classes can read them. Each new start overwrites them, and
     * sAppName keeps its previous value when the intent carries no name.
     */
    public static String sAppName;
    public static int sPluginId;
    private boolean mIsInit;
    private boolean mIsGameRunning;
    private XXGameCenter.XXSoftDataV2 mSoftDataV2;
    
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
    
    @Override
    public void onCreate()
    {
        LogTool.i(TAG, "onCreate");
        if (!mIsInit)
        {
            mContext = this;
            isCreate = true;
            
        }
        super.onCreate();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        LogTool.i(TAG, "onStartCommand");
        // Setup runs only on the first start that has an intent. A repeat start while already
        // initialised, or a restart with a null intent, stops the service instead.
        // START_NOT_STICKY stops the system from recreating the service after it is killed.
        if (!mIsInit && intent != null)
        {
            setForegroudProcess();
            ToastFV.init(mContext);
            FloatViewManager.initDanMuKuViewManager();
            
            initData(intent);
            
            FloatViewManager.addView(FloatViewFactory.FLOAT_SMALL_FLOAT_VIEW);

            try
            {
                // Any exception from starting the watchdog is swallowed, so setup still finishes
                // and mIsInit is set.
                mWatchDog.start();
            }
            catch (Exception er)
            {
                
            }
            mIsInit = true;
        }
        else
        {
            stopSelf();
        }
        return START_NOT_STICKY;
    }
    
    private void initData(Intent intent) {
        if(intent != null){
            String gamePkgName = intent.getStringExtra("GamePkgName");
            String gameAppName = intent.getStringExtra("GameAppName");
            // Defaults to -1 when the extra is missing, and is replaced by the test uid whenever
            // the test flag is on.
            sPluginId = intent.getIntExtra("GamePluginUid", -1);
            LogTool.i(TAG, "mPluginId "+sPluginId);
            
            if(XXPluginManager.isTestPluginForNewGame){
                sPluginId = XXPluginManager.testNewGamePluginUid;
                LogTool.i(TAG, "testNewGamePluginUid "+XXPluginManager.testNewGamePluginUid);
            }
            
            if (gamePkgName != null && gamePkgName.length() != 0) {
                mGamePkgName = gamePkgName;
                
                LogTool.i(TAG, "mGamePkgName "+mGamePkgName);
                
                try
                {
                    // Soft data is parsed only when a package name arrived. A missing or malformed
                    // byte array leaves mSoftDataV2 unchanged, which is null on the first start.
                    mSoftDataV2 = XXGameCenter.XXSoftDataV2.parseFrom(intent.getByteArrayExtra("GameSoftDataV2"));
                }
                catch (Exception e)
                {
                }
            }
            if (gameAppName != null && gameAppName.length() != 0) sAppName = gameAppName;
        }else{
            LogTool.i(TAG, "intent is null");
        }
        
        
        
    }
    
    @SuppressWarnings("deprecation")
    private void setForegroudProcess()
    {
        final int GRAY_SERVICE_ID = -1;
        // Moves the service to the foreground with a bare notification from a max-priority
        // builder, so the system is less likely to kill it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        startForeground(GRAY_SERVICE_ID, builder.build());
    }
    
    @Override
    public void onDestroy()
    {
        LogTool.i(TAG, "onDestroy");
        // Views are torn down first, then both flags are reset so a later start runs full setup
        // again. The float-view process is killed last, after the base class has cleaned up.
        FloatViewManager.destoryViewManager();
        
        mIsInit = false;
        isCreate=false;
        super.onDestroy();
        AppTool.killFloatViewProcess(this);
    }
    
    @Override
    public void onGameForeground()
    {
        mHandler.sendEmptyMessage(HANDLER_MSG_SHOW);
        mIsGameRunning = true;

    }
    
    @Override
    public void onGameBackground()
    {
        mHandler.sendEmptyMessage(HANDLER_MSG_HIDE);
        mIsGameRunning = false;
    }
    
    @Override
    public void onGameExit()
    {
        mHandler.sendEmptyMessage(HANDLER_MSG_HIDE);
        // Posts the hide, then stops the service and runs the onDestroy teardown right away.
        if(mContext!=null){
            Intent service = new Intent(mContext, FloatViewService.class);
            getApplicationContext().stopService(service);
            onDestroy();
        }
        
    }
    
    /**
     * It is created with no explicit Looper, so it binds to the thread that constructs the
     * service, which is the main thread; all view changes run there.
     */
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // The view manager is re-initialised before every message, so show, hide and re-add
            // always act on a ready manager.
            FloatViewManager.initDanMuKuViewManager();
            
            switch (msg.what)
            {
                case HANDLER_MSG_HIDE:
                {
                    FloatViewManager.hideAllView();
                    break;
                }
                case HANDLER_MSG_SHOW:
                {
                    FloatViewManager.showAllView();
                    break;
                }
                case 2:
                {
                    // The view is re-added only while isCreate is false, and the flag is then set
                    // so that repeated messages do nothing.
                    if (!isCreate) {
                        mContext = FloatViewService.this;
                        FloatViewManager.addView(FloatViewFactory.FLOAT_SMALL_FLOAT_VIEW);
                        isCreate = true;
                    }
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
    };
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        FloatViewManager.initDanMuKuViewManager();
    }
    

}
