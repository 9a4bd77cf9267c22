/*
 * Shows the QR code for one prescription registration. launch puts the registerFlow string into
 * the intent, initView reads it back and asks OfflineRecipePresenter for the QR data, and the
 * presenter answers through getRecipeQr. That callback fills the title with the patient's name,
 * gender and age, and loads the QR image into ivQr. The other contract callbacks do nothing on
 * this screen, and onClick closes it.
 */
package com.galnelor.doc.ui.recipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.entity.response.OfflineRecipeDetailRespEntity;
import com.galnelor.doc.entity.response.RecipeQrResp;
import com.galnelor.doc.entity.response.SubmitOfflineRecipeResp;
import com.galnelor.doc.interfaces.contract.OfflineRecipeContract;
import com.galnelor.doc.presenter.OfflineRecipePresenter;
import com.galnelor.doc.util.ImageLoadUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.SpanStringUtils;
import com.galnelor.doc.util.StringUtils;

/**
 * 处方二维码
 */
public class RecipeQrActivity extends BaseMvpActivity<OfflineRecipeContract.Presenter> implements OfflineRecipeContract.View {

    /**
     * Both views are assigned by RecipeQrActivity_ViewBinding, not in this class.
     */
    TextView tvTitle;
    ImageView ivQr;

    public static void launch(Context context, String registerFlow) {
        Intent intent = new Intent(context, RecipeQrActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("registerFlow", registerFlow);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public OfflineRecipeContract.Presenter initPresenter() {
        return new OfflineRecipePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recipe_qr;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // launch always attaches a bundle, so getExtras is non-null when the screen is started
        // through it.
        String registerFlow = bundle.getString("registerFlow");
        mPresenter.getRecipeQr(registerFlow);
    }

    @Override
    public void getRecipeQr(RecipeQrResp result) {
        // Builds one styled text: the name followed by " (gender,age岁)", e.g. name Li, gender M,
        // age 30 gives "Li (M,30岁)". Each field passes through StringUtils.strSafe before
        // concatenation, and the 0.92 proportion and mid-font colour are set on the builder before
        // create.
        SpannableStringBuilder sBuider = SpanStringUtils.getBuilder("")
                .append(this, StringUtils.strSafe(result.getPatientLinkName()))
                .append(this, " (" + StringUtils.strSafe(result.getPatientLinkGender()) + "," + StringUtils.strSafe(result.getPatientLinkAge()) + "岁)")
                .setProportion(0.92f)
                .setForegroundColor(ResUtils.getColor(R.color.color_mid_font))
                .create(this);

        tvTitle.setText(sBuider);
        ImageLoadUtils.loadImage(this,result.getRecipeQrUrl(),ivQr,R.color.color_gray_transparent);
    }

    @Override
    public void getOfflineRecipe(OfflineRecipeDetailRespEntity result) {

    }

    @Override
    public void launchVisitDetail() {

    }

    @Override
    public void submitOfflineRecipe(SubmitOfflineRecipeResp result) {

    }

    /**
     * The view binding attaches this to the left image button, so the back arrow finishes the
     * activity.
     */
    public void onClick() {
        finish();
    }

}
