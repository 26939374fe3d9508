// Stand-in for the JS side of React Native (the JS bundle and the bridge, which need the native JS engine):
// not React Native itself. It takes the packages that MainApplication's ReactNativeHost registered, makes
// their modules and view managers with a ReactApplicationContext, and calls @ReactMethods and @ReactProps
// by name as the JS app would, with JavaOnlyMap/JavaOnlyArray values. It records what comes back:
// resolved/rejected promises, callbacks and the events the native side emits to JS, the views' events too
// (it is their event dispatcher).
package standin.rn;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JSIModule;
import com.facebook.react.bridge.JSIModuleSpec;
import com.facebook.react.bridge.JSIModuleType;
import com.facebook.react.bridge.JavaScriptContextHolder;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.NativeArrayInterface;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener;
import com.facebook.react.bridge.RuntimeExecutor;
import com.facebook.react.bridge.RuntimeScheduler;
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder;
import com.facebook.react.turbomodule.core.interfaces.NativeMethodCallInvokerHolder;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.EventDispatcherProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

public class JsSide {
    public final ReactApplicationContext context;
    public final List<ReactPackage> packages;
    /** package class name → its module names / view manager names, in registration order */
    public final Map<String, List<String>> moduleNamesByPackage = new LinkedHashMap<>();
    public final Map<String, List<String>> viewManagerNamesByPackage = new LinkedHashMap<>();
    /** what the native side sent to JS: "RCTDeviceEventEmitter.emit [name, data]", "highlightChanged tag 1 {…}" … */
    public final List<String> events = new ArrayList<>();
    /** the events views dispatched to JS, as they were sent */
    public final List<Event<?>> viewEvents = new ArrayList<>();
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private final Map<String, ReactPackage> lazyModules = new LinkedHashMap<>();
    private final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();
    private int nextTag = 1;

    /** A promise or callback the JS side handed to a native method, and what came back. */
    public static class Result implements Promise, Callback {
        public boolean settled;
        public Object value;
        public String errorCode;
        public String errorMessage;

        /**
         * Unlike React Native's PromiseImpl, which ignores anything after the first resolve or
         * reject, each call here overwrites the outcome; resolve does not clear errorCode, so a
         * resolve after a reject still prints as rejected.
         */
        @Override public void resolve(Object v) { settled = true; value = v; }
        /**
         * Unlike React Native's CallbackImpl, which throws on a second invocation, a later invoke
         * here just replaces the value; one argument is stored as itself, none or several as a
         * JavaOnlyArray.
         */
        @Override public void invoke(Object... args) { settled = true; value = args.length == 1 ? args[0] : JavaOnlyArray.of(args); }
        @Override public void reject(String code, String message) { fail(code, message); }
        @Override public void reject(String code, Throwable t) { fail(code, t == null ? null : t.getMessage()); }
        /**
         * The Throwable and any userInfo given to a reject are dropped here, so no stack or user
         * info is recorded, where React Native passes them on to JS.
         */
        @Override public void reject(String code, String message, Throwable t) { fail(code, message); }
        @Override public void reject(Throwable t) { fail("EUNSPECIFIED", t.getMessage()); }
        @Override public void reject(Throwable t, WritableMap userInfo) { fail("EUNSPECIFIED", t.getMessage()); }
        @Override public void reject(String code, WritableMap userInfo) { fail(code, null); }
        @Override public void reject(String code, Throwable t, WritableMap userInfo) { fail(code, t == null ? null : t.getMessage()); }
        @Override public void reject(String code, String message, WritableMap userInfo) { fail(code, message); }
        @Override public void reject(String code, String message, Throwable t, WritableMap userInfo) { fail(code, message); }
        @Override public void reject(String message) { fail("EUNSPECIFIED", message); }

        private void fail(String code, String message) {
            settled = true;
            errorCode = code;
            errorMessage = message;
        }

        @Override
        public String toString() {
            if (!settled) return "pending";
            return errorCode != null ? "rejected " + errorCode + ": " + errorMessage : "resolved " + value;
        }
    }

