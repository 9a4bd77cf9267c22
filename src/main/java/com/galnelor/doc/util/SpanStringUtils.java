/*
 * Builds styled text in two phases. The Builder records a list of text segments, each with its own
 * style settings, and create concatenates them into a SpannableStringBuilder, attaching spans only
 * over each segment's own range. Style setters always change the most recent segment, so each call
 * must follow the append it is meant for.
 */
package com.galnelor.doc.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本构建：append 追加一段，之后的样式作用于最后追加的一段
 */
public class SpanStringUtils {

    private SpanStringUtils() {
    }

    /**
     * 以 text 为第一段创建构建器
     */
    public static Builder getBuilder(String text) {
        return new Builder(text);
    }

    /**
     * 富文本构建器
     */
    public static class Builder {
        /**
         * Never empty, because the constructor adds the first segment; this keeps last() from
         * indexing position -1.
         */
        private final List<Segment> mSegments = new ArrayList<>();

        private Builder(String text) {
            mSegments.add(new Segment(text));
        }

        /**
         * 追加一段文字
         */
        public Builder append(Context context, CharSequence text) {
            mSegments.add(new Segment(text));
            return this;
        }

        /**
         * 当前段加粗
         */
        public Builder setBold() {
            last().bold = true;
            return this;
        }

        /**
         * 当前段字号比例
         */
        public Builder setProportion(float p) {
            last().proportion = p;
            return this;
        }

        /**
         * 当前段文字颜色
         */
        public Builder setForegroundColor(int color) {
            last().foregroundColor = color;
            last().hasForegroundColor = true;
            return this;
        }

        /**
         * 当前段点击事件（TextView 需设置 LinkMovementMethod）
         */
        public Builder setClickSpan(ClickableSpan span) {
            last().clickSpan = span;
            return this;
        }

        /**
         * 生成 SpannableStringBuilder
         */
        public SpannableStringBuilder create(Context context) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (Segment segment : mSegments) {
                // Offsets are measured before and after each append, e.g. segments "ab" then "cde"
                // get ranges 0-2 and 2-5.
                int start = ssb.length();
                ssb.append(segment.text);
                int end = ssb.length();
                // An empty segment, such as the "" passed to getBuilder, gets no spans, so any
                // styles set on it are dropped.
                if (start == end) {
                    continue;
                }
                // Exclusive at both ends, so text inserted later at a segment boundary does not
                // take on that segment's style.
                int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
                // The click span goes first so that its link colour is overridden by an explicit
                // foreground colour.
                if (segment.clickSpan != null) {
                    ssb.setSpan(segment.clickSpan, start, end, flag);
                }
                if (segment.hasForegroundColor) {
                    ssb.setSpan(new ForegroundColorSpan(segment.foregroundColor), start, end, flag);
                }
                if (segment.bold) {
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
                }
                // 1f is the default and means unchanged size, so no span is added; 1.5f renders
                // the segment at 150% of the surrounding size.
                if (segment.proportion != 1f) {
                    ssb.setSpan(new RelativeSizeSpan(segment.proportion), start, end, flag);
                }
            }
            return ssb;
        }

        private Segment last() {
            return mSegments.get(mSegments.size() - 1);
        }
    }

    private static class Segment {
        private final CharSequence text;
        private boolean bold;
        private float proportion = 1f;
        /**
         * A separate flag is needed because every int, 0 included, is a valid color, so the color
         * value alone cannot mean "unset".
         */
        private boolean hasForegroundColor;
        private int foregroundColor;
        private ClickableSpan clickSpan;

        private Segment(CharSequence text) {
            // Null text becomes an empty segment, which create then skips.
            this.text = text == null ? "" : text;
        }
    }
}
