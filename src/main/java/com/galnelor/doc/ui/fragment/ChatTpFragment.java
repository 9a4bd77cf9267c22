/*
 * Lists the chat templates of one type for the signed-in doctor, in a paged list with
 * pull-to-refresh and load-more. onRefresh resets to page 1 and onLoadMore asks for the next page,
 * each with its own request tag. getChatTpListSuccess uses that tag to either replace or append
 * the rows, and uses the page count to decide whether more pages remain. In select mode, tapping a
 * template posts its text as an event and closes the host activity. In either mode, rows can be
 * edited in a bottom dialog or deleted after a confirmation, and an update event carrying this
 * fragment's type id triggers a reload.
 */
package com.galnelor.doc.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.ChatTpAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpFragment;
import com.galnelor.doc.entity.event.ChatTpSelectEvent;
import com.galnelor.doc.entity.request.ChatTpReqParam;
import com.galnelor.doc.entity.response.ChatTp;
import com.galnelor.doc.entity.response.ChatTpListRespEntity;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.ChatTpContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.ChatTpPresenter;
import com.galnelor.doc.ui.my.CommChatTpActivity;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.LogUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.BottomDialog;
import com.galnelor.doc.widget.EditTextCountView;
import com.galnelor.doc.widget.StateLinearLayout;

import java.util.List;

/**
 * 对话模板 列表
 */
