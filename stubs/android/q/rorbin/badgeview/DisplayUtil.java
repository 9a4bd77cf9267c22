/*
 * Stand-in for the badgeview library (q.rorbin.badgeview), which no package registry serves
 * (it is published only on JitPack/JCenter). The app uses only this dp-to-px helper from it.
 */
package q.rorbin.badgeview;

import android.content.Context;

/**
 * 尺寸换算工具
 */
public class DisplayUtil {

    /** dp 转 px（四舍五入） */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
