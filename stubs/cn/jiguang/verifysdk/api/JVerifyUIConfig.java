// Stand-in for the JVerification SDK's login page settings (sign-in service, not rebuilt here).
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Holds what the Builder was given: named settings and the custom views in the order added. */
public class JVerifyUIConfig {
    /**
     * The Builder's settings are only collected here: nothing reads values or customViews, and
     * loginAuth shows no page, whereas the JVerification SDK draws its login page from these
     * settings.
     */
    final Map<String, Object> values;
    final List<Object[]> customViews;

    JVerifyUIConfig(Builder builder) {
        values = new HashMap<>(builder.values);
        customViews = new ArrayList<>(builder.customViews);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<Object[]> customViews = new ArrayList<>();

        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder setNavReturnImgPath(String v) { return put("navReturnImgPath", v); }
        public Builder setNavText(String v) { return put("navText", v); }
        public Builder setNavTransparent(boolean v) { return put("navTransparent", v); }
        public Builder setAuthBGImgPath(String v) { return put("authBGImgPath", v); }
        public Builder setLogoOffsetY(int v) { return put("logoOffsetY", v); }
        public Builder setLogoWidth(int v) { return put("logoWidth", v); }
        public Builder setLogoHeight(int v) { return put("logoHeight", v); }
        public Builder setLogoImgPath(String v) { return put("logoImgPath", v); }
        public Builder setLogoHidden(boolean v) { return put("logoHidden", v); }
        public Builder setNumFieldOffsetY(int v) { return put("numFieldOffsetY", v); }
        public Builder setNumberColor(int v) { return put("numberColor", v); }
        public Builder setNumberSize(Number v) { return put("numberSize", v); }
        public Builder setSloganOffsetY(int v) { return put("sloganOffsetY", v); }
        public Builder setSloganTextColor(int v) { return put("sloganTextColor", v); }
        public Builder setLogBtnImgPath(String v) { return put("logBtnImgPath", v); }
        public Builder setLogBtnTextColor(int v) { return put("logBtnTextColor", v); }
        public Builder setLogBtnText(String v) { return put("logBtnText", v); }
        public Builder setLogBtnOffsetY(int v) { return put("logBtnOffsetY", v); }
        public Builder setLogBtnWidth(int v) { return put("logBtnWidth", v); }
        public Builder setLogBtnHeight(int v) { return put("logBtnHeight", v); }
        public Builder setAppPrivacyColor(int base, int clause) { return put("appPrivacyColor", new int[]{base, clause}); }
        public Builder setPrivacyTopOffsetY(int v) { return put("privacyTopOffsetY", v); }
        public Builder setPrivacyOffsetY(int v) { return put("privacyOffsetY", v); }
        public Builder setPrivacyText(String begin, String end) { return put("privacyText", new String[]{begin, end}); }
        public Builder setPrivacyCheckboxSize(int v) { return put("privacyCheckboxSize", v); }
        public Builder setPrivacyWithBookTitleMark(boolean v) { return put("privacyWithBookTitleMark", v); }
        public Builder setPrivacyState(boolean v) { return put("privacyState", v); }
        public Builder setCheckedImgPath(String v) { return put("checkedImgPath", v); }
        public Builder setUncheckedImgPath(String v) { return put("uncheckedImgPath", v); }
        public Builder setPrivacyTextCenterGravity(boolean v) { return put("privacyTextCenterGravity", v); }
        public Builder setPrivacyTextSize(int v) { return put("privacyTextSize", v); }
        public Builder setPrivacyCheckboxHidden(boolean v) { return put("privacyCheckboxHidden", v); }

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            // The five arguments are kept together as one list under the single key dialogTheme,
            // and no dialog is ever laid out from them.
            return put("dialogTheme", Arrays.asList(width, height, offsetX, offsetY, isBottom));
        }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            // Each view is kept with its finish flag and callback, but it is never attached to a
            // page and onClicked is never called, unlike the SDK, which adds the view to its login
            // page and calls the callback on each tap.
            customViews.add(new Object[]{view, finishFlag, callback});
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
