/*
 * Shows an electronic prescription web page inside this screen's own layout, reusing
 * WebViewActivity's page loading. launch stores the URL under KEY_URL, and initView reads it back
 * and has openPage place the web content into rlWrap at full size.
 */
package com.galnelor.doc.ui.recipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.galnelor.doc.R;
import com.galnelor.doc.ui.common.WebViewActivity;

/**
 * 电子处方详情（网页）
 */
public class RecipeDetailActivity extends WebViewActivity {

    /**
     * Set by the view binding; rlWrap is the container that receives the web content.
     */
    RelativeLayout rlWrap;
    Button btn;

    /**
     * 打开电子处方页面，url 为 ApiService.ERECIPE 加处方流水号
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, RecipeDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recipe_detail;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the URL is null, and it is passed to openPage unchanged.
        String url = bundle == null ? null : bundle.getString(KEY_URL);
        openPage(rlWrap, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), url);
    }

    /**
     * 点击事件，由 RecipeDetailActivity_ViewBinding 绑定：返回键先在网页内后退，底部按钮直接关闭
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_return:
                onBackPressed();
                break;
            case R.id.btn:
                finish();
                break;
            default:
                break;
        }
    }
}
