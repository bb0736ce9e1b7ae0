/*
 * Shows a small draggable floating window over other apps that runs the plugin when tapped and,
 * after a drag, slides itself to the nearest screen edge. The constructor inflates the layout,
 * reads its size, builds the window layout parameters through initViewParams and starts an
 * AutoScroll, so mParams exists before any drag or slide touches it. Touch handling moves the
 * window by rewriting mParams and passing it to the WindowManager. The static nowX/nowY keep the
 * last position, so a new instance reopens where the old one stood. A delayed Handler message
 * swaps in an animated background once the window sits untouched for the configured duration.
 */
package com.bravorio.toolbox.floatview.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.center.PluginRunner;
import com.bravorio.toolbox.floatview.main.FloatViewManager;
import com.bravorio.toolbox.floatview.main.FloatViewService;
import com.bravorio.toolbox.floatview.main.FloatViewSubject;
import com.bravorio.toolbox.floatview.main.SubType;
import com.garrofen.view.list.FloatViewObserver;

/**
 * <p/>
 * 小悬浮框视图
 */
@SuppressWarnings("deprecation")
public class SmallFloatView extends FloatViewBase implements FloatViewObserver {

    /**
     * Static so the static show/hide methods can reach them. Each constructor overwrites them with
     * its own views, so they point at the most recently built instance until onViewDestroy clears
     * them.
     */
    static ImageView unConnectTip;
    static ImageView unReadTip;
    /**
     * Last known window position, shared across instances. The start value of -10 marks "never
     * placed", which initViewParams turns into the default spot.
     */
    public static int nowX = -10;
    public static int nowY = -10;
    private WindowManager windowManager;
    LinearLayout view;
    // 悬浮框的布局参数
    private WindowManager.LayoutParams mParams;
    private float xDownInScreen;
    private float xInScreen;
    /**
     * Finger offset inside the view at ACTION_DOWN. It is subtracted from raw screen coordinates
     * so the grabbed point of the view stays under the finger while dragging.
     */
    private float xInView;
    private float yDownInScreen;
    private float yInScreen;
    private float yInView;
    public int viewWidth;
    public int viewHeight;
    /**
     * Generation counter for the idle animation. Each delayed message carries the value it had
     * when sent, and only a message matching the current value acts.
     */
    private int mTouchCount = 0;
    private Handler mHandler;
    /**
     * Read from resources during field initialization, so it is set before the constructor body
     * posts the first delayed message.
     */
    private final int ANIMTION_DURATION = getResources().getInteger(R.integer.small_float_animation_duration);
    private boolean mIsSleep = false;

    private static boolean hasNewTip = false;

    public SmallFloatView(Context context) {
        super(context);
    }

