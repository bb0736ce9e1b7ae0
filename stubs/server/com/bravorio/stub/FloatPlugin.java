// Stand-in for a game assistant plugin apk: FloatEndpoints packs this class, renamed to the entry class the app loads.
package com.bravorio.stub;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnoVo.DanMuKu.plugin.apk.IXXClickBlankListener;
import com.alnoVo.DanMuKu.plugin.apk.IXXPlugin;
import com.alnoVo.DanMuKu.plugin.apk.XXPluginInitObsv;

/** Works on a running game only; its view is a label on a blank area that closes it. No inner classes (renamed as one class). */
public class FloatPlugin implements IXXPlugin, View.OnClickListener {

    private int uid;
    private String game;
    private IXXClickBlankListener blankListener;

    @Override
    public void init(int uid, int gamePid, String gamePkgName, XXPluginInitObsv obsv) {
        this.uid = uid;
        this.game = gamePkgName;
        obsv.onInitFinish(gamePid > 0 ? XXPluginInitObsv.InitResult.InitSuccShowView
                : XXPluginInitObsv.InitResult.InitFail);
    }

    @Override
    public View getView(Context context, float dp, IXXClickBlankListener listener) {
        blankListener = listener;
        FrameLayout blank = new FrameLayout(context);
        blank.setOnClickListener(this);
        TextView label = new TextView(context);
        label.setText("plugin " + uid + " for " + game);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0xFF2B8A3E);
        label.setPadding((int) (16 * dp), (int) (16 * dp), (int) (16 * dp), (int) (16 * dp));
        label.setClickable(true);
        blank.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        blank.setMinimumWidth((int) (240 * dp));
        blank.setMinimumHeight((int) (160 * dp));
        return blank;
    }

    @Override
    public void onClick(View v) {
        blankListener.onClickBlank();
    }

    @Override
    public String getToastStr() {
        return "plugin " + uid + " ready";
    }
}
