package com.galnelor.doc.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;
    /**
     * True between the end of onViewCreated and onDestroyView.
     */
    private boolean mIsViewReady;
    /**
     * onLazyLoad runs once, the first time the page is visible with its view ready.
     */
    private boolean mIsLazyLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initView receives the arguments (not the saved state): subclasses read their newInstance
     * keys from it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        initView(arguments != null ? arguments : new Bundle());
        initData();
        initListener();
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
        mIsViewReady = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        if (mIsViewReady && !mIsLazyLoaded && getUserVisibleHint()) {
            mIsLazyLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * The bound fields keep the old views until the view is created again or the fragment is
     * destroyed, so results that arrive late (after a tab switch) land on the detached views.
     */
    @Override
    public void onDestroyView() {
        mIsViewReady = false;
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 初始化监听
     */
    protected void initListener() {

    }

    /**
     * 页面第一次可见时调用
     */
    protected void onLazyLoad() {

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
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * 启动Activity
     */
    public void launchActivity(Class targetActivity) {
        launchActivity(targetActivity, new Bundle());
    }

    /**
     * 启动Activity并传参
     */
    public void launchActivity(Class targetActivity, Bundle bundle) {
        Intent intent = new Intent(getActivity(), targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 提示
     */
    public void toast(String msg) {
        ToastUtils.showShort(msg);
    }
}