    public SmallFloatView(Context context, Object obj) {
        super(context, obj);

        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Inflation must come first; every findViewById below depends on it.
        LayoutInflater.from(context).inflate(R.layout.view_danmuku_smallfloat, this);
        view = (LinearLayout) findViewById(R.id.small_window_layout);
        unConnectTip = (ImageView) findViewById(R.id.float_window_unconnect_tip);
        unReadTip = (ImageView) findViewById(R.id.float_window_unread_tip);
        // Width and height are taken from the layout's declared params, not measured. They must be
        // set before initViewParams copies them into the window params.
        viewWidth = this.findViewById(R.id.all_window_layout).getLayoutParams().width;
        viewHeight = this.findViewById(R.id.all_window_layout).getLayoutParams().height;

        mHandler = new Handler() {

            public void handleMessage(Message msg) {
                // Example: the constructor posts 0; a tap-up raises the count to 1 and posts 1.
                // When message 0 fires, 0 != 1, so only the later message starts the animation.
                if (msg.what == mTouchCount) {
                    if (view != null) {
                        view.setBackgroundResource(R.anim.small_float_animation);
                        AnimationDrawable anim = (AnimationDrawable) view.getBackground();
                        anim.start();
                        mIsSleep = true;
                    }
                }

                super.handleMessage(msg);
            }
        };
        mHandler.sendEmptyMessageDelayed(mTouchCount, ANIMTION_DURATION);

        // initViewParams must run before AutoScroll, because AutoScroll reads and edits mParams,
        // which setParams assigns there.
        mIsSmallFloat = true;
        initViewParams();

        new AutoScroll().execute();
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下时记录必要数据
                xInView = event.getX();
                yInView = event.getY();
                // The down point is kept apart from the current point so UP can compare them for
                // tap detection and MOVE can measure drag distance from the start.
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                if (mIsSleep) {
                    view.setBackgroundResource(R.drawable.small_float);
                } else {
                    view.setBackgroundResource(R.drawable.small_float);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                // 手指移动的时候更新小悬浮窗的位置
                if (isDragAction((xDownInScreen - xInScreen), (yDownInScreen - yInScreen))) {
                    updateViewPosition();
                }
                view.setBackgroundResource(R.drawable.small_float_move);
                break;
            case MotionEvent.ACTION_UP:
                // 如果手指离开屏幕时，按下与抬起的坐标相差不超过20，则视为触发了单击事件。
                if (xDownInScreen <= xInScreen + 20
                        && xDownInScreen >= xInScreen - 20 && yDownInScreen <= yInScreen + 20
                        && yDownInScreen >= yInScreen - 20) {
                    openBigWindow();
                } else {// 不触发单击时才会去执行自动滑动贴边
                    // After a drag the release point is stored, and AutoScroll slides the window
                    // from mParams toward an edge.
                    nowX = (int) event.getRawX();
                    nowY = (int) event.getRawY();
                    new AutoScroll().execute();
                }
                view.setBackgroundResource(R.drawable.small_float);
                // 触发点中动画
                ++mTouchCount;
                mHandler.sendEmptyMessageDelayed(mTouchCount, ANIMTION_DURATION);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel only records the position; no slide or tap follows.
                nowX = (int) event.getRawX();
                nowY = (int) event.getRawY();
                break;
        }

        return true;
    }

    /**
     * 将小悬浮窗的参数传入，用于更新小悬浮窗的位置。
     *
     * @param params 小悬浮窗的参数
     */
    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * 判读是否为拖动事件
     */
    private boolean isDragAction(float dx, float dy) {
        // Example: with a slop of 16 px, a move of (10,12) has a length of about 15.6 and is not a
        // drag, while (12,12) gives about 17.0 and is.
        int scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        double length = Math.sqrt(dx * dx + dy * dy);
        if (length >= scaledTouchSlop) {
            return true;
        }
        return false;
    }

    /**
     * 更新小悬浮窗在屏幕中的位置。
     */
    private void updateViewPosition() {
        // Example: grabbed at (5,8) inside the view with the finger at raw (300,400), the window
        // goes to (295,392). Because gravity is LEFT|TOP, these values are offsets from the
        // top-left of the screen.
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);

