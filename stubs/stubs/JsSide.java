/*
 * Stand-in for React Native's JS side: it makes the calls a user's JS would make, read from a file
 * of one call per line, through the React Native packages of the app's own ReactHost, and prints
 * results and events. No JavaScript runs. Lines ('#' starts a comment; $PWD stands for the working
 * directory, so a line can name a local file such as an example's image):
 *
 *   call MODULE METHOD [JSON arguments]     call a @ReactMethod; a promise's outcome is printed
 *   constants MODULE                        print a module's constants
 *   expo-call MODULE FUNCTION [JSON args]   call an Expo module's async function; the outcome is printed
 *   expo-constant MODULE NAME               print an Expo module's constant
 *   view MANAGER NAME [JSON props]          create a view in the activity's content (it fills it; a
 *                                           "style" prop {"height": DP, "bottom": 0} gives it that
 *                                           height at the content's bottom, or top without "bottom")
 *   child PARENT MANAGER NAME [L T R B] [JSON props]
 *                                           create a view as the last child of view PARENT, as
 *                                           React mounts one; L T R B (px, in the parent) is the
 *                                           frame React's layout gives it
 *   props NAME JSON                         set props
 *   frame NAME LEFT TOP WIDTH HEIGHT        place the view (in px), as React Native's layout would
 *   command NAME COMMAND [JSON arguments]   dispatch a view command (a number or a name)
 *   drag NAME DX DY                         drag across the view from its centre (in px); a view
 *                                           in a dialog is touched through its dialog's window
 *   tap NAME TAG                            click the view tagged TAG inside the view (or, with
 *                                           no such tag, the one with testID or description TAG)
 *   tap NAME                                a finger held still at the view's centre, then
 *                                           lifted (as drag NAME 0 0)
 *   tap-item NAME INDEX                     click the list row at adapter position INDEX (in the
 *                                           view, or in the dialog the view shows)
 *   swipe TESTID DX DY                      drag through the window from the centre of the view
 *                                           whose testID is TESTID (in px)
 *   longpress NAME INDEX [MENU ITEM]        long-press the list row at adapter position INDEX; then
 *                                           pick the item of that title from the menu it opened
 *   type NAME TAG TEXT                      type TEXT at the end of the text field tagged TAG inside the view
 *   drop NAME                               drop the view, as React Native does when JS unmounts it
 *   wait MS                                 let MS milliseconds of frames pass, each drawn
 *   screenshot PATH                         write a PNG of the activity window, with the dialogs
 *                                           that show over it
 *   notifications                           print what the notification manager shows
 *   press TEXT                              click the shown view in the activity whose text, content
 *                                           description or test id (a String tag) is TEXT
 * The Expo views that open their own dialog (the chat's media viewer and menu) are driven in it:
 *   dialog-tap LABEL                        click the view of that tag or content description in
 *                                           the dialog shown last
 *   dialog-drag DX DY                       drag across that dialog from its centre (in px)
 *   dialog-pinch SCALE                      spread two fingers (SCALE > 1) or pinch them at its centre
 *   dialog-doubletap                        tap twice at its centre
 *
 * Each device event that a module emits (RCTDeviceEventEmitter.emit) is printed with its
 * payload as "device event NAME: PAYLOAD".
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.runtime.ReactHostDelegate;
import com.facebook.react.touch.JSResponderHandler;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.common.UIManagerType;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import expo.modules.adapters.react.NativeModulesProxy;
import expo.modules.kotlin.ModuleHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

public final class JsSide {
    private final Activity activity;
    private final ReactHost host;
    private final Map<String, View> views = new HashMap<>();
    private final Map<String, ViewManager> managers = new HashMap<>();
    private final Map<View, ViewManager> viewManagers = new HashMap<>();
    // Fabric's view tags are even (ViewUtil.getUIManagerType): with an odd one, events would take
    // the legacy renderer's path.
    private int nextTag = 1002;

    public JsSide(Activity activity, ReactHost host) {
        this.activity = activity;
        this.host = host;
        // The host may still be starting its React instance (or starting it again): JS runs once
        // Expo's proxy module is there.
        for (int i = 0; i < 600 && (context() == null || context().getNativeModule("NativeUnimoduleProxy") == null); i++) {
            frames(16);
        }
        // Events that views send reach JS through the event dispatcher; here they are printed.
        UIManagerHelper.getEventDispatcher(context(), UIManagerType.FABRIC).addListener(event ->
                // As JS names it: React Native registers a "topX" event as the "onX" prop.
                System.out.println("event " + event.getEventName().replaceFirst("^top", "on") + " from "
                        + nameOf(event.getViewTag()) + ": " + printable(event.internal_getEventData$ReactAndroid_release())));
        // View animations (a pull-to-refresh spinner's, say) run and end as the views are drawn,
        // as on a device; "wait" draws the window every frame.
        ShadowView.setUseRealViewAnimations(true);
        // Expo's JS loads its proxy module as the bundle starts; Expo views send events through it.
        module("NativeUnimoduleProxy");
    }

    /** The JS side of the app that the activity started, once its React instance runs. */
    public static JsSide start(Activity activity) {
        return new JsSide(activity, ((teltevex.org.bites.MainApplication) activity.getApplication()).getReactHost());
    }

    /** The data of every event named {@code name} ("topAction", …) that views send from now on. */
    public List<Map<String, Object>> events(String name) {
        List<Map<String, Object>> into = new ArrayList<>();
        UIManagerHelper.getEventDispatcher(context(), UIManagerType.FABRIC).addListener(event -> {
            if (event.getEventName().equals(name)) {
                into.add(event.internal_getEventData$ReactAndroid_release().toHashMap());
            }
        });
        return into;
    }

    public ReactContext context() {
        return host.getCurrentReactContext();
    }

    public void runFile(Path file) throws Exception {
        for (String line : Files.readAllLines(file)) {
            line = line.trim().replace("$PWD", System.getProperty("user.dir"));
            if (!line.isEmpty() && !line.startsWith("#")) {
                System.out.println("> " + line);
                run(line);
            }
        }
    }

    public void run(String line) throws Exception {
        String[] words = line.split("\\s+", 4);
        switch (words[0]) {
            case "call":
                call(words[1], words[2], words.length > 3 ? new JSONArray(words[3]) : new JSONArray());
                break;
            case "constants":
                System.out.println("constants " + words[1] + ": "
                        + ((BaseJavaModule) module(words[1])).getConstants());
                break;
            case "expo-call":
                // Through Expo's proxy module, as JS calls an Expo module without JSI.
                call("NativeUnimoduleProxy", "callMethod", new JSONArray().put(words[1]).put(words[2])
                        .put(words.length > 3 ? new JSONArray(words[3]) : new JSONArray()));
                break;
            case "expo-constant":
                System.out.println("constant " + words[1] + "." + words[2] + ": " + expoConstant(words[1], words[2]));
                break;
            case "view":
                createView(words[1], words[2], words.length > 3 ? words[3] : "{}");
                break;
            case "child":
                createChild(line);
                break;
            case "frame":
                String[] frame = line.split("\\s+");
                frame(words[1], Integer.parseInt(frame[2]), Integer.parseInt(frame[3]),
                        Integer.parseInt(frame[4]), Integer.parseInt(frame[5]));
                break;
            case "props":
                setProps(words[1], line.split("\\s+", 3)[2]);
                break;
            case "command":
                command(words[1], words[2], words.length > 3 ? new JSONArray(words[3]) : new JSONArray());
                break;
            case "drag":
                drag(view(words[1]), Float.parseFloat(words[2]), Float.parseFloat(words[3]));
                break;
            case "tap":
                if (words.length > 2) {
                    tagged(view(words[1]), words[2]).performClick();
                    frames(16);
                } else {
                    drag(view(words[1]), 0, 0);
                }
                break;
            case "tap-item":
                tapItem(view(words[1]), Integer.parseInt(words[2]));
                break;
            case "swipe":
                swipe(words[1], Float.parseFloat(words[2]), Float.parseFloat(words[3]));
                break;
            case "longpress":
                longPress(view(words[1]), Integer.parseInt(words[2]), words.length > 3 ? words[3] : null);
                break;
            case "type":
                ((android.widget.EditText) tagged(view(words[1]), words[2])).getText().append(words[3]);
                frames(16);
                break;
            case "drop":
                drop(words[1]);
                break;
            case "wait":
                drawnFrames(Long.parseLong(words[1]));
                break;
            case "screenshot":
                screenshot(activity, words[1]);
                break;
            case "notifications":
                printNotifications();
                break;
            case "press":
                press(line.split("\\s+", 2)[1]);
                break;
            case "dialog-tap":
                tapInDialog(line.split("\\s+", 2)[1]);
                break;
            case "dialog-drag":
                drag(dialogView(), Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                break;
            case "dialog-pinch":
                pinch(dialogView(), Float.parseFloat(words[1]));
                break;
            case "dialog-doubletap":
                doubleTap(dialogView());
                break;
            default:
                throw new IllegalArgumentException("unknown call: " + line);
        }
    }

    /**
     * The device events that modules emitted, in order: each a name and its payload as Java maps
     * and lists.
     */
    public static final List<Object[]> deviceEvents = new ArrayList<>();

    /** A call from Java into a JS module (the runtime stand-in hands it here). */
    public static void onJsCall(String moduleName, String methodName, ReadableArray args) {
        if (moduleName.equals("RCTDeviceEventEmitter") && methodName.equals("emit")) {
            List<Object> values = args.toArrayList();
            Object payload = values.size() > 1 ? values.get(1) : null;
            deviceEvents.add(new Object[]{values.get(0), payload});
            System.out.println("device event " + values.get(0) + ": " + payload);
        }
    }

    /** Clicks the shown view whose text, content description or test id is text, as a finger would. */
    public void press(String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        if (found == null) {
            throw new IllegalArgumentException("no shown view " + text);
        }
        // A label inside a button: the click goes to the nearest clickable view holding it.
        View target = found;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        frames(16);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // Later children draw on top, so they are searched first.
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        boolean matches = text.equals(view.getTag()) || text.contentEquals(String.valueOf(view.getContentDescription()))
                || (view instanceof TextView && text.contentEquals(((TextView) view).getText().toString()));
        return matches ? view : null;
    }

    public NativeModule module(String name) {
        NativeModule module = context().getNativeModule(name);
        if (module == null) {
            throw new IllegalArgumentException("no native module " + name);
        }
        return module;
    }

    /** Calls a @ReactMethod with JSON arguments; a trailing Promise parameter is supplied. */
    public Object call(String moduleName, String methodName, JSONArray arguments) throws Exception {
        NativeModule module = module(moduleName);
        for (Method method : module.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || !method.isAnnotationPresent(ReactMethod.class)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            CountDownLatch settled = new CountDownLatch(1);
            Object[] outcome = new Object[1];
            for (int i = 0; i < types.length; i++) {
                if (types[i] == Promise.class) {
                    values[i] = new PromiseImpl(
                            result -> { outcome[0] = result.length > 0 ? result[0] : null; settled.countDown(); },
                            error -> { outcome[0] = error.length > 0 ? error[0] : null; settled.countDown(); });
                } else {
                    values[i] = convert(arguments.opt(i), types[i]);
                }
            }
            Object returned = method.invoke(module, values);
            if (types.length > 0 && types[types.length - 1] == Promise.class) {
                // The module may settle on another thread; frames pass while it does.
                for (int i = 0; i < 600 && settled.getCount() > 0; i++) {
                    frames(16);
                    settled.await(10, TimeUnit.MILLISECONDS);
                }
                System.out.println("promise " + moduleName + "." + methodName + ": "
                        + (settled.getCount() > 0 ? "pending" : outcome[0] instanceof ReadableMap ? printable((ReadableMap) outcome[0]) : outcome[0]));
                return outcome[0];
            }
            System.out.println("returned " + moduleName + "." + methodName + ": " + returned);
            return returned;
        }
        throw new IllegalArgumentException("no @ReactMethod " + moduleName + "." + methodName);
    }

    /**
     * An Expo module's constant. expo-modules-core 3.0 hands constants to JS through JSI, and
     * NativeUnimoduleProxy's modulesConstants map stays empty, so this reads the definitions of
     * the modules that the proxy's registry holds.
     */
    public Object expoConstant(String moduleName, String name) {
        NativeModulesProxy proxy = (NativeModulesProxy) module("NativeUnimoduleProxy");
        ModuleHolder<?> holder = proxy.getKotlinInteropModuleRegistry().getAppContext().getRegistry().getModuleHolder(moduleName);
        if (holder == null) {
            throw new IllegalArgumentException("no Expo module " + moduleName);
        }
        return holder.getDefinition().getConstantsProvider().invoke().get(name);
    }

    private ViewManager manager(String name) {
        ViewManager manager = managers.get(name);
        if (manager != null) {
            return manager;
        }
        ReactHostDelegate delegate = ReflectionHelpers.getField(host, "reactHostDelegate");
        for (ReactPackage reactPackage : delegate.getReactPackages()) {
            for (ViewManager candidate : (List<ViewManager>) reactPackage.createViewManagers((ReactApplicationContext) context())) {
                if (candidate.getName().equals(name)) {
                    managers.put(name, candidate);
                    return candidate;
                }
            }
        }
        throw new IllegalArgumentException("no view manager " + name);
    }

    public View createView(String managerName, String name, String propsJson) throws JSONException {
        ViewManager manager = manager(managerName);
        int tag = nextTag;
        nextTag += 2;
        ThemedReactContext themed = new ThemedReactContext((ReactApplicationContext) context(), activity, "main", 1);
        View view = manager.createView(tag, themed, null, null, null);
        view.setTag(com.facebook.react.R.id.view_tag_native_id, name);
        views.put(name, view);
        viewManagers.put(view, manager);
        ViewGroup content = activity.findViewById(android.R.id.content);
        JSONObject props = new JSONObject(propsJson);
        JSONObject style = (JSONObject) props.remove("style");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (style != null) {
            params.height = Math.round((float) style.getDouble("height") * activity.getResources().getDisplayMetrics().density);
            params.gravity = style.has("bottom") ? android.view.Gravity.BOTTOM : android.view.Gravity.TOP;
        }
        content.addView(view, params);
        setProps(name, props.toString());
        return view;
    }

    private static final Pattern CHILD = Pattern.compile(
            "child\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)(?:\\s+(-?\\d+)\\s+(-?\\d+)\\s+(-?\\d+)\\s+(-?\\d+))?(?:\\s+(\\{.*\\}))?\\s*");

    /** A child view, created with its props, laid out at its frame and then inserted, as Fabric mounts one. */
    public View createChild(String line) throws JSONException {
        Matcher match = CHILD.matcher(line.trim());
        if (!match.matches()) {
            throw new IllegalArgumentException("not a child line: " + line);
        }
        View parent = view(match.group(1));
        ViewManager manager = manager(match.group(2));
        int tag = nextTag;
        nextTag += 2;
        ThemedReactContext themed = new ThemedReactContext((ReactApplicationContext) context(), activity, "main", 1);
        // React's views (RCTView) take the responder handler that Fabric hands every view.
        View view = manager.createView(tag, themed, null, null, new JSResponderHandler());
        String name = match.group(3);
        view.setTag(com.facebook.react.R.id.view_tag_native_id, name);
        views.put(name, view);
        viewManagers.put(view, manager);
        setProps(name, match.group(8) != null ? match.group(8) : "{}");
        if (match.group(4) != null) {
            int left = Integer.parseInt(match.group(4));
            int top = Integer.parseInt(match.group(5));
            int right = Integer.parseInt(match.group(6));
            int bottom = Integer.parseInt(match.group(7));
            view.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(bottom - top, View.MeasureSpec.EXACTLY));
            view.layout(left, top, right, bottom);
        }
        ViewGroupManager parentManager = (ViewGroupManager) managerOf(parent);
        parentManager.addView((ViewGroup) parent, view, parentManager.getChildCount((ViewGroup) parent));
        frames(16);
        return view;
    }

    public void setProps(String name, String propsJson) throws JSONException {
        View view = view(name);
        ViewManager manager = managerOf(view);
        manager.updateProperties(view, new ReactStylesDiffMap(toMap(new JSONObject(propsJson))));
        ReflectionHelpers.callInstanceMethod(ViewManager.class, manager, "onAfterUpdateTransaction",
                ReflectionHelpers.ClassParameter.from(View.class, view));
        frames(16);
    }

    public void frame(String name, int left, int top, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        view(name).setLayoutParams(params);
        frames(16);
    }

    public void command(String name, String command, JSONArray arguments) throws JSONException {
        View view = view(name);
        ReadableArray args = toArray(arguments);
        if (command.matches("\\d+")) {
            managerOf(view).receiveCommand(view, Integer.parseInt(command), args);
        } else {
            managerOf(view).receiveCommand(view, command, args);
        }
        frames(16);
    }

    /** Long-presses a row of the first RecyclerView inside the view; a title picks a menu item. */
    public void longPress(View view, int position, String item) {
        RecyclerView list = firstList(view);
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        frames(16);
        if (item == null) {
            return;
        }
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals(item)) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                frames(16);
                return;
            }
        }
        throw new IllegalArgumentException("no menu item " + item);
    }

    /** Clicks a row of the first RecyclerView inside the view or inside the dialog shown over it. */
    public void tapItem(View view, int position) {
        RecyclerView list = firstList(view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (list == null && dialog != null && dialog.isShowing()) {
            list = firstList(dialog.getWindow().getDecorView());
        }
        list.scrollToPosition(position);
        frames(32);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        frames(16);
    }

    /** A drag as drag() makes it, but sent to the window, from the centre of the view with that testID. */
    public void swipe(String testId, float dx, float dy) {
        View window = activity.getWindow().getDecorView();
        View target = withTestId(window, testId);
        if (target == null) {
            throw new IllegalArgumentException("no view with testID " + testId);
        }
        int[] origin = new int[2];
        target.getLocationInWindow(origin);
        float x = origin[0] + target.getWidth() / 2f;
        float y = origin[1] + target.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 12; step++) {
            frames(16);
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + dx * step / 12f, y + dy * step / 12f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        frames(16);
    }

    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = firstList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    public void drop(String name) {
        View view = view(name);
        ((ViewGroup) view.getParent()).removeView(view);
        managerOf(view).onDropViewInstance(view);
        views.remove(name);
        frames(16);
    }

    // The view tagged tag inside root, else the first one whose content description is tag (a
    // button's label, as a screen reader finds it).
    private static View tagged(View root, String tag) {
        View view = root.findViewWithTag(tag);
        if (view == null) {
            view = withTestId(root, tag);
        }
        if (view == null) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            root.findViewsWithText(found, tag, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            view = found.isEmpty() ? null : found.get(0);
        }
        return view;
    }

    public View view(String name) {
        View view = views.get(name);
        if (view == null) {
            throw new IllegalArgumentException("no view " + name);
        }
        return view;
    }

    private ViewManager managerOf(View view) {
        return viewManagers.get(view);
    }

    private static Object printable(ReadableMap data) {
        return data == null ? null : data.toHashMap();
    }

    private String nameOf(int tag) {
        for (Map.Entry<String, View> entry : views.entrySet()) {
            if (entry.getValue().getId() == tag) {
                return entry.getKey();
            }
        }
        return "#" + tag;
    }

    private void printNotifications() {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification notification = posted.getNotification();
            Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
            System.out.println("notification " + posted.getId() + " on " + notification.getChannelId()
                    + ": " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + ", shortcut " + notification.getShortcutId() + ", opens " + opens.getData());
        }
    }

    /** The view inside root whose React Native testID is id. */
    public static View withTestId(View root, String id) {
        if (id.equals(root.getTag(com.facebook.react.R.id.react_test_id))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withTestId(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger down at the view's centre, moved by (dx, dy) over 12 frames, then lifted. */
    public void drag(View view, float dx, float dy) {
        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        float x = origin[0] + view.getWidth() / 2f;
        float y = origin[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        if (view.getRootView() != activity.getWindow().getDecorView()) {
            view = view.getRootView();
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 12; step++) {
            frames(16);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + dx * step / 12f, y + dy * step / 12f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        frames(16);
    }

    /** The window of the dialog shown last (the chat's media viewer or menu). */
    public static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new IllegalStateException("no dialog is showing");
        }
        return dialog.getWindow().getDecorView();
    }

    /** Clicks the view in the dialog whose tag or content description is label. */
    public static void tapInDialog(String label) {
        View target = findLabelled(dialogView(), label);
        if (target == null) {
            throw new IllegalArgumentException("no view " + label + " in the dialog");
        }
        target.performClick();
        frames(16);
    }

    private static View findLabelled(View view, String label) {
        if (label.equals(view.getTag()) || label.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findLabelled(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Two fingers either side of the view's centre, 100 px apart from it for a spread and 150 px
     * for a pinch, move to scale times that over 12 frames. The platform ignores spans under its
     * minimum scaling span (170 dp), and a finger off the view leaves the gesture, so one pinch
     * scales by up to about 1.5 or down to about 0.6 on a small screen.
     */
    public static void pinch(View view, float scale) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        float start = scale >= 1f ? 100f : 150f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x - start, y, 0));
        view.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, start));
        for (int step = 1; step <= 12; step++) {
            frames(16);
            view.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_MOVE, x, y, start + start * (scale - 1f) * step / 12f));
        }
        float last = start * scale;
        view.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, last));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - last, y, 0));
        frames(16);
    }

    private static MotionEvent twoFingers(long down, int action, float x, float y, float half) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x - half : x + half;
            coords[i].y = y;
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    /** Two taps 80 ms apart at the view's centre. */
    public static void doubleTap(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        for (int tap = 0; tap < 2; tap++) {
            long down = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            frames(32);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            frames(48);
        }
    }

    /** Lets frames pass as frames() does, and draws the window after each one at its frame time. */
    public void drawnFrames(long millis) {
        View window = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (long passed = 0; passed < millis; passed += 16) {
            frames(16);
            // The window's own draw pass sets the time that view animations read; here none runs.
            ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            window.draw(canvas);
        }
    }

    /** Lets the given time of frames pass on the main thread, and lets background work run. */
    public static void frames(long millis) {
        for (long passed = 0; passed < millis; passed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void screenshot(Activity activity, String path) throws IOException {
        frames(32);
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        // Each dialog's window lies over the activity's, full size here.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.getWindow().getDecorView().draw(canvas);
            }
        }
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path);
    }

    private static Object convert(Object json, Class<?> type) throws JSONException {
        if (json == null || json == JSONObject.NULL) {
            return type == double.class ? 0.0 : type == int.class ? 0 : type == boolean.class ? false : null;
        }
        if (type == ReadableMap.class) {
            return toMap((JSONObject) json);
        }
        if (type == ReadableArray.class) {
            return toArray((JSONArray) json);
        }
        if (type == double.class || type == Double.class) {
            return ((Number) json).doubleValue();
        }
        if (type == int.class || type == Integer.class) {
            return ((Number) json).intValue();
        }
        return json;
    }

    public static JavaOnlyMap toMap(JSONObject object) throws JSONException {
        JavaOnlyMap map = new JavaOnlyMap();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, toMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, toArray((JSONArray) value));
            } else if (value == JSONObject.NULL) {
                map.putNull(key);
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else {
                map.putString(key, value.toString());
            }
        }
        return map;
    }

    public static JavaOnlyArray toArray(JSONArray array) throws JSONException {
        JavaOnlyArray result = new JavaOnlyArray();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONObject) {
                result.pushMap(toMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                result.pushArray(toArray((JSONArray) value));
            } else if (value == JSONObject.NULL) {
                result.pushNull();
            } else if (value instanceof Boolean) {
                result.pushBoolean((Boolean) value);
            } else if (value instanceof Number) {
                result.pushDouble(((Number) value).doubleValue());
            } else {
                result.pushString(value.toString());
            }
        }
        return result;
    }

}
