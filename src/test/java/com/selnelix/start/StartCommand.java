/*
 * Replays a scripted session of the whole app under Robolectric and prints what it shows after
 * each step. It keeps its own activity stack. open pauses the top activity and builds the next
 * one. settle then pumps the main looper, waits for background threads, runs started services,
 * opens the activities the app started and hands results of finished ones to the activity below.
 * Last, settle resumes the new top and prints and saves its view tree and any dialog. Most steps
 * read the following word as their argument, so the step list must pair them correctly.
 */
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.mediarouter.media.MediaRouter;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.common.api.Status;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app under Robolectric and takes the steps given in the
 * system property start.steps (one word a line): link URI, click ID, tap TEXT, call Module.method JSON, back, finish CODE JSON, recreate, offline, queue REASON, and the Cast
 * receiver's cast, receive MESSAGE, status JSON, receiver.
 * Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartCommand.DeviceApp.class)
public class StartCommand {

    /** The app on a host device that has Google Play services, as the app's push and Cast parts expect. */
    public static class DeviceApp extends NowTVApp {
        /**
         * Registers a package under the Play services name in the shadow package manager before
         * the app's own onCreate runs, so startup code looking for it finds it installed.
         */
        @Override
        public void onCreate() {
            PackageInfo playServices = new PackageInfo();
            playServices.packageName = "com.google.android.gms";
            shadowOf(getPackageManager()).installPackage(playServices);
            super.onCreate();
        }
    }

    /** The command channel between the app and its Cast receiver. */
    private static final String CAST_CHANNEL = "urn:x-cast:com.selnelix.chromecast.cmdchannel";

