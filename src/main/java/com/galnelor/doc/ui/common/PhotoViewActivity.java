/*
 * Full-screen image viewer that pages images in a MyViewPager from one of three sources chosen by
 * the launch method: a plain URL list, a PhotoUrlModel list, or a GraphicDiary whose detail images
 * carry a date and title caption. initData reads the extras, builds an ImagePagerAdapter for each
 * source present, and moves to the starting page; a text indicator shows the current position over
 * the total. In diary mode, the previous/next buttons and edge swipes past the first or last image
 * post EventBus events, so another component can supply the neighbouring diary. That diary comes
 * back as event 1044521 and replaces the content. mPosition is the shared current index read by
 * button visibility and click handling.
 */
package com.galnelor.doc.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.adapter.ImagePagerAdapter;
import com.galnelor.doc.base.BaseActivity;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.entity.event.GraphicDiaryEvent;
import com.galnelor.doc.entity.response.GraphicDiary;
import com.galnelor.doc.entity.response.PhotoUrlModel;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.DateUtils;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.StatusBarUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.MyViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看页面
 */
public class PhotoViewActivity extends BaseActivity implements  ViewPager.OnPageChangeListener, MyViewPager.onSideListener {

    /**
     * Views are assigned by PhotoViewActivity_ViewBinding and must be bound before initData
     * touches them.
     */
    MyViewPager mMvp;
    ImageButton ibtnReturn;

    TextView tvIndicator;
    ImageButton ibtnPreImg;
    ImageButton ibtnNextImag;

    /**
     * Extra keys written by the launch methods and read back in initData.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_MODEL_URLS = "image_model_urls";
    public static final String EXTRA_GRAPHIC_DIARY = "graphic_diary";
    public static final String EXTRA_IS_FIRST_GRAPHIC_DIARY = "is_first_graphic_diary";
    public static final String EXTRA_IS_LAST_GRAPHIC_DIARY = "is_last_graphic_diary";

    private static final String STATE_POSITION = "state_position";

    /**
     * Normally one source per launch; if several are present, the adapter of the last non-null
     * block wins, in the order URLs, models, then diary.
     */
    private ArrayList<String> mUrls;
    private List<PhotoUrlModel> mPhotoUrlModels;
    private GraphicDiary mGraphicDiary;

    /**
     * Zero-based index of the current page; the indicator shows it plus one.
     */
    private int mPosition;
    private ImagePagerAdapter mAdapter;

    /**
     * 是否为图文日志第一张图详情
     */
    private boolean mIsFirstGraphicDiary;

    /**
     * 是否为图文日志最后一张图详情
     */
    private boolean mIsLastGraphicDiary;

