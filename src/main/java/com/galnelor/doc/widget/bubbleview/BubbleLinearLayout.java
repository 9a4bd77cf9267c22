/*
 * Draws a LinearLayout as a filled rounded rectangle with a small triangle at the top or bottom
 * center, using the solid color from the background attribute as the fill. The constructor
 * converts the fixed sizes to pixels, removes the real background and adds padding on the arrow
 * side. onDraw then builds one path for the body and the arrow and fills it before the children
 * are drawn.
 */
package com.galnelor.doc.widget.bubbleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galnelor.doc.R;

/**
 * 气泡样式的 LinearLayout：圆角矩形加一个居中的小三角箭头。
 * 箭头位置用 app:bubbleArrowLocation（top / bottom，默认 bottom）；气泡颜色取 android:background 的纯色
 */
public class BubbleLinearLayout extends LinearLayout {
    private static final int ARROW_TOP = 0;
    private final int mArrowLocation;
    private final float mArrowHeight;
    private final float mArrowWidth;
    private final float mCornerRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleLinearLayout);
        // Any value other than ARROW_TOP, including the default 1, puts the arrow at the bottom.
        mArrowLocation = a.getInt(R.styleable.BubbleLinearLayout_bubbleArrowLocation, 1);
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        // Sizes scale with density: at a density of 2 the arrow is 12 px tall and 24 px wide, and
        // the corners are 8 px.
        mArrowHeight = 6 * density;
        mArrowWidth = 12 * density;
        mCornerRadius = 4 * density;

        // 背景纯色改为气泡的填充色
        int color = 0xE6333333;
        Drawable background = getBackground();
        // Only a solid ColorDrawable gives its color; any other background is dropped and the
        // default fill is used.
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        }
        setBackground(null);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        // A ViewGroup skips onDraw unless this flag is cleared, so without it the bubble would not
        // be painted.
        setWillNotDraw(false);

        // 箭头所在一侧留出箭头的高度
        int arrow = Math.round(mArrowHeight);
        if (mArrowLocation == ARROW_TOP) {
            setPadding(getPaddingLeft(), getPaddingTop() + arrow, getPaddingRight(), getPaddingBottom());
        } else {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + arrow);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float centerX = w / 2;
        mPath.reset();
        if (mArrowLocation == ARROW_TOP) {
            mRect.set(0, mArrowHeight, w, h);
            mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
            mPath.moveTo(centerX - mArrowWidth / 2, mArrowHeight);
            mPath.lineTo(centerX, 0);
            mPath.lineTo(centerX + mArrowWidth / 2, mArrowHeight);
        } else {
            // Example with the arrow at the bottom: with h = 100 and a 12 px arrow, the body spans
            // 0 to 88 and the tip reaches y = 100 at the horizontal center.
            mRect.set(0, 0, w, h - mArrowHeight);
            mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
            mPath.moveTo(centerX - mArrowWidth / 2, h - mArrowHeight);
            mPath.lineTo(centerX, h);
            mPath.lineTo(centerX + mArrowWidth / 2, h - mArrowHeight);
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        // Children are drawn afterwards in dispatchDraw, so they sit on top of the filled path.
        super.onDraw(canvas);
    }
}
