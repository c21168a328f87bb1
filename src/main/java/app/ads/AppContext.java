/*
 * Keeps one process-wide Application and registers a shared ActivityTracker on it for activity
 * lifecycle callbacks. When init is given no application, getApplication finds the running one
 * through reflection. A later init with an application of a different class moves the tracker to
 * that application. A static Handler on the main looper lets any thread post work to the UI
 * thread.
 */
package app.ads;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executors;

public abstract class AppContext {

    public static Application application;

    /**
     * Calls the hidden ActivityThread API by reflection: currentActivityThread() is static, so it
     * is invoked with a null receiver, and getApplication() is then called on its result. Any
     * reflection failure is printed and falls through to the final throw, so callers get either a
     * non-null Application or a NullPointerException.
     */
    public static Application getApplication() {
            try {
                Class<?> activityThreadClass =
                        Class.forName("android.app.ActivityThread");
                Method currentThreadMethod = activityThreadClass.getMethod("currentActivityThread");
                Object currentActivityThread = currentThreadMethod.invoke(null);
                Method getApplicationMethod = activityThreadClass.getMethod("getApplication");
                Application mApplication = (Application) getApplicationMethod.invoke(currentActivityThread);
                if (mApplication == null) {
                    throw new NullPointerException("u should init first");
                }
                return mApplication;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        throw new NullPointerException("u should init first");
    }

    public static final ActivityTracker activityTracker = new ActivityTracker();

    /**
     * The first call stores app, or the reflected application when app is null, and registers
     * activityTracker on it. Later calls act only when a non-null app of a different class is
     * passed. Passing null, or an app of the same class, changes nothing.
     */
    public static void init(Application app) {
        if (application == null) {
            if (app == null) {
                application = getApplication();
            } else {
                application = app;
            }
            application.registerActivityLifecycleCallbacks(activityTracker);
        } else {
            if (app != null && app.getClass() != application.getClass()) {
                // The tracker is unregistered from the old application and its activity list is
                // cleared before it is registered on the new one.
                application.unregisterActivityLifecycleCallbacks(activityTracker);
                activityTracker.activities.clear();
                application = app;
                application.registerActivityLifecycleCallbacks(activityTracker);
            }
        }
    }

    public static final Handler mainHandler;

    static {
        Executors.newFixedThreadPool(3);
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