    private JsSide(Application app, Activity activity) {
        ReactApplication reactApp = (ReactApplication) app;
        // the packages as MainApplication's host registered them (its ReactInstanceManager holds them)
        packages = reactApp.getReactNativeHost().getReactInstanceManager().getPackages();
        context = new JsContext(app);
        context.initializeWithInstance(bridge());
        if (activity != null) {
            context.onHostResume(activity);
        }
        for (ReactPackage reactPackage : packages) {
            String key = reactPackage.getClass().getName();
            List<String> moduleNames = new ArrayList<>();
            if (reactPackage instanceof TurboReactPackage) {
                // TurboReactPackages create their modules on first use
                for (ReactModuleInfo info : ((TurboReactPackage) reactPackage).getReactModuleInfoProvider().getReactModuleInfos().values()) {
                    moduleNames.add(info.name());
                    lazyModules.put(info.name(), reactPackage);
                }
            } else {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    moduleNames.add(module.getName());
                    modules.put(module.getName(), module);
                }
            }
            List<String> managerNames = new ArrayList<>();
            for (ViewManager manager : reactPackage.createViewManagers(context)) {
                managerNames.add(manager.getName());
                viewManagers.put(manager.getName(), manager);
            }
            moduleNamesByPackage.put(key, moduleNames);
            viewManagerNamesByPackage.put(key, managerNames);
        }
    }

    /** Starts the JS side over the app's registered packages; activity becomes the current activity. */
    public static JsSide start(Application app, Activity activity) {
        return new JsSide(app, activity);
    }

    public NativeModule module(String name) {
        NativeModule module = modules.get(name);
        if (module == null && lazyModules.containsKey(name)) {
            module = lazyModules.get(name).getModule(name, context);
            modules.put(name, module);
        }
        if (module == null) throw new IllegalArgumentException("no native module " + name);
        return module;
    }

    public ViewManager viewManager(String name) {
        ViewManager manager = viewManagers.get(name);
        if (manager == null) throw new IllegalArgumentException("no view manager " + name);
        return manager;
    }

    /**
     * Calls module.method as JS does. Each arg is either a value of the parameter's type or text:
     * numbers, true/false, JSON objects/arrays (→ JavaOnlyMap/JavaOnlyArray). A Promise or Callback
     * parameter gets the returned Result.
     */
    public Result call(String moduleName, String methodName, Object... args) {
        NativeModule module = module(moduleName);
        Result result = new Result();
        for (Method method : module.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || !method.isAnnotationPresent(ReactMethod.class)) continue;
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            int next = 0;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == Promise.class || types[i] == Callback.class) {
                    values[i] = result;
                } else {
                    values[i] = convert(next < args.length ? args[next] : null, types[i]);
                    next++;
                }
            }
            try {
                Object ret = method.invoke(module, values);
                if (ret != null || method.getReturnType() != void.class) result.resolve(ret); // synchronous methods
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            return result;
        }
        throw new IllegalArgumentException("no @ReactMethod " + moduleName + "." + methodName);
    }

    /** Makes a view of the manager and sets its props as JS does (values as in call()). */
    public View createView(String managerName, Activity activity, Object... propNameValuePairs) {
        ViewManager manager = viewManager(managerName);
        ThemedReactContext themed = new ThemedReactContext(context, activity != null ? activity : context);
        View view = manager.createView(nextTag++, themed, null, null, null);
        setProps(managerName, view, propNameValuePairs);
        return view;
    }

    public void setProps(String managerName, View view, Object... propNameValuePairs) {
        Object[] keysAndValues = new Object[propNameValuePairs.length / 2 * 2];
        for (int i = 0; i + 1 < propNameValuePairs.length; i += 2) {
            Object value = propNameValuePairs[i + 1];
            keysAndValues[i] = String.valueOf(propNameValuePairs[i]);
            keysAndValues[i + 1] = value instanceof String ? parse((String) value) : value;
        }
        viewManager(managerName).updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of(keysAndValues)));
    }

    private static Object convert(Object arg, Class<?> type) {
        if (arg == null || type.isInstance(arg)) return arg;
        Object value = arg instanceof String ? parse((String) arg) : arg;
        if (type == String.class) return String.valueOf(arg);
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) value).floatValue();
        if (type == long.class || type == Long.class) return ((Number) value).longValue();
        if (type == boolean.class || type == Boolean.class) return value;
        return value; // ReadableMap / ReadableArray from JSON
    }

    /** JSON text → JavaOnlyMap / JavaOnlyArray / Double / Boolean / null; other text stays text. */
    public static Object parse(String text) {
        try {
            return fromJson(new JSONTokener(text).nextValue());
        } catch (Exception e) {
            return text;
        }
    }

    private static Object fromJson(Object json) throws Exception {
        if (json == JSONObject.NULL) return null;
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            List<Object> keysAndValues = new ArrayList<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                keysAndValues.add(key);
                keysAndValues.add(fromJson(object.get(key)));
            }
            return JavaOnlyMap.of(keysAndValues.toArray());
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(fromJson(array.get(i)));
            return JavaOnlyArray.from(list);
        }
        if (json instanceof Number) return ((Number) json).doubleValue();
        return json;
    }

    /**
     * The context the modules and views get. The views find their event dispatcher through it (RN's bridgeless
     * lookup): this JS side, recording each event with its data (the event's getData(); its native map needs JNI).
     */
    private final class JsContext extends ReactApplicationContext implements EventDispatcherProvider {
        private final EventDispatcher dispatcher = proxy(EventDispatcher.class, (p, m, a) -> {
            if (m.getName().equals("dispatchEvent")) {
                Event<?> event = (Event<?>) a[0];
                viewEvents.add(event);
                Method data = Arrays.stream(event.getClass().getMethods()).filter(d -> d.getName().equals("getData")).findFirst().orElse(null);
                events.add(event.getEventName() + " tag " + event.getViewTag() + (data == null ? "" : " " + data.invoke(event)));
            }
            return null;
        });

        JsContext(Application app) {
            super(app);
        }

        /**
         * Reporting bridgeless sends the views' dispatcher lookup to this context; apart from
         * dispatchEvent, the EventDispatcher methods do nothing here, so listeners added to it are
         * not kept.
         */
        @Override public boolean isBridgeless() { return true; }
        @Override public EventDispatcher getEventDispatcher() { return dispatcher; }
    }

    /** The bridge as far as native modules reach it: JS modules (recording calls) and plain queues. */
    private CatalystInstance bridge() {
        final MessageQueueThread queue = proxy(MessageQueueThread.class, (p, m, a) -> {
            switch (m.getName()) {
                // Work runs at once on the calling thread instead of being posted to a React
                // Native queue thread, so runOnQueue and callOnQueue finish before returning, and
                // isOnThread and isIdle report true for any thread.
                case "runOnQueue": ((Runnable) a[0]).run(); return true;
                case "callOnQueue": FutureTask<Object> task = new FutureTask<>((java.util.concurrent.Callable<Object>) a[0]); task.run(); return task;
                case "isOnThread": case "isIdle": return true;
                default: return null;
            }
        });
        // Every queue getter returns the same single queue, where React Native keeps separate JS,
        // native-module and UI threads.
        final ReactQueueConfiguration queues = proxy(ReactQueueConfiguration.class, (p, m, a) -> m.getName().startsWith("get") ? queue : null);
        return new Bridge(queues);
    }

    /** The CatalystInstance as far as native modules reach it (a class: a Proxy would load NativeArray). */
    private final class Bridge implements CatalystInstance {
        private final ReactQueueConfiguration queues;

        Bridge(ReactQueueConfiguration queues) {
            this.queues = queues;
        }

        @Override public ReactQueueConfiguration getReactQueueConfiguration() { return queues; }
        @Override public <T extends JavaScriptModule> T getJSModule(final Class<T> jsModule) {
            // Calls on a JavaScript module never reach JS; each is added to events as the
            // interface's simple name, the method and its arguments, and returns null.
            return proxy(jsModule, (p, m, a) -> {
                events.add(jsModule.getSimpleName() + "." + m.getName() + " " + java.util.Arrays.deepToString(a));
                return null;
            });
        }
        @SuppressWarnings("unchecked")
        @Override public <T extends NativeModule> T getNativeModule(Class<T> type) { return (T) byClass(type); }
        @Override public NativeModule getNativeModule(String name) { return module(name); }
        @Override public <T extends NativeModule> boolean hasNativeModule(Class<T> type) { return byClass(type) != null; }
        /**
         * Lists only created modules; a lazy module appears after its first module(name) call,
         * unlike the real instance, which knows every registered module.
         */
        @Override public java.util.Collection<NativeModule> getNativeModules() { return new ArrayList<>(modules.values()); }
        @Override public void runJSBundle() { }
        /**
         * No JS bundle ever runs: this stays false, and runJSBundle and the script loaders below
         * do nothing.
         */
        @Override public boolean hasRunJSBundle() { return false; }
        @Override public String getSourceURL() { return null; }
        @Override public void invokeCallback(int callbackId, NativeArrayInterface arguments) { }
        /**
         * Recorded by module and method name only; the arguments are not kept, and nothing is sent
         * to JS.
         */
        @Override public void callFunction(String module, String method, NativeArray arguments) { events.add(module + "." + method); }
        @Override public void destroy() { }
        @Override public boolean isDestroyed() { return false; }
        @Override public void initialize() { }
        @Override public JSIModule getJSIModule(JSIModuleType moduleType) { return null; }
        @Override public void extendNativeModules(NativeModuleRegistry modules) { }
        @Override public void addBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) { }
        @Override public void removeBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) { }
        @Override public void registerSegment(int segmentId, String path) { }
        @Override public void setGlobalVariable(String propName, String jsonValue) { }
        /**
         * The JS context holder, runtime executor, scheduler and call-invoker holders are all null
         * here, since no JS runtime exists.
         */
        @Override public JavaScriptContextHolder getJavaScriptContextHolder() { return null; }
        @Override public RuntimeExecutor getRuntimeExecutor() { return null; }
        @Override public RuntimeScheduler getRuntimeScheduler() { return null; }
        @Override public void addJSIModules(List<JSIModuleSpec> jsiModules) { }
        @Override public CallInvokerHolder getJSCallInvokerHolder() { return null; }
        @Override public NativeMethodCallInvokerHolder getNativeMethodCallInvokerHolder() { return null; }
        @Override public void setTurboModuleManager(JSIModule module) { }
        @Override public void handleMemoryPressure(int level) { }
        @Override public void loadScriptFromAssets(android.content.res.AssetManager assetManager, String assetURL, boolean loadSynchronously) { }
        @Override public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) { }
        @Override public void loadSplitBundleFromFile(String fileName, String sourceURL) { }
        @Override public void setSourceURLs(String deviceURL, String remoteURL) { }
    }

    private NativeModule byClass(Class<?> type) {
        for (NativeModule module : modules.values()) if (type.isInstance(module)) return module;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "hashCode": return System.identityHashCode(p);
                    case "equals": return p == a[0];
                    default: return type.getSimpleName() + " (JS-side stand-in)";
                }
            }
            return handler.invoke(p, m, a);
        });
    }
}
