/*
 * Drives LGSDK screen recording, the editing of the recorded video and the sharing of the last
 * edited video, and reports each step to client TaskFeedback objects. startRecording and
 * stopRecording set isRecording and recordingStatus, then ask the SDK to start or stop. The SDK
 * answers on onSuc or onFail here, and recordingStatus decides which stored feedback hears the
 * result. A successful stop passes the recorded file to aiEditVideo, whose success stores the
 * edited path in lastVideoPath and completes the stop feedback. shareRecentRecordVideo shares that
 * path, so it can only succeed after a full start, stop and edit cycle.
 */
package com.support.module.toutiao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.client.TaskFeedback;
import com.ivy.sdk.lightgame.R;
import com.ss.union.game.sdk.LGSDK;
import com.ss.union.sdk.videoshare.callback.LGAIVideoEditorShareCallback;
import com.ss.union.sdk.videoshare.callback.LGDouYinShareCallback;
import com.ss.union.sdk.videoshare.callback.LGScreenRecordCallback;
import com.ss.union.sdk.videoshare.dto.LGAIVideoEditorShareDTO;
import com.ss.union.sdk.videoshare.dto.LGDouYinShareDTO;
import com.ss.union.sdk.videoshare.dto.enums.LGScreenRecordOperate;
import com.ss.union.sdk.videoshare.result.LGAIVideoEditorShareResult;
import com.ss.union.sdk.videoshare.result.LGDouYinShareResult;
import com.ss.union.sdk.videoshare.result.LGScreenRecordResult;

import java.util.ArrayList;

public class ScreenRecord implements LGScreenRecordCallback {
    private static final String TAG = "ScreenRecord";

    // state enum
    public static final int RECORD_STATUS_START = 1;
    public static final int RECORD_STATUS_STOP = 2;
    public static final int RECORD_STATUS_SHARE = 3;

    /**
     * current activity
     */
    private Activity activity;
    /**
     * Passed to both the editor DTO and the share DTO.
     */
    private String backClassName;
    /**
     * Set before the SDK call in both start and stop, so a second start is refused while one is
     * pending; onFail and an onSuc with an error clear it.
     */
    private boolean isRecording = false;

    /**
     * Null until an edit succeeds; it holds the edited video, not the raw recording, and each
     * later successful edit overwrites it.
     */
    private String lastVideoPath = null;

    /**
     * Each feedback is replaced on every call of its method, so only the latest caller of start,
     * stop or share hears later SDK results.
     */
    private TaskFeedback recordStartTaskFeedback = null;
    private TaskFeedback recordStopTaskFeedback = null;
    private TaskFeedback shareTaskFeedback = null;
    /**
     * Only startRecording and stopRecording set this field. No method here sets
     * RECORD_STATUS_SHARE, so share results go to shareTaskFeedback through the share call's own
     * callback.
     */
    public int recordingStatus = 0;//状态：1--开始录制，2--停止录制，3--分享，可应对不同状态的回调

    private AlertDialog loadingDialog;
    private ProgressBar progressBar = null;

    private LGAIVideoEditorShareDTO aiScreenRecordShareDTO = new LGAIVideoEditorShareDTO();
    public ScreenRecord(Activity activity, String backClassName) {
        aiScreenRecordShareDTO.activity = activity;
        this.activity = activity;
        this.backClassName = backClassName;
        aiScreenRecordShareDTO.backClassName = backClassName;
    }

    /**
     * Treats error number 0 from the SDK check as supported, the same test that startRecording
     * uses.
     */
    public boolean isRecordingSupported() {
        return LGSDK.checkSupScreenReocrd(activity).getErrNo()==0;
    }

