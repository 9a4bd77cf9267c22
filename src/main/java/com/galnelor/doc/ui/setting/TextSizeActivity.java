/*
 * Lets the user pick a text scale on a seek bar and previews it on sample text. initData reads the
 * stored scale to size the preview and place the bar. Each progress change turns the bar position
 * back into a scale, resizes the preview and saves it at once, with no confirm step. The back
 * button only finishes the screen.
 */
package com.galnelor.doc.ui.setting;

import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseActivity;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.widget.TextSizeSeekBar;

public class TextSizeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.text_size_seekbar)
    TextSizeSeekBar mTextSizeSeekBar;


    @Override
    public void initView() {
        tvTitle.setText(ResUtils.getText(R.string.str_set_text_size));

    }

    @Override
    public void initData() {
        super.initData();
        // The stored factor feeds both the preview size and the bar's starting position, so the
        // two agree on entry.
        float textScalaSize = AccountManager.getInstance().getTextScalaSize();
        setTvSize(textScalaSize);
        mTextSizeSeekBar.setTextSize(textScalaSize);
    }

    @Override
    public void initListener() {
        mTextSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saved on every change, so leaving by back keeps the last position chosen.
                float rawTextSize = mTextSizeSeekBar.getRawTextSize(progress);
                setTvSize(rawTextSize);
                AccountManager.getInstance().setTextScalaSize(rawTextSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    private void setTvSize(float size){

        // The scale multiplies a 16 sp base, because setTextSize(float) uses sp; for example, 1.25
        // gives 20 sp.
        tvText.setTextSize(size*16);
    }


    @OnClick(R.id.ibtn_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_size;
    }
}
