/*
 * Plain holder for a common dialog's title, content, button labels and click listeners, and
 * whether only one button is shown.
 */
package com.bravorio.toolbox.floatview.main;

import android.view.View;

public class FloatViewData {

    public static class CommonDialogData{
        public View.OnClickListener posListener;
        public View.OnClickListener negListener;

        public String title;
        public String content;
        public String negativeBtn;
        public String positiveBtn;
        public boolean singleBtn;
    }
}