    /**
     * start Recording
     */
    public void startRecording(TaskFeedback taskFeedback) {
        // The feedback is stored before the checks, so a refused start still replaces the previous
        // feedback, and neither refusal calls it back.
        recordStartTaskFeedback = taskFeedback;
        Log.d(TAG, "start Recording, begin");
        if (isRecording) {
            Log.d(TAG, "ScreenRecording is already recording");
            return;
        }

        if (LGSDK.checkSupScreenReocrd(activity).getErrNo()!=0) {
            showToast("您的设备不支持录屏!");
            return;
        }

        // 设置状态,调用录屏API功能
        isRecording = true;
        // Set before the SDK call so that onSuc and onFail, which may arrive later, report to the
        // start feedback.
        recordingStatus = RECORD_STATUS_START;
        LGSDK.screenRecordOperate(activity, LGScreenRecordOperate.START, this);
    }

    /**
     * stop Recording
     */
    public void stopRecording(TaskFeedback taskFeedback) {
        Log.d(TAG, "stop Recording, begin");
        recordStopTaskFeedback = taskFeedback;
        // Unlike start, a stop while nothing is recording answers the caller at once with onFail
        // code "100".
        if (!isRecording) {
            Log.d(TAG, "Not recording, not able to stop, ignore");
            if(recordStopTaskFeedback != null) recordStopTaskFeedback.onFail("100", "already Stopped");
            return;
        }

        // 设置状态,调用录屏API功能
        isRecording = false;
        recordingStatus = RECORD_STATUS_STOP;
        // A successful stop does not finish the feedback in onSuc; it goes on into aiEditVideo,
        // which reports progress and the final path.
        LGSDK.screenRecordOperate(activity, LGScreenRecordOperate.STOP, this);
    }

    /**
     * pause Recording
     */
    public void pauseRecording() {
        Log.d(TAG, "pauseRecording, begin");
    }

    /**
     * continue Recording
     */
    public void continueRecording() {
        Log.d(TAG, "continueRecording, begin");
    }

    /**
     * isRecording
     *
     * @return boolean
     */
    public boolean isRecording() {
        Log.d(TAG, "isRecording() : " + isRecording);
        return isRecording;
    }

