package info.brilezo.baseframework.control.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.View;

import info.brilezo.baseframework.control.FrameApplication;
import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.handler.FrameHandler;

import java.io.Serializable;

/**
 * Base fragment of a FrameActivity. Fragments are tagged with their class name in the activity's
 * fragment manager; a fragment can host child fragments in its son view, and the application keeps
 * which child class is current under this fragment's class name.
 */
public abstract class FrameFragment extends Fragment {
    // 子Fragment的容器ID
    private int sonViewId;
    // 第一次切换到本Fragment之前的Fragment类
    private Class<? extends FrameFragment> lastFragment = null;
    // 处理refresh消息的Handler
    private FrameHandler<? extends FrameFragment> handler = null;

    /**
     * 改变子Fragment到 otherFrameFragment，显示在 sonViewId 中
     *
     * @param otherFrameFragment otherFrameFragment
     */
    public void changeChildFragment(Class<? extends FrameFragment> otherFrameFragment) {
        // Same switching as the activity's main fragments; only the container and the record of
        // the current class differ.
        Class<? extends FrameFragment> currentChildClass = getFrameActivity().changeFragment(sonViewId,
                getCurrentChildClass(), otherFrameFragment, -1, -1, -1, -1);
        if (currentChildClass != null)
            getFrameApplication().setCurrentChildFragmentClass(getClass().getName(), currentChildClass);
    }

    /**
     * 获取当前子Fragment的类，没有子Fragment时为null
     */
    public Class<? extends FrameFragment> getCurrentChildClass() {
        return getFrameApplication().getCurrentChildFragmentClass(getClass().getName());
    }

    /**
     * 获取当前的子Fragment
     */
    public FrameFragment getCurrentChildFragment() {
        Class<? extends FrameFragment> currentChildClass = getCurrentChildClass();
        return currentChildClass == null ? null : getFrameActivity().findFragmentByTag(currentChildClass.getName());
    }

    public FrameActivity getFrameActivity() {
        return (FrameActivity) getActivity();
    }

    public FrameApplication getFrameApplication() {
        // Read from the activity's application, so it works while a restored activity is still
        // in its super.onCreate.
        return (FrameApplication) getActivity().getApplication();
    }

    public FrameHandler<? extends FrameFragment> getHandler() {
        return handler;
    }

    public Class<? extends FrameFragment> getLastFragment() {
        return lastFragment;
    }

    /**
     * 根据ID 获取本Fragment视图中的控件
     */
    public <E extends View> E getViewById(@IdRes int id) {
        return (E) getView().findViewById(id);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view from onCreateView exists now, so getViewById works in all three steps.
        initialize(savedInstanceState);
        initControls();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 重新显示时复位
        if (!hidden)
            reset();
    }

    /**
     * 刷新内容：type 作为消息发给本Fragment的Handler，没有Handler时不做任何事
     */
    public void refresh(int type) {
        if (handler != null)
            handler.sendMessage(handler.obtainMessage(type));
    }

    public void refresh(int type, Serializable obj) {
        if (handler != null)
            handler.sendMessage(handler.obtainMessage(type, obj));
    }

    public void refresh(int type, Bundle bundle) {
        if (handler != null) {
            Message msg = handler.obtainMessage(type);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    public void setHandler(FrameHandler<? extends FrameFragment> handler) {
        this.handler = handler;
    }

    public void setLastFragment(Class<? extends FrameFragment> lastFragment) {
        this.lastFragment = lastFragment;
    }

    /**
     * 设置子Fragment的容器ID
     */
    public void setSonViewId(int sonViewId) {
        this.sonViewId = sonViewId;
    }

    /**
     * 初始化控件，视图创建之后调用
     */
    protected abstract void initialize(Bundle savedInstanceState);

    /**
     * 设置控件的监听
     */
    protected abstract void initControls();

    /**
     * 加载数据
     */
    protected void initData() {
    }

    /**
     * 返回键：返回true时继续交给上一层处理
     */
    public abstract boolean onBackPressed();

    /**
     * 复位界面，Fragment重新显示时调用
     */
    public abstract void reset();
}
