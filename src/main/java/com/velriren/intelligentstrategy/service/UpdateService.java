/*
 * Downloads an APK update and takes the user through it in a notification. onStartCommand reads
 * the GmVersion, shows the notification and starts VilidataIsUpdate, which picks the storage and
 * calls downloadAPK. downloadAPK runs the HTTP GET on a single-thread executor and streams the
 * body through saveToSDCard or saveLocal. Progress and completion reach the main-thread handler as
 * messages, which update the notification and at the end offer the install. A CountDownLatch makes
 * the checking thread wait for the download to end before it asks the handler to stop the service.
 */
package com.velriren.intelligentstrategy.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.utils.NetWorkUtil;
import com.velriren.intelligentstrategy.utils.Util;
import com.velriren.model.GmVersion;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 升级服务
 */
public class UpdateService extends Service {
    /**
     * Message codes for the handler: stop the service, report a progress percent, and finish with
     * the install offer.
     */
    protected static final int STOPSELF = 1;
    private static final int UPDATEING = 10;
    private static final int UPDATE_SUCCESS = 20;
    /**
     * Cleared by the storage check when hasMemorySpace returns 3; the download is then skipped.
     */
    private boolean memorySpace = true;
    /**
     * Chooses between the external cnb/apk folder and the app's files folder. The clean-up, the
     * write and the install intent must all read the same value.
     */
    private boolean hasSDCard;
    private Intent intent = null;
    private PendingIntent pendingIntent = null;
    /**
     * Every notify and cancel uses this id, so each call replaces the same notification.
     */
    private int notificationID = 100;
    private Notification notification = null;
    private NotificationManager manager = null;

    private GmVersion info;

    //下载线程池，控制只用一个线程来进行网络下载
    private ExecutorService executorService;
    private String fileName="intelligentstrategy.apk";
    /**
     * The content length reported by the server; when it is not positive, the percentage stays at
     * 0.
     */
    private long updateTotalSize;
    /**
     * The last percent sent to the notification, always a multiple of 10.
     */
    private int downloadCount;
    private long downloadSize;
    /**
     * Created in downloadAPK before the task is queued and awaited by VilidataIsUpdate, so
     * downloadAPK must run before the await.
     */
    private CountDownLatch latch;

    /**
     * 通知栏创建更新
     */
    private void initNotify() {
        intent = new Intent();
        pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        notification = new Notification();
        // 定义Notification的各种属性
        notification.icon = R.mipmap.ic_launcher;
        notification.tickerText = "（天财小智）正在下载中...";
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notification.contentView = new RemoteViews(getPackageName(), R.layout.update_progress);
        notification.contentIntent = pendingIntent;
        // Posts the notification with the progress layout before any progress arrives.
        manager.notify(notificationID, notification);
    }

