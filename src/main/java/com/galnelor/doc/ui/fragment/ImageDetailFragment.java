/*
 * Shows one image in a zoomable PhotoView, set up from one of three argument forms: a plain url, a
 * PhotoUrlModel, or a GraphicDiaryDetail with a title. For a diary detail it loads the big image
 * when it is cached and the regular image otherwise. It shows the title and a note collapsed to
 * two lines, and offers a source-image button that loads the big version. A matrix listener hides
 * these overlays and posts event 1044517 while the image is zoomed or panned past the left edge,
 * and posts 1044518 and restores them otherwise. For a PhotoUrlModel the cache check and the
 * button use imgName, and the fallback load uses bigImgName. Tapping the note toggles it between
 * two lines and full length.
 */
package com.galnelor.doc.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseFragment;
import com.galnelor.doc.entity.response.GraphicDiaryDetail;
import com.galnelor.doc.entity.response.PhotoUrlModel;
import com.galnelor.doc.interfaces.OnImageLoadResultListener;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.ImageLoadUtils;
import com.galnelor.doc.util.LogUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.ToastUtils;

import butterknife.OnClick;
import uk.co.senab.photoview.PhotoView;

/**
 * <p>
 * 图文信息中图像详情框
 */
public class ImageDetailFragment extends BaseFragment {

    PhotoView pv;
    ProgressBar pb;

    TextView tvSourceImg;
    TextView tvTitleImg;
    TextView tvNoteImg;

    /**
     * True while the note is expanded; it is flipped by onClick.
     */
    private boolean mIsShowAllNote;

