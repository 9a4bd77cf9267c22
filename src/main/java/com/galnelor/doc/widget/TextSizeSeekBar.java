/*
 * Draws a seek bar with a thin horizontal rule, a vertical tick at every progress step and a size
 * title above each tick. init converts the dp defaults to pixels once, onMeasure adds room for the
 * titles, and onDraw spreads ticks and titles across the width between the paddings. A progress
 * index maps to a scale factor through getRawTextSize, and setTextSize moves the thumb to the
 * index whose factor matches.
 */
package com.galnelor.doc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.galnelor.doc.R;

/**
 * 自定义字体大小拖动条
 */

public class TextSizeSeekBar extends AppCompatSeekBar {

    public TextSizeSeekBar(Context context) {
        this(context, null);
    }

    public TextSizeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSizeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Titles for steps 0 to 3; onDraw picks step i's title modulo the array length, so a max above
     * 3 repeats them.
     */
    public String[] mTickMarkTitles = {"小", "标准", "大", "超大"};
    /**
     * Scale factors paired with the titles by index; index 1 (1f) sizes the drawn titles and the
     * last (1.3f) sets their baseline and the extra measured height.
     */
    private float[] mTextSize = new float[]{0.9f, 1f, 1.18f, 1.3f};

    private final Paint mTickMarkTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private float mTickMarkTitleTextSize = 16f;
    private int mThumbWidth;
    private int mThumbHeight;
    private float mOffsetY = 40f;
    private int mLineHeight = 8;
    private final Rect mRect = new Rect();


    /**
     * Runs from the constructor after the field initializers; each dp value is replaced by its
     * pixel value, so running it again would scale them twice. At density 2 the title size becomes
     * 32, the offset 80 and the tick height 16.
     */
    protected void init() {
        mTickMarkTitleTextSize = getSize(mTickMarkTitleTextSize);

        mOffsetY = getSize(mOffsetY);

        mLineHeight = getSize(mLineHeight);

        mTickMarkTitlePaint.setTextAlign(Paint.Align.CENTER);
        mTickMarkTitlePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_light_font));
        mTitlePaint.setTextAlign(Paint.Align.CENTER);
        mTitlePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_dark_font));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = getMax();
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        int centerY = h / 2;
        mRect.left = getPaddingLeft();
        mRect.right = w - getPaddingRight();
        // A 1dp-tall strip ending at the vertical centre forms the rule the ticks cross.
        mRect.top = centerY - getSize(1f);
        mRect.bottom = mRect.top + getSize(1f);
        canvas.drawRect(mRect, mTickMarkTitlePaint);
        int width = mRect.right - mRect.left;

        for (int i = 0; i <= max; i++) {
            // Spreads the steps evenly: with 400 pixels between paddings and max 3, ticks fall at
            // paddingLeft plus 0, 133, 266 and 400.
            int x = getPaddingLeft() + width * i / max;

            //画分割线
            mRect.top = centerY - mLineHeight / 2;
            mRect.bottom = centerY + mLineHeight / 2;
            mRect.left = x;
            mRect.right = x + getSize(1f);

            canvas.drawRect(mRect, mTickMarkTitlePaint);

            //画对应的文字
            String text = mTickMarkTitles[i % (mTickMarkTitles.length)];
            mTitlePaint.getTextBounds(text, 0, text.length(), mRect);
            float textSize = mTickMarkTitleTextSize * mTextSize[1];
            textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, textSize, getResources().getDisplayMetrics());
            mTitlePaint.setTextSize(textSize);
            // Titles are centred on x with the baseline 1.3 times the title size from the top,
            // e.g. 41.6 pixels for a 32-pixel size.
            canvas.drawText(text, x, mTickMarkTitleTextSize * mTextSize[mTextSize.length - 1], mTitlePaint);
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mThumbWidth = getThumb().getIntrinsicWidth();
        mThumbHeight = getThumb().getIntrinsicHeight();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // A 48-pixel bar with 32-pixel titles gives (int)(48 + 41.6) = 89, then 169 after the
        // 80-pixel offset.
        int maxTextHeight = (int) (getMeasuredHeight() + (mTextSize[mTextSize.length - 1]) * mTickMarkTitleTextSize);
        int heightMeasure = (int) (maxTextHeight + mOffsetY);

        int widthMeasure = getMeasuredWidth();

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthMeasure, widthMode);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMeasure, heightMode);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    protected int getSize(float size) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
    }

    public float getRawTextSize(int i) {
        // Wraps the index into the factor array, so index 5 returns 1f.
        return mTextSize[i % (mTextSize.length)];
    }

    public void setTextSize(float fontSize) {
        for (int i = 0; i < mTextSize.length; i++) {
            // Exact float comparison; a value not in the array leaves the progress unchanged.
            if (mTextSize[i]==fontSize) {
                setProgress(i);
                break;
            }
        }
    }
}
