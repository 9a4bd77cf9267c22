/*
 * Base for dialog fragments that inflates the layout named by the subclass and binds its views
 * with ButterKnife, then runs initView with the arguments and after that initData. Subclasses that
 * opt in through isRegisterEventBus get BaseEvent messages on the main thread through receiveEvent
 * while the view exists. Registering and unregistering follow the view's lifecycle, not the
 * fragment's.
 */
package com.galnelor.doc.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galnelor.doc.util.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * DialogFragment 基类
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Held from onCreateView to onDestroyView, so the bound fields are released together with the
     * view.
     */
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initView receives the arguments set by newInstance, not the saved state.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // A missing arguments bundle becomes an empty one, so initView never gets null and reads
        // defaults from it.
        initView(arguments != null ? arguments : new Bundle());
        initData();
        if (isRegisterEventBus()) {
            // Registration comes after initView and initData, so no event reaches a view that is
            // only half set up.
            EventBusUtils.register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes before the views are unbound, so no event handler runs against
        // fields that have been cleared.
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 布局 id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件，参数为 getArguments()
     */
    protected abstract void initView(Bundle arguments);

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * Must return the same value in onViewCreated and onDestroyView.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 处理EventBus
     */
    protected void receiveEvent(BaseEvent event) {

    }

    /**
     * EventBus消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent event) {
        // A null event is dropped, so receiveEvent implementations need no null check.
        if (event != null) {
            receiveEvent(event);
        }
    }
}
