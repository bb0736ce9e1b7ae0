/*
 * Overlays one state at a time over list content: no network, no data, a loading spinner or an
 * installing view, all inflated from one layout as children. Each show method hides the other
 * states, and boolean flags follow the show and hide calls so isLoading, isNoNet and isNoData can
 * be queried. The installing view has no flag. Taps on the no-network and no-data views go to an
 * optional OnStateViewClickListener, and either view can be swapped for a custom one at runtime.
 */
package com.bravorio.toolbox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravorio.toolbox.R;
import com.garrofen.utils.base.LogTool;
import com.garrofen.view.list.Interface.IStateView;
import com.garrofen.view.list.Interface.OnStateViewClickListener;

public class UniversalViewStateWidget extends FrameLayout implements View.OnClickListener, IStateView {

    private static final String TAG = "UniversalViewStateWidget";

    /**
     * These flags are set by the show methods and cleared by the hide methods; no other code in
     * this class changes them.
     */
    private boolean mIsNoNet;
    private boolean mIsNoData;

    private boolean mIsLoading;

    private ImageView mNoNetImageView;
    private TextView mNoNetTextView;
    private View mNoNetView;

    private ImageView mNoDataImageView;
    private TextView mNoDataTextView;
    private View mNoDataView;

    private ProgressBar mLoadingView;
    private View mInstallingView;
    /**
     * When this is null, state-view taps are ignored; removeOnViewClickListener clears it.
     */
    private OnStateViewClickListener mOnStateViewClickListener;

    @Override
    public void setOnViewClickListener(OnStateViewClickListener onStateViewClickListener) {
        mOnStateViewClickListener = onStateViewClickListener;
    }

    @Override
    public void removeOnViewClickListener() {
        mOnStateViewClickListener = null;
    }

    public UniversalViewStateWidget(Context context) {
        super(context);
        initWidget(context);

    }

