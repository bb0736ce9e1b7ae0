/*
 * Keeps a set of floating views in the system window and lets them be navigated like screens.
 * sFloatViewTagStack is the history of tags and sCurrentViewStack holds the views actually
 * attached. sDataTable keeps each tag's data so a view can be built again when navigation returns
 * to it. A non-float view replaces everything on screen while keeping the history, and a float
 * view stacks on top. The small float view and the record views go directly into the window; all
 * others share one FrameLayout whose child count is tracked in mFrameLayoutViewCount.
 * initDanMuKuViewManager must run first, because backToLastView does nothing until sIsInit is set.
 */
package com.bravorio.toolbox.floatview.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bravorio.toolbox.floatview.view.ScriptLoadingView;
import com.garrofen.inter.IFloatViewBase;
import com.garrofen.inter.IFloatViewManager;
import com.garrofen.utils.ContextFinder;
import com.garrofen.utils.RegisterModule.InputMethodUtil;
import com.garrofen.utils.base.LogTool;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class FloatViewManager implements IFloatViewManager {
    /**
     * Screen metrics are filled by initDanMuKuViewManager and stay zero until it runs.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static float mDp = 0;
    /**
     * Set by hideAllView and cleared by showAllView; while it is true, doToAddView adds new views
     * as GONE.
     */
    public static boolean isAllViewHide = false;
    public static int muHeight = 0;
    /**
     * The shared container for every view except the directly added ones. It is built when the
     * class loads, set to null by destoryViewManager, and rebuilt lazily by doToAddView.
     */
    public static FrameLayout mFrameLayout = new FrameLayout(ContextFinder.getApplication());
    public static boolean mLayoutAdded = false;
    /**
     * Number of children added to mFrameLayout; doToAddView increments it and doToRemoveView
     * decrements it.
     */
    public static int mFrameLayoutViewCount = 0;
    /**
     * Set when back navigation leaves the container empty and hides it, and cleared by
     * hideAllView.
     */
    public static boolean mIsFourceGone = false;
    /**
     * While this is true, showAllView does nothing at all.
     */
    public static boolean mIsFourceGoneAllBesideScript = false;

    /**
     * Navigation history. It can hold tags whose views are no longer attached, because a non-float
     * view removes the views beneath it but keeps their tags.
     */
    public static Stack<Integer> sFloatViewTagStack = new Stack<>();
    /**
     * Views currently attached. The top one receives focus after every add or remove.
     */
    public static Stack<IFloatViewBase> sCurrentViewStack = new Stack<>();
    public static WindowManager sWindowManager = (WindowManager) ContextFinder.getApplication().getSystemService(Context.WINDOW_SERVICE);
    /**
     * Game box views (tags 2001 to 2999), kept so that reopening FLOAT_GAMEBOX_VIEW restores them
     * instead of building new ones.
     */
    public static Stack<IFloatViewBase> sGameBoxViewStack = new Stack<>();
    /**
     * Data last passed to addView, keyed by tag. A Hashtable rejects null values, so only non-null
     * data is ever stored.
     */
    public static Hashtable<Integer, Object> sDataTable = new Hashtable<>();

    private static boolean sIsInit = false;
    /**
     * True only while initAllView runs; it changes how doToRemoveView treats reset views.
     */
    private static boolean sIsInitAllView = false;

    /**
     * Attached to the window on its own, outside both stacks; showAllView and hideAllView toggle
     * it with the rest.
     */
    public static ScriptLoadingView sScriptLoadingView;

    @Override
    public void addViewAbs(int viewID, Object data) {

    }

    @Override
    public void backToLastViewAbs() {

    }

    @Override
    public void backToViewByTagAbs(int tag) {

    }

    @Override
    public IFloatViewBase getBackLastView(int tag) {
        return null;
    }

    @Override
    public void createWarningLoginViewAbs() {

    }

    @Override
    public boolean isSwitchOrientation() {
        return false;
    }

    @Override
    public void createCommonDialogAbs(String title, String content, String negaString, String posString,
                                      View.OnClickListener neListener, View.OnClickListener posListener, boolean isSingleBtn) {
    }

    /**
     * Desc：跳转浮窗
     *
     * @param tag
     * @param data
     */

    public static void addView(int tag, Object data) {

        // Builds the view for tag, records its tag and data, and attaches it. The one exception is
        // reopening the game box while game box views are remembered, in which case those saved
        // views are restored instead.
        IFloatViewBase floatView = null;
        // Clears the screen and re-attaches the saved game box views bottom first. This keeps
        // their original order and leaves the last one focused.
        if (tag == FloatViewFactory.FLOAT_GAMEBOX_VIEW) {
            if (!sGameBoxViewStack.isEmpty()) {
                while (!sCurrentViewStack.isEmpty()) {
                    IFloatViewBase ifloat = sCurrentViewStack.pop();
                    doToRemoveView(ifloat);
                }
                for (int y = 0; y < sGameBoxViewStack.size(); y++) {
                    IFloatViewBase tempView = sGameBoxViewStack.get(y);
                    tempView.updateLayout();
                    sCurrentViewStack.push(tempView);
                    // The tag is read back from the view because it was stored there when the view
                    // was first built.
                    sFloatViewTagStack.push((Integer) tempView.getFloatViewBase().getTag());
                    doToAddView(tempView, tempView.getWinLayoutParams());
                }
                return;
            }
        }

        long time = System.currentTimeMillis();
        floatView = FloatViewFactory.createFloatView(tag, data);
        LogTool.i("zzd", "create cast time : " + (System.currentTimeMillis() - time));
        // The tag must be on the view before it is attached, since doToAddView and doToRemoveView
        // choose between the window and the container by this tag.
        floatView.getFloatViewBase().setTag(tag);
        // A non-float view removes all attached views but keeps their tags. For example, with tags
        // [1001] and view 1001 attached, addView(1009) leaves tags [1001, 1009] and only view 1009
        // attached, and going back rebuilds 1001 from sDataTable.
        if (!floatView.getIsFloat()) {
            while (!sCurrentViewStack.isEmpty()) {
                IFloatViewBase ifloat = sCurrentViewStack.pop();
                doToRemoveView(ifloat);
            }
            sFloatViewTagStack.push(tag);
            sCurrentViewStack.push(floatView);
        } else {
            sCurrentViewStack.push(floatView);
            sFloatViewTagStack.push(tag);
        }
        // Null data is not stored, so data cached earlier under the same tag stays in place.
        if (data != null) {
            sDataTable.put(tag, data);
        }

        // The view is pushed before it is attached, so the focus pass in doToAddView finds it on
        // top.
        doToAddView(floatView, floatView.getWinLayoutParams());
        // Tags 2001 to 2999 are remembered for the game box restore path above.
        if (tag > 2000 && tag < 3000) {
            sGameBoxViewStack.push(floatView);
        }
    }

    /**
     * Same as addView with no data; any data cached earlier for the tag is kept.
     */
    public static void addView(int tag) {
        addView(tag, null);
    }

    /**
     * Desc：从当前浮窗返回上一个浮窗
     *
     */
    public static void backToLastView() {
        // Does nothing until initDanMuKuViewManager has set sIsInit.
        if (!sIsInit) {
            return;
        }
        // If either stack is empty, every attached view is removed and the small float view is
        // added, which also pushes its tag.
        if (sFloatViewTagStack.isEmpty() || sCurrentViewStack.isEmpty()) {
            while (!sCurrentViewStack.isEmpty()) {
                IFloatViewBase popView = sCurrentViewStack.pop();
                doToRemoveView(popView);
            }
            addView(FloatViewFactory.FLOAT_SMALL_FLOAT_VIEW);
        } else {
            IFloatViewBase view = sCurrentViewStack.pop();
            sFloatViewTagStack.pop();
            IFloatViewBase tempVal;
            // A float view sat over a view that is still attached, so removing it is enough to
            // reveal that view.
            if (view.getIsFloat()) {
                tempVal = view;
                doToRemoveView(tempVal);
                sDataTable.remove(tempVal.getFloatViewBase().getTag());
            } else {
                // A non-float view had removed the view beneath it, so the new top of the history
                // is built again from its cached data. If the history is empty, the small float
                // view is built instead; in either case no tag is pushed.
                IFloatViewBase popView = view;
                doToRemoveView(popView);
                sDataTable.remove(popView.getFloatViewBase().getTag());
                int newTag = FloatViewFactory.FLOAT_SMALL_FLOAT_VIEW;
                if (!sFloatViewTagStack.isEmpty())
                    newTag = sFloatViewTagStack.peek();
                Object obj = sDataTable.get(newTag);
                tempVal = FloatViewFactory.createFloatView(newTag, obj);
                sCurrentViewStack.push(tempVal);
                tempVal.getFloatViewBase().setTag(newTag);
                doToAddView(tempVal, tempVal.getWinLayoutParams());
            }
        }
        // When the container has no children left, it is hidden rather than taken out of the
        // window. mLayoutAdded stays true, so the next doToAddView only needs to make it visible
        // again.
        if (mFrameLayoutViewCount <= 0) {
            if (mLayoutAdded) {
                mFrameLayout.setVisibility(View.GONE);
                mIsFourceGone = true;
                mFrameLayoutViewCount = 0;
                LogTool.i("zzd", "frame layout remove!!!!!!!!!!");
            }
        }

    }

    /**
     * Desc：关闭当前界面返回到指定界面
     *
     * @param tag
     */
    public static void backToLastViewByTag(int tag) {
        IFloatViewBase view;
        int newTag;
        Object obj;
        IFloatViewBase tempVal;
        // peek() is unboxed against the int tag, so the tags are compared by value. Past a
        // replaced non-float view nothing of the older history is on screen: its tags are popped
        // with no view (null).
        while (!sFloatViewTagStack.isEmpty() && sFloatViewTagStack.peek() != tag) {
            view = sCurrentViewStack.isEmpty() ? null : sCurrentViewStack.pop();
            sFloatViewTagStack.pop();
            // A float view is simply removed, and the loop stops once the target tag is on top,
            // because the target is still attached beneath it.
            if (view != null && view.getIsFloat()) {
                tempVal = view;
                doToRemoveView(tempVal);
                sDataTable.remove(tempVal.getFloatViewBase().getTag());
                if (!sFloatViewTagStack.isEmpty() && sFloatViewTagStack.peek() == tag)
                    break;
            } else {
                IFloatViewBase popView = view;
                // doToRemoveView ignores null, so tags that have no attached view pass through
                // safely.
                doToRemoveView(popView);
                if (popView != null)
                    sDataTable.remove(popView.getFloatViewBase().getTag());
                newTag = FloatViewFactory.FLOAT_SMALL_FLOAT_VIEW;
                if (!sFloatViewTagStack.isEmpty())
                    newTag = sFloatViewTagStack.peek();
                // A rebuild happens only on reaching the target or the small float view. For
                // example, with tags [1001, 1009, 1400] and 1400 a float view, asking for 1001
                // removes 1400 and then 1009, and rebuilds 1001.
                if (newTag == tag ||
                        newTag == FloatViewFactory.FLOAT_SMALL_FLOAT_VIEW) {
                    obj = sDataTable.get(newTag);
                    tempVal = FloatViewFactory.createFloatView(newTag, obj);
                    sCurrentViewStack.push(tempVal);
                    tempVal.getFloatViewBase().setTag(newTag);
                    doToAddView(tempVal, tempVal.getWinLayoutParams());
                    break;
                }
            }
        }
        if (mFrameLayoutViewCount <= 0) {
            if (mLayoutAdded) {
                mFrameLayout.setVisibility(View.GONE);
                mIsFourceGone = true;
                mFrameLayoutViewCount = 0;
                LogTool.i("zzd", "frame layout remove!!!!!!!!!!");
            }
        }
    }

    //返回到指定View  如果稳重不存在就创建对应浮框
    public static void backToViewByTag(int tag) {
        LogTool.i("cr_2_2", "backToViewByTag");
        // Each on-screen view pops one history tag and drops its data, but the target keeps its
        // data. The small view rebuilt by going back has no history tag.
        while (!sCurrentViewStack.isEmpty()) {
            IFloatViewBase view = sCurrentViewStack.pop();
            doToRemoveView(view);
            if (!sFloatViewTagStack.isEmpty()) {
                Integer popTag = sFloatViewTagStack.pop();
                if (popTag != tag)
                    sDataTable.remove(popTag);
            }
        }
        int newTag;
        IFloatViewBase autoView = null;
        // The target's data is read before the search below pops history entries.
        Object obj = sDataTable.get(tag);
        // Tags above the target are discarded. If the target is found, its tag is already on top
        // and is not pushed again.
        while (!sFloatViewTagStack.isEmpty()) {
            newTag = sFloatViewTagStack.peek();
            if (newTag == tag) {
                autoView = FloatViewFactory.createFloatView(newTag, obj);
                break;
            }
            sFloatViewTagStack.pop();
        }
        // If the tag was not in the history, the view is built anyway and its tag becomes the only
        // history entry.
        if (autoView == null) {
            autoView = FloatViewFactory.createFloatView(tag, obj);
            sFloatViewTagStack.push(tag);
        }
        autoView.showActionBar();
        autoView.getFloatViewBase().setTag(tag);
        sCurrentViewStack.push(autoView);
        doToAddView(autoView, autoView.getWinLayoutParams());

        if (mFrameLayoutViewCount <= 0) {
            if (mLayoutAdded) {
                mFrameLayout.setVisibility(View.GONE);
                mIsFourceGone = true;
                mFrameLayoutViewCount = 0;
                LogTool.i("zzd", "frame layout remove!!!!!!!!!!");
            }
        }
    }


    /**
     * Desc：添加浮窗到界面
     *
     * @param baseView
     * @param layoutParams
     */

    @SuppressLint("InlinedApi")
    public static void doToAddView(IFloatViewBase baseView, WindowManager.LayoutParams layoutParams) {

        // The hardware acceleration flag is OR-ed into the params passed in, on API 11 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        }
        // While hideAllView is in effect, new views start hidden and stay so until showAllView.
        if (isAllViewHide) {
            baseView.getFloatViewBase().setVisibility(View.GONE);
        }
        // 小悬浮框和录制浮窗直接加到窗口，其余浮窗加到公共的FrameLayout中
        if ((Integer) baseView.getFloatViewBase().getTag() == FloatViewFactory.FLOAT_SMALL_FLOAT_VIEW
                || (Integer) baseView.getFloatViewBase().getTag() == FloatViewFactory.FLOAT_RECORD_CONTROL
                || (Integer) baseView.getFloatViewBase().getTag() == FloatViewFactory.FLOAT_RECORD) {
            sWindowManager.addView(baseView.getFloatViewBase(), layoutParams);
            baseView.onViewCreate();
            // The first time a direct view is attached, the container also enters the window,
            // using the same params object but with its size set to WRAP_CONTENT.
            if (!mLayoutAdded) {
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                if (mFrameLayout == null) {
                    mFrameLayout = new FrameLayout(getContext());
                }
                sWindowManager.addView(mFrameLayout, layoutParams);
                mLayoutAdded = true;
            } else {
                // The container already in the window is hidden while a direct view is shown;
                // doToRemoveView shows it again.
                if (mFrameLayout != null) {
                    mFrameLayout.setVisibility(View.GONE);
                }

            }
        } else {

            // The container enters the window on first use, taking the params of the view being
            // added.
            if (!mLayoutAdded) {
                if (mFrameLayout == null) {
                    mFrameLayout = new FrameLayout(getContext());
                }
                sWindowManager.addView(mFrameLayout, layoutParams);
                mLayoutAdded = true;
            } else {

                mFrameLayout.setVisibility(View.VISIBLE);

            }
            // The container's window layout is replaced by each new child's params, so it follows
            // the size and gravity of the latest view.
            sWindowManager.updateViewLayout(mFrameLayout, layoutParams);
            // The child gets the same width, height and gravity inside the container.
            FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
            childParams.gravity = layoutParams.gravity;
            mFrameLayout.addView(baseView.getFloatViewBase(), childParams);
            baseView.onViewCreate();
            mFrameLayoutViewCount++;
        }
        //设置焦点
        LogTool.i("zzd", "*=============curren tag start================*");
        // Only the top of sCurrentViewStack is given focus; the loop also logs every attached tag.
        for (int i = 0; i < sCurrentViewStack.size(); i++) {
            IFloatViewBase tempView = sCurrentViewStack.get(i);
            if (i == sCurrentViewStack.size() - 1) {
                tempView.getFloatViewBase().setFocusable(true);
                tempView.getFloatViewBase().setFocusableInTouchMode(true);
                tempView.getFloatViewBase().requestFocus();
            }
            LogTool.i("zzd", "\ntag : " + tempView.getFloatViewBase().getTag());
        }
        LogTool.i("zzd", "*=============curren tag end================*");
        LogTool.i("zzd", "*=============view tag start================*");
        for (Integer tag : sFloatViewTagStack) {
            LogTool.i("zzd", "\ntag : " + tag);
        }
        LogTool.i("zzd", "*=============view tag end================*");
        baseView.showActionBar();
    }

    /**
     * Desc：从界面移除浮窗代码
     *
     */

    public static void doToRemoveView(IFloatViewBase baseView) {
        // Every failure is caught and printed. WindowManager.removeView throws for a view that is
        // not attached, for example.
        try {
            if (baseView != null) {
                // The same tag test as in doToAddView, so a view is removed from the place it was
                // added to.
                if ((Integer) baseView.getFloatViewBase().getTag() == FloatViewFactory.FLOAT_SMALL_FLOAT_VIEW || (Integer) baseView.getFloatViewBase().getTag() == FloatViewFactory.FLOAT_RECORD_CONTROL || (Integer) baseView.getFloatViewBase().getTag() == FloatViewFactory.FLOAT_RECORD) {
                    sWindowManager.removeView(baseView.getFloatViewBase());
                    baseView.onViewDestroy();
                    // Removing a direct view makes the container visible again, even when it has
                    // no children.
                    if (mFrameLayout != null) {
                        mFrameLayout.setVisibility(View.VISIBLE);

                    }
                } else {
                    // Nothing is removed while the container is out of the window or its count is
                    // zero, which keeps the count from going negative.
                    if (mLayoutAdded && mFrameLayoutViewCount > 0) {
                        // onViewDestroy is skipped only for a reset view during initAllView, so
                        // that view keeps its state and is just laid out again.
                        if (!baseView.getIsReset() || !sIsInitAllView) {
                            baseView.onViewDestroy();
                        }
                        if (sIsInitAllView && (Integer) baseView.getFloatViewBase().getTag() == FloatViewFactory.FLOAT_MENU_VIEW) {
                            mFrameLayout.removeView(baseView.getFloatViewBase());
                        } else {
                            mFrameLayout.removeView(baseView.getFloatViewBase());
                        }
                        mFrameLayoutViewCount--;
                    }
                }
            }
            //设置焦点
            LogTool.i("zzd", "************curren tag start*************");
            // Focus moves to whatever is on top now, because callers pop a view before removing
            // it.
            for (int i = 0; i < sCurrentViewStack.size(); i++) {
                IFloatViewBase tempView = sCurrentViewStack.get(i);
                if (i == sCurrentViewStack.size() - 1) {
                    tempView.getFloatViewBase().setFocusable(true);
                    tempView.getFloatViewBase().setFocusableInTouchMode(true);
                    tempView.getFloatViewBase().requestFocus();
                }
                LogTool.i("zzd", "\ntag : " + tempView.getFloatViewBase().getTag());
            }
            LogTool.i("zzd", "*************curren tag end*************");
            LogTool.i("zzd", "*************view tag start*************");
            for (Integer tag : sFloatViewTagStack) {
                LogTool.i("zzd", "\ntag : " + tag);
            }
            LogTool.i("zzd", "*************view tag end*************");
            LogTool.i("zzd", "sDataTableSize: " + sDataTable.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Desc：获取全局Context
     *
     * @return
     */
    public static Context getContext() {
        // The application context from ContextFinder, used both for the factory and for rebuilding
        // the container.
        return ContextFinder.getApplication();
    }


    public static void showAllView() {

        if (!mIsFourceGoneAllBesideScript) {
            isAllViewHide = false;

            // Every attached view is made visible, including those added as GONE while everything
            // was hidden.
            Iterator<IFloatViewBase> iterator = sCurrentViewStack.iterator();
            while (iterator.hasNext()) {
                IFloatViewBase tempView = iterator.next();
                tempView.getFloatViewBase().setVisibility(View.VISIBLE);
            }
            if (mFrameLayout != null && !mIsFourceGone) {
                if (mFrameLayoutViewCount > 0) {
                    mFrameLayout.setVisibility(View.VISIBLE);
                }
            }
            // This check ignores mIsFourceGone, so a container with children is shown whenever it
            // is in the window.
            if (mFrameLayoutViewCount > 0 && mLayoutAdded) {
                mFrameLayout.setVisibility(View.VISIBLE);
            }
            if (sScriptLoadingView != null) {
                sScriptLoadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void hideAllView() {
        // Later views start hidden, and clearing mIsFourceGone lets the next showAllView use its
        // first container check.
        isAllViewHide = true;
        mIsFourceGone = false;
        Iterator<IFloatViewBase> iterator = sCurrentViewStack.iterator();
        while (iterator.hasNext()) {
            IFloatViewBase tempView = iterator.next();
            tempView.getFloatViewBase().setVisibility(View.GONE);
        }
        if (mFrameLayout != null) {
            mFrameLayout.setVisibility(View.GONE);
        }
        if (mFrameLayoutViewCount > 0 && mLayoutAdded) {
            mFrameLayout.setVisibility(View.GONE);
        }
        if (sCurrentViewStack.size() > 0) {
            // Closes the soft keyboard, using the bottom attached view as the reference view.
            InputMethodUtil.closeInputMethod(getContext(), sCurrentViewStack.get(0).getFloatViewBase());
        }
        if (sScriptLoadingView != null) {
            sScriptLoadingView.setVisibility(View.GONE);
        }
    }

    public static void removeAllView() {
        // The stack is only iterated here, not changed, so doToRemoveView can read it for focus
        // without disturbing the iteration.
        Iterator<IFloatViewBase> iterator = sCurrentViewStack.iterator();
        while (iterator.hasNext()) {
            IFloatViewBase tempView = iterator.next();
            doToRemoveView(tempView);
        }
        // Both stacks are cleared afterwards; sDataTable and sGameBoxViewStack are left as they
        // are.
        sCurrentViewStack.clear();
        sFloatViewTagStack.clear();
        // The container leaves the window only once it has no children, and mLayoutAdded is reset
        // so the next doToAddView adds it again.
        if (mFrameLayoutViewCount <= 0) {
            if (mLayoutAdded) {
                sWindowManager.removeView(mFrameLayout);
                mFrameLayoutViewCount = 0;
                mLayoutAdded = false;
                LogTool.i("zzd", "frame layout remove!!!!!!!!!!");
            }
        }
    }

    /**
     * Desc：重建当前所有浮窗
     */

    public static void initAllView() {
        // The flag tells doToRemoveView not to destroy reset views during the rebuild.
        sIsInitAllView = true;
        IFloatViewBase tempView = null;
        List<Integer> tagList = new ArrayList<>();
        List<IFloatViewBase> resetViewList = new ArrayList<>();
        // Pops from the top, so tagList ends up ordered top first, and each reset view is
        // remembered before it is removed.
        while (!sCurrentViewStack.isEmpty()) {
            if (sCurrentViewStack.peek().getIsReset()) {
                resetViewList.add(sCurrentViewStack.peek());
            }
            tempView = sCurrentViewStack.pop();
            tagList.add((Integer) tempView.getFloatViewBase().getTag());
            doToRemoveView(tempView);
            if (!sFloatViewTagStack.isEmpty())
                sFloatViewTagStack.pop();
        }
        // Walking tagList backwards re-adds bottom first, restoring the old order; for example,
        // stack [1001, 1400] gives tagList [1400, 1001], which re-adds 1001 and then 1400.
        for (int i = tagList.size() - 1; i >= 0; i--) {
            boolean isResetView = false;
            int tag = tagList.get(i);
            for (int j = 0; j < resetViewList.size(); j++) {
                tempView = resetViewList.get(j);
                if ((Integer) tempView.getFloatViewBase().getTag() == tag) {
                    isResetView = true;
                    break;
                }
            }
            // After the inner break, tempView is the matching reset view, and it only gets
            // updateLayout. Only the other tags go through addView, which rebuilds them with
            // cached data and pushes them onto both stacks.
            if (isResetView) {
                tempView.updateLayout();
            } else {
                addView(tag, sDataTable.get(tag));
            }
        }

        sIsInitAllView = false;
    }

    /**
     * 初始化屏幕参数和浮窗管理
     *
     */

    public static void initDanMuKuViewManager() {

        // Reads the default display's pixel size and density; muHeight is half the height, for
        // example 960 for a 1920-pixel screen.
        DisplayMetrics metric = new DisplayMetrics();
        sWindowManager.getDefaultDisplay().getMetrics(metric);
        FloatViewSubject.getInstance().init(getContext());

        screenHeight = metric.heightPixels;
        screenWidth = metric.widthPixels;
        mDp = metric.density;
        muHeight = screenHeight / 2;
        // From here on backToLastView is allowed to run.
        sIsInit = true;
    }

    /**
     * 销毁所有注册的对象资源
     */
    public static void destoryViewManager() {
        LogTool.i("zzd", "destoryViewManager");
        // removeAllView runs later on the main looper, and the resets follow it there, so the
        // views still on the stacks are taken out of the window first.
        Handler handler = new Handler(getContext().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                removeAllView();
                // Also clears the data table and the remembered game box views, and sets the
                // container to null so doToAddView builds a new one. sScriptLoadingView is left
                // alone.
                sFloatViewTagStack.clear();
                sCurrentViewStack.clear();
                sGameBoxViewStack.clear();
                sDataTable.clear();
                mLayoutAdded = false;
                mFrameLayoutViewCount = 0;
                mFrameLayout = null;
                sIsInit = false;
            }
        });
    }

    public static void createScriptLoadingView() {
        // Built once. The cast holds because the factory returns a ScriptLoadingView for
        // FLOAT_SCRIPT_LOADING. It is added straight to the window with its own params and kept
        // outside both stacks.
        if (null == sScriptLoadingView) {
            sScriptLoadingView = (ScriptLoadingView) FloatViewFactory.createFloatView(FloatViewFactory.FLOAT_SCRIPT_LOADING, null);
            sWindowManager.addView(sScriptLoadingView, sScriptLoadingView.mLayoutParams);
            sScriptLoadingView.onViewCreate();
        }
    }

    public static void removeScriptLoadingView() {
        // A failed removal is only printed, and the reference is cleared in every case so the next
        // create builds a new view.
        try {
            if (sScriptLoadingView != null) {
                sWindowManager.removeView(sScriptLoadingView);
                sScriptLoadingView.onViewDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sScriptLoadingView = null;
    }
}