public class ChatTpFragment extends BaseMvpFragment<ChatTpContract.Presenter> implements
        ChatTpContract.View, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        StateLinearLayout.onErrorRefreshListener {
    private static final String TAG = "TAG" + ChatTpFragment.class.getSimpleName();

    /**
     * Action modes passed to newInstance. ActionTag limits the int argument and mAction to these
     * two values during static checking.
     */
    public static final int ACTION_DETAIL = 1;
    public static final int ACTION_SELECT = 2;

    @IntDef({ACTION_DETAIL, ACTION_SELECT})
    public @interface ActionTag {

    }

    LuRecyclerView lurv;
    StateLinearLayout sll;
    SwipeRefreshLayout swipRefresh;

    private static final String KEY_TYPE_ID = "TYPE_ID";
    public static final String KEY_ACTION = "ACTION";

    private ChatTpAdapter mDataAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

    /**
     * Starts at 0, but onRefresh sets it to 1 before the first request, so pages are numbered from
     * 1.
     */
    private int mPageIndex = 0;
    /**
     * 当前单击编辑用的
     */
    private BottomDialog mBottomModifyDialog;

    /**
     * 模板类型ID
     */
    private String mTypeId;
    /**
     * 医生账号
     */
    private String mDocFlow;

    @ActionTag
    private int mAction;

    private LinearLayout mLlAdd;


    /**
     * The type id and action go into the arguments bundle, which initData reads back, so they
     * survive the fragment being recreated.
     */
    public static ChatTpFragment newInstance(String typeId, @ActionTag int action) {
        Bundle args = new Bundle();
        args.putString(KEY_TYPE_ID, typeId);
        args.putInt(KEY_ACTION, action);
        ChatTpFragment fragment = new ChatTpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ChatTpContract.Presenter initPresenter() {
        return new ChatTpPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipRefresh.setColorSchemeResources(R.color.colorPrimary);

        mDataAdapter = new ChatTpAdapter(getContext());
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
        lurv.setLayoutManager(new LinearLayoutManager(getContext()));
        lurv.setHasFixedSize(true);
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        // The three hints are shown while loading more, after the last page is reached, and when
        // there is no network.
        lurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");

        lurv.setAdapter(mLuRecyclerViewAdapter);
    }

    @Override
    protected void initData() {
        mDocFlow = AccountManager.getInstance().getDocFlow(getContext());

        Bundle bundle = getArguments();
        // Without arguments, mTypeId stays unset and no first request is made.
        if (bundle == null) {
            return;
        }
        mTypeId = bundle.getString(KEY_TYPE_ID);
        // A missing action key falls back to detail mode, where tapping a row body does nothing.
        mAction = bundle.getInt(KEY_ACTION, ACTION_DETAIL);
        onRefresh();
    }

    @Override
    protected void initListener() {
        swipRefresh.setOnRefreshListener(this);
        lurv.setOnLoadMoreListener(this);
        sll.setonErrorRefreshListener(this);
        mDataAdapter.setOnItemClickListener(
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, final int position, int code) {
                        // data is final so that the delete dialog's confirm handler can still read
                        // it after this method has returned.
                        final ChatTp data = mDataAdapter.getDataList().get(position);
                        switch (code) {
                            case ChatTpAdapter.CODE_ITEM:
                                // 管理常用语页面，本页面无需任何操作
                                if (mAction == ChatTpFragment.ACTION_SELECT) {
                                    // Only in select mode, the chosen message is posted as an
                                    // event and the host activity is finished, so one tap both
                                    // picks a template and ends the screen.
                                    EventBusUtils.sendEvent(new BaseEvent<>(65297,
                                            new ChatTpSelectEvent(data.getChatTpMsg())));
                                    // 完成选择，退出管理常用语页面
                                    getActivity().finish();
                                }
                                break;
                            case ChatTpAdapter.CODE_EDIT:
                                showEditDiag(data);
                                break;
                            // The dialog cannot be dismissed by back or an outside tap, so only
                            // the buttons close it. Cancel does nothing, while confirm sends the
                            // doctor flow and the template's flow to deleteChatTp.
                            case ChatTpAdapter.CODE_DELETE:
                                // 删除
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                        .setCancelable(false)
                                        .setTitle(ResUtils.getText(R.string.str_tip))
                                        .setMessage(ResUtils.getText(R.string.str_chat_tp_del))
                                        .setNegativeButton(ResUtils.getText(R.string.str_cancel), null)
                                        .setPositiveButton(ResUtils.getText(R.string.str_confirm),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        ChatTpReqParam chatTpReqParam = new ChatTpReqParam(mDocFlow);
                                                        chatTpReqParam.setChatTpFlow(data.getChatTpFlow());
                                                        mPresenter.deleteChatTp(chatTpReqParam);
                                                    }
                                                });
                                builder.show();
                                break;
                        }
                    }
                }
        );
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        // 模板列表更新
        if (event.getCode() == 1044501) {
            // The event data is cast to String, so an event with this code must carry the type id
            // as a String. Only a fragment whose mTypeId matches will reload.
            String id = (String) event.getData();
            LogUtils.d(TAG, "receiveEvent: " + id + " mTypeId " + mTypeId);
            if (StringUtils.equals(id, mTypeId)) {
                refresh();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_tp;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Resetting to page 1 and sending the refresh tag makes the next success replace the whole
        // list instead of appending to it. Each request asks for 10 rows.
        mPageIndex = 1;
        lurv.setRefreshing(true);
        swipRefresh.setRefreshing(true);
        mPresenter.getChatTpList(mDocFlow, mPageIndex, 10, mTypeId, 65281);
    }

    @Override
    public void onLoadMore() {
        // Example: after a refresh the index is 1, so the first load-more asks for page 2 with the
        // append tag.
        mPageIndex++;
        mPresenter.getChatTpList(mDocFlow, mPageIndex, 10, mTypeId, 65282);
    }

    @Override
    public void refresh() {
        onRefresh();
    }

    @Override
    public void refreshComplete() {
        // The null check lets this callback run even when the swipe view field has not been set.
        if (swipRefresh != null) {
            swipRefresh.setRefreshing(false);
        }
    }

    @Override
    public void getChatTpListSuccess(ChatTpListRespEntity data, int requestTag) {
        // Both branches and the footer count read this list, so it must be non-null.
        List<ChatTp> list = data.getChatTpList();
        switch (requestTag) {
            case 65281:
                // 刷新
                mDataAdapter.setDataList(list);
                break;
            case 65282:
                // 加载更多
                mDataAdapter.addAll(list);
                break;
        }
        // refreshComplete receives the number of rows just loaded, and setNoMore switches the
        // footer to its last-page hint once the current page reaches the page count. Example: with
        // a page count of 3, loading page 3 sets no more, while page 2 leaves load-more enabled. A
        // tag other than the two handled still updates the footer but leaves the rows unchanged.
        lurv.refreshComplete(list.size());
        lurv.setNoMore(mPageIndex >= data.getPageCount());
    }

    /**
     * Required by the template contract, but this list neither loads nor imports common templates,
     * so these callbacks do nothing.
     */
    @Override
    public void getCommChatTpListSuccess(ChatTpListRespEntity data, int requestTag) {

    }

    @Override
    public void importCommChatTpSuccess() {

    }

    @Override
    public void onErrorRefresh() {
        LogUtils.d(TAG, "onErrorRefresh: ");
        onRefresh();
    }

    /**
     * Option 0 opens an empty edit dialog to add a template, and option 1 opens the common
     * template screen for this type. The labels come from the chat_tp_type array, so their order
     * must match these cases.
     */
    public void showAddChoiceDialog() {
        new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setTitle("请选择")
                .setItems(getResources().getStringArray(R.array.chat_tp_type), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                showEditDiag(null);
                                break;
                            case 1:
                                CommChatTpActivity.start(getActivity(), mTypeId);
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * 添加常用语或修改常用语
     */
    public void showEditDiag(final ChatTp data) {
        View layout = View.inflate(getContext(), R.layout.view_dialog_common_bottom_input, null);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_dialog_title);
        final EditTextCountView etMsg = (EditTextCountView) layout.findViewById(R.id.etcv_msg);
        TextView tvConfirm = (TextView) layout.findViewById(R.id.btn_dialog_confirm);
        ImageButton ibtnClose = (ImageButton) layout.findViewById(R.id.ibtn_dialog_cancel);

        // Input is capped at 100 characters in both modes. In modify mode the field starts out
        // holding the current message.
        etMsg.setLength(100);
        if (data == null) {
            tvTitle.setText(ResUtils.getText(R.string.str_chat_tp_add));
        } else {
            etMsg.setEtText(data.getChatTpMsg());
            tvTitle.setText(ResUtils.getText(R.string.str_chat_tp_mod));
        }

        mBottomModifyDialog = new BottomDialog(getActivity(), layout);
        mBottomModifyDialog.show();

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editText = etMsg.getText();
                // Empty input shows a toast and returns, leaving the dialog open for another try.
                if (StringUtils.isEmpty(editText)) {
                    toast(ResUtils.getText(R.string.str_input_notnull));
                    return;
                }
                // Add sends the message with this fragment's type id. Modify also sends the
                // template's flow, which identifies the existing entry.
                if (data == null) {
                    ChatTpReqParam chatTpReqParam = new ChatTpReqParam(mDocFlow);
                    chatTpReqParam.setChatTpMsg(editText);
                    chatTpReqParam.setTypeId(mTypeId);
                    mPresenter.addChatTp(chatTpReqParam);
                } else {
                    ChatTpReqParam chatTpReqParam = new ChatTpReqParam(mDocFlow);
                    chatTpReqParam.setChatTpFlow(data.getChatTpFlow());
                    chatTpReqParam.setChatTpMsg(editText);
                    chatTpReqParam.setTypeId(mTypeId);
                    mPresenter.modChatTp(chatTpReqParam);
                }
                // The dialog closes as soon as the request is handed to the presenter, before any
                // result arrives.
                mBottomModifyDialog.dismiss();
            }
        });
        ibtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomModifyDialog.dismiss();
            }
        });
    }

    @Override
    public void showEmptyPage() {
        sll.showEmpty();
        // 每次显示空页面时重新设置添加按钮的监听
        final View view = sll.getEmptyView();
        if (view != null) {
            // Clearing the empty view's own listener leaves only the add row clickable, and that
            // row opens the add choice dialog.
            view.setOnClickListener(null);
            LinearLayout llAdd = (LinearLayout) view.findViewById(R.id.ll_add);
            llAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddChoiceDialog();
                }
            });
        }
    }

    @Override
    public void showLoadingPage() {
        sll.showLoading();
    }

    @Override
    public void showSucessPage() {
        sll.showSuccess();
    }

    @Override
    public void showErrorPage() {
        // A retry from this page or the no-network page goes through onErrorRefresh, which reloads
        // from page 1.
        sll.showError();
    }

    @Override
    public void showNetWorkErrorPage() {
        sll.showNoNetwork();
    }
}