    /**
     * Built while the service is constructed, on the main thread, so every notification change
     * below runs there even when the download threads send the message.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case STOPSELF:
                    stopSelf();
                    break;
                case UPDATEING:
                    // msg.obj is the boxed percent from the save loops, shown both as text and as
                    // the bar position out of 100.
                    notification.contentView.setTextViewText(R.id.content_view_text1,msg.obj+"%");
                    notification.contentView.setProgressBar(R.id.content_view_progress, 100, (int) msg.obj, false);
                    manager.notify(notificationID, notification);
                    break;
                case UPDATE_SUCCESS:
                    notification.deleteIntent = pendingIntent;
                    Toast.makeText(UpdateService.this, "(天财小智)下载完成", Toast.LENGTH_SHORT).show();
                    File apk;
                    // Rebuilds the path the file was written to, from the shared hasSDCard flag.
                    if (hasSDCard){
                        apk = new File(Environment.getExternalStorageDirectory()+"/cnb/apk",fileName);
                    }else{
                        apk = new File(getFilesDir().getAbsolutePath(),fileName);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + apk), "application/vnd.android.package-archive");
                    PendingIntent p = PendingIntent.getActivity(UpdateService.this, 0, intent, 0);
                    // A fresh content view replaces the progress layout and hides the bar. Tapping
                    // the notification now opens the package installer on the file.
                    notification.contentView = new RemoteViews(getPackageName(),R.layout.update_progress);
                    notification.contentView.setTextViewText(R.id.content_view_text1, "下载完成,点击安装");
                    notification.contentView.setViewVisibility(R.id.content_view_progress, View.GONE);
                    notification.defaults = Notification.DEFAULT_SOUND;
                    notification.contentIntent = p;
                    manager.notify(notificationID, notification);
                    break;
            }
        };
    };
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The version's file path, appended to the API base url, is the download source.
        info = (GmVersion) intent.getSerializableExtra("applicationInfo");
        if (NetWorkUtil.isNetworkAvailable(this)) {
            // 初始化通知栏相关设置
            initNotify();
            // The storage check and the download run off the main thread, so this call returns at
            // once.
            new VilidataIsUpdate().start();
        } else {
            System.out.println("本地网络不通");
            stopSelf();
        }
        // Not restarted after the process is killed: a restart would come without the version.
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    /**
     * 检查存储空间并下载升级包
     **/
    class VilidataIsUpdate extends Thread {
        @Override
        public void run() {
            try {
                // Only 0, 1 and 3 change the flags; any other result keeps the defaults: the files
                // folder, with space available.
                switch (Util.hasMemorySpace()) {
                    case 1:
                        hasSDCard = false;
                        break;
                    //内存卡空闲空间充足，可以下载
                    case 0:
                        hasSDCard = true;
                        break;
                    case 3:
                        memorySpace = false;
                        break;
                }
                // When space is available, downloads and then blocks until the download task
                // counts the latch down, whether it succeeded or failed.
                if (memorySpace) {
                    // 下载apk
                    downloadAPK(com.velriren.api.Http.getBaseUrl()+info.getFilePath(), fileName,hasSDCard);
                    // 下载完成后再停止服务
                    latch.await();

                } else {
                    //存储空间不足
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "存储空间不足", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                Message msg = handler.obtainMessage(STOPSELF);
                handler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Also runs after an interruption, so the service is asked to stop on every path.
                Message msg = handler.obtainMessage(STOPSELF);
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void downloadAPK(final String strUrl, final String apkName, final boolean hasSDCard) {
        // A new executor and latch for each call; the latch starts at one, so a single countDown
        // releases the waiting thread.
        executorService = Executors.newSingleThreadExecutor();
        latch = new CountDownLatch(1);
        executorService.execute(new Runnable() {
            InputStream inStream = null;
            @Override
            public void run() {
                try {
                    // 通过URL获取输入流
                    HttpGet httpGet = new HttpGet(strUrl);
                    HttpResponse httpResponse = new DefaultHttpClient().execute(httpGet);// 链接
                    int code = httpResponse.getStatusLine().getStatusCode();
                    // Any status other than 200 is handled like a network error: the notification
                    // is removed and a failure toast is shown.
                    if (code== HttpURLConnection.HTTP_OK){
                        HttpEntity entity = httpResponse.getEntity();// 实体信息
                        inStream = entity.getContent();
                        updateTotalSize = entity.getContentLength();
                        System.out.println("updateTotalSize :" + updateTotalSize);
                        // 保存
                        createAndClearFile(hasSDCard);
                        if (hasSDCard){
                            saveToSDCard(inStream, apkName);
                        }else {
                            saveLocal(apkName,inStream);
                        }
                    }else{
                        throw new IOException();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.post(() -> {
                        manager.cancel(notificationID);
                        Toast.makeText(UpdateService.this, "(天财小智)下载失败", Toast.LENGTH_SHORT).show();
                    });
                } finally {
                    // Counted down on every path, so the waiting thread can't hang; further
                    // countDown calls on a zero count do nothing.
                    latch.countDown();
                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // the worker thread ends once the download has run
        executorService.shutdown();
    }

    /**
     * Runs before writing. For external storage it makes sure cnb/apk exists and is a directory,
     * replacing a plain file of that name. It then deletes every entry whose name ends in apk in
     * whichever folder is used, so only the new download remains.
     */
    private void createAndClearFile(boolean hasSDCard) {
        File dir;
        if (hasSDCard){
            dir = new File(Environment.getExternalStorageDirectory()+"/cnb/apk");
            // 判断文件目录是否存在
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!dir.isDirectory()) {
                dir.delete();
                dir.mkdirs();
            }
        }else {
            dir = new File(getFilesDir().getAbsolutePath());
        }
        if (dir.exists()) {
            File[] files = dir.listFiles();
            // null when the folder can't be listed
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].getName().endsWith("apk")){
                    files[i].delete();
                }
            }
        }

    }

    /**
     * 有sd卡存储到内存卡
     *
     * @throws IOException
     */
    public void saveToSDCard(InputStream inStream, String apkName)
            throws IOException {
        FileOutputStream fileOut = null;
        try {
            File file = new File(Environment.getExternalStorageDirectory()+"/cnb/apk",apkName);
            fileOut = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inStream.read(buffer)) != -1) {
                fileOut.write(buffer, 0, len);
                // downloadSize is a long, so downloadSize * 100 below is computed without int
                // overflow.
                downloadSize += len;
                // no progress without a length from the server
                int tmp = updateTotalSize > 0 ? (int) ((downloadSize * 100) / updateTotalSize) : 0;
                // Sends at most one 10-point step per chunk, and only once the percent is more
                // than 10 ahead. With 250000 of 1000000 bytes, tmp is 25, so steps 10 and then 20
                // go out on this chunk and the next, and the bar lags tmp by up to 10. Because 100
                // - 10 must exceed the count, the last step sent is 90, and completion is shown by
                // UPDATE_SUCCESS instead.
                if ((tmp - 10) > downloadCount) {
                    downloadCount = downloadCount + 10;
                    System.out.println("tmp" + tmp);
                    System.out.println("downloadCount" + downloadCount);
                    System.out.println((tmp - 10) > downloadCount);
                    Message msg = handler.obtainMessage(UPDATEING, downloadCount);
                    handler.sendMessage(msg);
                }
            }
            fileOut.flush();
            // Reached only when the whole stream was read. A missing file ends in the catch below
            // with no message sent, while other IOExceptions propagate to the download task's
            // failure toast.
            handler.sendEmptyMessage(UPDATE_SUCCESS);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }finally {
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
            } finally {
                latch.countDown();
            }
        }
    }

    /**
     * 如果没内存卡就存储到本地
     *
     * @throws IOException
     */
    @SuppressLint({ "WorldReadableFiles" })
    private void saveLocal(String fileName, InputStream inStream)
            throws IOException {
        FileOutputStream outStream = null;
        try {
            // Writes into the app's files folder under fileName, the same place the success
            // handler looks when hasSDCard is false.
            outStream = openFileOutput(fileName, MODE_WORLD_READABLE);
            byte[] buffer = new byte[4096];
            int len = 0;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
                downloadSize += len;
                // no progress without a length from the server
                int tmp = updateTotalSize > 0 ? (int) ((downloadSize * 100) / updateTotalSize) : 0;
                if ((tmp - 10) > downloadCount) {
                    downloadCount = downloadCount + 10;
                    System.out.println("tmp" + tmp);
                    System.out.println("downloadCount" + downloadCount);
                    System.out.println((tmp - 10) > downloadCount);
                    Message msg = handler.obtainMessage(UPDATEING, downloadCount);
                    handler.sendMessage(msg);
                }
            }
            outStream.flush();
            // Unlike in saveToSDCard, read and write errors are caught here, so they neither reach
            // the download task's failure toast nor send this success message.
            handler.sendEmptyMessage(UPDATE_SUCCESS);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (outStream != null) {
                outStream.close();
            }
        } finally {
            latch.countDown();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
