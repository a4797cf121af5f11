package com.alnobex.mylibrary.widget.pictureselector;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.R;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

/**
 * Selector look of the app's pickers.
 */
public class MyPictureSelectorStyle {

    /**
     * WeChat-like dark selector: numbered check marks, the "complete" button in the title bar.
     */
    public PictureSelectorStyle WechatPictureSelectorStyle(Context context) {
        int dark = ContextCompat.getColor(context, R.color.ps_color_grey);
        int white = ContextCompat.getColor(context, R.color.ps_color_white);
        int gray = ContextCompat.getColor(context, R.color.ps_color_9b);

        TitleBarStyle title = new TitleBarStyle();
        title.setTitleBackgroundColor(dark);
        title.setTitleTextColor(white);
        title.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        title.setTitleLeftBackResource(R.drawable.ps_ic_normal_back);
        title.setHideCancelButton(true);
        title.setDisplayTitleBarLine(false);

        SelectMainStyle main = new SelectMainStyle();
        main.setMainListBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_black));
        main.setSelectNumberStyle(true);
        main.setPreviewSelectNumberStyle(true);
        main.setSelectBackground(R.drawable.ps_default_num_selector);
        main.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
        main.setCompleteSelectRelativeTop(true);
        main.setSelectNormalText(context.getString(R.string.ps_send));
        main.setSelectNormalTextColor(gray);
        main.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        main.setSelectText(context.getString(R.string.ps_send_num));
        main.setSelectTextColor(white);
        main.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        main.setStatusBarColor(dark);
        main.setNavigationBarColor(dark);

        BottomNavBarStyle bottom = new BottomNavBarStyle();
        bottom.setBottomNarBarBackgroundColor(dark);
        bottom.setBottomPreviewNormalTextColor(gray);
        bottom.setBottomPreviewSelectTextColor(white);
        bottom.setCompleteCountTips(false);

        PictureSelectorStyle style = new PictureSelectorStyle();
        style.setTitleBarStyle(title);
        style.setSelectMainStyle(main);
        style.setBottomBarStyle(bottom);
        return style;
    }
}