    /**
     * 显示提示
     *
     * @param strToast
     */
    private void showToast(final String strToast) {
        // A finishing activity gets no toast.
        if (activity.isFinishing()) {
            // Activity is no longer valid, don't do anything.
            return;
        }
        // Toasts are also requested from SDK callbacks, so the toast is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, strToast, Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * 分享最近一次录制
     *
     */
    public void shareRecentRecordVideo(TaskFeedback taskFeedback) {
        Log.d(TAG, "shareRecentRecordVideo()");
        shareTaskFeedback = taskFeedback;
        // Without a successful edit there is nothing to share: the user sees a toast and the
        // feedback gets onFail with code "100" and the same text.
        if (lastVideoPath == null) {
            Log.d(TAG, "last video path is null");
            showToast("没有找到最近的抖音分享视频");
            if(shareTaskFeedback != null) shareTaskFeedback.onFail("100", "没有找到最近的抖音分享视频");
            return;
        }

        LGDouYinShareDTO shareDTO = new LGDouYinShareDTO();
        shareDTO.type = LGDouYinShareDTO.Type.VIDEO;
        shareDTO.activity = this.activity;
        shareDTO.backClassName = backClassName;
        // Only the single latest edited video is shared.
        shareDTO.pathList.add(lastVideoPath);

        LGSDK.douYinShare(new LGDouYinShareCallback() {
            @Override
            public void onFail(LGDouYinShareResult lgDouYinShareResult) {
                Log.d(TAG, "douYinShare onFail,errno" + lgDouYinShareResult.getErrNo() + ",errmsg:" + lgDouYinShareResult.getErrMsg());
                showToast("分享失败了, " + lgDouYinShareResult.getErrMsg());
                if(shareTaskFeedback != null)shareTaskFeedback.onFail(String.valueOf(lgDouYinShareResult.getErrNo()), lgDouYinShareResult.getErrMsg());
            }

            @Override
            public void onSuc(LGDouYinShareResult lgDouYinShareResult) {
                Log.d(TAG, "douYinShare onFail,errno" + lgDouYinShareResult.getErrNo() + ",errmsg:" + lgDouYinShareResult.getErrMsg() + "，是否留在了抖音：" + lgDouYinShareResult.stayInDouYin);
                // The feedback hears of success only when the error number is 0; otherwise this
                // callback only logs and the feedback gets no answer.
                if(lgDouYinShareResult != null && lgDouYinShareResult.getErrNo()==0) {
                    showToast("分享成功!");
                    if(shareTaskFeedback != null)shareTaskFeedback.onSuccess("ok");
                }
            }

            @Override
            public void onSaveAlbum(ArrayList localIds) {

                Log.d(TAG, "douYinShare onSaveAlbum,size:" + localIds.size());
            }
        }, shareDTO);
    }

    // dialog 必须在 UI 里面执行
    public void showLoadingDialog() {
        try {
            // A call while the dialog is showing does nothing; a dialog that exists but is hidden
            // is reused and set up again.
            if (null != loadingDialog && loadingDialog.isShowing())
                return;
            if (null == loadingDialog)
                loadingDialog = new AlertDialog.Builder(activity).create();
            // 透明背景
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            // 点击遮罩层不能取消
            loadingDialog.setCancelable(false);

            // 返回键和搜索键关闭对话框
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                        dismissLoadingDialog();
                    }
                    // Returning false leaves the key event to normal handling after the dialog is
                    // dismissed.
                    return false;
                }
            });
            // The dialog is shown before its content is set; the custom layout with the progress
            // bar then replaces the default content.
            loadingDialog.show();
            View contentView = LayoutInflater.from(activity).inflate(R.layout.loading_alert, null);
            if (null != contentView) {
                progressBar = contentView.findViewById(R.id.progressBar1);
                loadingDialog.setContentView(contentView);

                // 点击其他地方不能取消
                loadingDialog.setCanceledOnTouchOutside(false);
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only printed, and the caller
            // gets no error.
            e.printStackTrace();
        }
    }

    public void dismissLoadingDialog() {
        if (null != loadingDialog && loadingDialog.isShowing())
            loadingDialog.dismiss();
        // Dropping both references makes the next showLoadingDialog build a new dialog and stops
        // editing progress from reaching the old bar.
        loadingDialog = null;
        progressBar = null;
    }

    private void aiEditVideo(String recordFilePath) {
        Log.d(TAG, "aiEditVideo()");
        LGAIVideoEditorShareDTO aiVideoEditorShareDTO = new LGAIVideoEditorShareDTO();
        aiVideoEditorShareDTO.activity = activity;
        aiVideoEditorShareDTO.inputVideoPath = recordFilePath;

        // The edited video is not shared on its own; sharing waits for shareRecentRecordVideo.
        aiVideoEditorShareDTO.dyShareAfterEditedVideo = false;//编辑结束后是否唤起抖音分享合成视频
        aiVideoEditorShareDTO.backClassName = backClassName;

        showToast("视频正在合成, 请等待...");
        LGSDK.aiEditorVideoShare(aiVideoEditorShareDTO, new LGAIVideoEditorShareCallback() {
            @Override
            public void onFail(LGAIVideoEditorShareResult lgAIVideoEditorShareResult) {
                Log.d(TAG, "智能视频编辑分享失败 videoEditor onFail:" + lgAIVideoEditorShareResult.getErrNo() + ",msg:" + lgAIVideoEditorShareResult.getErrMsg());
                // Only the failure path dismisses the loading dialog, and the stop feedback is not
                // told of the failure.
                dismissLoadingDialog();
                showToast(lgAIVideoEditorShareResult.getErrMsg());
            }

            @Override
            public void onSuc(LGAIVideoEditorShareResult lgAIVideoEditorShareResult) {
                Log.d(TAG, "videoEditor suc errno:" + lgAIVideoEditorShareResult.getErrNo() + ",errmsg:" + lgAIVideoEditorShareResult.getErrMsg()
                        + ",合成后的视频路径：" + lgAIVideoEditorShareResult.aiEditedVideoPath + ",分享成功是否留在了抖音：" + lgAIVideoEditorShareResult.stayInDouYin);
                showToast("视频合成完毕!");
                // The success toast appears whatever the error number is; the path is stored and
                // the stop feedback completed only when the error number is 0.
                if (lgAIVideoEditorShareResult.getErrNo() == 0){
                    lastVideoPath = lgAIVideoEditorShareResult.aiEditedVideoPath;
                    if(recordStopTaskFeedback != null)recordStopTaskFeedback.onSuccess(lgAIVideoEditorShareResult.aiEditedVideoPath);
                }
            }

            @Override
            public void onEditingProgress(int i) {
                Log.d(TAG, "videoEditor onEditingProgress:" + i);
                if(progressBar != null)progressBar.setProgress(i);
                // Each progress value from the SDK goes unchanged to both the progress bar and the
                // stop feedback.
                if(recordStopTaskFeedback != null)recordStopTaskFeedback.onProgress(i);
            }
        });
    }


    @Override
    public void onFail(LGScreenRecordResult lgScreenRecordResult) {
        Log.d(TAG, "onFail()" + lgScreenRecordResult.getErrNo() + ", " + lgScreenRecordResult.getErrMsg());
        // A failure in either phase marks recording as stopped, so the next startRecording is
        // allowed.
        if (isRecording) {
            isRecording = false;
        }

        // recordingStatus picks the feedback to tell: start failures go to the start feedback and
        // stop failures to the stop feedback.
        if(recordingStatus == RECORD_STATUS_START){
            if(recordStartTaskFeedback != null)recordStartTaskFeedback.onFail(String.valueOf(lgScreenRecordResult.getErrNo()), lgScreenRecordResult.getErrMsg());
        }else if(recordingStatus == RECORD_STATUS_STOP){
            if(recordStopTaskFeedback != null)recordStopTaskFeedback.onFail(String.valueOf(lgScreenRecordResult.getErrNo()), lgScreenRecordResult.getErrMsg());
        }
    }

    @Override
    public void onSuc(LGScreenRecordResult lgScreenRecordResult) {
        Log.d(TAG, "onSuc()" + lgScreenRecordResult.getErrNo() + ", " + lgScreenRecordResult.getErrMsg());

        if (lgScreenRecordResult.getErrNo() == 0) {
            if (recordingStatus == RECORD_STATUS_STOP) {
                // stopRecording has already cleared isRecording before the stop call, so this only
                // makes sure the stopped state holds.
                if (isRecording) {
                    isRecording = false;
                }

                String recordFile = lgScreenRecordResult.recordFilePath;
                // A stop that returns no file path fails the stop feedback with code "100" and
                // skips editing.
                if (recordFile != null) {
                    aiEditVideo(recordFile);
                } else {
                    if(recordStopTaskFeedback != null)recordStopTaskFeedback.onFail("100", "没有找到录制文件！");
                }
            }

            if (recordingStatus == RECORD_STATUS_START) {
                if(recordStartTaskFeedback != null)recordStartTaskFeedback.onSuccess("ok");
            }
        } else {
            // A non-zero error number inside onSuc is handled the same way as onFail.
            if (isRecording) {
                isRecording = false;
            }
            if(recordingStatus == RECORD_STATUS_START){
                if(recordStartTaskFeedback != null)recordStartTaskFeedback.onFail(String.valueOf(lgScreenRecordResult.getErrNo()), lgScreenRecordResult.getErrMsg());
            }else if(recordingStatus == RECORD_STATUS_STOP){
                if(recordStopTaskFeedback != null)recordStopTaskFeedback.onFail(String.valueOf(lgScreenRecordResult.getErrNo()), lgScreenRecordResult.getErrMsg());
            }
        }

    }
}
