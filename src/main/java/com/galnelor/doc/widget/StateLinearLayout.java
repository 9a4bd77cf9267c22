/*
 * Switches a LinearLayout between its own content children and three state pages that are inflated
 * on first use: loading, empty, and one error page shared by load failure and no network. Each
 * public show method creates its page if needed and fills in its texts, then calls showState.
 * showState hides the content children while a page is up and restores their earlier visibility
 * when showSuccess is called. The saved-visibility map and the showing-content flag are shared
 * state, and they let repeated switches between pages keep the content's original visibility.
 * Click callbacks are looked up at click time, so listeners may be set before or after the pages
 * exist.
 */
package com.galnelor.doc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelor.doc.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 状态容器：在内容、加载中、空数据、加载失败、无网络几种状态之间切换
 */
public class StateLinearLayout extends LinearLayout {
    /** 切到状态页时记下的内容视图可见性 */
    private final Map<View, Integer> mContentVisibilities = new HashMap<>();
    /**
     * True while content children are shown. showState saves visibilities only when going from
     * content to a page, so going from loading to empty does not overwrite the saved values with
     * GONE.
     */
    private boolean mShowingContent = true;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private onErrorRefreshListener mOnErrorRefreshListener;
    private onEmptyBtnListener mOnEmptyBtnListener;

    public StateLinearLayout(Context context) {
        this(context, null);
    }

    public StateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 设置加载失败或无网络时点击重试的回调 */
    public void setonErrorRefreshListener(onErrorRefreshListener listener) {
        mOnErrorRefreshListener = listener;
    }

    /** 设置空页面按钮的回调 */
    public void setOnEmptyBtnListener(onEmptyBtnListener listener) {
        mOnEmptyBtnListener = listener;
    }

    /** 显示加载中 */
    public void showLoading() {
        if (mLoadingView == null) {
            // Created once and reused; later calls only toggle which page is visible.
            mLoadingView = addStateView(R.layout.widget_state_loading);
        }
        showState(mLoadingView);
    }

    /** 显示内容 */
    public void showSuccess() {
        showState(null);
    }

    /** 显示空页面（默认文字，无图片、无按钮） */
    public void showEmpty() {
        showEmpty(null, 0, false, null);
    }

    /** 显示空页面：文字与图片（图片资源为 0 时不显示图片） */
    public void showEmpty(String msg, int imgRes) {
        showEmpty(msg, imgRes, false, null);
    }

    /** 显示空页面：文字、图片以及可选的按钮 */
    public void showEmpty(String msg, int imgRes, boolean showBtn, String btnText) {
        View emptyView = getEmptyView();
        TextView tvMsg = emptyView.findViewById(R.id.widget_tv_state_empty);
        // A null or empty msg falls back to the default string resource, so a plain showEmpty()
        // replaces text left by an earlier call.
        tvMsg.setText(msg == null || msg.isEmpty() ? getResources().getString(R.string.widget_state_empty) : msg);
        ImageView ivImg = emptyView.findViewById(R.id.widget_iv_state_empty);
        if (imgRes != 0) {
            ivImg.setImageResource(imgRes);
            ivImg.setVisibility(VISIBLE);
        } else {
            ivImg.setVisibility(GONE);
        }
        Button btn = emptyView.findViewById(R.id.widget_btn_state_empty);
        btn.setVisibility(showBtn ? VISIBLE : GONE);
        // A null btnText keeps whatever text the button already had, including text set by an
        // earlier call.
        if (btnText != null) {
            btn.setText(btnText);
        }
        showState(emptyView);
    }

    /** 显示加载失败 */
    public void showError() {
        showErrorState(R.string.widget_state_error);
    }

    /** 显示无网络 */
    public void showNoNetwork() {
        showErrorState(R.string.widget_state_no_network);
    }

    /** 取得空页面视图（其中含 id 为 ll_add 的添加入口） */
    public View getEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = addStateView(R.layout.widget_state_empty);
            // The listener field is read only when the button is clicked, so setOnEmptyBtnListener
            // works even if called after the page exists; with no listener the click does nothing.
            mEmptyView.findViewById(R.id.widget_btn_state_empty).setOnClickListener(v -> {
                if (mOnEmptyBtnListener != null) {
                    mOnEmptyBtnListener.onBtnClick();
                }
            });
        }
        return mEmptyView;
    }

    /**
     * Failure and no network share one page and differ only in the message resource, which is set
     * on every call before the page is shown.
     */
    private void showErrorState(int msgRes) {
        if (mErrorView == null) {
            mErrorView = addStateView(R.layout.widget_state_error);
            // One handler is attached to both the whole page and its retry button, so tapping
            // anywhere on the error page triggers a retry.
            OnClickListener retry = v -> {
                if (mOnErrorRefreshListener != null) {
                    mOnErrorRefreshListener.onErrorRefresh();
                }
            };
            mErrorView.setOnClickListener(retry);
            mErrorView.findViewById(R.id.widget_btn_state_retry).setOnClickListener(retry);
        }
        ((TextView) mErrorView.findViewById(R.id.widget_tv_state_error)).setText(msgRes);
        showState(mErrorView);
    }

    private View addStateView(int layoutRes) {
        // Inflating with this as parent but without attaching resolves the layout root against
        // this container. The page is then appended as the last child with MATCH_PARENT params,
        // which replace the XML ones.
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        // Starts GONE so that only showState decides when a page appears.
        view.setVisibility(GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** 只显示给定的状态视图；为 null 时恢复内容视图（非状态视图的子视图）原来的可见性 */
    private void showState(View stateView) {
        // Page views are skipped here and handled by setStateVisible below, so only content
        // children are saved and hidden.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mLoadingView || child == mEmptyView || child == mErrorView) {
                continue;
            }
            if (stateView == null) {
                if (!mShowingContent) {
                    Integer visibility = mContentVisibilities.get(child);
                    // A child missing from the map, for example one added while a page was
                    // showing, comes back as VISIBLE.
                    child.setVisibility(visibility == null ? VISIBLE : visibility);
                }
            } else if (mShowingContent) {
                // Example: a child that was INVISIBLE is stored as INVISIBLE and set to GONE; a
                // later showSuccess puts INVISIBLE back.
                mContentVisibilities.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
        if (stateView == null) {
            mShowingContent = true;
            // Clearing drops the references to children and lets the next switch to a page take a
            // fresh snapshot.
            mContentVisibilities.clear();
        } else {
            mShowingContent = false;
        }
        // Each existing page becomes visible only if it is the requested one; pages never inflated
        // are still null and are skipped.
        setStateVisible(mLoadingView, stateView);
        setStateVisible(mEmptyView, stateView);
        setStateVisible(mErrorView, stateView);
    }

    private static void setStateVisible(View view, View shown) {
        if (view != null) {
            view.setVisibility(view == shown ? VISIBLE : GONE);
        }
    }

    /** 加载失败或无网络时点击重试 */
    public interface onErrorRefreshListener {
        void onErrorRefresh();
    }

    /** 空页面按钮被点击 */
    public interface onEmptyBtnListener {
        void onBtnClick();
    }

    /**
     * 空页面里的添加入口：页面给它设置点击动作时才显示
     */
    public static class AddEntryLayout extends LinearLayout {

        public AddEntryLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Visibility follows the listener: setting one shows the entry and passing null hides it,
         * while an entry that never gets a listener keeps the visibility from its layout.
         */
        @Override
        public void setOnClickListener(OnClickListener l) {
            super.setOnClickListener(l);
            setVisibility(l != null ? VISIBLE : GONE);
        }
    }
}
