/*
 * Base class for the overlay views. It is a RelativeLayout that stores its context and optional
 * data, runs the shared creation steps, and exposes window layout parameters and flags through the
 * interface getters. Both constructors call onBaseViewCreate and then initViewParams, so subclass
 * overrides of those methods run before the subclass's own field initialisers and constructor
 * body. Tapping the view itself goes to onClickBlank, which hides the soft keyboard.
 */
package com.bravorio.toolbox.floatview.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.garrofen.inter.IFloatViewBase;
import com.garrofen.utils.RegisterModule.InputMethodUtil;

public abstract class FloatViewBase extends RelativeLayout implements IFloatViewBase
{
    /**
     * Values for mClickBlankType. The base onClickBlank closes the keyboard for every value; its
     * only extra step is a second close for CLICK_CLOSE_INPUT.
     */
    public final static int CLICK_BACK = 1;
    public final static int CLICK_RETURN_SMALL_FLOAT = 2;
    public final static int CLICK_RETURN_MENU = 3;
    public final static int CLICK_HAS_INPUT = 4;
    public final static int CLICK_NONE = 5;
    public final static int CLICK_CLOSE_INPUT = 6;
    
    protected Context mContext;
    public Object mData;
    public boolean mIsSmallFloat = false;
    public boolean mIsFloatView = false;
    public boolean mIsResetView = false;
    public boolean mIsAlwaysView = false;
    public int mClickBlankType = CLICK_RETURN_SMALL_FLOAT;
    public Animation.AnimationListener mOutAnimationListener;
    public Animation.AnimationListener mInAnimationListener;
    /**
     * Null until initViewParams fills it. getWinLayoutParams returns this object, so subclasses
     * must assign it in that method.
     */
    public WindowManager.LayoutParams mLayoutParams;
    
    public FloatViewBase(Context context)
    {
        super(context);
        mContext = context;
        onBaseViewCreate();
        initViewParams();
        
        // Only this constructor makes the view focusable and requests focus; the data constructor
        // leaves focus unchanged.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }
    
    public FloatViewBase(Context context, Object data)
    {
        super(context);
        mContext = context;
        mData = data;
        onBaseViewCreate();
        initViewParams();
    }
    
    protected void onBaseViewCreate()
    {
        // In the base class this flag is still false here, because the method runs from the
        // constructor before any subclass could set it. The blank-click listener is therefore
        // always installed unless a subclass overrides this method.
        if (!mIsSmallFloat)
        {
            setOnClickListener(new OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    onClickBlank();
                }
            });
        }
    }
    
    protected void onClickBlank()
    {
        InputMethodUtil.closeInputMethod(mContext, FloatViewBase.this);
        
        switch (mClickBlankType)
        {
            case CLICK_CLOSE_INPUT:
            {
                InputMethodUtil.closeInputMethod(mContext, FloatViewBase.this);
                break;
            }
            default:
            {
                break;
            }
        }
    }
    
    public void setClickBlankType(int clickBlankType)
    {
        mClickBlankType = clickBlankType;
    }
    
    @Override
    public void updateLayout()
    {
        
    }
    
    public void setOutAinimationListener(Animation.AnimationListener listener)
    {
        mOutAnimationListener = listener;
    }
    
    public void setInAnimationListener(Animation.AnimationListener listener)
    {
        mInAnimationListener = listener;
    }
    
    @Override
    public ViewGroup getFloatViewBase()
    {
        return this;
    }
    
    @Override
    public WindowManager.LayoutParams getWinLayoutParams()
    {
        return mLayoutParams;
    }
    
    @Override
    public boolean getIsFloat()
    {
        return mIsFloatView;
    }
    
    @Override
    public boolean getIsReset()
    {
        return mIsResetView;
    }
    
    @Override
    public boolean getIsAlways()
    {
        return mIsAlwaysView;
    }
    
    @Override
    public boolean getIsCache()
    {
        return false;
    }
    
    @Override
    public void onActivityResume(Activity activity)
    {
        
    }
    
    @Override
    public void showActionBar()
    {
        
    }
    
    @Override
    public void hideActionBar()
    {
        
    }
    
}
