/*
 * Uploads a local file to a URL off the main thread through FileImageUpload.uploadFile. A progress
 * dialog shows from construction until the task finishes or is cancelled. Success is toasted only
 * when the returned string is "1", ignoring case.
 */
package com.cytevan.skkkt.utils.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.cytevan.skkkt.utils.helper.ToastHelper;

import java.io.File;

public class       UploadFileTask extends AsyncTask<String, Void, String>
{
    private Activity      context  = null;
    private String requestURL;
    private ProgressDialog pdialog;

    public UploadFileTask(Activity ctx, String url)
    {
        context = ctx;
        requestURL = url;
        // The dialog appears as soon as the task is constructed, not in onPreExecute, so construct
        // it on the UI thread and execute it promptly.
        pdialog = ProgressDialog.show(context, "正在上传头像...", "");
    }

    @Override
    protected void onPreExecute()
    {

    }

    @Override
    protected void onPostExecute(String result)
    {
        pdialog.dismiss();
         // Any other result, including null, is treated as failure.
         if("1".equalsIgnoreCase(result)){
                ToastHelper.showToast("图片上传成功!");
            }else
            {
              ToastHelper.showToast("图片上传失败!");
        }
    }

    @Override
    protected void onProgressUpdate(Void... values)
    {

    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
        pdialog.dismiss();
    }

    @Override
    protected String doInBackground(String... params)
    {
        // Only the first parameter is read, as a file path, so execute must get at least one.
        File file=new File(params[0]);
        return FileImageUpload.uploadFile(file, requestURL);
    }


}
