/*
 * Turns an edit field into a row of fixed-size boxes, one per allowed character, and draws each
 * typed character, or a bullet for password input types, centred in its box. The constructor reads
 * box size, gap, box drawable and length from XML, fails fast if the drawable is missing, and caps
 * input with a length filter. onMeasure widens the view to fit every box, onDraw paints the boxes,
 * highlights the next empty one and then draws the glyphs, and onTextChanged reports the full code
 * to the registered listener once the length reaches the limit.
 */
package com.galnelor.doc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import com.galnelor.doc.R;
import com.galnelor.doc.util.LogUtils;

/**
 * 验证码的输入框
 */

public class VerificationCodeView extends AppCompatEditText {

    private static final String TAG = "TAGCodeEditText";

    private int mStrokeHeight;
    private int mStrokeWidth;
    private int mStrokePadding=20;
    private Drawable mStrokeDrawable;

    private int mMaxLength=4;

    private final Rect mRect=new Rect();

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView);

        // attribute indices within R.styleable.VerificationCodeView
        int attrCount=array.getIndexCount();
        // Only attributes present in the XML are visited, matched by raw styleable index: 0
        // drawable, 1 box height, 2 length, 3 gap, 4 box width; box width and height stay 0 when
        // absent.
        for (int i=0;i<attrCount;i++){
            int index=array.getIndex(i);
            if (index==1){
                mStrokeHeight=(int) array.getDimension(index,60);
            }else if (index==4){
                mStrokeWidth=(int) array.getDimension(index,60);
            }else if (index==3){
                mStrokePadding=(int) array.getDimension(index,20);
            }else if (index==0){
                mStrokeDrawable=array.getDrawable(index);
            }else if (index==2){
                mMaxLength=array.getInteger(index,4);
            }
        }
        array.recycle();


        if (mStrokeDrawable==null){
            throw new NullPointerException("stroke drawable not allowed to be null!");
        }

        // A negative length removes all filters, so input is then not capped.
        setMaxLength(mMaxLength);

        setLongClickable(false);

        setBackgroundColor(Color.TRANSPARENT);

        setCursorVisible(false);
    }

    private void setMaxLength(int length){
        if (length>=0){
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }else {
            setFilters(new InputFilter[]{});
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w=getMeasuredWidth();
        int h=getMeasuredHeight();

        int widthMode=MeasureSpec.getMode(widthMeasureSpec);
        int heightMode=MeasureSpec.getMode(heightMeasureSpec);

        h=h<mStrokeHeight?mStrokeHeight:h;
        // Total strip width: boxes of 60 with a 20 gap and length 4 need 60*4 + 20*3 = 300 pixels.
        int minStrokeWidth=mStrokeWidth*mMaxLength+mStrokePadding*(mMaxLength-1);
        w=w<minStrokeWidth?minStrokeWidth:w;

        widthMeasureSpec=MeasureSpec.makeMeasureSpec(w,widthMode);
        heightMeasureSpec=MeasureSpec.makeMeasureSpec(h,heightMode);

        setMeasuredDimension(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the field's own text and cursor are never drawn; only the
        // boxes and the glyphs drawn here appear.
        drawStrokeBackground(canvas);

        drawText(canvas);
    }

    private void drawStrokeBackground(Canvas canvas){
        mRect.left=0;
        mRect.top=0;
        mRect.right=mStrokeWidth;
        mRect.bottom=mStrokeHeight;

        int sc=canvas.getSaveCount();

        canvas.save();
        // Each pass saves and shifts the canvas right by box width plus gap, so the same rect
        // lands on the next box; restoreToCount then undoes all the shifts at once.
        for (int i=0;i<mMaxLength;i++){
            mStrokeDrawable.setBounds(mRect);
            mStrokeDrawable.setState(new int[]{android.R.attr.state_enabled});
            mStrokeDrawable.draw(canvas);
            int translationX=mRect.right+mStrokePadding;
            canvas.save();
            canvas.translate(translationX,0);
        }
        canvas.restoreToCount(sc);


        canvas.translate(0,0);
        int startIndex=Math.max(0,getEditableText().length());
        // The next empty box is redrawn in the focused state: with two characters, boxes of 60 and
        // gap 20, it spans 160 to 220; once the code is full, no box is highlighted.
        mRect.left=mStrokeWidth*startIndex+mStrokePadding*startIndex;
        mRect.right=mRect.left+mStrokeWidth;

        if (startIndex<mMaxLength){
            mStrokeDrawable.setState(new int[]{android.R.attr.state_focused});
            mStrokeDrawable.setBounds(mRect);
            mStrokeDrawable.draw(canvas);
        }
    }

    private void drawText(Canvas canvas){

        int sc=canvas.getSaveCount();
        canvas.translate(0,0);
        int length=getEditableText().length();

        boolean isPassword=isPasswordInputType(getInputType());
        LogUtils.d(TAG, "drawText: "+getInputType()+" "+isPassword);

        for (int i=0;i<length;i++){
            String text=String.valueOf(isPassword?'•': getEditableText().charAt(i));

            TextPaint textPaint=getPaint();
            textPaint.setColor(getCurrentTextColor());

            textPaint.getTextBounds(text,0,1,mRect);

            // Centres the glyph horizontally in box i: for i 1, box 60 and gap 20, x is 80 + 30
            // minus the glyph bounds' centre.
            int startX=(mStrokeWidth+mStrokePadding)*i+mStrokeWidth/2-mRect.centerX();

            Paint.FontMetricsInt fontMetricsInt=textPaint.getFontMetricsInt();
            // Offset from the view's vertical middle to the baseline that centres the font's
            // top-to-bottom box.
            int baseLine=(fontMetricsInt.bottom-fontMetricsInt.top)/2 - fontMetricsInt.bottom;

            canvas.drawText(text,startX,getHeight()/2+baseLine,textPaint);
        }

        canvas.restoreToCount(sc);
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        int length=getEditableText().length();
        LogUtils.d(TAG, "onTextChanged: "+length);
        // Fires each time an edit leaves exactly the limit, passing the full text.
        if (length==mMaxLength){
            if (mOnCodeFinishListener!=null){
                mOnCodeFinishListener.onComplete(getEditableText().toString());
            }
        }
    }

    public interface OnCodeFinishListener{
        void onComplete(String result);
    }

    private OnCodeFinishListener mOnCodeFinishListener;

    public void setOnCodeFinishListener(OnCodeFinishListener listener){
        mOnCodeFinishListener=listener;
    }

    /**
     * 获取输入的验证码
     */
    public String getResult(){
        return getEditableText().toString();
    }

    /**
     * 清空输入内容
     */
    public void clearInput(){
        setText("");
    }

    /**
     * 是否是密码输入类型
     */
    private boolean isPasswordInputType(int inputType){
        // Keeps the class and variation bits and matches the text, web and number password
        // variations.
        final int variation=inputType&(EditorInfo.TYPE_MASK_CLASS|EditorInfo.TYPE_MASK_VARIATION);
        return variation == (EditorInfo.TYPE_CLASS_TEXT|EditorInfo.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (EditorInfo.TYPE_CLASS_TEXT|EditorInfo.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (EditorInfo.TYPE_CLASS_NUMBER|EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        //去除长按出现选中、复制、粘贴的操作
        return false;
    }
}
