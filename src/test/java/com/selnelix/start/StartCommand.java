package com.selnelix.start;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.firebase.messaging.RemoteMessage;
import com.selnelix.NowTVApp;
import com.selnelix.notifications.fcm.PushMessagingService;
import com.selnelix.startup.StartupActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app under Robolectric and takes the steps given in the
 * system property start.steps (one word a line): link URI, click ID, call Module.method JSON, back.
 * Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartCommand.DeviceApp.class)
public class StartCommand {

    /** The app on a host device that has Google Play services, as the app's push and Cast parts expect. */
    public static class DeviceApp extends NowTVApp {
        @Override
        public void onCreate() {
            PackageInfo playServices = new PackageInfo();
            playServices.packageName = "com.google.android.gms";
            shadowOf(getPackageManager()).installPackage(playServices);
            super.onCreate();
        }
    }

    private final List<Activity> stack = new ArrayList<>();
    private int shot;

    @Test
    public void start() throws Exception {
        String steps = System.getProperty("start.steps", "");
        List<String> words = new ArrayList<>(Arrays.asList(steps.split("\n")));
        words.removeIf(String::isEmpty);
        if (words.size() > 1 && words.get(0).equals("qualifiers")) {
            // A screen for the whole run, e.g. sw600dp-land for a wide tablet.
            RuntimeEnvironment.setQualifiers(words.remove(1));
            words.remove(0);
        }
        if (words.isEmpty() || !words.get(0).equals("link")) {
            launch(new Intent(RuntimeEnvironment.getApplication(), StartupActivity.class)
                    .setAction(Intent.ACTION_MAIN), "start");
        }
        for (int i = 0; i < words.size(); i++) {
            String step = words.get(i);
            switch (step) {
                case "link":
                    String uri = words.get(++i);
                    launch(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                            .setClass(RuntimeEnvironment.getApplication(), StartupActivity.class), "link " + uri);
                    break;
                case "click":
                    String id = words.get(++i);
                    Activity activity = foreground();
                    int resId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
                    View view = resId == 0 ? null : activity.findViewById(resId);
                    System.out.println("click " + id + (view == null ? ": no such view" : ": " + view.performClick()));
                    settle("click " + id);
                    break;
                case "call":
                    String target = words.get(++i);
                    String json = i + 1 < words.size() && words.get(i + 1).startsWith("[") ? words.get(++i) : "[]";
                    call(target, new JSONArray(json));
                    settle("call " + target);
                    break;
                case "push":
                    push(new JSONObject(words.get(++i)));
                    settle("push");
                    break;
                case "notification":
                    openNotification();
                    settle("notification");
                    break;
                case "back":
                    foreground().onBackPressed();
                    settle("back");
                    break;
                default:
                    System.out.println("unknown step: " + step);
            }
        }
    }

    private void launch(Intent intent, String step) {
        stack.add(Robolectric.buildActivity(activityClass(intent), intent).setup().get());
        settle(step);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and opens each activity that was started, then prints the screen. */
    private void settle(String step) {
        shadowOf(Looper.getMainLooper()).idle();
        waitForBackgroundWork();
        runStartedServices();
        // Robolectric hands the started intents back newest first: each batch is opened oldest first.
        List<Intent> started;
        while (!(started = takeStartedIntents()).isEmpty()) {
            for (Intent next : started) {
                if (next.getComponent() == null) {
                    System.out.println("started outside the app: " + next);
                    continue;
                }
                stack.add(Robolectric.buildActivity(activityClass(next), next).setup().get());
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        stack.removeIf(a -> a.isFinishing() || a.isDestroyed());
        Activity activity = foreground();
        System.out.println("== after " + step + ": foreground " + (activity == null ? "none" : activity.getClass().getName()));
        if (activity != null) {
            View root = activity.getWindow().getDecorView();
            print(root, "  ");
            save(root);
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog shown:");
            print(dialog.getWindow().getDecorView(), "    ");
            save(dialog.getWindow().getDecorView());
        }
    }

    private static List<Intent> takeStartedIntents() {
        List<Intent> intents = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            intents.add(0, next);
        }
        return intents;
    }

    /** Lets work the app handed to background threads (RxJava's io scheduler) finish, then runs what it posted. */
    private static void waitForBackgroundWork() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity foreground() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private static void print(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String visibility = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + visibility);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private void save(View root) {
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("start.out", "target/start"), "screen-" + (++shot) + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("  screen saved: " + file.getAbsolutePath());
        } catch (Exception e) {
            System.out.println("  screen not saved: " + e);
        }
    }

    /** Runs each service the app started; an IntentService handles its intent as its worker would. */
    private static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<?> type = Class.forName(intent.getComponent().getClassName());
                @SuppressWarnings("unchecked")
                Service service = Robolectric.buildService((Class<? extends Service>) type, intent).create().get();
                if (service instanceof IntentService) {
                    Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                    handle.setAccessible(true);
                    handle.invoke(service, intent);
                }
                System.out.println("service ran: " + type.getSimpleName() + " " + intent.getExtras());
            } catch (Exception e) {
                System.out.println("service failed: " + intent + ": " + e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Delivers a push message (its data, as JSON) to the app's FCM service and prints the notifications shown. */
    private static void push(JSONObject data) throws Exception {
        Bundle bundle = new Bundle();
        for (java.util.Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            bundle.putString(key, data.getString(key));
        }
        Robolectric.buildService(PushMessagingService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        shadowOf(Looper.getMainLooper()).idle();
        for (Notification notification : notifications()) {
            System.out.println("notification on channel " + notification.getChannelId() + ": \""
                    + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
        }
    }

    /** Opens the last notification shown, as a tap on it would. */
    private static void openNotification() throws Exception {
        List<Notification> shown = notifications();
        if (shown.isEmpty()) {
            System.out.println("notification: none shown");
            return;
        }
        Notification notification = shown.get(shown.size() - 1);
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        System.out.println("notification opens: " + opened + " extras " + opened.getExtras());
        notification.contentIntent.send();
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** Calls a native module's @ReactMethod as the JS side would, printing the answer and events. */
    private void call(String target, JSONArray args) throws Exception {
        String moduleName = target.substring(0, target.indexOf('.'));
        String methodName = target.substring(target.indexOf('.') + 1);
        ReactContext context = NowTVApp.get(RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        NativeModule module = context.getNativeModule(moduleName);
        if (module == null) {
            System.out.println("call " + target + ": no native module " + moduleName);
            return;
        }
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName)) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int p = 0, a = 0; p < types.length; p++) {
                    values[p] = types[p] == Promise.class ? new PrintingPromise(target)
                            : JsValues.toJava(a < args.length() ? args.get(a++) : JSONObject.NULL, types[p]);
                }
                int emitted = DeviceEventManagerModule.RCTDeviceEventEmitter.getEmittedEvents().size();
                Object result = method.invoke(module, values);
                shadowOf(Looper.getMainLooper()).idle();
                if (method.getReturnType() != void.class) {
                    System.out.println("call " + target + " returned: " + result);
                }
                List<?> events = DeviceEventManagerModule.RCTDeviceEventEmitter.getEmittedEvents();
                for (Object event : events.subList(emitted, events.size())) {
                    System.out.println("  event to JS: " + event);
                }
                return;
            }
        }
        System.out.println("call " + target + ": no method " + methodName);
    }
}
