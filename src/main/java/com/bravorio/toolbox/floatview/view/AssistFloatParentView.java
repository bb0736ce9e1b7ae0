/*
 * Wraps another view in a full-window container, with the inner view centred on a blank area.
 * Tapping the blank area while the soft keyboard is closed, or pressing back, returns to the small
 * float view. On destroy, the container detaches the hosted view so it can be placed in a
 * container again later.
 */
package com.bravorio.toolbox.floatview.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.floatview.main.FloatViewFactory;
import com.bravorio.toolbox.floatview.main.FloatViewManager;
import com.garrofen.utils.RegisterModule.InputMethodUtil;

public class AssistFloatParentView extends FloatViewBase
{
    private static final String TAG = "AssistFloatParentView";
    RelativeLayout mHoldView;
    
    public AssistFloatParentView(final Context context, View view)
    {
        // The base constructor calls initViewParams before the layout below is inflated, so that
        // method must not use mHoldView.
        super(context, view);
        LayoutInflater.from(context).inflate(R.layout.view_plugin_parent, this);
        
        mHoldView = (RelativeLayout) findViewById(R.id.rl_blank);
        mHoldView.setOnClickListener(new OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                if (!InputMethodUtil.isInputMethodOpen(mContext, AssistFloatParentView.this))
                {
                    FloatViewManager.backToViewByTag(FloatViewFactory.FLOAT_SMALL_FLOAT_VIEW);
                }
            }
        });
        
        mHoldView.setGravity(Gravity.CENTER);
        // addView throws when the view already has a parent. The fallback clears that parent,
        // assuming it is a RelativeLayout, and then retries; each failure is only logged.
        try
        {
            mHoldView.addView(view);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            
            try
            {
                ((RelativeLayout) view.getParent()).removeAllViews();
            }
            catch (Exception er)
            {
                er.printStackTrace();
            }
            
            try
            {
                mHoldView.addView(view);
            }
            catch (Exception er)
            {
                er.printStackTrace();
            }
        }
    }
    
    @Override
    public void initViewParams()
    {
        setClickBlankType(CLICK_RETURN_SMALL_FLOAT);
        
        // Width and height keep their default of match-parent and flags stay at zero, so the
        // window fills the screen and can take focus and key events.
        mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.gravity = Gravity.CENTER;
    }
    
    @Override
    public void onViewCreate()
    {
        
    }
    
    @Override
    public void onViewDestroy()
    {
        mHoldView.removeAllViews();
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        boolean ret;
        // Only the down half of a back press is acted on and consumed. All other keys follow
        // normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            FloatViewManager.backToViewByTag(FloatViewFactory.FLOAT_SMALL_FLOAT_VIEW);
            ret = true;
        }
        else
        {
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }
    
}
