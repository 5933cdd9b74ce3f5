/*
 * Posts notifications through one lazily created instance: plain title and content messages, and a
 * download-progress notification. On Android 8.0 and later the constructor registers the "default"
 * channel before anything is sent, and every builder is bound to that channel. Below 8.0 the
 * priority setting stands in for channel importance. The NotificationManager is fetched lazily
 * from the x.app() context. Fixed notification ids mean repeated sends replace the earlier
 * notification rather than stacking.
 */
package com.obrevo.walk.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.obrevo.walk.R;

import org.xutils.x;

public class NotificationUtils {

    public static final String CHANNEL_ID = "default";
    private NotificationManager mManager;

    private static final String CHANNEL_NAME = "Default Channel";

    private static final String CHANNEL_DESCRIPTION = "this is default channel!";
    /**
     * Created on the first getInstance call; from that point the channel exists for the life of
     * the process.
     */
    private static NotificationUtils instance;

    private NotificationUtils() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
    }

    public static NotificationUtils getInstance() {
        if (instance == null) {
            instance = new NotificationUtils();
        }
        return instance;
    }

    /**
     * 创建通知渠道
     **/
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        // Android keeps a channel's behaviour settings from its first creation. Later changes to
        // importance, lights or vibration here therefore do not reach devices where the "default"
        // channel already exists.
        NotificationChannel channel =
                new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        //是否绕过请勿打扰模式
        channel.canBypassDnd();
        //闪光
        channel.enableLights(true);
        //锁屏不显示 VISIBILITY_SECRET
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        //指定闪光是的灯光颜色
        channel.setLightColor(Color.RED);
        //桌面launcher消息角标
        channel.canShowBadge();
        //是否允许震动
        channel.enableVibration(true);
        //获取系统通知响铃声音配置
        channel.getAudioAttributes();
        //获取通知取到组
        channel.getGroup();
        //设置可绕过，请勿打扰模式
        channel.setBypassDnd(true);
        //设置震动模式
        channel.setVibrationPattern(new long[]{100, 100, 200});
        //是否会有灯光
        channel.shouldShowLights();


        getManager().createNotificationChannel(channel);

    }

    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) x.app().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    public void sendNotification(String title, String content) {
        NotificationCompat.Builder builder = getNotification(title, content);
        // Id 1 is fixed, so each call replaces the previous message posted through this overload.
        getManager().notify(1, builder.build());
    }

    private NotificationCompat.Builder getNotification(String title, String content) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(x.app(), CHANNEL_ID);
        } else {
            /** Android 8.0以下一般不需要渠道ID，渠道重要性通过设置优先级来做兼容 **/
            builder = new NotificationCompat.Builder(x.app());
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        }
        builder.setContentTitle(title);//设置通知标题
        builder.setContentText(content);//设置通知内容
        builder.setSmallIcon(R.mipmap.common_pay_icon_alipay);//设置通知小ICON
        builder.setAutoCancel(true);//设置通知被点击一次是否取消
        return builder;
    }

    /**
     * A caller-chosen id lets several messages coexist; reusing an id replaces that notification.
     */
    public void sendNotification(int id,String title, String content) {
        NotificationCompat.Builder builder = getNotification(title, content);
        getManager().notify(id, builder.build());
    }

    public void sendNotificationProgress(String title, String content, int progress, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = getNotificationProgress(title, content, progress, pendingIntent);
        // Id 0 keeps every progress update in a single notification that is updated in place.
        getManager().notify(0, builder.build());
    }


    private NotificationCompat.Builder getNotificationProgress(String title, String content, int progress, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(x.app(), CHANNEL_ID);
        } else {
            /** Android 8.0以下一般不需要渠道ID，渠道重要性通过设置优先级来做兼容 **/
            builder = new NotificationCompat.Builder(x.app());
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        }
        builder.setContentTitle(title);//设置通知标题
        builder.setContentText(content);//设置通知内容
        builder.setSmallIcon(R.mipmap.common_pay_icon_alipay);//设置通知小ICON

        builder.setLargeIcon(BitmapFactory.decodeResource(x.app().getResources(),
                R.mipmap.check_unselected));

        // Only values 1 to 99 show a bar. For example, progress 45 gives a bar at 45 of 100, while
        // 0, 100 or -1 clear the bar and replace the content text with the completed message.
        if (progress > 0 && progress < 100) {
            builder.setProgress(100, progress, false);
        } else {
            //进度不在0到100之间时，都显示为下载完成
            builder.setProgress(0, 0, false);
            builder.setContentText("下载完成");

        }

        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        // A tap runs the caller's PendingIntent, and auto-cancel then removes the notification.
        builder.setContentIntent(pendingIntent);
        return builder;
    }


}
