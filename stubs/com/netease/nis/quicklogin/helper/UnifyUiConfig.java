package com.netease.nis.quicklogin.helper;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the carrier one-click sign-in SDK's screen settings (a sign-in service that can't be had here): the
 * builder keeps what the app sets, by name, for a sign-in screen that this stand-in never shows.
 */
public class UnifyUiConfig {
    public final Map<String, Object> settings;

    private UnifyUiConfig(Map<String, Object> settings) {
        this.settings = settings;
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setStatusBarColor(int v0) {
            return put("StatusBarColor", v0);
        }

        public Builder setStatusBarDarkColor(boolean v0) {
            return put("StatusBarDarkColor", v0);
        }

        public Builder setNavigationTitle(String v0) {
            return put("NavigationTitle", v0);
        }

        public Builder setNavigationBackgroundColor(int v0) {
            return put("NavigationBackgroundColor", v0);
        }

        public Builder setNavigationIcon(String v0) {
            return put("NavigationIcon", v0);
        }

        public Builder setNavigationBackIconWidth(int v0) {
            return put("NavigationBackIconWidth", v0);
        }

        public Builder setNavigationBackIconHeight(int v0) {
            return put("NavigationBackIconHeight", v0);
        }

        public Builder setNavigationHeight(int v0) {
            return put("NavigationHeight", v0);
        }

        public Builder setHideNavigation(boolean v0) {
            return put("HideNavigation", v0);
        }

        public Builder setLogoIconName(String v0) {
            return put("LogoIconName", v0);
        }

        public Builder setLogoWidth(int v0) {
            return put("LogoWidth", v0);
        }

        public Builder setLogoHeight(int v0) {
            return put("LogoHeight", v0);
        }

        public Builder setLogoXOffset(int v0) {
            return put("LogoXOffset", v0);
        }

        public Builder setLogoTopYOffset(int v0) {
            return put("LogoTopYOffset", v0);
        }

        public Builder setHideLogo(boolean v0) {
            return put("HideLogo", v0);
        }

        public Builder setMaskNumberColor(int v0) {
            return put("MaskNumberColor", v0);
        }

        public Builder setMaskNumberSize(int v0) {
            return put("MaskNumberSize", v0);
        }

        public Builder setMaskNumberXOffset(int v0) {
            return put("MaskNumberXOffset", v0);
        }

        public Builder setMaskNumberTopYOffset(int v0) {
            return put("MaskNumberTopYOffset", v0);
        }

        public Builder setMaskNumberBottomYOffset(int v0) {
            return put("MaskNumberBottomYOffset", v0);
        }

        public Builder setSloganSize(int v0) {
            return put("SloganSize", v0);
        }

        public Builder setSloganColor(int v0) {
            return put("SloganColor", v0);
        }

        public Builder setSloganXOffset(int v0) {
            return put("SloganXOffset", v0);
        }

        public Builder setSloganTopYOffset(int v0) {
            return put("SloganTopYOffset", v0);
        }

        public Builder setSloganBottomYOffset(int v0) {
            return put("SloganBottomYOffset", v0);
        }

        public Builder setLoginBtnText(String v0) {
            return put("LoginBtnText", v0);
        }

        public Builder setLoginBtnTextColor(int v0) {
            return put("LoginBtnTextColor", v0);
        }

        public Builder setLoginBtnBackgroundRes(String v0) {
            return put("LoginBtnBackgroundRes", v0);
        }

        public Builder setLoginBtnWidth(int v0) {
            return put("LoginBtnWidth", v0);
        }

        public Builder setLoginBtnHeight(int v0) {
            return put("LoginBtnHeight", v0);
        }

        public Builder setLoginBtnTextSize(int v0) {
            return put("LoginBtnTextSize", v0);
        }

        public Builder setLoginBtnXOffset(int v0) {
            return put("LoginBtnXOffset", v0);
        }

        public Builder setLoginBtnTopYOffset(int v0) {
            return put("LoginBtnTopYOffset", v0);
        }

        public Builder setLoginBtnBottomYOffset(int v0) {
            return put("LoginBtnBottomYOffset", v0);
        }

        public Builder setPrivacyTextStart(String v0) {
            return put("PrivacyTextStart", v0);
        }

        public Builder setProtocolText(String v0) {
            return put("ProtocolText", v0);
        }

        public Builder setProtocolLink(String v0) {
            return put("ProtocolLink", v0);
        }

        public Builder setProtocol2Text(String v0) {
            return put("Protocol2Text", v0);
        }

        public Builder setProtocol2Link(String v0) {
            return put("Protocol2Link", v0);
        }

        public Builder setPrivacyTextEnd(String v0) {
            return put("PrivacyTextEnd", v0);
        }

        public Builder setPrivacyTextColor(int v0) {
            return put("PrivacyTextColor", v0);
        }

        public Builder setPrivacyProtocolColor(int v0) {
            return put("PrivacyProtocolColor", v0);
        }

        public Builder setHidePrivacyCheckBox(boolean v0) {
            return put("HidePrivacyCheckBox", v0);
        }

        public Builder setPrivacyMarginLeft(int v0) {
            return put("PrivacyMarginLeft", v0);
        }

        public Builder setPrivacyState(boolean v0) {
            return put("PrivacyState", v0);
        }

        public Builder setPrivacySize(int v0) {
            return put("PrivacySize", v0);
        }

        public Builder setPrivacyBottomYOffset(int v0) {
            return put("PrivacyBottomYOffset", v0);
        }

        public Builder setPrivacyTextGravityCenter(boolean v0) {
            return put("PrivacyTextGravityCenter", v0);
        }

        public Builder setProtocolPageNavTitleColor(int v0) {
            return put("ProtocolPageNavTitleColor", v0);
        }

        public Builder setProtocolPageNavBackIcon(String v0) {
            return put("ProtocolPageNavBackIcon", v0);
        }

        public Builder setProtocolPageNavColor(int v0) {
            return put("ProtocolPageNavColor", v0);
        }

        public Builder setActivityTranslateAnimation(String v0, String v1) {
            return put("ActivityTranslateAnimation", java.util.Arrays.asList(v0, v1));
        }

        public Builder setBackgroundImage(String v0) {
            return put("BackgroundImage", v0);
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(settings);
        }
    }
}
