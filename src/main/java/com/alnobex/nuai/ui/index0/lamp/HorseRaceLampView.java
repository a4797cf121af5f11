/*
 * Shows a one-line notice strip made of an icon, scrolling text, an optional action button and a
 * close button, in one of three styles. setLampType maps LOCATION, VALIDATE and SAFE to indexes 0,
 * 1 and 2. notifyView then uses that index to pick matching entries from the parallel arrays. Only
 * SAFE keeps its text scrolling, and only LOCATION shows the close button. Button clicks are
 * handed to a LampListener.
 */
package com.alnobex.nuai.ui.index0.lamp;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton;
import com.alnobex.nuai.widget.marquee.MarqueeTextView;
import com.klfg.tbao.lyuan.R;

/**
 * @apiNote 跑马灯
 */
public class HorseRaceLampView extends FrameLayout {

    /**
     * This array and the five that follow line up by index with the LampType order, so each needs
     * exactly three entries in that order.
     */
    public final String[] textList = new String[]{
            "未开启定位，无法看到附近的小伙伴哦~",
            "未进行人脸识别认证，认证享更多权限哦~",
            "请勿轻信对方发送微信要求添加联系方式索要红包等行为哦~"
    };

    /**
     * The empty third entry makes changeButton hide the action button in the SAFE style.
     */
    public final String[] openList = new String[]{"开启", "去认证", ""};
    public final int[] iconList = new int[]{R.drawable.icon_shield_location, R.drawable.icon_shield_validate, R.drawable.icon_shield_safe};
    public final int[] groupBgList = new int[]{R.drawable.bg_shield_location, R.drawable.bg_shield_validate, R.drawable.bg_shield_safe};
    public final int[] textColor = new int[]{Color.parseColor("#F17500"), Color.parseColor("#E56061"), Color.parseColor("#E56061")};
    public final int[] openBgColor = new int[]{R.drawable.bg_shield_button_location, R.drawable.bg_shield_button_validate, R.drawable.bg_shield_button_validate};

    public LampListener lampListener;
    //view
    public final ImageView shieldIcon;
    public final MarqueeTextView shieldText;
    public final TextView shieldOpen;
    public final SleTextButton shieldClose;
    public final LinearLayout shieldGroup;

    public HorseRaceLampView(@NonNull Context context) {
        this(context, null);
    }

    public HorseRaceLampView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorseRaceLampView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true, the layout becomes children of this view and inflate
        // returns this view, so the lookups below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.horse_race_lamp, this, true);
        shieldGroup = view.findViewById(R.id.shield_group);
        shieldIcon = view.findViewById(R.id.shield_im);
        shieldText = view.findViewById(R.id.shield_text);
        shieldOpen = view.findViewById(R.id.shield_open);
        shieldClose = view.findViewById(R.id.shield_close);
        // The type starts as LOCATION, but nothing here calls notifyView, so the layout's own
        // defaults show until setLampType is called.
        bindListener();
    }

    public LampType lampType = LampType.LOCATION;

    public enum LampType {
        LOCATION, VALIDATE, SAFE
    }

    /**
     * 设置跑马灯类型
     */
    public void setLampType(LampType lampType) {
        // The field is set before notifyView because changeClose and the SAFE resume check read
        // lampType, not the index. A value that matches no branch, such as null, is stored without
        // updating the views.
        this.lampType = lampType;
        if (lampType == LampType.LOCATION) {
            notifyView(0);
        } else if (lampType == LampType.VALIDATE) {
            notifyView(1);
        } else if (lampType == LampType.SAFE) {
            notifyView(2);
        }
    }

    /**
     * 获取跑马灯类型
     */
    public LampType getLampType() {
        return this.lampType;
    }

    /**
     * 手动停止滚动
     */
    public void stop() {
        shieldText.stopScroll();
    }

    /**
     * 随生命周期停止滚动
     */
    public void stopByLifeCycle() {
        // The lifecycle methods act only in SAFE, the one style whose text notifyView starts
        // scrolling again.
        if (lampType == LampType.SAFE) {
            shieldText.stopScroll();
        }
    }

    /**
     * 手动继续滚动
     */
    public void resume() {
        shieldText.resumeScroll();
    }

    /**
     * 随生命周期继续滚动
     */
    public void resumeByLifeCycle() {
        if (lampType == LampType.SAFE) {
            shieldText.resumeScroll();
        }
    }

    /**
     * 随生命周期暂停滚动
     */
    public void pauseByLifeCycle() {
        if (lampType == LampType.SAFE) {
            shieldText.pauseScroll();
        }
    }

    /**
     * 设置监听事件
     */
    public void setLampListener(LampListener lampListener) {
        this.lampListener = lampListener;
    }

    /**
     * 通知view更新
     */
    public final void notifyView(int i) {
        // Scrolling is stopped before the content changes and restarted only for SAFE, so the
        // other two styles are left stopped.
        stop();
        changeGroupBackground(i);
        changeMarqueeText(i);
        changeButton(i);
        changeIcon(i);
        changeClose();
        if (lampType == LampType.SAFE) {
            resume();
        }
    }

    /**
     * 改变跑马灯背景
     */
    public final void changeGroupBackground(int i) {
        shieldGroup.setBackgroundResource(groupBgList[i]);
    }

    /**
     * 修改跑马灯文字
     */
    public final void changeMarqueeText(int i) {
        shieldText.setText(textList[i]);
        shieldText.setTextColor(textColor[i]);
    }

    /**
     * 修改右侧按钮
     */
    public final void changeButton(int i) {
        shieldOpen.setText(openList[i]);
        shieldOpen.setBackgroundResource(openBgColor[i]);
        // Visibility follows the label, so an empty label hides the button and its clicks can no
        // longer reach onOpen.
        shieldOpen.setVisibility(openList[i].isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 修改状态图标
     */
    public final void changeIcon(int i) {
        shieldIcon.setImageResource(iconList[i]);
    }

    /**
     * 绑定事件
     */
    public final void bindListener() {
        // lampListener is read when a click happens, not when the handler is bound, so a listener
        // set after construction still gets clicks. With no listener set, clicks do nothing.
        shieldClose.setOnClickListener(view -> {
            if (lampListener != null) {
                lampListener.onClose(this);
            }
        });
        shieldOpen.setOnClickListener(view -> {
            if (lampListener != null) {
                lampListener.onOpen();
            }
        });
    }

    /**
     * 切换关闭按钮可见性
     */
    public final void changeClose() {
        shieldClose.setVisibility(lampType == LampType.LOCATION ? View.VISIBLE : View.GONE);
    }

    public interface LampListener {
        /**
         * 关闭按钮点击事件
         */
        void onClose(HorseRaceLampView horseRaceLampView);

        /**
         * 开启按钮点击事件
         */
        void onOpen();
    }
}
