/*
 * Main screen with three bottom tabs on a FragmentTabHost. At startup it requests version info,
 * which may trigger a dictionary refresh and an update dialog. It also loads the unhandled count
 * into the app badge and fetches addresses. It listens on the event bus for download progress,
 * count refreshes and tab-switch requests. mTabChangeTo holds the selected tab index and is
 * written by the launching intent, new intents, the switch event and the tab-change listener.
 */
package com.galnelor.doc.ui.home;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TabHost;

import butterknife.BindView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.TabItemEntity;
import com.galnelor.doc.entity.event.DownStatusEvent;
import com.galnelor.doc.entity.response.DictRespEntity;
import com.galnelor.doc.entity.response.GreenTypeResp;
import com.galnelor.doc.entity.response.VersionRespEntity;
import com.galnelor.doc.interfaces.contract.UnDealNumContract;
import com.galnelor.doc.interfaces.contract.UrlContract;
import com.galnelor.doc.interfaces.contract.VersionContract;
import com.galnelor.doc.manager.ACacheManager;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.manager.UpdateAppManager;
import com.galnelor.doc.presenter.UnDealNumPresenter;
import com.galnelor.doc.presenter.UrlPresenter;
import com.galnelor.doc.presenter.VersionPresenter;
import com.galnelor.doc.ui.fragment.InquiryFragment;
import com.galnelor.doc.ui.fragment.MyFragment;
import com.galnelor.doc.ui.fragment.WorkFragment;
import com.galnelor.doc.util.BadgeUtils;
import com.galnelor.doc.util.BarTextColorUtils;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.HProgressDialogUtils;
import com.galnelor.doc.util.LogUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StatusBarUtils;
import com.galnelor.doc.util.StringUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 主界面
 */