    /**
     * Each factory sets a different argument key, and initView checks all three keys, so the
     * factory used decides which branch runs.
     */
    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ImageDetailFragment newInstance(PhotoUrlModel photoUrlModel) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("photoUrlModel", photoUrlModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ImageDetailFragment newInstance(GraphicDiaryDetail graphicDiaryDetail, String graphicDiaryTitle) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("graphicDiaryDetail", graphicDiaryDetail);
        bundle.putString("graphicDiaryTitle", graphicDiaryTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_detail;
    }

    @Override
    protected void initView(Bundle bundle) {
        // The title and note start hidden and are shown only by the diary-detail branch.
        mIsShowAllNote = false;
        tvTitleImg.setVisibility(View.GONE);
        tvNoteImg.setVisibility(View.GONE);
        String url = bundle.getString("url");
        PhotoUrlModel photoUrlModel = (PhotoUrlModel) bundle.getSerializable("photoUrlModel");
        GraphicDiaryDetail graphicDiaryDetail = (GraphicDiaryDetail) bundle.getSerializable("graphicDiaryDetail");
        String graphicDiaryTitle = bundle.getString("graphicDiaryTitle");
        if (StringUtils.isNotEmpty(url)) {
            ImageLoadUtils.loadImageFitCenter(getActivity(), url, pv, 0);
        }
        if (graphicDiaryDetail != null) {
            String bigImgUrl = graphicDiaryDetail.getBigImgUrl();
            String imgUrl = graphicDiaryDetail.getImgUrl();
            // rect is the image's displayed bounds; a negative left edge means part of the image
            // is off screen to the left after zooming or panning.
            pv.setOnMatrixChangeListener(rect -> {
                LogUtils.d("scaleFactor：" + rect);
                if (rect.left < 0) {
                    EventBusUtils.sendEvent(new BaseEvent(1044517));
                    tvTitleImg.setVisibility(View.GONE);
                    tvNoteImg.setVisibility(View.GONE);
                    tvSourceImg.setVisibility(View.GONE);
                } else {
                    EventBusUtils.sendEvent(new BaseEvent(1044518));
                    tvTitleImg.setVisibility(View.VISIBLE);
                    if (StringUtils.isNotEmpty(graphicDiaryDetail.getNote())) {
                        tvNoteImg.setVisibility(View.VISIBLE);
                    }
                    // The cache is checked again on each matrix change, so the button hides once
                    // the big image has been cached.
                    boolean isCache = ImageLoadUtils.isCache(getActivity(), StringUtils.strSafe(bigImgUrl));
                    hiddenOrShowTool(bigImgUrl, imgUrl, isCache);
                }
            });
            // The first load prefers the big image if it is already cached and falls back to the
            // regular one.
            boolean isCache = ImageLoadUtils.isCache(getActivity(), StringUtils.strSafe(bigImgUrl));
            if (isCache) {
                ImageLoadUtils.loadImageFitCenter(getActivity(), bigImgUrl, pv, 0);
            } else {
                ImageLoadUtils.loadImageFitCenter(getActivity(), imgUrl, pv, 0);
            }
            hiddenOrShowTool(bigImgUrl, imgUrl, isCache);
            if (StringUtils.isNotEmpty(graphicDiaryTitle)) {
                tvTitleImg.setVisibility(View.VISIBLE);
                tvTitleImg.setText(graphicDiaryTitle);
            }
            if (StringUtils.isNotEmpty(graphicDiaryDetail.getNote())) {
                tvNoteImg.setVisibility(View.VISIBLE);
                tvNoteImg.setText(graphicDiaryDetail.getNote());
                // The note starts collapsed to two lines with an ellipsis; onClick expands it.
                tvNoteImg.setMaxLines(2);
                tvNoteImg.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
        if (photoUrlModel != null) {
            String imgUrl = photoUrlModel.getImgName();
            String bigImgUrl = photoUrlModel.getBigImgName();
            // In this branch the cache is checked for imgName, and imgName is loaded directly if
            // cached.
            boolean isCache = ImageLoadUtils.isCache(getActivity(), StringUtils.strSafe(imgUrl));
            if (isCache) {
                ImageLoadUtils.loadImageFitCenter(getActivity(), imgUrl, pv, 0);
            } else {
                ImageLoadUtils.loadImageFitCenter(getActivity(), bigImgUrl, pv, 0);
            }
            // The button is shown only when imgName is non-empty, differs from bigImgName and is
            // not cached.
            if (StringUtils.isNotEmpty(imgUrl) && !StringUtils.equals(imgUrl, bigImgUrl) && !isCache) {
                tvSourceImg.setVisibility(View.VISIBLE);
                tvSourceImg.setOnClickListener(v -> {
                    ImageLoadUtils.loadImageFitCenter(getActivity(), imgUrl, pv, 0, new OnImageLoadResultListener() {
                        @Override
                        public void onLoadImageResult(boolean isSuccess) {
                            // The fragment may have been detached before the load finished, so the
                            // result is dropped.
                            if (getActivity() == null) {
                                return;
                            }
                            // The load result is handed to the UI thread before touching views.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On success the button hides; on failure it stays visible for
                                    // a retry and a download-error toast appears.
                                    tvSourceImg.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
                                    if (!isSuccess) {
                                        ToastUtils.showShort(ResUtils.getText(R.string.str_download_error));
                                    }
                                }
                            });
                        }
                    });
                });
            } else {
                tvSourceImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the source-image button only when bigImgUrl is non-empty, differs from imgUrl and is
     * not cached; a tap loads bigImgUrl into the PhotoView.
     */
    private void hiddenOrShowTool(String bigImgUrl, String imgUrl, boolean isCache) {
        if (StringUtils.isNotEmpty(bigImgUrl) && !StringUtils.equals(bigImgUrl, imgUrl) && !isCache) {
            tvSourceImg.setVisibility(View.VISIBLE);
            tvSourceImg.setOnClickListener(v -> {
                ImageLoadUtils.loadImageFitCenter(getActivity(), bigImgUrl, pv, 0, new OnImageLoadResultListener() {
                    @Override
                    public void onLoadImageResult(boolean isSuccess) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvSourceImg.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
                                if (!isSuccess) {
                                    ToastUtils.showShort(ResUtils.getText(R.string.str_download_error));
                                }
                            }
                        });
                    }
                });
            });
        } else {
            tvSourceImg.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_note_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_note_img: {
                mIsShowAllNote = !mIsShowAllNote;
                // 999 lines acts as no practical limit; collapsing returns to two lines.
                tvNoteImg.setMaxLines(mIsShowAllNote ? 999 : 2);
            }
            break;
        }
    }

}
