/*
 * Builds the screen settings for the one-tap phone-number login page with the quick-login
 * library's UnifyUiConfig builder. The settings come from fixed colours, sizes, resource names and
 * offsets. Elements are placed by top offsets, so the logo, masked number, slogan and login button
 * stack downward in that order. The two agreement links are built from the web page base that
 * ApiService returns.
 */
package com.alnobex.nuai.ui.index4.login;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnobex.mylibrary.net.server.ApiService;
import com.klfg.tbao.lyuan.R;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;

public class QuickLoginUiConfig {
    /**
     * Nothing is cached, so each call rebuilds the whole configuration for the given context. It
     * also creates two ApiService instances, one for each agreement link.
     */
    public static UnifyUiConfig getUiConfig(Context context){
        ImageView customViewTest = new ImageView(context);
        customViewTest.setImageResource(R.drawable.ic_close);
        customViewTest.setScaleType(ImageView.ScaleType.FIT_XY);
        customViewTest.setBackgroundColor(Color.TRANSPARENT);//透明
        RelativeLayout.LayoutParams testLayoutParams = new RelativeLayout.LayoutParams(50,50);//控制控件的大小
        testLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);//控制控件的位置
        testLayoutParams.topMargin = 30;//控制控件的边距
        testLayoutParams.rightMargin = 50;//控制控件的边距
        customViewTest.setLayoutParams(testLayoutParams);

        // Top offsets place the logo at 30, the masked number at 250, the slogan at 290 and the
        // button at 350, so making one element taller may mean moving the ones below it. The logo
        // height 65 * 1.5 is 97.5, and the int cast truncates it to 97. The first agreement title
        // begins with a newline, so it starts on its own line after the opening privacy text. Each
        // link is the base page plus a key query, for example base + "?key=privacypolicy". The
        // checkbox is hidden, and the privacy state is set to true.
        return new UnifyUiConfig.Builder()
                .setStatusBarColor(Color.parseColor("#8E7EFE"))
                .setStatusBarDarkColor(false)
                .setNavigationTitle(" ")
                .setNavigationBackgroundColor(Color.parseColor("#00000000"))
                .setNavigationIcon("ic_my_library_back")
                .setNavigationBackIconWidth(20)
                .setNavigationBackIconHeight(20)
                .setNavigationHeight(50)
                .setHideNavigation(false)
                .setLogoIconName("one_pass_login_bg_logo")
                .setLogoWidth(65)
                .setLogoHeight((int) (65 * 1.5))
                .setLogoXOffset(0)
                .setLogoTopYOffset(30)
                .setHideLogo(false)
                .setMaskNumberColor(Color.parseColor("#ffffff"))
                .setMaskNumberSize(25)
                .setMaskNumberXOffset(0)
                .setMaskNumberTopYOffset(250)
                .setMaskNumberBottomYOffset(0)
                .setSloganSize(13)
                .setSloganColor(Color.parseColor("#ffffff"))
                .setSloganXOffset(0)
                .setSloganTopYOffset(290)
                .setSloganBottomYOffset(0)
                .setLoginBtnText("本机号码一键登录")
                .setLoginBtnTextColor(Color.parseColor("#7A62FF"))
                .setLoginBtnBackgroundRes("one_pass_login_button")
                .setLoginBtnWidth(300)
                .setLoginBtnHeight(60)
                .setLoginBtnTextSize(18)
                .setLoginBtnXOffset(0)
                .setLoginBtnTopYOffset(350)
                .setLoginBtnBottomYOffset(0)

                .setPrivacyTextStart("登录即同意")
                .setProtocolText("\n《用户协议》")
                .setProtocolLink(new ApiService().getWeb_page()+"?key=useragreement")
                .setProtocol2Text("《隐私政策》")
                .setProtocol2Link(new ApiService().getWeb_page()+"?key=privacypolicy")
                .setPrivacyTextEnd("且同意虎嗅社交使用本机号码")
                .setPrivacyTextColor(Color.parseColor("#ABADD3"))
                .setPrivacyProtocolColor(Color.parseColor("#DDE2F5"))
                .setHidePrivacyCheckBox(true)
                .setPrivacyMarginLeft(0)
                .setPrivacyState(true)
                .setPrivacySize(12)
                .setPrivacyBottomYOffset(20)
                .setPrivacyTextGravityCenter(true)

                .setProtocolPageNavTitleColor(Color.parseColor("#999999"))
                .setProtocolPageNavBackIcon("ic_my_library_back")
                .setProtocolPageNavColor(Color.parseColor("#6d6bf6"))
                //修改动画
                .setActivityTranslateAnimation("room_enter_test_fast", "room_exit_test")
                .setBackgroundImage("one_pass_login_bg")
                .build(context);
    }
}