    /**
     * Activities in opening order, with the last one in the foreground. Finished or destroyed
     * entries are dropped in settle, after their results are delivered.
     */
    private final List<Activity> stack = new ArrayList<>();
    /**
     * Intents started with startActivityForResult. A finished activity delivers a result only if
     * its own intent matches one of these by filterEquals.
     */
    private final List<Intent> startedForResult = new ArrayList<>();
    /**
     * The controller of each live activity, needed to pause, resume or recreate it. recreate
     * re-keys the entry to the new instance.
     */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    /**
     * Activities paused under a newer one. settle resumes the foreground activity only when it is
     * in this set, so a freshly built activity is not resumed twice.
     */
    private final Set<Activity> paused = new HashSet<>();
    /**
     * Numbers the screenshot files. It is incremented before each save, so the first file is
     * screen-1.png.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // With the property unset the list is empty, and only the startup launch runs.
        String steps = System.getProperty("start.steps", "");
        // Registers the calendar provider under its authority so the app's calendar content
        // queries resolve.
        Robolectric.setupContentProvider(com.android.providers.calendar.CalendarProvider2.class,
                android.provider.CalendarContract.AUTHORITY);
        // Blank lines are dropped, so a trailing newline adds no step.
        List<String> words = new ArrayList<>(Arrays.asList(steps.split("\n")));
        words.removeIf(String::isEmpty);
        // qualifiers counts only as the first word, together with the word after it, and is
        // applied before any activity is built.
        if (words.size() > 1 && words.get(0).equals("qualifiers")) {
            // A screen for the whole run, e.g. sw600dp-land for a wide tablet.
            RuntimeEnvironment.setQualifiers(words.remove(1));
            // Index 1 is removed first so that index 0 still points at the qualifiers word.
            words.remove(0);
        }
        // A run that begins with link opens the startup activity through that link instead of the
        // main launch, so the app is not started twice.
        if (words.isEmpty() || !words.get(0).equals("link")) {
            launch(new Intent(RuntimeEnvironment.getApplication(), StartupActivity.class)
                    .setAction(Intent.ACTION_MAIN), "start");
        }
        for (int i = 0; i < words.size(); i++) {
            String step = words.get(i);
            switch (step) {
                case "link":
                    // ++i consumes the argument word. A step given last, without its argument,
                    // throws IndexOutOfBoundsException.
                    String uri = words.get(++i);
                    launch(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                            .setClass(RuntimeEnvironment.getApplication(), StartupActivity.class), "link " + uri);
                    break;
                case "click":
                    String id = words.get(++i);
                    Activity activity = foreground();
                    // getIdentifier returns 0 for an unknown name. That case prints as no such
                    // view instead of calling findViewById.
                    int resId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
                    View view = resId == 0 ? null : activity.findViewById(resId);
                    // performClick returns whether a click listener ran, and that boolean is
                    // printed.
                    System.out.println("click " + id + (view == null ? ": no such view" : ": " + view.performClick()));
                    settle("click " + id);
                    break;
                case "tap":
                    String label = words.get(++i);
                    View shown = withText(foreground().getWindow().getDecorView(), label);
                    // Climbs from the matching text to its nearest clickable ancestor, since a
                    // label usually sits inside the row or button that takes the click. If none is
                    // clickable, the top-most View reached gets the click.
                    while (shown != null && !shown.isClickable() && shown.getParent() instanceof View) {
                        shown = (View) shown.getParent();
                    }
                    System.out.println("tap " + label + (shown == null ? ": no such text" : ": " + shown.performClick()));
                    settle("tap " + label);
                    break;
                case "call":
                    String target = words.get(++i);
                    // Arguments are optional: the next word is taken as a JSON array only if it
                    // starts with [. Otherwise the method gets an empty array, and every parameter
                    // becomes JSON null.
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
                case "finish":
                    String code = words.get(++i);
                    // Extras are optional in the same way and are taken only when the next word
                    // starts with {.
                    finish(Integer.parseInt(code), i + 1 < words.size() && words.get(i + 1).startsWith("{")
                            ? new JSONObject(words.get(++i)) : new JSONObject());
                    settle("finish " + code);
                    break;
                case "recreate":
                    recreate();
                    settle("recreate");
                    break;
                case "cast":
                    pickReceiver();
                    settle("cast");
                    break;
                case "receive":
                    receive(words.get(++i));
                    settle("receive");
                    break;
                case "refuse":
                    // refuse and receiver do not settle, because they only change or read the
                    // receiver and leave the screen as it was.
                    refuseLoads(new JSONObject(words.get(++i)));
                    break;
                case "receiver":
                    printReceiver();
                    break;
                case "offline":
                    // The device loses its connection: the steps after it run with none.
                    shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                            .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
                    System.out.println("offline: no active network");
                    break;
                case "queue":
                    // The DRM download queue reports itself suspended for that reason, as the device does.
                    String reason = words.get(++i);
                    // The reason word is joined to the prefix and looked up with valueOf. A name
                    // with no match throws IllegalArgumentException and ends the run.
                    com.nds.vgdrm.api.generic.VGDrmFactory.getInstance().getVGDrmDownloader().setQueueState(RuntimeEnvironment.getApplication(),
                            com.nds.vgdrm.api.download.VGDrmDownloader.VGDrmQueueState.VGDRM_SUSPENDED,
                            com.nds.vgdrm.api.download.VGDrmDownloader.VGDrmQueueSuspendReason.valueOf("VGDRM_" + reason));
                    settle("queue " + reason);
                    break;
                case "status":
                    receiverStatus(new JSONObject(words.get(++i)));
                    settle("status");
                    break;
                // An unknown word consumes no argument, so a misspelled step's argument is read
                // next as a step of its own.
                default:
                    System.out.println("unknown step: " + step);
            }
        }
    }

    private void launch(Intent intent, String step) {
        open(intent);
        settle(step);
    }

    /** Opens an activity over the foreground one, which is paused under it until it is on top again. */
    private void open(Intent intent) {
        // paused.add returns false for an activity that is already paused, so its controller is
        // never paused twice. An activity that is finishing is left alone.
        Activity below = foreground();
        if (below != null && !below.isFinishing() && paused.add(below)) {
            controllers.get(below).pause();
        }
        // setup runs create, start, postCreate, resume and visible, so the new activity ends
        // resumed on top of the stack.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent).setup();
        controllers.put(controller.get(), controller);
        stack.add(controller.get());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must name its component. An implicit intent has none and would throw
            // here, which is why settle filters those out before calling open.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, opens each activity that was started and hands on the results of those that finished, then prints the screen. */
    private void settle(String step) {
        // Runs what the step posted first, so any background work it starts is already under way
        // during the wait that follows.
        shadowOf(Looper.getMainLooper()).idle();
        waitForBackgroundWork();
        runStartedServices();
        // Robolectric hands the started intents back newest first: each batch is opened oldest first.
        List<Intent> started;
        boolean delivered;
        // Repeats while any result was delivered, because a result can lead the activity below to
        // start or finish more activities. It stops after a pass that delivers nothing.
        do {
            // Opening an activity and idling can start further activities, so the list is read
            // again until it comes back empty.
            while (!(started = takeStartedIntents()).isEmpty()) {
                for (Intent next : started) {
                    // An implicit intent names no activity class to build, so it is printed and
                    // not opened.
                    if (next.getComponent() == null) {
                        System.out.println("started outside the app: " + next);
                        continue;
                    }
                    open(next);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            delivered = deliverResults();
            // Finished activities are removed only after delivery, since deliverResults needs each
            // finished one's neighbour below it in the stack.
            stack.removeIf(a -> a.isFinishing() || a.isDestroyed());
        } while (delivered);
        // Resumes the top only if open paused it earlier. An activity built by setup is already
        // resumed.
        if (paused.remove(foreground())) {
            controllers.get(foreground()).resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity activity = foreground();
        System.out.println("== after " + step + ": foreground " + (activity == null ? "none" : activity.getClass().getName()));
        if (activity != null) {
            View root = activity.getWindow().getDecorView();
            print(root, "  ");
            save(root);
        }
        // getLatestDialog can return a dialog from an earlier step, so only one that is still
        // showing is printed.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog shown:");
            print(dialog.getWindow().getDecorView(), "    ");
            save(dialog.getWindow().getDecorView());
        }
    }

    private List<Intent> takeStartedIntents() {
        List<Intent> intents = new ArrayList<>();
        Intent next;
        ShadowActivity.IntentForResult forResult;
        // Only records the foreground activity's for-result intents, for deliverResults to match
        // later. The activities themselves are opened from the application's list read below.
        while (foreground() != null && (forResult = shadowOf(foreground()).getNextStartedActivityForResult()) != null) {
            startedForResult.add(forResult.intent);
        }
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            intents.add(0, next);
        }
        return intents;
    }

    /** Lets work the app handed to background threads (RxJava's io scheduler) finish, then runs what it posted. */
    private static void waitForBackgroundWork() {
        try {
            // A fixed 300 ms wall-clock wait. Work that is still running after it is picked up
            // only by a later settle.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for callers, then still idles the looper.
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result of each finished activity that was started for one to the activity under it, as Android does. */
    private boolean deliverResults() {
        boolean delivered = false;
        // Walks from the top down to index 1, because the activity at index 0 has nothing under it
        // to take a result.
        for (int i = stack.size() - 1; i > 0; i--) {
            Activity done = stack.get(i);
            // removeIf both checks and consumes the matching record, so each for-result intent
            // delivers once. A finished activity that was opened with plain startActivity delivers
            // nothing.
            if ((done.isFinishing() || done.isDestroyed()) && startedForResult.removeIf(done.getIntent()::filterEquals)) {
                System.out.println("result of " + done.getClass().getSimpleName() + ": " + shadowOf(done).getResultCode());
                // The finished activity's own intent is passed as the request, which lets
                // Robolectric match it to the request code its caller used.
                shadowOf(stack.get(i - 1)).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
                        shadowOf(done).getResultIntent());
                shadowOf(Looper.getMainLooper()).idle();
                delivered = true;
            }
        }
        return delivered;
    }

    /** Taps the receiver's row in the route chooser that is showing, and gives the session time to connect. */
    private static void pickReceiver() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the route list only from a dialog that is still showing. A dialog without that
        // list, or a list with no rows, leaves nothing to pick.
        ListView routes = dialog == null || !dialog.isShowing() ? null
                : dialog.findViewById(androidx.mediarouter.R.id.mr_chooser_list);
        if (routes == null || routes.getChildCount() == 0) {
            System.out.println("cast: no route chooser with a route showing");
            return;
        }
        System.out.println("cast: " + ((MediaRouter.RouteInfo) routes.getItemAtPosition(0)).getName());
        // Always clicks row 0, so when several receivers are listed the first one is chosen.
        routes.performItemClick(routes.getChildAt(0), 0, routes.getItemIdAtPosition(0));
        // The app counts the session ready 1.5 s after the receiver took its connect command.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static CastSession receiverSession() {
        // The current session stays null until pickReceiver has connected one. Each caller prints
        // the receiver's name, or that none is connected, before acting.
        CastSession session = CastContext.getSharedInstance(RuntimeEnvironment.getApplication())
                .getSessionManager().getCurrentCastSession();
        System.out.println(session == null ? "no receiver connected" : "receiver " + session.getCastDevice().getFriendlyName());
        return session;
    }

    /** Prints what the connected receiver has: the app's messages on its channel, and its media and player state. */
    private static void printReceiver() {
        CastSession session = receiverSession();
        if (session != null) {
            System.out.println("  messages from the app: " + session.getSentMessages(CAST_CHANNEL));
            // The media status stays null until a status step sets one, and then prints as no
            // media.
            MediaStatus status = session.getRemoteMediaClient().getMediaStatus();
            MediaInfo media = status == null ? null : status.getMediaInfo();
            System.out.println(media == null ? "  no media" : "  media " + media.getContentId() + " \""
                    + media.getMetadata().getString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE) + "\" player state "
                    + status.getPlayerState() + ", custom data " + media.getCustomData());
        }
    }

    /** The connected receiver sends a message on the app's command channel. */
    private static void receive(String message) {
        CastSession session = receiverSession();
        if (session != null) {
            session.receiveMessage(CAST_CHANNEL, message);
        }
    }

    /**
     * The connected receiver reports a status for the media it has loaded: playerState, idleReason, customData, and
     * that media as the item it is loading or has preloaded (loading, preloaded: the item's custom data).
     */
    private static void receiverStatus(JSONObject status) {
        CastSession session = receiverSession();
        // Requires media the app has already loaded, and reuses that MediaInfo so the reported
        // status matches what the app sent.
        MediaInfo media = session == null ? null : session.getRemoteMediaClient().getMediaInfo();
        if (media == null) {
            System.out.println("status: no media loaded on the receiver");
            return;
        }
        // A missing playerState counts as playing and a missing idleReason as 0. loading and
        // preloaded objects, when present, become queue items that carry that custom data.
        session.getRemoteMediaClient().setMediaStatus(new MediaStatus(media,
                status.optInt("playerState", MediaStatus.PLAYER_STATE_PLAYING), status.optInt("idleReason"),
                status.optJSONObject("customData"), queueItem(media, status.optJSONObject("loading")),
                queueItem(media, status.optJSONObject("preloaded"))));
    }

    /** The connected receiver refuses the loads the app sends it from now on, answering with that custom data. */
    private static void refuseLoads(JSONObject customData) {
        CastSession session = receiverSession();
        if (session != null) {
            // From here on, the media client answers loads with this failed status and the given
            // custom data.
            session.getRemoteMediaClient().setLoadError(new Status(2100, "Load refused"), customData);
        }
    }

    private static MediaQueueItem queueItem(MediaInfo media, JSONObject customData) {
        // Returns null when the status has no such key, which leaves that queue slot empty.
        return customData == null ? null : new MediaQueueItem.Builder(media).setCustomData(customData).build();
    }

    /** The foreground (JS) screen finishes with that result code and extras, as its JS side would. */
    private void finish(int resultCode, JSONObject extras) throws Exception {
        Intent data = new Intent();
        // JSON booleans and ints keep their types as extras. Anything else becomes its string
        // form, so {"x":1.5} stores "1.5" and a nested object stores its JSON text.
        for (java.util.Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = extras.get(key);
            if (value instanceof Boolean) {
                data.putExtra(key, (Boolean) value);
            } else if (value instanceof Integer) {
                data.putExtra(key, (Integer) value);
            } else {
                data.putExtra(key, String.valueOf(value));
            }
        }
        // The result is set before finish so that deliverResults can hand it to the activity
        // below. A foreground activity must exist here.
        foreground().setResult(resultCode, data);
        foreground().finish();
    }

    /** Recreates the foreground activity with its saved state, as a rotation does. */
    private void recreate() {
        // recreate returns a controller around a new activity instance. Both the map key and the
        // stack's top entry are replaced, so the old instance appears in neither.
        ActivityController<? extends Activity> controller = controllers.remove(foreground()).recreate();
        controllers.put(controller.get(), controller);
        stack.set(stack.size() - 1, controller.get());
    }

    /** The first shown view whose text is that label. */
    private static View withText(View view, String label) {
        // Hidden subtrees are skipped entirely, so text under a gone or invisible parent never
        // matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters with the view's CharSequence, so styled or spanned
        // text still matches its plain label.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first in child order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Activity foreground() {
        // Returns null once every activity has finished. The back, finish and recreate steps need
        // an activity here.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private static void print(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id with no resource entry, such as one
                // generated at run time. Such an id prints as its number instead.
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        // A TextView prints its quoted text. A React root view with a JS module name prints that
        // name and its app properties instead.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof ReactRootView && ((ReactRootView) view).getJSModuleName() != null
                ? " JS " + ((ReactRootView) view).getJSModuleName() + " " + ((ReactRootView) view).getAppProperties() : "";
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
        // A view that was never laid out reports zero size, so it is drawn on a 480 by 800 canvas
        // instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Files go to the start.out directory, target/start by default, numbered in save order
        // across screens and dialogs alike.
        File file = new File(System.getProperty("start.out", "target/start"), "screen-" + (++shot) + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument. A write failure is printed and
            // does not stop the run.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("  screen saved: " + file.getAbsolutePath());
        } catch (Exception e) {
            System.out.println("  screen not saved: " + e);
        }
    }

    /** Runs each service the app started; an IntentService handles its intent as its worker would. */
    private static void runStartedServices() {
        Intent intent;
        // Loops until no started service remains, idling after each one, so services started by
        // another service run too.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<?> type = Class.forName(intent.getComponent().getClassName());
                @SuppressWarnings("unchecked")
                Service service = Robolectric.buildService((Class<? extends Service>) type, intent).create().get();
                if (service instanceof IntentService) {
                    // onHandleIntent is protected, so it is called through reflection, on the
                    // calling thread.
                    Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                    handle.setAccessible(true);
                    handle.invoke(service, intent);
                }
                System.out.println("service ran: " + type.getSimpleName() + " " + intent.getAction() + " " + intent.getExtras());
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
            // getString turns numbers and booleans into their text, so every bundle value is a
            // string.
            bundle.putString(key, data.getString(key));
        }
        // A new service instance is built for each push. The loop after it prints every
        // notification present, including those from earlier pushes.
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
        // The saved intent is read from the PendingIntent's shadow only for printing. send then
        // fires it, and the next settle opens whatever activity it started.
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
        // Splits at the first dot, so Module.method gives the module name and the method name. A
        // target with no dot throws StringIndexOutOfBoundsException.
        String moduleName = target.substring(0, target.indexOf('.'));
        String methodName = target.substring(target.indexOf('.') + 1);
        // getCurrentReactContext returns null until the React instance exists, and looking up the
        // module would then throw.
        ReactContext context = NowTVApp.get(RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        NativeModule module = context.getNativeModule(moduleName);
        if (module == null) {
            System.out.println("call " + target + ": no native module " + moduleName);
            return;
        }
        // The first public method with that name is called. For overloaded names, which one that
        // is depends on reflection order, which is unspecified.
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName)) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                // p walks the parameters and a walks the JSON arguments. A Promise parameter takes
                // no argument, so ["x"] for (String, Promise) gives "x" and a printing promise.
                // Arguments that run out are filled as JSON null.
                for (int p = 0, a = 0; p < types.length; p++) {
                    values[p] = types[p] == Promise.class ? new PrintingPromise(target)
                            : JsValues.toJava(a < args.length() ? args.get(a++) : JSONObject.NULL, types[p]);
                }
                // Counts the events emitted so far, so that only the ones this call emits are
                // printed after it.
                int emitted = DeviceEventManagerModule.RCTDeviceEventEmitter.getEmittedEvents().size();
                Object result = method.invoke(module, values);
                // Lets work the method posted to the main thread run before the result and the new
                // events are printed.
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
