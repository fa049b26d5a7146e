package org.renlebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.view.WindowManager;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Reminders, pickers and screen recording through their channels (J17-J23). */
@RunWith(RobolectricTestRunner.class)
public class RemindersPickersRecordingTest {
    private static final Application app = RuntimeEnvironment.getApplication();

    /** Answers the activity's last request as the opened screen would. */
    private static Intent answer(Dart dart, int resultCode, Intent data) {
        ShadowActivity activity = shadowOf(dart.activity);
        Intent request = activity.getNextStartedActivityForResult().intent;
        activity.receiveResult(request, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    @Test
    public void recordingStartsWithItsBubbleAndStopsWithThePath() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowSettings.setCanDrawOverlays(true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Dart dart = Dart.open();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        int shown = windows.getViews().size();
        Dart.Reply started = dart.call("trustedmutuals/recording", "start", Map.of("bubble", true));
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        answer(dart, Activity.RESULT_OK, null);

        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IMediaProjection.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false
                        : method.getReturnType() == int.class ? 0 : null);
        Binder binder = new Binder();
        binder.attachInterface(projection, "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        answer(dart, Activity.RESULT_OK, new Intent().putExtras(extras));
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<ScreenRecordService> service = Robolectric.buildService(ScreenRecordService.class, start).create().startCommand(0, 1);
        assertTrue(started.answered);
        assertNull(started.value);
        assertEquals(7411, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals(shown + 1, windows.getViews().size());

        Dart.Reply stopped = dart.call("trustedmutuals/recording", "stop", null);
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((String) stopped.value).endsWith(".mp4"));
        assertEquals(shown, windows.getViews().size());

        Dart.Reply refused = dart.call("trustedmutuals/recording", "start", null);
        answer(dart, Activity.RESULT_CANCELED, null);
        assertEquals("Screen recording was not allowed.", refused.value);
    }
}
