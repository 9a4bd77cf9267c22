package com.galnelor.doc.start;

import android.app.Activity;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.AppTest;
import com.galnelor.doc.ui.home.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 启动、隐私协议、登录、首页
 */
public class StartupTest extends AppTest {

    @Test
    public void passwordLoginOpensMain() {
        Activity main = loginToMain();
        assertEquals(MainActivity.class, main.getClass());
        System.out.println(AppHost.screenText(main));
    }
}