public class MainActivity extends BaseMvpActivity<VersionContract.Presenter>
        implements VersionContract.View, UnDealNumContract.View, UrlContract.View {

    private static final String TAG = "TAG" + MainActivity.class.getSimpleName();

    /**
     * 默认跳转到患者咨询界面
     */
    public static final String KEY_TAB_NUM = "TAB_NUM";
    /**
     * Index 1 is the work tab, the second entry added in initTab; it is the default selection.
     */
    private static final int TAB_WORK = 1;

    /**
     * 退出时间
     */
    private long mExitTime;
    /**
     * 字典版本号
     */
    private String mRemoteDictVersion;
    /**
     * 医生流水号
     */
    private String mDocFlow;
    /**
     * 切换界面
     */
    private int mTabChangeTo = TAB_WORK;

    /**
     * 未处理数量Presenter
     */
    private UnDealNumPresenter mUnDealNumPresenter;
    /**
     * 地址Presenter
     */
    private UrlPresenter mUrlPresenter;

    /**
     * List order fixes the tab indices (0 inquiry, 1 work, 2 my) that KEY_TAB_NUM values and
     * mTabChangeTo refer to.
     */
    private ArrayList<TabItemEntity> mTabLists;

    @BindView(android.R.id.tabcontent)
    FrameLayout mTabContent;
    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    /**
     * Used only as the loop's current item while initTab builds the tabs.
     */
    private TabItemEntity mTabItem;


    @Override
    public VersionContract.Presenter initPresenter() {
        return new VersionPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        switch (event.getCode()) {
            case 65283:
                //apk下载
                DownStatusEvent downEvent = (DownStatusEvent) event.getData();
                // Status values follow the comments below; any status other than the two checked
                // values closes the progress dialog.
                if (downEvent.getStatus() == 65281) {
                    //开始
                    HProgressDialogUtils.showDialog(this, ResUtils.getText(R.string.str_downing), false);
                } else if (downEvent.getStatus() == 65282) {
                    //下载中进度刷新
                    HProgressDialogUtils.setProgress(downEvent.getProgress());
                } else {
                    //下载完成或失败
                    HProgressDialogUtils.cancel();
                }
                break;
            // All of these codes lead to the same refresh. It depends on mUnDealNumPresenter and
            // mDocFlow, which initData sets up.
            case 65284:
            case 65285:
            case 1044499:
            case 1044504:
            case 1044505:
            case 1044512:
                //刷新未处理数量
                mUnDealNumPresenter.getUnDealNum(mDocFlow);
                break;
            case 1044500:
                //跳转
                mTabChangeTo = (int) event.getData();
                // The field is read when the runnable runs 100 ms later, so if a second switch
                // event arrives within that time, its value is the one applied.
                MyApplication.getMyAppHandler().postDelayed(() -> {
                    mTabHost.setCurrentTab(mTabChangeTo);
                },100);

                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, null);
        //状态栏改成亮模式
        BarTextColorUtils.StatusBarLightMode(this);
        //初始化tab
        initTab();
    }

    @Override
    public void initData() {
        // The doctor id is read first because getUnDealNum below needs it.
        mDocFlow = AccountManager.getInstance().getDocFlow(this);
        //版本升级
        mPresenter.getVersion();
        //是否有默认Tab
        mTabChangeTo = getIntent().getIntExtra(KEY_TAB_NUM, TAB_WORK);
        mTabHost.setCurrentTab(mTabChangeTo);
        LogUtils.d(TAG, "initData: "+mTabChangeTo);
        //未处理数量
        mUnDealNumPresenter = new UnDealNumPresenter(this);
        mUnDealNumPresenter.getUnDealNum(mDocFlow);
        //获取地址
        mUrlPresenter = new UrlPresenter(this);
        mUrlPresenter.getUrl(this,UrlPresenter.ALL);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Here the fallback is the current tab, so an intent without the extra keeps the user's
        // selection instead of jumping to the work tab.
        mTabChangeTo = intent.getIntExtra(KEY_TAB_NUM, mTabHost.getCurrentTab());
        mTabHost.setCurrentTab(mTabChangeTo);
        LogUtils.d(TAG, "onNewIntent: "+mTabChangeTo);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume: "+mTabChangeTo);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 导航栏初始化
     */
    private void initTab() {
        mTabLists = new ArrayList<>();
        mTabLists.add(new TabItemEntity(MainActivity.this,R.mipmap.ic_tab_inquiry,R.mipmap.ic_tab_inquiry_s,R.string.str_tab_inquiry,InquiryFragment.class));
        mTabLists.add(new TabItemEntity(MainActivity.this,R.mipmap.ic_tab_work,R.mipmap.ic_tab_work_s,R.string.str_tab_work,WorkFragment.class));
        mTabLists.add(new TabItemEntity(MainActivity.this,R.mipmap.ic_tab_my,R.mipmap.ic_tab_my_s,R.string.str_tab_my,MyFragment.class));
        //实例化TabHost
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        //去掉分割线
        mTabHost.getTabWidget().setDividerDrawable(null);
        //导航栏选项Item
        for (int i = 0; i < mTabLists.size(); i++) {
            mTabItem = mTabLists.get(i);
            // Each tab's tag is its title string, and onTabChanged matches tabId against that same
            // title to find the index.
            TabHost.TabSpec tab = mTabHost.newTabSpec(mTabItem.getmStrTitle()).setIndicator(mTabItem.getView());
            mTabHost.addTab(tab, mTabItem.getmFragmentClass(), null);
            mTabHost.getTabWidget().getChildAt(i).setBackground(ResUtils.getDrawable(R.drawable.btn_selector_ripple));
            // Marks the work item checked and selects it, so the initial indicator state matches
            // the default tab.
            if (i == TAB_WORK) {
                mTabItem.setChecked(true);
                mTabHost.setCurrentTab(i);
            }
        }
        //导航栏切换事件监听
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Walks all items so exactly the one whose title equals tabId stays checked. For
                // example, selecting the third tab sets mTabChangeTo to 2 and unchecks the other
                // two.
                for (int i = 0; i < mTabLists.size(); i++) {
                    TabItemEntity entity = mTabLists.get(i);
                    if (tabId.equals(entity.getmStrTitle())) {
                        entity.setChecked(true);
                        mTabChangeTo = i;
                    } else {
                        entity.setChecked(false);
                    }
                    // These compare tabId with the localized titles and post refresh events for
                    // the inquiry or work screen.
                    if (tabId.equals(ResUtils.getText(R.string.str_tab_inquiry))) {
                        //问诊刷新界面
                        EventBusUtils.sendEvent(new BaseEvent<>(65287));
                    }
                    if (tabId.equals(ResUtils.getText(R.string.str_tab_work))) {
                        //工作台刷新界面
                        EventBusUtils.sendEvent(new BaseEvent<>(65286));
                    }
                }
            }
        });
    }

    @Override
    public void getGreenType(GreenTypeResp resp) {

    }

    /**
     * 显示升级对话框
     */
    @Override
    public void showUpdateDialog(VersionRespEntity bean) {
        //服务器字典版本
        mRemoteDictVersion = StringUtils.strSafe(bean.getDictVersion());
        //比较字典版本
        if (!TextUtils.equals(AccountManager.getInstance().getDictVersion(this),mRemoteDictVersion)) {
            //如果不相同获取字典
            mPresenter.getDictInfo("");
        }
        //无更新直接返回
        if (TextUtils.equals(bean.getIsUpdate(), "No")) return;
        //显示升级提示框
        UpdateAppManager.showUpdateDialog(this, bean);
    }

    /**
     * The remote version, captured in showUpdateDialog, is saved only after the dictionary
     * arrives. If the fetch fails, the old version stays stored and the next version check
     * requests the dictionary again.
     */
    @Override
    public void getDictInfoSuccess(DictRespEntity bean) {
        //更新保存的字典版本
        AccountManager.getInstance().saveDictVersion(this,mRemoteDictVersion);
        //缓存字典信息
        ACacheManager.get(new File(getFilesDir(), "cache_dir"))
                .put("cache_dictinfo_key", (Serializable) bean.getDictList());
    }

    /**
     * Shows the unhandled count as the launcher badge.
     */
    @Override
    public void getUnDealNumSuccess(int num){
        //设置角标
        BadgeUtils.setCount(num,this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mExitTime starts at 0, so the first press always shows the toast. Example: a press
            // at t=0 toasts; a second press at t=1200 ms is within 1800 ms and finishes; a second
            // press at t=2000 ms would toast again instead.
            if (System.currentTimeMillis() - mExitTime > 1800) {
                toast(ResUtils.getText(R.string.str_again_exit));
                mExitTime = System.currentTimeMillis();
            } else {
                MainActivity.this.finish();
            }
            // The back key is consumed in both branches, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover teardown before initData has created the count presenter.
        if (mPresenter != null) mPresenter.unDisposable();
        if (mUnDealNumPresenter != null) mUnDealNumPresenter.detach();
    }
}