        // 更新悬浮窗位置
        try {
            // Any exception from updateViewLayout is dropped, and that move is skipped.
            windowManager.updateViewLayout(this, mParams);
        } catch (Exception e) {
        }
    }

    private void openBigWindow() {
        // Runs the plugin whose id and game package are held in static FloatViewService fields.
        PluginRunner.getInstance().runPlugin(mContext, FloatViewService.sPluginId, FloatViewService.mGamePkgName);
    }

    public static void showUnConnectTip() {
        if (unConnectTip != null) {
            unConnectTip.setVisibility(View.VISIBLE);
        }
    }

    public static void hideUnConnectTip() {
        if (unConnectTip != null) {
            unConnectTip.setVisibility(View.INVISIBLE);
        }
    }

    public static void showUnReadTip() {
    }

    /**
     * hasNewTip is reset only when a tip view exists, so with no instance built the flag keeps its
     * value.
     */
    private void hideUnReadTip() {
        if (unReadTip != null) {
            unReadTip.setVisibility(View.INVISIBLE);
            hasNewTip = false;
        }
    }

    /**
     * 标记有新提示
     */
    public static void setNewTip() {
        // Only sets the flag; no view changes here.
        hasNewTip = true;
    }

    @Override
    public void onViewCreate() {
        // Subscribes this instance to the hide-unread-tip event delivered through refreshUI;
        // onViewDestroy removes the subscription.
        FloatViewSubject.getInstance().registerSubject(SubType.REFRESH_UI_HIDE_UNREAD_TIP, this);
    }

    @Override
    public void onViewDestroy() {
        FloatViewSubject.getInstance().unRegisterSubject(SubType.REFRESH_UI_HIDE_UNREAD_TIP, this);
        // the tips stay static only while their view is in use
        if (unConnectTip == findViewById(R.id.float_window_unconnect_tip)) {
            unConnectTip = null;
            unReadTip = null;
        }
    }

    @Override
    public void initViewParams() {

        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);

        mLayoutParams = new WindowManager.LayoutParams();
        // A phone-type overlay that never takes focus and lets touches outside its bounds pass to
        // the windows behind it.
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mLayoutParams.width = viewWidth;
        mLayoutParams.height = viewHeight;
        // Both coordinates must be negative to use the default. Example: on a 1080x1920 screen at
        // density 3.0, x = 1080 (right edge) and y = 960 - 315 = 645.
        if (nowX < 0 && nowY < 0) {
            mLayoutParams.x = metrics.widthPixels;
            mLayoutParams.y = metrics.heightPixels / 2 - (int) (105 * metrics.density);
        } else {
            mLayoutParams.x = nowX;
            mLayoutParams.y = nowY;
        }
        // Stores the same object as mParams, so later drags and slides edit these params in place.
        setParams(mLayoutParams);
    }

    /**
     * 滑动结束自动動貼邊
     */
    class AutoScroll extends AsyncTask<Void, Void, Void> {
        private long time = 0;
        private long duration = 0;

        @Override
        protected Void doInBackground(Void... params) {
            time = System.currentTimeMillis();
            // Example: with screenHeight 1920 and y 1880, y steps 1885, 1890 ... up to 1920; with
            // y 30, it steps 25, 20 ... down to 0. A start of 32 ends at -3.
            if (mParams.y >= FloatViewManager.screenHeight - 50) {
                while (mParams.y < FloatViewManager.screenHeight) {
                    mParams.y += 5;
                    publishProgress();
                    do {
                        duration = System.currentTimeMillis() - time;
                    } while (duration <= 2);
                    time = System.currentTimeMillis();
                }
                return null;
            } else if (mParams.y <= 50) {
                while (mParams.y > 0) {
                    mParams.y -= 5;
                    publishProgress();
                    do {
                        duration = System.currentTimeMillis() - time;
                    } while (duration <= 2);
                    time = System.currentTimeMillis();
                }
            } else if (mParams.x <= FloatViewManager.screenWidth / 2) {
                while (mParams.x > 0) {
                    mParams.x -= 5;
                    publishProgress();
                    do {
                        duration = System.currentTimeMillis() - time;
                    } while (duration <= 2);
                    time = System.currentTimeMillis();
                }
                return null;
            } else {
                while (mParams.x < FloatViewManager.screenWidth) {
                    mParams.x += 5;
                    publishProgress();
                    do {
                        duration = System.currentTimeMillis() - time;
                    } while (duration <= 2);
                    time = System.currentTimeMillis();
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            try {
                windowManager.updateViewLayout(SmallFloatView.this, mParams);
                // A position where either coordinate is zero or less is not stored. After sliding
                // onto the left or top edge, nowX/nowY keep the last step where both were still
                // positive.
                if (mParams.x > 0 && mParams.y > 0) {
                    nowX = mParams.x;
                    nowY = mParams.y;
                }
            } catch (Exception e) {
            }
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    @Override
    protected void onClickBlank() {
        // Marks small mode before the base class handles the blank click.
        mIsSmallFloat = true;
        super.onClickBlank();
    }

    @Override
    public void refreshUI(int what, Object... objects) {
        // Only the hide-unread-tip event is handled; all other codes are ignored.
        switch (what) {
            case SubType.REFRESH_UI_HIDE_UNREAD_TIP:
                hideUnReadTip();
                break;
            default:
                break;
        }
    }
}
