/*
 * Shows a tip screen that guides the user to grant the floating-window permission, using a layout
 * chosen for MIUI, EMUI, or Flyme 3 and later. When button_click runs, the same ROM checks in the
 * same order pick the matching settings page to open, and then the screen finishes. On MIUI newer
 * than V5 it first tries the security center's permission editor and falls back to the app details
 * page if that launch throws.
 */
package com.bravorio.toolbox.view.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.base.BaseActivity;
import com.garrofen.utils.ContextFinder;
import com.garrofen.utils.base.LogTool;
import com.garrofen.utils.floatview.CheckEMUI;
import com.garrofen.utils.floatview.CheckFlyme;
import com.garrofen.utils.floatview.CheckMIUI;

public class FloatPermissionTipWindowActivity extends BaseActivity {

    private static final String TAG = "FloatPermissionTipWindowActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If none of the checks match, no content view is set and the screen stays empty.
        if (CheckMIUI.isMIUI()) {
            this.setContentView(R.layout.dialog_floatpermission_setting);
        } else if (CheckEMUI.isEMUI()) {
            this.setContentView(R.layout.dialog_floatpermission_setting_huawei);
        } else if (CheckFlyme.isFlymeUI() && CheckFlyme.getFlymeVersion() == 3) {
            this.setContentView(R.layout.dialog_floatpermission_setting_flyme3);
        } else if (CheckFlyme.isFlymeUI() && CheckFlyme.getFlymeVersion() > 3) {
            this.setContentView(R.layout.dialog_floatpermission_setting_flyme4);
        }
    }

    /**
     * MIUI V5 打开应用详情页以设置悬浮窗权限
     */
    private boolean openMiuiFloatPermissionV5() {
        try {

            LogTool.i(TAG, "openMiuiFloatPermissionV5");
            // Opens the standard app details page for this package. It returns true once
            // startActivity returns and false if it throws.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", ContextFinder.getApplication().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            return true;
        } catch (Exception e) {
            LogTool.w(TAG, "openMiuiFloatPermissionV5 ex " + e.toString());
        }
        return false;
    }

    /**
     * miui v6 的版本打开应用权限
     */
    private boolean openMiuiFloatPermissionV6() {
        try {
            LogTool.i(TAG, "openMiuiFloatPermissionV6");
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            // Targets a fixed activity in the security center package. If that activity is absent,
            // startActivity throws and the method returns false.
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            intent.putExtra("extra_pkgname", getPackageName());
            startActivity(intent);
            return true;
        } catch (Exception e) {
            LogTool.w(TAG, "openMiuiFloatPermissionV6 ex " + e.toString());
        }
        return false;
    }

    public void button_click(View v) {
        if (CheckMIUI.isMIUI()) {
            String miuiVersion = CheckMIUI.getMIUIVersion();
            LogTool.i(TAG, "miuiVersion " + miuiVersion);
            // This is a plain string comparison: "V6" compares above "V5" and takes this branch,
            // while "V5" itself gives 0 and goes to the V5 page.
            if (miuiVersion.compareToIgnoreCase("V5") > 0) {
                boolean isOpenV6Succ = openMiuiFloatPermissionV6();
                if (!isOpenV6Succ) {
                    openMiuiFloatPermissionV5();
                }
                finish();
            } else {
                openMiuiFloatPermissionV5();
                finish();
            }
        } else if (CheckEMUI.isEMUI()) {
            // The EMUI and Flyme paths call setOp before opening their settings page, and finish
            // follows each branch whether or not the page opened.
            CheckEMUI.setOp(this);
            CheckEMUI.openNotificationMgr(this);
            finish();
        } else if (CheckFlyme.isFlymeUI() && CheckFlyme.getFlymeVersion() == 3) {
            CheckFlyme.setOp(this);
            CheckFlyme.openFlymeFloatPermissionDirectByFlyme3(this);
            finish();
        } else if (CheckFlyme.isFlymeUI() && CheckFlyme.getFlymeVersion() > 3) {
            CheckFlyme.setOp(this);
            CheckFlyme.openFlymeFloatPermissionDirectByFlyme4(this);
            finish();
        }
    }
}
