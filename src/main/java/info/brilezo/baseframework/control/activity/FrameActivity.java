/*
 * Routes UI work such as toasts, alert, progress and plain dialogs, and closing the activity
 * through refresh(type), which posts a message with that type to the FrameMainHandler created in
 * onCreate. Fragment switching tags every fragment with its class name: changeFragment hides the
 * application's current fragment, adds or shows the target in containerViewId, then records the
 * target as current in FrameApplication. onCreate must run before the other methods, because it
 * creates every field they use. The current fragment class, the background flag and the
 * FrameSerializableManager singleton live outside the activity; the singleton is saved and
 * restored through the instance-state bundle.
 */
package info.brilezo.baseframework.control.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import info.brilezo.baseframework.R;
import info.brilezo.baseframework.annotations.FrameSaveRestoreHolder;
import info.brilezo.baseframework.control.FrameApplication;
import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameMainHandler;
import info.brilezo.baseframework.control.interfaces.FrameBaseTask;
import info.brilezo.baseframework.model.FrameSerializableManager;
import info.brilezo.baseframework.model.entity.data.FrameAlertData;
import info.brilezo.baseframework.model.entity.data.FrameDialogData;
import info.brilezo.baseframework.model.entity.data.FrameProgressData;
import info.brilezo.baseframework.model.entity.data.FrameToastData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FrameActivity extends FragmentActivity {
    /**
     * Assigned in onCreate from getApplication(), so it stays null until then.
     */
    private FrameApplication frameApplication = null;

    /**
     * These four holders are created once per activity and handed out by their getters; callers
     * fill one in and then call the matching show method, as onBackPressed does with reset() on
     * the alert data before showAlertDialog().
     */
    private FrameToastData frameToastData = null;
    private FrameAlertData frameAlertData = null;
    private FrameProgressData frameProgressData = null;
    private FrameDialogData frameDialogData = null;
    /**
     * Dialogs are kept last-in first-out: setDialog pushes, while peekDialog and popDialog return
     * null instead of throwing when the stack is empty.
     */
    private Stack<Dialog> dialogStack = null;
    private FrameMainHandler frameMainHandler = null;

    /**
     * Holds tasks that arrive while FrameApplication reports the app as in the background; access
     * goes through synchronized blocks on this list itself.
     */
    private ArrayList<FrameBaseTask> frontTasks;

    /**
     * Stays 0 until a subclass calls setContainerViewId; the five-argument changeFragment places
     * fragments in this view.
     */
    private int containerViewId;

    /**
     * A single worker thread, so the waits for a missing fragment run one after another and never
     * block the UI thread.
     */
    private ExecutorService singleThreadExecutor;

    /**
     * 添加退出log的方法
     */
    protected void addLogout() {
    }

    /**
     * 在指定的containerViewId id添加一个frameFragment，然后设置成可见
     *
     * @param containerViewId containerViewId
     * @param frameFragment   frameFragment
     * @param enterAnim       enterAnim
     * @param exitAnim        exitAnim
     * @param popEnterAnim    popEnterAnim
     * @param popExitAnim     popExitAnim
     */
    public void addAndShowFragment(int containerViewId, FrameFragment frameFragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        // An enterAnim of -1 means no custom animations; only enterAnim is checked, so the other
        // three values are ignored in that case. The class name becomes the tag, which is how
        // findFragmentByTag(cls.getName()) finds the fragment later.
        if (enterAnim != -1) {
            getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim).
                    add(containerViewId, frameFragment, frameFragment.getClass().getName()).
                    commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().
                    add(containerViewId, frameFragment, frameFragment.getClass().getName()).
                    commitAllowingStateLoss();
        }
    }

    /**
     * 添加一个task到Activity，如果在后台，那么就排队进行，如果在前台那么就立马进行
     *
     * @param frameFrontTask frontTask
     */
    public void addFrameFrontTask(FrameBaseTask frameFrontTask) {
        // Runs the task at once on the calling thread when the app is in the foreground; otherwise
        // the task is queued in frontTasks.
        synchronized (frontTasks) {
            if (!frameApplication.isBackground())
                frameFrontTask.doTask();
            else
                frontTasks.add(frameFrontTask);
        }
    }

    /**
     * 改变frameFragment到 otherFrameFragment
     *
     * @param otherFrameFragment otherFrameFragment
     */
    public void changeFragment(Class<? extends FrameFragment> otherFrameFragment) {
        // Passing -1 for every animation makes the transactions skip setCustomAnimations.
        changeFragment(otherFrameFragment, -1, -1, -1, -1);
    }

    public void changeFrameNoAnim(Class<? extends FrameFragment> otherFrameFragment) {
        changeFragment(otherFrameFragment, -1, -1, -1, -1);
    }

    /**
     * 更改Dialog
     */
    public void changeProgressDialog() {
        // Like the other show and close methods, this only posts a message type, so the work
        // happens later on the handler's thread, not during this call.
        refresh(FrameMainHandler.CHANGE_PROGRESS_DIALOG);
    }

    /**
     * 关闭这个Activity
     */
    public void closeActivity() {
        refresh(FrameMainHandler.CLOSE_ACTIVITY);
    }

    /**
     * 关闭Dialog
     */
    public void closeDialog() {
        refresh(FrameMainHandler.CLOSE_DIALOG);
    }

    /**
     * 根据某个tag 查找某个frameFragment
     *
     * @param tag tag
     * @return frameFragment
     */
    public FrameFragment findFragmentByTag(String tag) {
        // Returns null when no fragment carries the tag; a fragment that is not a FrameFragment
        // would fail this cast.
        return (FrameFragment) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void finish() {
        // Unregisters from the application before the platform finishes the activity.
        getFrameApplication().removeActivity(this);

        super.finish();
    }

    public int getContainerViewId() {
        return containerViewId;
    }

    /**
     * 获取当前的ChildFragment
     *
     * @return frameFragment
     */
    public FrameFragment getCurrentChildFragment() {
        // Two-level lookup: first the current fragment by its class name, then that fragment's
        // current child by the child class name. A null at any step gives null.
        Class<? extends FrameFragment> currentFragmentClass = getCurrentFragmentClass();
        if (currentFragmentClass != null) {
            FrameFragment currentFragment = getCurrentFragment();
            return currentFragment == null || currentFragment.getCurrentChildClass() == null ? null : findFragmentByTag(currentFragment.getCurrentChildClass().getName());
        } else {
            return null;
        }
    }

    /**
     * 获取当前的frameFragment
     *
     * @return frameFragment
     */
    public FrameFragment getCurrentFragment() {
        Class<? extends FrameFragment> currentFragmentClass = getCurrentFragmentClass();
        // Returns null if no current class is recorded, or if no fragment with that tag is
        // attached to this activity's manager.
        return currentFragmentClass == null ? null : findFragmentByTag(currentFragmentClass.getName());
    }

    /**
     * 获取当前Fragment的类
     *
     * @return 当前Fragment的类
     */
    public Class<? extends FrameFragment> getCurrentFragmentClass() {
        // The current class is kept in FrameApplication, not in this activity, and changeFragment
        // updates it there.
        return getFrameApplication().getCurrentFragmentClass();
    }

    public int getDialogStackSize() {
        return dialogStack.size();
    }

    public FrameAlertData getFrameAlertData() {
        return frameAlertData;
    }

    public FrameApplication getFrameApplication() {
        return frameApplication;
    }

    public FrameDialogData getFrameDialogData() {
        return frameDialogData;
    }

    public FrameProgressData getFrameProgressData() {
        return frameProgressData;
    }

    public FrameToastData getFrameToastData() {
        return frameToastData;
    }

    public ArrayList<FrameBaseTask> getFrontTasks() {
        return frontTasks;
    }

    /**
     * 根据ID 获取控件
     *
     * @param id id
     * @param <E> E
     * @return view
     */
    public <E extends View> E getViewById(@IdRes int id) {
        // Unchecked cast: if E does not match the real view type, the ClassCastException is thrown
        // where the result is assigned.
        return (E) this.findViewById(id);
    }

    /**
     * 隐藏一个frameFragment后添加另外一个frameFragment
     *
     * @param containerViewId containerViewId
     * @param tag             tag
     * @param frameFragment   frameFragment
     * @param enterAnim       enterAnim
     * @param exitAnim        exitAnim
     * @param popEnterAnim    popEnterAnim
     * @param popExitAnim     popExitAnim
     */
    public void hideAndAdd(int containerViewId, String tag, FrameFragment frameFragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        // The hide and the add share one transaction, so they are applied together; the hidden
        // fragment is found by tag at call time.
        if (enterAnim != -1) {
            getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim).
                    hide(findFragmentByTag(tag)).
                    add(containerViewId, frameFragment, frameFragment.getClass().getName()).
                    commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().
                    hide(findFragmentByTag(tag)).
                    add(containerViewId, frameFragment, frameFragment.getClass().getName()).
                    commitAllowingStateLoss();
        }
    }

    /**
     * 隐藏一个frameFragment显示一个frameFragment
     *
     * @param hideTag      hideTag
     * @param showTag      showTag
     * @param enterAnim    enterAnim
     * @param exitAnim     exitAnim
     * @param popEnterAnim popEnterAnim
     * @param popExitAnim  popExitAnim
     */
    public void hideAndShowFragment(String hideTag, String showTag, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        // Both fragments are looked up at call time; the wait helpers call this only after the
        // hide tag has been found.
        if (enterAnim != -1) {
            getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim).
                    hide(findFragmentByTag(hideTag)).
                    show(findFragmentByTag(showTag)).
                    commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().
                    hide(findFragmentByTag(hideTag)).
                    show(findFragmentByTag(showTag)).
                    commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is offered first to the current child fragment, then to the current fragment, and
        // each onBackPressed returns true to pass it on. For example, a child returning false
        // stops here with no dialog. super.onBackPressed is never called, so back shows an exit
        // prompt instead of finishing the activity.
        boolean isBack = true;
        Class<? extends FrameFragment> fragmentClass = getFrameApplication().getCurrentFragmentClass();
        // Each link of the chain (current class, its fragment, that fragment's child class, the
        // child fragment) must exist before the child is asked.
        if (fragmentClass != null && getSupportFragmentManager().findFragmentByTag(fragmentClass.getName()) != null &&
                ((FrameFragment) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName())).getCurrentChildClass() != null &&
                getSupportFragmentManager().findFragmentByTag(
                        ((FrameFragment) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName())).getCurrentChildClass().getName()) != null) {
            isBack = ((FrameFragment) getSupportFragmentManager().findFragmentByTag(
                    (((FrameFragment) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName())).getCurrentChildClass().getName()))).onBackPressed();
        }

        // Reached with isBack still true only when there was no child or the child passed the
        // event on.
        if (isBack && fragmentClass != null && getSupportFragmentManager().findFragmentByTag(fragmentClass.getName()) != null) {
            isBack = ((FrameFragment) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName())).onBackPressed();
        }
        if (isBack) {
            // Exit confirmation: the positive button calls frameApplication.exit(), and the
            // negative button has no listener.
            getFrameAlertData().reset().setTitle(getString(R.string.prompt)).setMessage(getString(R.string.please_choose)).setPositiveString(getString(R.string.exit)).setPositiveListener((dialog, which) -> frameApplication.exit()).setNegativeString(getString(R.string.cancel)).setNegativeListener(null);
            // Subclass hook, empty here, run just before the prompt is posted.
            addLogout();
            showAlertDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start creates the serializable object; on re-creation,
        // onRestoreInstanceState takes it from the bundle.
        if (savedInstanceState == null) {
            ((FrameApplication) getApplication()).createSerializableObject();
        }

        // Applies the slide-in transition as the activity opens.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        frameApplication = (FrameApplication) getApplication();
        // Registers this instance as the application's current activity.
        frameApplication.setCurrentActivity(this);

        frameToastData = new FrameToastData();
        frameAlertData = new FrameAlertData();
        frameProgressData = new FrameProgressData();
        frameDialogData = new FrameDialogData();
        dialogStack = new Stack<>();
        // The handler is bound to this activity, and all refresh(type) messages go through it.
        frameMainHandler = new FrameMainHandler(this);

        frontTasks = new ArrayList<>();

        // Created last, so a whileHideFragment helper called before onCreate would have no
        // executor.
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only fills the singleton when none exists in the process, so a live instance is never
        // replaced by the saved copy.
        if (FrameSerializableManager.getInstance() == null && savedInstanceState.containsKey("frameSerializableManager")) {
            FrameSerializableManager.setInstance((FrameSerializableManager) savedInstanceState.getSerializable("frameSerializableManager"));
        }

        // Restores into the activity and then into the application from the same bundle, matching
        // the save order in onSaveInstanceState.
        FrameSaveRestoreHolder.restoreInstance(savedInstanceState, this);
        FrameSaveRestoreHolder.restoreInstance(savedInstanceState, getFrameApplication());

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts DO_CLEAR_FRONT_TASKS, the point where the tasks queued by
        // addFrameFrontTask can be handled.
        refresh(FrameMainHandler.DO_CLEAR_FRONT_TASKS);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The key matches the one read in onRestoreInstanceState; nothing is stored when the
        // singleton is null.
        if (FrameSerializableManager.getInstance() != null)
            outState.putSerializable("frameSerializableManager", FrameSerializableManager.getInstance());

        FrameSaveRestoreHolder.saveInstance(outState, this);
        FrameSaveRestoreHolder.saveInstance(outState, this.getFrameApplication());

        super.onSaveInstanceState(outState);
    }

    public Dialog peekDialog() {
        if (dialogStack.size() > 0)
            return dialogStack.peek();
        return null;
    }

    public Dialog popDialog() {
        return dialogStack.size() > 0 ? dialogStack.pop() : null;
    }

    /**
     * 刷新某个frameFragment的内容
     *
     * @param tag  tag
     * @param type type
     */
    public void refresh(String tag, int type) {
        // Does nothing when no fragment has the tag, so refreshing a fragment that was never added
        // is harmless.
        FrameFragment frameFragment = (FrameFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (frameFragment != null)
            frameFragment.refresh(type);
    }

    /**
     * 刷新某个frameFragment的内容
     *
     * @param tag  tag
     * @param type type
     * @param obj  obj
     */
    public void refresh(String tag, int type, Serializable obj) {
        FrameFragment frameFragment = (FrameFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (frameFragment != null)
            frameFragment.refresh(type, obj);
    }

    /**
     * 刷新某个frameFragment的内容
     *
     * @param tag    tag
     * @param type   type
     * @param bundle bundle
     */
    public void refresh(String tag, int type, Bundle bundle) {
        FrameFragment frameFragment = (FrameFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (frameFragment != null)
            frameFragment.refresh(type, bundle);
    }

    /**
     * 刷新内容，子类重写
     *
     * @param type type
     */
    public void refresh(int type) {
        // The type becomes Message.what; the message is queued, not handled during this call.
        frameMainHandler.sendMessage(frameMainHandler.obtainMessage(type));
    }

    /**
     * 刷新内容，子类重写
     *
     * @param type   type
     * @param bundle bundle
     */
    public void refresh(int type, Bundle bundle) {
        Message msg = frameMainHandler.obtainMessage(type);
        // The bundle goes into the message data, so the handler can read it with getData().
        msg.setData(bundle);
        frameMainHandler.sendMessage(msg);
    }

    public void setContainerViewId(int containerViewId) {
        this.containerViewId = containerViewId;
    }

    /**
     * 添加一个Dialog到dialog栈里面
     *
     * @param frameDailog frameDailog
     */
    public void setDialog(Dialog frameDailog) {
        // Pushing does not show the dialog; it only makes it the one peekDialog and popDialog
        // return.
        dialogStack.push(frameDailog);
    }

    public void setFrameDialogData(FrameDialogData frameDialogData) {
        this.frameDialogData = frameDialogData;
    }

    public void setFrameMainHandler(FrameMainHandler frameMainHandler) {
        this.frameMainHandler = frameMainHandler;
    }

    /**
     * 显示AlertDialog
     */
    public void showAlertDialog() {
        refresh(FrameMainHandler.SHOW_ALERT_DIALOG);
    }

    /**
     * 显示 frameDailog
     */
    public void showDefaultDialog() {
        refresh(FrameMainHandler.SHOW_DEFAULT_DIALOG);
    }

    /**
     * 显示ProgressDailog
     */
    public void showProgressDialog() {
        refresh(FrameMainHandler.SHOW_PROGRESS_DIALOG);
    }

    /**
     * 显示Toast
     */
    public void showToast() {
        refresh(FrameMainHandler.SHOW_TOAST);
    }

    /**
     * 开启一个子Activity
     *
     * @param clazz clazz
     */
    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * 开启一个子Activity并关闭当前Activity
     *
     * @param clazz clazz
     */
    public void startActivityAndFinish(Class<?> clazz) {
        // Compares class names, so asking for this activity's own class starts nothing and only
        // closes it.
        if (!getClass().getName().equals(clazz.getName()))
            startActivity(clazz);
        // The close is posted through the handler, so it happens after the startActivity call
        // above.
        closeActivity();
    }

    /**
     * 改变frameFragment到 otherFrameFragment
     *
     * @param otherFrameFragment otherFrameFragment
     * @param enterAnim          enterAnim
     * @param exitAnim           exitAnim
     * @param popEnterAnim       popEnterAnim
     * @param popExitAnim        popExitAnim
     */
    public void changeFragment(Class<? extends FrameFragment> otherFrameFragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        // Uses this activity's container and the application's current class; the returned class
        // becomes the new current one.
        Class<? extends FrameFragment> currentFrameFragmentClass = changeFragment(containerViewId, getCurrentFragmentClass(), otherFrameFragment, enterAnim, exitAnim, popEnterAnim, popExitAnim);
        if (currentFrameFragmentClass != null)
            getFrameApplication().setCurrentFragmentClass(currentFrameFragmentClass);
    }

    /**
     * 改变ContainerViewID的显示内容
     *
     * @param containerViewId    containerViewId
     * @param currentFragment    currentFragment
     * @param otherFrameFragment otherFrameFragment
     * @param enterAnim          enterAnim
     * @param exitAnim           exitAnim
     * @param popEnterAnim       popEnterAnim
     * @param popExitAnim        popExitAnim
     * @return frameFragment
     */
    public Class<? extends FrameFragment> changeFragment(int containerViewId,
                                                         Class<? extends FrameFragment> currentFragment,
                                                         Class<? extends FrameFragment> otherFrameFragment,
                                                         int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        // Class objects are compared by reference; switching to the current class changes nothing.
        if (currentFragment == otherFrameFragment)
            return currentFragment;

        // A fragment already added by an earlier switch is reused through its class-name tag.
        FrameFragment frameFragment = findFragmentByTag(otherFrameFragment.getName());
        if (frameFragment == null) {
            try {
                // Needs an accessible no-argument constructor; both reflection failures are only
                // printed.
                frameFragment = otherFrameFragment.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // With no current fragment there is nothing to hide, so the new fragment is only
            // added.
            if (currentFragment == null) {
                addAndShowFragment(containerViewId, frameFragment, enterAnim, exitAnim, popEnterAnim, popExitAnim);
            } else {
                // The current class is recorded, but its fragment is not yet found in the manager
                // (commitAllowingStateLoss applies asynchronously), so the hide and add wait in
                // the background.
                if (findFragmentByTag(currentFragment.getName()) == null) {
                    whileHideFragmentHasFoundThenHideAndAdd(containerViewId, currentFragment.getName(), frameFragment, enterAnim, exitAnim, popEnterAnim, popExitAnim);
                } else
                    hideAndAdd(containerViewId, currentFragment.getName(), frameFragment, enterAnim, exitAnim, popEnterAnim, popExitAnim);
            }
        } else {
            // An existing fragment that is already visible is left as it is; only a hidden one is
            // swapped in.
            if (frameFragment.isHidden()) {
                // If there is no current class, a hidden target is not shown, yet it is still
                // returned and recorded as current.
                if (currentFragment != null) {
                    if (findFragmentByTag(currentFragment.getName()) == null) {
                        whileHideFragmentHasFoundThenHideAndShow(currentFragment.getName(), otherFrameFragment.getName(), enterAnim, exitAnim, popEnterAnim, popExitAnim);
                    } else
                        hideAndShowFragment(currentFragment.getName(), otherFrameFragment.getName(), enterAnim, exitAnim, popEnterAnim, popExitAnim);
                }
            }
        }
        // lastFragment is set only once: after A to B, B remembers A, and a later switch from C to
        // B keeps A.
        if (frameFragment != null && frameFragment.getLastFragment() == null) {
            frameFragment.setLastFragment(currentFragment);
        }
        // Returns the target even when the transaction is still waiting on the executor.
        return otherFrameFragment;
    }

    // Waits up to 10 seconds on a background thread for the current fragment to appear, then hides it and adds the new one
    private void whileHideFragmentHasFoundThenHideAndAdd(int containerViewId, String tag,
                                                         FrameFragment frameFragment, int enterAnim, int exitAnim, int popEnterAnim,
                                                         int popExitAnim) {
        // The clock starts on the calling thread, so time spent queued behind an earlier wait
        // counts toward the limit.
        long startTime = System.currentTimeMillis();
        singleThreadExecutor.execute(() -> {
            // This waits for the fragment tagged with the tag argument, the one to be hidden.
            while (findFragmentByTag(tag) == null) {
                try {
                    // Polls every 5 ms; an interrupt is only printed and polling goes on.
                    Thread.sleep(5L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                long now = System.currentTimeMillis();
                // 10 * 1000 = 10000 ms; after that the task returns without hiding or adding
                // anything.
                if (now - startTime > 10 * 1000) {
                    return;
                }
            }
            // Fragment transactions are posted back to the UI thread. The fragment hidden is the
            // one tagged with the tag parameter.
            runOnUiThread(() -> hideAndAdd(containerViewId, tag, frameFragment, enterAnim, exitAnim, popEnterAnim, popExitAnim));
        });
    }

    // Waits up to 10 seconds on a background thread for the current fragment to appear, then hides and shows
    private void whileHideFragmentHasFoundThenHideAndShow(String hideTag, String showTag, int enterAnim,
                                                          int exitAnim, int popEnterAnim, int popExitAnim) {
        long startTime = System.currentTimeMillis();
        singleThreadExecutor.execute(() -> {
            // Same polling as the add variant: every 5 ms, giving up silently after 10000 ms
            // measured from the call.
            while (findFragmentByTag(hideTag) == null) {
                try {
                    Thread.sleep(5L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                long now = System.currentTimeMillis();
                if (now - startTime > 10 * 1000) {
                    return;
                }
            }
            // Like the add variant, this uses the hideTag and showTag captured when the wait was
            // started.
            runOnUiThread(() -> hideAndShowFragment(hideTag, showTag, enterAnim, exitAnim, popEnterAnim, popExitAnim));
        });
    }
}