    public static void launch(Context context, int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_IMAGE_INDEX, position);
        bundle.putStringArrayList(EXTRA_IMAGE_URLS, urls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launchPhotoUrlModel(Context context, int position, List<PhotoUrlModel> photoUrlModels) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_IMAGE_INDEX, position);
        // The cast compiles for any List but throws ClassCastException at runtime if the list's
        // implementation is not Serializable.
        bundle.putSerializable(EXTRA_IMAGE_MODEL_URLS, (Serializable) photoUrlModels);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The first/last flags say whether this diary sits at an end of the wider sequence; they
     * decide whether the prev/next buttons can be hidden.
     */
    public static void launchGraphicDiaryModel(Context context, int position, GraphicDiary graphicDiary, boolean isFirstGraphicDiary, boolean isLastGraphicDiary) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_IMAGE_INDEX, position);
        bundle.putSerializable(EXTRA_GRAPHIC_DIARY, graphicDiary);
        bundle.putBoolean(EXTRA_IS_FIRST_GRAPHIC_DIARY, isFirstGraphicDiary);
        bundle.putBoolean(EXTRA_IS_LAST_GRAPHIC_DIARY, isLastGraphicDiary);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            // Controls are hidden only in diary mode; list modes leave them untouched.
            case 1044517: //隐藏上下图按钮，返回按钮和索引文字
                if (mGraphicDiary != null) {
                    ibtnPreImg.setVisibility(View.GONE);
                    ibtnNextImag.setVisibility(View.GONE);
                    tvIndicator.setVisibility(View.GONE);
                    ibtnReturn.setVisibility(View.GONE);
                }
                break;
            case 1044518: //显示上下图按钮，返回按钮和索引文字
                if (mGraphicDiary != null) {
                    // Visibility of the switch buttons is recomputed from the position, so a
                    // button at a sequence end stays hidden.
                    setupImageSwitchButton();
                    ibtnReturn.setVisibility(View.VISIBLE);
                    tvIndicator.setVisibility(View.VISIBLE);
                }
                break;
            case 1044521: //更新图文日志详情
                // The cast assumes the payload of this code is always a GraphicDiaryEvent.
                GraphicDiaryEvent graphicDiaryEvent = (GraphicDiaryEvent) event.getData();
                GraphicDiary graphicDiary = graphicDiaryEvent.getGraphicDiary();
                boolean isFirstGraphicDiary = graphicDiaryEvent.getFirstGraphicDiary();
                boolean isLastGraphicDiary = graphicDiaryEvent.getLastGraphicDiary();
                mPosition = graphicDiaryEvent.getPosition();

                mGraphicDiary = graphicDiary;
                mIsFirstGraphicDiary = isFirstGraphicDiary;
                mIsLastGraphicDiary = isLastGraphicDiary;

                // The new adapter must exist before initPosition, which reads the total from
                // mAdapter.getCount().
                initGraphicDiary();
                mMvp.setCurrentItem(mPosition);
                initPosition(mPosition + 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the page index written by onSaveInstanceState.
            mPosition = savedInstanceState.getInt(STATE_POSITION);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pager's item rather than mPosition, because swipes update mPosition only in
        // diary mode.
        outState.putInt(STATE_POSITION, mMvp.getCurrentItem());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photoview;
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.black), 0);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // Start page defaults to 0 when the extra is absent.
        mPosition = extras.getInt(EXTRA_IMAGE_INDEX, 0);
        mUrls = extras.getStringArrayList(EXTRA_IMAGE_URLS);
        mPhotoUrlModels = (List<PhotoUrlModel>) extras.getSerializable(EXTRA_IMAGE_MODEL_URLS);
        mGraphicDiary = (GraphicDiary) extras.getSerializable(EXTRA_GRAPHIC_DIARY);
        // Both flags default to true, so a diary launched without them hides both buttons at its
        // first and last image.
        mIsFirstGraphicDiary = extras.getBoolean(EXTRA_IS_FIRST_GRAPHIC_DIARY, true);
        mIsLastGraphicDiary = extras.getBoolean(EXTRA_IS_LAST_GRAPHIC_DIARY, true);


        if (mUrls != null) {
            // The indicator appears only for more than one image; a single or empty list hides it.
            if (!CollectionUtils.isEmpty(mUrls) && mUrls.size() > 1) {
                tvIndicator.setVisibility(View.VISIBLE);
            } else {
                tvIndicator.setVisibility(View.GONE);
            }
            // List modes never show the prev/next buttons.
            ibtnPreImg.setVisibility(View.GONE);
            ibtnNextImag.setVisibility(View.GONE);
            mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), mUrls);
            mMvp.setAdapter(mAdapter);
        }

        if (mPhotoUrlModels != null) {
            if (!CollectionUtils.isEmpty(mPhotoUrlModels) && mPhotoUrlModels.size() > 1) {
                tvIndicator.setVisibility(View.VISIBLE);
            } else {
                tvIndicator.setVisibility(View.GONE);
            }
            ibtnPreImg.setVisibility(View.GONE);
            ibtnNextImag.setVisibility(View.GONE);
            // This overload takes the PhotoUrlModel list instead of plain URL strings.
            mAdapter = new ImagePagerAdapter(1, getSupportFragmentManager(), mPhotoUrlModels);
            mMvp.setAdapter(mAdapter);
        }

        if (mGraphicDiary != null) {
            initGraphicDiary();
        }
        mMvp.setCurrentItem(mPosition);
        initPosition(mPosition + 1);
    }

    private void setupImageSwitchButton() {
        // Prev hides only at page 0 of the first diary, and next only at the last page of the last
        // diary; every other page shows both buttons.
        ibtnPreImg.setVisibility(isFirstGraphicDiaryDetail() ? View.GONE : View.VISIBLE);
        ibtnNextImag.setVisibility(isLastGraphicDiaryDetail() ? View.GONE : View.VISIBLE);
    }

    private void initGraphicDiary() {
        if (mGraphicDiary != null) {
            tvIndicator.setVisibility(View.VISIBLE);

            // The diary date is parsed from yyyyMMdd and reformatted with Chinese year, month and
            // day markers.
            String date = DateUtils.dateFormat(DateUtils.dateParse(mGraphicDiary.getDailyMrDate(), "yyyyMMdd"), "yyyy年MM月dd日");
            String time = date;
            if (StringUtils.isNotEmpty(mGraphicDiary.getDailyMrTitle())) {
                // When a title exists, it follows the date after a blank line to form the caption
                // passed to the adapter.
                StringBuffer timeBuffer = new StringBuffer();
                timeBuffer.append(time).append("\n\n").append(mGraphicDiary.getDailyMrTitle());
                time = timeBuffer.toString();
            }

            setupImageSwitchButton();

            // The side listener is registered only in diary mode, so onLeftSide and onRightSide
            // fire only for diaries.
            mMvp.setOnSideListener(this);
            mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), 2, mGraphicDiary.getDailMrDetailList(), time);
            mMvp.setAdapter(mAdapter);

        }
    }

    @Override
    public void initListener() {
        mMvp.addOnPageChangeListener(this);
    }

    /**
     * 初始化position的显示
     */
    private void initPosition(int position) {
        // For example, the third page of five passes 3 and 5 to the indicator format string.
        tvIndicator.setText(getString(R.string.str_viewpager_indicator, position, mAdapter.getCount()));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        initPosition(position + 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // In diary mode, mPosition follows swipes so the button visibility and click bounds use
        // the page actually shown.
        if (mGraphicDiary != null) {
            //页面切换时记录当前图片索引
            mPosition = mMvp.getCurrentItem();
            setupImageSwitchButton();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 是否为图文日志第一条数据的第一张图
     */
    private boolean isFirstGraphicDiaryDetail() {
        return mIsFirstGraphicDiary && mPosition == 0;
    }

    /**
     * 是否为图文日志最后一条数据的最后一张图
     */
    private boolean isLastGraphicDiaryDetail() {
        // With four detail images the last index is 3, so next hides at mPosition 3 when this is
        // the last diary.
        return mIsLastGraphicDiary && mPosition == mGraphicDiary.getDailMrDetailList().size() - 1;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_return:
                finish();
                break;
            case R.id.ibtn_pre_img: //上一张图
                // Inside the diary the pager steps back and the indicator and buttons are
                // refreshed.
                if (mPosition > 0) { //如果不为首张图，则页面向前滚动一张图片
                    mPosition--;
                    mMvp.setCurrentItem(mPosition);
                    initPosition(mPosition + 1);
                    setupImageSwitchButton();
                } else { //如果为首张图，则发送查看上一张图事件
                    // At the first image, code 1044519 asks a listener for the previous diary,
                    // whose reply arrives as 1044521.
                    BaseEvent baseEvent = new BaseEvent(1044519);
                    EventBusUtils.sendEvent(baseEvent);
                }
                break;
            case R.id.ibtn_next_img: //下一张图
                // Bound check against whichever source is non-null. With 5 URLs, mPosition 3
                // passes (3 < 4) and advances to 4; at 4 the check fails and code 1044520 is
                // posted instead.
                if (mUrls != null && mPosition < mUrls.size() - 1
                        || mPhotoUrlModels != null && mPosition < mPhotoUrlModels.size() - 1
                        || mGraphicDiary != null && mPosition < mGraphicDiary.getDailMrDetailList().size() - 1) {
                    //如果不为末尾图，则页面向后滚动一张图片
                    mPosition++;
                    mMvp.setCurrentItem(mPosition);
                    initPosition(mPosition + 1);
                    setupImageSwitchButton();
                } else { //如果为末尾图，则发送查看下一张图事件
                    BaseEvent baseEvent = new BaseEvent(1044520);
                    EventBusUtils.sendEvent(baseEvent);
                }
                break;
        }
    }

    @Override
    public void onLeftSide() { //查看上一张图事件
        // A swipe past the left edge posts the same code as the prev button does on the first
        // image.
        BaseEvent baseEvent = new BaseEvent(1044519);
        EventBusUtils.sendEvent(baseEvent);
    }

    @Override
    public void onRightSide() { //查看下一张图事件
        BaseEvent baseEvent = new BaseEvent(1044520);
        // A swipe past the right edge posts the same code as the next button does on the last
        // image.
        EventBusUtils.sendEvent(baseEvent);
    }
}
