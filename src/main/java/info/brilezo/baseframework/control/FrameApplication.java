/*
 * Application subclass that holds app-wide state for FrameActivity screens. onCreate measures the
 * default display, builds the sound pool and shared-preferences helpers, and creates the activity
 * stack and maps. Activities are pushed with setCurrentActivity and taken off with
 * removeCurrentActivity or removeActivity. Each push also records the instance in a map keyed by
 * its class name, which getTargetActivity reads. Fragment classes are recorded separately, one
 * overall and one per caller-chosen tag. Subclasses supply exit, which getCurrentActivity calls
 * when the stack is empty.
 */
package info.brilezo.baseframework.control;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.model.FrameSerializableManager;
import info.brilezo.baseframework.utils.FrameUtilSharePreferences;
import info.brilezo.baseframework.utils.FrameUtilSoundPool;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public abstract class FrameApplication extends Application {

    /**
     * The top of the stack is the most recently pushed activity, and getCurrentActivity returns
     * it.
     */
    private Stack<FrameActivity> activityStack = null;//存放所有开启的Activity
    /**
     * Keeps one instance per class name, the last one pushed, so a second instance of the same
     * class overwrites the first.
     */
    private HashMap<String, FrameActivity> activityMap = null;
    private FrameUtilSharePreferences frameUtilSharePreferences = null;
    private FrameUtilSoundPool frameUtilSoundPool = null;
    private int width = 0;
    private int height = 0;
    private Class<? extends FrameSerializableManager> serializableManagerClass = null;
    private Class<? extends FrameFragment> currentFragmentClass = null;
    /**
     * Keys are tags chosen by the caller; get returns null for a tag that was never set.
     */
    private HashMap<String, Class<? extends FrameFragment>> curChildClassHashMap;

    /**
     * Instantiates the configured class only when no FrameSerializableManager instance exists and
     * a class was given. newInstance needs an accessible no-arg constructor; failures are printed
     * and not rethrown.
     */
    public void createSerializableObject() {
        if (FrameSerializableManager.getInstance() == null) {
            if (serializableManagerClass != null) {
                try {
                    serializableManagerClass.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     *
     * @return 当前Activity，栈为空时调用exit()并返回null
     */
    public FrameActivity getCurrentActivity() {
        // activityStack is created in onCreate, so calling this before onCreate throws
        // NullPointerException.
        if (!activityStack.isEmpty()) {
            return activityStack.peek();
        }
        else {
            exit();
            return null;
        }
    }

    public Class<? extends FrameFragment> getCurrentChildFragmentClass(String classTag) {
        return curChildClassHashMap.get(classTag);
    }

    public Class<? extends FrameFragment> getCurrentFragmentClass() {
        return currentFragmentClass;
    }

    public FrameUtilSharePreferences getFrameUtilSharePreferences() {
        return frameUtilSharePreferences;
    }

    public FrameUtilSoundPool getFrameUtilSoundPool() {
        return frameUtilSoundPool;
    }

    public int getHeight() {
        return height;
    }

    public FrameActivity getTargetActivity(Class<? extends FrameActivity> c) {
        // Returns null when no instance of that class is registered, or the latest pushed instance
        // otherwise.
        return activityMap.get(c.getName());
    }

    public int getWidth() {
        return width;
    }

    public boolean isBackground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // Only this package's process entry decides the result: true only for
        // IMPORTANCE_BACKGROUND; any other importance or no matching entry gives false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                }
                else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The size is read once at startup; setWidth and setHeight can overwrite it later.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;

        setSoundPoolUtil();

        frameUtilSharePreferences = new FrameUtilSharePreferences(this);

        // Collections are created last, so stack and map methods used before onCreate finish throw
        // NullPointerException.
        activityMap = new HashMap<>();
        activityStack = new Stack<>();
        curChildClassHashMap = new HashMap<>();
    }

    /**
     * 从栈中移除Activity
     *
     * @param activity 要移除的Activity
     */
    public void removeActivity(FrameActivity activity) {
        // Stack.remove drops the first element equal to the argument and does nothing if it is
        // absent.
        activityStack.remove(activity);
        // The identity check keeps a newer instance mapped: if A1 then A2 of the same class were
        // pushed, the map holds A2, so removing A1 leaves A2 in place.
        if (activity != null && activityMap.get(activity.getClass().getName()) == activity) {
            activityMap.remove(activity.getClass().getName());
        }
    }

    /**
     * 从栈中移除当前Activity
     */
    public FrameActivity removeCurrentActivity() {
        // pop throws EmptyStackException when the stack is empty.
        FrameActivity ac = activityStack.pop();
        if (ac != null && activityMap.get(ac.getClass().getName()) == ac) {
            activityMap.remove(ac.getClass().getName());
        }
        return ac;
    }

    /**
     * 压入栈并设置当前Activity
     *
     * @param currentActivity 当前的Activity
     * @return 当前
     */
    public FrameActivity setCurrentActivity(FrameActivity currentActivity) {
        activityMap.put(currentActivity.getClass().getName(), currentActivity);
        // push returns its argument, so the caller gets back the same activity.
        return activityStack.push(currentActivity);
    }

    public void setCurrentChildFragmentClass(String classTag, Class<? extends FrameFragment> currentFragmentClass) {
        curChildClassHashMap.put(classTag, currentFragmentClass);
    }

    public void setCurrentFragmentClass(Class<? extends FrameFragment> currentFragmentClass) {
        this.currentFragmentClass = currentFragmentClass;
    }

    /**
     * Called by getCurrentActivity when no activity is on the stack.
     */
    public abstract void exit();

    public void reset() {
    }

    public void setFrameUtilSharePreferences(FrameUtilSharePreferences frameUtilSharePreferences) {
        this.frameUtilSharePreferences = frameUtilSharePreferences;
    }

    public void setFrameUtilSoundPool(FrameUtilSoundPool frameUtilSoundPool) {
        this.frameUtilSoundPool = frameUtilSoundPool;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSerializableManagerClass(Class<? extends FrameSerializableManager> serializableManagerClass) {
        this.serializableManagerClass = serializableManagerClass;
    }

    /**
     * onCreate calls this; calling it again replaces the pool held here.
     */
    public void setSoundPoolUtil() {
        frameUtilSoundPool = new FrameUtilSoundPool(this.getBaseContext());
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
