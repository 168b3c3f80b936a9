/*
 * A dialog that cannot be cancelled and shows an APK download as a horizontal bar plus a label
 * with the total size. The caller sets the total bytes with updateToatalSize and then reports
 * downloaded bytes with updateProcess, which scales them to the bar's maximum. Values set before
 * onCreate are only stored: the bar picks up mMaxSize when it is built, and the size label appears
 * only if the total is set after creation.
 */
package com.norvotia.b.serv.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvotia.b.serv.R;

/**
 * 下载新版本 APK 的进度框
 */
public class UpdateProgressDiolog extends Dialog {

    private ProgressBar mProgressBar;
    private TextView mTvProgress;
    private int mMaxSize = 100;
    /**
     * -1 marks an unknown total. While it is not positive, progress updates are ignored.
     */
    private int mTotalSize = -1;

    public UpdateProgressDiolog(Context context) {
        super(context, R.style.loadingdialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels for the current screen density.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundResource(R.color.white);
        mTvProgress = new TextView(getContext());
        mTvProgress.setText("正在下载新版本");
        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(mMaxSize);
        root.addView(mTvProgress);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Sizes the window to 80% of the screen width after the content is set.
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setmMaxSize(int maxSize) {
        this.mMaxSize = maxSize;
        if (mProgressBar != null) {
            mProgressBar.setMax(maxSize);
        }
    }

    /**
     * 文件总大小 (字节, 未知时为 -1)
     */
    public void updateToatalSize(int totalSize) {
        this.mTotalSize = totalSize;
        if (mTvProgress != null && totalSize > 0) {
            // For example, 5242880 bytes shows as "5.00MB".
            mTvProgress.setText(String.format("正在下载新版本 (%.2fMB)", totalSize / 1024f / 1024f));
        }
    }

    /**
     * 已下载的字节数, 按总大小换算成进度 (0 .. maxSize)
     */
    public void updateProcess(int downloaded) {
        if (mProgressBar != null && mTotalSize > 0) {
            // The long product avoids int overflow. For example, 60000000 of 120000000 bytes with
            // a max of 100 gives 50.
            mProgressBar.setProgress((int) ((long) downloaded * mMaxSize / mTotalSize));
        }
    }
}
