/*
 * Shows a borderless, untitled dialog with two analysis choices, stage and all. Each button passes
 * its click to a listener the caller supplies, and closing the dialog is left to those listeners.
 */
package com.bravorio.toolbox.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.widget.StrokeTextView;

public class AnalysisModeDialog extends Dialog {
    StrokeTextView stageModeButton;
    StrokeTextView allModeButton;

    Context mContext;

    public AnalysisModeDialog(Context context, View.OnClickListener stageClickListener, View.OnClickListener allmodeClickListener) {
        super(context);

        mContext = context;

        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The no-title feature has to be requested before setContentView below, because a window
        // rejects feature requests once its content has been set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.analysis_mode_layer);

        stageModeButton = (StrokeTextView) findViewById(R.id.stage_analysis);
        allModeButton = (StrokeTextView) findViewById(R.id.all_analysis);

        stageModeButton.setOnClickListener(stageClickListener);
        allModeButton.setOnClickListener(allmodeClickListener);
    }
}
