/*
 * Runs a dialog-styled screen that downloads a file from a URL given in the launching intent and
 * then hands the file to the system installer. The intent also supplies the title, the body text,
 * the destination path, whether this is a client update and whether the user may cancel. Pressing
 * OK starts a background thread that streams the file to disk and posts progress to the main
 * thread through mHandler. Success installs the file and closes the screen, and failure offers a
 * retry. The volatile mCanDownload flag is shared by the UI thread and the download thread; cancel
 * clears it, which stops the copy loop and suppresses the retry prompt.
 */
package com.bravorio.toolbox.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.base.BaseActivity;
import com.bravorio.toolbox.base.CRTApplication;
import com.bravorio.toolbox.config.Params;
import com.garrofen.utils.ApkCommentChannelIdUtils;
import com.garrofen.utils.FileUtils;
import com.garrofen.utils.InstallUtils;
import com.garrofen.utils.base.LogTool;
import com.garrofen.utils.net.HttpPostUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CommonDownloadDialogActivity extends BaseActivity
{
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_CONTENT = "KEY_CONTENT";
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_CLIENT_UPDATE = "KEY_CLIENT_UPDATE";
    public static final String KEY_DEST_FILE_PATH = "KEY_DEST_FILE_PATH";
    public static final String KEY_IS_USER_OPT = "KEY_IS_USER_OPT";


    private static final String TAG = "CommonDownloadDialogActivity";
    protected TextView mTitleTv;
    protected TextView mContentTv;
    protected TextView mOkBtn;
    protected TextView mCancelBtn;
    protected ProgressBar mDownloadPb;
    protected Handler mHandler;
    protected Context mContext;

    /**
     * Written by the UI thread in onClickOk and onClickCancel and read by the download thread on
     * every chunk, which is why it is volatile.
     */
    private volatile boolean mCanDownload;
    private String mUrl;
    private boolean mIsClientUpdate;
    private String mDestFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_download);

        mContext = this;
        mHandler = new Handler();

        initWidget();
        initData();
    }

    private void initWidget()
    {
        mTitleTv = (TextView) findViewById(R.id.title);
        mContentTv = (TextView) findViewById(R.id.content);
        mOkBtn = (TextView) findViewById(R.id.button_right);
        mCancelBtn = (TextView) findViewById(R.id.button_left);
        mDownloadPb = (ProgressBar) findViewById(R.id.pb_download);
        mDownloadPb.setProgress(0);
        mDownloadPb.setVisibility(View.GONE);

        mOkBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onClickOk();
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onClickCancel();
            }
        });
    }

    private void initData()
    {
        // The default path is the download directory plus the current time in milliseconds, so
        // each launch writes a new file unless KEY_DEST_FILE_PATH overrides it.
        mDestFilePath = CRTApplication.DOWNLOAD_APP_DIRECT + System.currentTimeMillis();

        if (getIntent().hasExtra(KEY_TITLE))
            mTitleTv.setText(getIntent().getStringExtra(KEY_TITLE));

        if (getIntent().hasExtra(KEY_CONTENT))
            mContentTv.setText(getIntent().getStringExtra(KEY_CONTENT));

        if (getIntent().hasExtra(KEY_DEST_FILE_PATH))
            mDestFilePath = getIntent().getStringExtra(KEY_DEST_FILE_PATH);

        if (getIntent().hasExtra(KEY_CLIENT_UPDATE))
            mIsClientUpdate = getIntent().getBooleanExtra(KEY_CLIENT_UPDATE, false);

        if (getIntent().hasExtra(KEY_URL))
            mUrl = getIntent().getStringExtra(KEY_URL);

        // Only an explicit false hides Cancel. Together with the empty onBackPressed, the user
        // then cannot leave until the download ends.
        if (getIntent().hasExtra(KEY_IS_USER_OPT))
        {
            boolean isUserOpt = getIntent().getBooleanExtra(KEY_IS_USER_OPT, true);

            if (!isUserOpt)
            {
                mCancelBtn.setVisibility(View.GONE);
            }
        }
    }


    private void onClickOk()
    {
        mDownloadPb.setVisibility(View.VISIBLE);
        mOkBtn.setVisibility(View.GONE);
        // Set before the thread starts so the copy loop's first check passes. Pressing Retry comes
        // back here and sets it again.
        mCanDownload = true;

        if (mIsClientUpdate)
            mContentTv.setText(R.string.dialog_downlaoding_for_client);
        else
            mContentTv.setText(R.string.dialog_downlaoding);

        new Thread(new Runnable()
        {

            @Override
            public void run()
            {
                boolean result = downloadFile(mUrl, mDestFilePath, new HttpPostUtil.HttpPostListener()
                {

                    @Override
                    public void onProgress(final int total, final int cur, Object... objs)
                    {
                        mHandler.post(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                // without a content length (total -1) the bar runs without a fraction
                                mDownloadPb.setIndeterminate(total <= 0);
                                // Progress is a percentage of the content length; for example,
                                // 1024 of 2048 bytes gives 50.
                                mDownloadPb.setProgress((int) (100f * (cur * 1f / total)));
                            }
                        });
                    }
                });

                // Both outcomes are reached on the download thread, and only the retry branch
                // posts back to the main thread before it touches views.
                if (result)
                {
                    onDownloadSucc();
                }
                else
                {
                    onDownloadFailed();
                }
            }
        }).start();
    }

    private void onClickCancel()
    {
        mCanDownload = false;
        // The partial file is removed before the screen finishes. The download thread sees the
        // cleared flag at its next chunk and stops writing.
        FileUtils.deleteFile(mDestFilePath);
        finish();
    }

    /**
     * 下载成功操作
     */
    private void onDownloadSucc()
    {
        LogTool.i(TAG, "onDownloadSucc " + mDestFilePath);

        // The channel info is written into the downloaded file only for client updates, and it
        // happens before the installer is handed the file.
        if (mIsClientUpdate)
        {
            // 刷入渠道号
            ApkCommentChannelIdUtils.addChannelInfo(mDestFilePath, Params.CHANNEL_ID);
        }

        InstallUtils.installAppCallSystem(mContext, new File(mDestFilePath));
        finish();
    }

    /**
     * 下载失败重试操作
     *
     */
    private void onDownloadFailed()
    {
        // A cancelled download also returns false, so this check keeps a cancel from showing the
        // retry prompt.
        if (mCanDownload)
        {
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    FileUtils.deleteFile(mDestFilePath);
                    onRetryDownload();
                }
            });
        }
    }


    /**
     * 是否要重新下载
     *
     */
    private void onRetryDownload()
    {
        // Brings back the OK button with a retry label and hides the bar; pressing it runs
        // onClickOk again with the same URL and path.
        mContentTv.setText(R.string.dialog_download_retry_content);
        mOkBtn.setText("重试");
        mOkBtn.setVisibility(View.VISIBLE);
        mDownloadPb.setProgress(0);
        mDownloadPb.setVisibility(View.GONE);
    }

    /**
     * 从指定url下载文件到指定文件
     *
     * @param urlString url
     * @param destPath dest file
     * @param listener progress listen
     * @return true:下载成功;false:下载失败或已取消
     */
    private boolean downloadFile(String urlString, String destPath, HttpPostUtil.HttpPostListener listener)
    {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;

        try
        {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10 * 1000);//设置连接超时

            is = conn.getInputStream();//获取输入流
            fos = new FileOutputStream(destPath, false);

            byte[] buffer = new byte[1024];
            int len;
            int cur = 0;
            // Read once before the loop and passed unchanged with every progress callback.
            int total = conn.getContentLength();
            // read runs before the flag is checked, so after a cancel one more chunk may be read
            // but it is never written.
            while ((len = is.read(buffer)) != -1 && mCanDownload)
            {
                fos.write(buffer, 0, len);
                cur += len;

                if (listener != null)
                {
                    listener.onProgress(total, cur);
                }
            }

            is.close();
            fos.flush();
            fos.close();
        }
        catch (Exception e)
        {
            LogTool.i(TAG, LogTool.getStackTraceString(e));
            return false;
        }
        finally
        {
            try
            {
                if (fos != null)
                    fos.close();
                if (is != null)
                    is.close();
                conn.disconnect();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Reports success only if the flag is still set, so a loop ended by a cancel counts as a
        // failure even though no exception occurred.
        return mCanDownload;
    }

    /**
     * The empty body swallows the back key, so the screen closes only through Cancel or the finish
     * call after a successful download.
     */
    @Override
    public void onBackPressed()
    {

    }
}
