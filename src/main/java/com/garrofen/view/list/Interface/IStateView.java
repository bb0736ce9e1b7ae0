/*
 * Contract for one view that switches between loading, installing, no-network, no-data and
 * not-logged-in states. Each show method has overloads that differ only in how much text and image
 * they take. The is methods report the loading, no-network and no-data states.
 */
package com.garrofen.view.list.Interface;

import android.view.View;

/** 加载中/无网络/无数据/未登录等状态视图 */
public interface IStateView {

    /**
     * Clicks on the no-network and no-data views go to this one listener; the not-logged-in view
     * takes its own View.OnClickListener instead.
     */
    void setOnViewClickListener(OnStateViewClickListener onStateViewClickListener);

    void removeOnViewClickListener();

    void showNoNetView(int textId, int imageId);

    void showNoNetView(int textId);

    void showNoNetView();

    void showNoDataView(int textId, int imageId);

    void showNoDataView(int textId);

    void showNoDataView();

    void showNotLoginView(int textId, View.OnClickListener clickListener);

    void showNotLoginView(String textStr, View.OnClickListener clickListener);

    void showLoadingView();

    void showInstallingView();

    void hideNotLoginView();

    void hideNoNetView();

    void hideNoDataView();

    void hideLoadingView();

    void hideInstallingView();

    void hideAllView();

    void setNoDataText(int textId);

    void setNoNetText(int textId);

    void setNoDataView(View noDataView);

    void setNoNetView(View noNetView);

    boolean isLoading();

    boolean isNoNet();

    boolean isNoData();
}
