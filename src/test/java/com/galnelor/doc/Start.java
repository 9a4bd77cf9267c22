/*
 * Launch command: opens the app through its launcher Intent and follows each further activity the
 * app starts until none is left. It then prints the last activity's name and visible text. main
 * exits 0 only when the run succeeds.
 */
package com.galnelor.doc;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 启动命令: 启动服务端替身, 以启动器 Intent 在 Robolectric 中打开应用, 打印落到的界面
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() {
        Activity activity = AppHost.launchApp();
        Activity next;
        while ((next = AppHost.next()) != null) {
            activity = next;
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        System.out.println(AppHost.screenText(activity));
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }
}