    /**
     * Used from XML; four optional attributes override the inflated texts and images. A resource
     * id of 0 means the attribute was not given, so the default stays.
     */
    public UniversalViewStateWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UniversalViewStateWidget);
        int textId;
        // 无数据文字
        textId = typedArray.getResourceId(R.styleable.UniversalViewStateWidget_text_no_data, 0);
        if (textId != 0) {
            mNoDataTextView.setText(textId);
        }
        // 无网络文字
        textId = typedArray.getResourceId(R.styleable.UniversalViewStateWidget_text_no_net, 0);
        if (textId != 0) {
            mNoNetTextView.setText(textId);
        }
        // 无数据图标
        textId = typedArray.getResourceId(R.styleable.UniversalViewStateWidget_image_no_data, 0);
        // Images from attributes are set as the view background, whereas the show methods set the
        // image resource drawn on top of it.
        if (textId != 0) {
            mNoDataImageView.setBackgroundDrawable(getResources().getDrawable(textId));
        }
        // 无网络图标
        textId = typedArray.getResourceId(R.styleable.UniversalViewStateWidget_image_no_net, 0);
        if (textId != 0) {
            mNoNetImageView.setBackgroundDrawable(getResources().getDrawable(textId));

        }
        // The TypedArray must be recycled once read; nothing reads it after this.
        typedArray.recycle();
    }

    private void initWidget(Context context) {
        // Inflating into this view attaches all state views as children; click listeners go only
        // on the two tappable states.
        LayoutInflater.from(context).inflate(R.layout.widget_no_net_data, this);
        mNoNetView = findViewById(R.id.view_no_net);
        mNoNetImageView = (ImageView) mNoNetView.findViewById(R.id.no_net_image);
        mNoNetTextView = (TextView) mNoNetView.findViewById(R.id.empty_text);
        mNoDataView = findViewById(R.id.view_no_data);
        mNoDataImageView = (ImageView) mNoDataView.findViewById(R.id.image_no_data_icon);
        mNoDataTextView = (TextView) mNoDataView.findViewById(R.id.tv_no_data);
        mLoadingView = (ProgressBar) findViewById(R.id.progressBar);
        mInstallingView = findViewById(R.id.view_loading_install);

        mNoNetView.setOnClickListener(this);
        mNoDataView.setOnClickListener(this);
    }


    @Override
    public void showNoNetView(int textId, int imageId) {
        LogTool.i(TAG, "showNoDataView()");
        hideNoDataView();
        hideLoadingView();
        hideInstallingView();
        mIsNoNet = true;
        mNoNetView.setVisibility(View.VISIBLE);
        // The null checks matter after setNoNetView, because a replacement view without these ids
        // makes the lookups return null.
        if (textId != 0 && mNoNetTextView != null) {
            mNoNetTextView.setVisibility(VISIBLE);
            mNoNetTextView.setText(textId);
        }
        if (imageId != 0 && mNoNetImageView != null) {
            mNoNetImageView.setVisibility(VISIBLE);
            mNoNetImageView.setImageResource(imageId);
        }
    }

    @Override
    public void showNoNetView(int textId) {
        showNoNetView(textId, 0);
    }

    @Override
    public void showNoNetView() {
        showNoNetView(0);
    }

    @Override
    public void showNoDataView(int textId, int imageId) {
        LogTool.i(TAG, "showNoDataView()");
        hideNoNetView();
        hideLoadingView();
        hideInstallingView();
        mIsNoData = true;
        mNoDataView.setVisibility(View.VISIBLE);
        if (textId != 0 && mNoDataTextView != null) {
            mNoDataTextView.setVisibility(VISIBLE);
            mNoDataTextView.setText(textId);
        }
        if (imageId != 0 && mNoDataImageView != null) {
            mNoDataImageView.setVisibility(VISIBLE);
            mNoDataImageView.setImageResource(imageId);
        }

    }

    @Override
    public void showNoDataView(int textId) {
        showNoDataView(textId, 0);
    }

    @Override
    public void showNoDataView() {
        showNoDataView(0);
    }

    @Override
    public void showNotLoginView(int textId, View.OnClickListener clickListener) {

    }

    @Override
    public void showNotLoginView(String textStr, View.OnClickListener clickListener) {

    }

    @Override
    public void showLoadingView() {
        LogTool.i(TAG, "showLoadingView()");
        mIsLoading = true;
        mLoadingView.setVisibility(View.VISIBLE);
        hideNoDataView();
        hideNoNetView();
        hideInstallingView();
    }

    /**
     * Installing has no state flag, so isLoading, isNoNet and isNoData all read false after this.
     */
    @Override
    public void showInstallingView() {
        mInstallingView.setVisibility(View.VISIBLE);
        hideNoDataView();
        hideNoNetView();
        hideLoadingView();
    }

    @Override
    public void hideNotLoginView() {

    }

    @Override
    public void hideNoNetView() {
        LogTool.i(TAG, "hideNoNetView()");
        mIsNoNet = false;
        mNoNetView.setVisibility(View.GONE);
    }

    @Override
    public void hideNoDataView() {
        LogTool.i(TAG, "hideNoDataView()");
        mIsNoData = false;
        mNoDataView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingView() {
        LogTool.i(TAG, "hideLoadingView()");
        mIsLoading = false;
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void hideInstallingView() {
        mInstallingView.setVisibility(View.GONE);
    }

    @Override
    public void hideAllView() {
        hideNoDataView();
        hideNoNetView();
        hideLoadingView();
        hideInstallingView();
    }

    @Override
    public void setNoDataText(int textId) {
        mNoDataTextView.setText(textId);
    }

    @Override
    public void setNoNetText(int textId) {
        mNoNetTextView.setText(textId);
    }

    @Override
    public void setNoDataView(View noDataView) {
        removeView(mNoDataView);
        mNoDataView = noDataView;
        // the new view's own icon and text, looked up as initWidget does
        mNoDataImageView = (ImageView) mNoDataView.findViewById(R.id.image_no_data_icon);
        mNoDataTextView = (TextView) mNoDataView.findViewById(R.id.tv_no_data);
        mNoDataView.setOnClickListener(this);
        mNoDataView.setVisibility(GONE);
        addView(mNoDataView);
    }

    @Override
    public void setNoNetView(View noNetView) {
        removeView(mNoNetView);
        mNoNetView = noNetView;
        mNoNetImageView = (ImageView) mNoNetView.findViewById(R.id.no_net_image);
        mNoNetTextView = (TextView) mNoNetView.findViewById(R.id.empty_text);
        mNoNetView.setOnClickListener(this);
        mNoNetView.setVisibility(GONE);
        addView(mNoNetView);
    }

    @Override
    public boolean isLoading() {
        return mIsLoading;
    }

    @Override
    public boolean isNoNet() {
        return mIsNoNet;
    }

    @Override
    public boolean isNoData() {
        return mIsNoData;
    }

    @Override
    public void onClick(View v) {
        // by view, not id: a view set through setNoNetView/setNoDataView keeps its own id
        switch (v == mNoNetView ? R.id.view_no_net : v == mNoDataView ? R.id.view_no_data : v.getId()) {
            case R.id.view_no_net:
                if (mOnStateViewClickListener != null) {
                    mOnStateViewClickListener.onNoNetViewClick();
                }
                break;
            case R.id.view_no_data:
                if (mOnStateViewClickListener != null) {
                    mOnStateViewClickListener.onNoDataViewClick();
                }
                break;
        }
    }
}
