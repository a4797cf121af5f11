/*
 * A ConstraintLayout that paints its own background. It reads its look from XML attributes into
 * the public fields below, then builds a StateListDrawable with one GradientDrawable per view
 * state. The constructor fills the fields and then calls init(), and init() calls getDrawable once
 * per state. Changing a field afterwards does not change the background until init() is called
 * again. onInterceptTouchEvent uses interceptType to decide whether child views receive touches.
 */
package com.alnobex.mylibrary.widget.sle.widget.layout

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnobex.mylibrary.R
import com.alnobex.mylibrary.widget.sle.config.DEFAULT_DISABLE_BACKGROUND_COLOR
import com.alnobex.mylibrary.widget.sle.config.DEFAULT_MASK_BACKGROUND_COLOR

/**
 * Every state drawable shares the shape, ring, corner, dash and gradient settings. Only the fill,
 * stroke and gradient colors differ between states.
 */
class SleConstraintLayout : ConstraintLayout {
    //遮罩颜色
    var maskBackgroundColor = DEFAULT_MASK_BACKGROUND_COLOR

    //样式
    //0:透明遮罩样式 1:原生按钮变色样式 -1:忽略按钮按下效果
    var type = 0

    //形状
    //0:矩形 1:椭圆形 2:线形 3:环形
    var shape = 0

    //圆环内圆半径(仅环形) android 10及以上才支持
    var innerRadius = 0

    //圆环内圆半径占直径的比例(仅环形) android 10及以上才支持
    var innerRadiusRatio = 0F

    //圆环宽度(仅环形) android 10及以上才支持
    var thickness = 0

    //圆环宽度占直径的比例(仅环形) android 10及以上才支持
    var thicknessRatio = 0F

    //背景颜色
    @ColorInt
    var normalBackgroundColor = 0

    //点击按下背景颜色
    @ColorInt
    var pressedBackgroundColor = 0

    //不可用时背景颜色
    @ColorInt
    var disabledBackgroundColor = 0

    //选中后背景颜色
    @ColorInt
    var selectedBackgroundColor = 0

    //边框宽度
    var strokeWidth = 0

    //虚线每段长度
    var dashWidth = 0F

    //虚线间隔
    var dashGap = 0F

    //边框颜色
    @ColorInt
    var normalStrokeColor = 0

    //点击按下边框颜色
    @ColorInt
    var pressedStrokeColor = 0

    //不可用时边框颜色
    @ColorInt
    var disabledStrokeColor = 0

    //选中后边框颜色
    @ColorInt
    var selectedStrokeColor = 0

    //圆角（cornersRadius ！= 0时以cornersRadius优先）
    var cornersRadius = 0F

    //左上圆角
    var cornersTopLeftRadius = 0F

    //右上圆角
    var cornersTopRightRadius = 0F

    //左下圆角
    var cornersBottomLeftRadius = 0F

    //右下圆角
    var cornersBottomRightRadius = 0F

    //背景色如果normalGradientColors≠0则以渐变优先
    var normalGradientColors: IntArray? = null

    //点击按下渐变色
    var pressedGradientColors: IntArray? = null

    //不可用时渐变色
    var disabledGradientColors: IntArray? = null

    //选中后渐变色
    var selectedGradientColors: IntArray? = null

    //渐变色方向
    var gradientOrientation = 0

    //渐变类型
    var gradientType = 0

    //渐变配置
    var gradientCenterX = 0F
    /**
     * gradientCenterX and gradientCenterY are applied only when at least one of them is nonzero.
     * Otherwise the drawable keeps its own default center.
     */
    var gradientCenterY = 0F
    var gradientRadius = 0F

    //拦截类型：0默认处理，1拦截所有触摸事件，2不拦截
    var interceptType = 0

    /**
     * Chains to the three-argument constructor, so every creation path reads attributes and builds
     * the background.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    /**
     * The attributes are read with defStyleRes 0, so only the layout attributes and defStyleAttr
     * supply values.
     */
    @SuppressLint("CustomViewStyleable")
    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SleConstraintLayout,
            defStyleAttr,
            0
        )
        type = typedArray.getInt(R.styleable.SleConstraintLayout_sle_type, 0)
        shape = typedArray.getInt(R.styleable.SleConstraintLayout_sle_shape, 0)
        innerRadius = typedArray.getDimensionPixelSize(R.styleable.SleConstraintLayout_sle_innerRadius, 0)
        innerRadiusRatio =
            typedArray.getFloat(R.styleable.SleConstraintLayout_sle_innerRadiusRatio, 0F)
        thickness = typedArray.getDimensionPixelSize(R.styleable.SleConstraintLayout_sle_thickness, 0)
        thicknessRatio =
            typedArray.getFloat(R.styleable.SleConstraintLayout_sle_thicknessRatio, 0F)

        normalBackgroundColor =
            typedArray.getColor(R.styleable.SleConstraintLayout_sle_normalBackgroundColor, 0)
        pressedBackgroundColor =
            typedArray.getColor(R.styleable.SleConstraintLayout_sle_pressedBackgroundColor, 0)
        // Unlike the other background colors, this one falls back to
        // DEFAULT_DISABLE_BACKGROUND_COLOR rather than 0.
        disabledBackgroundColor =
            typedArray.getColor(
                R.styleable.SleConstraintLayout_sle_disabledBackgroundColor,
                DEFAULT_DISABLE_BACKGROUND_COLOR
            )
        selectedBackgroundColor =
            typedArray.getColor(R.styleable.SleConstraintLayout_sle_selectedBackgroundColor, 0)

        strokeWidth =
            typedArray.getDimensionPixelSize(R.styleable.SleConstraintLayout_sle_strokeWidth, 0)
        dashWidth = typedArray.getDimension(R.styleable.SleConstraintLayout_sle_dashWidth, 0F)
        dashGap = typedArray.getDimension(R.styleable.SleConstraintLayout_sle_dashGap, 0F)

        normalStrokeColor =
            typedArray.getColor(R.styleable.SleConstraintLayout_sle_normalStrokeColor, 0)
        // The pressed, disabled and selected stroke colors default to normalStrokeColor. Setting
        // one stroke color in XML therefore outlines every state. This relies on normalStrokeColor
        // being read first.
        pressedStrokeColor =
            typedArray.getColor(R.styleable.SleConstraintLayout_sle_pressedStrokeColor, normalStrokeColor)
        disabledStrokeColor =
            typedArray.getColor(R.styleable.SleConstraintLayout_sle_disabledStrokeColor, normalStrokeColor)
        selectedStrokeColor =
            typedArray.getColor(R.styleable.SleConstraintLayout_sle_selectedStrokeColor, normalStrokeColor)

        cornersRadius = typedArray.getDimension(R.styleable.SleConstraintLayout_sle_cornersRadius, 0F)
        cornersTopLeftRadius =
            typedArray.getDimension(R.styleable.SleConstraintLayout_sle_cornersTopLeftRadius, 0F)
        cornersTopRightRadius =
            typedArray.getDimension(R.styleable.SleConstraintLayout_sle_cornersTopRightRadius, 0F)
        cornersBottomLeftRadius =
            typedArray.getDimension(R.styleable.SleConstraintLayout_sle_cornersBottomLeftRadius, 0F)
        cornersBottomRightRadius =
            typedArray.getDimension(R.styleable.SleConstraintLayout_sle_cornersBottomRightRadius, 0F)
        // Gradient colors come from an integer-array resource id. An id of 0 means the attribute
        // is absent, so the field stays null and the solid color is used.
        val normalGradientColorsId: Int =
            typedArray.getResourceId(R.styleable.SleConstraintLayout_sle_normalGradientColors, 0)
        if (normalGradientColorsId != 0) {
            normalGradientColors = typedArray.resources.getIntArray(normalGradientColorsId)
        }
        val pressedGradientColorsId: Int =
            typedArray.getResourceId(R.styleable.SleConstraintLayout_sle_pressedGradientColors, 0)
        if (pressedGradientColorsId != 0) {
            pressedGradientColors = typedArray.resources.getIntArray(pressedGradientColorsId)
        }
        val disabledGradientColorsId: Int =
            typedArray.getResourceId(R.styleable.SleConstraintLayout_sle_disabledGradientColors, 0)
        if (disabledGradientColorsId != 0) {
            disabledGradientColors = typedArray.resources.getIntArray(disabledGradientColorsId)
        }
        val selectedGradientColorsId: Int =
            typedArray.getResourceId(R.styleable.SleConstraintLayout_sle_selectedGradientColors, 0)
        if (selectedGradientColorsId != 0) {
            selectedGradientColors = typedArray.resources.getIntArray(selectedGradientColorsId)
        }
        gradientOrientation =
            typedArray.getInt(R.styleable.SleConstraintLayout_sle_gradientOrientation, 0)
        gradientType = typedArray.getInt(R.styleable.SleConstraintLayout_sle_gradientType, 0)
        gradientCenterX = typedArray.getDimension(R.styleable.SleConstraintLayout_sle_gradientCenterX, 0F)
        gradientCenterY = typedArray.getDimension(R.styleable.SleConstraintLayout_sle_gradientCenterY, 0F)
        gradientRadius = typedArray.getDimension(R.styleable.SleConstraintLayout_sle_gradientRadius, 0F)

        maskBackgroundColor =
            typedArray.getColor(
                R.styleable.SleConstraintLayout_sle_maskBackgroundColor,
                DEFAULT_MASK_BACKGROUND_COLOR
            )
        interceptType = typedArray.getInt(R.styleable.SleConstraintLayout_sle_interceptType, 0)
        // The attribute array is recycled before init(), which works only from the fields.
        typedArray.recycle()
        init()
    }

    fun init() {
        var drawable: Drawable?
        var pressedDrawable: Drawable? = null
        var disabledDrawable: Drawable? = null
        // This is the fallback drawable for any state not matched earlier in the state list.
        drawable = getDrawable(normalBackgroundColor, normalStrokeColor, normalGradientColors)
        when (type) {
            // In type 0, the pressed look is the normal drawable with the mask color drawn over
            // it.
            0 -> {//透明遮罩样式
                pressedDrawable =
                    getDrawable(normalBackgroundColor, normalStrokeColor, normalGradientColors)
                // SRC_ATOP tints only pixels the shape already draws, so transparent corners stay
                // transparent.
                pressedDrawable.colorFilter =
                    PorterDuffColorFilter(maskBackgroundColor, PorterDuff.Mode.SRC_ATOP)
                // The disabled color is passed as both fill and stroke color, and no gradient is
                // used, so a disabled type-0 view is a flat shape.
                disabledDrawable =
                    getDrawable(disabledBackgroundColor, disabledBackgroundColor)
            }
            // In type 1, each state uses its own configured colors and gradient.
            1 -> {//原生按钮变色样式
                pressedDrawable = getDrawable(
                    pressedBackgroundColor, pressedStrokeColor, pressedGradientColors
                )
                disabledDrawable =
                    getDrawable(disabledBackgroundColor, disabledStrokeColor, disabledGradientColors)
            }
            else -> {}
        }
        val selectedDrawable = getDrawable(
            selectedBackgroundColor, selectedStrokeColor, selectedGradientColors
        )
        // A StateListDrawable uses the first entry whose state set matches, so the order of
        // addState calls decides priority. For example, a view that is both selected and pressed
        // shows the pressed drawable.
        val stateListDrawable = StateListDrawable()
        // Type -1 adds no pressed entry, so pressing leaves the background unchanged.
        if (type != -1) {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        }
        stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        // The empty state set matches every state, so this entry must be added last or it would
        // hide the others.
        stateListDrawable.addState(intArrayOf(), drawable)
        background = stateListDrawable
    }

    /**
     * Builds one GradientDrawable from the current shape, ring, stroke, corner and gradient
     * fields, plus the colors passed in.
     */
    fun getDrawable(
        backgroundColor: Int,
        strokeColor: Int,
        gradientColors: IntArray? = null
    ): GradientDrawable {
        val drawable = GradientDrawable()
        // A color of 0 is treated as "not set": no fill is applied, so fully transparent black
        // cannot be chosen as a fill.
        setupColor(drawable, backgroundColor)
        (drawable.mutate() as GradientDrawable).shape = shape
        // The ring setters exist only from API 29. A ratio is applied only when it is above 0,
        // after the absolute value, so a positive ratio takes over from the fixed size.
        if (Build.VERSION.SDK_INT >= 29) {
            drawable.innerRadius = innerRadius
            if (innerRadiusRatio > 0f) drawable.innerRadiusRatio = innerRadiusRatio
            drawable.thickness = thickness
            if (thicknessRatio > 0f) drawable.thicknessRatio = thicknessRatio
        }
        // The stroke is added only for a nonzero color, so strokeWidth alone draws nothing. With
        // dashWidth 0 the stroke is solid.
        if (strokeColor != 0) {
            (drawable.mutate() as GradientDrawable).setStroke(
                strokeWidth,
                strokeColor,
                dashWidth,
                dashGap
            )
        }
        // A nonzero cornersRadius overrides all four corner fields. cornerRadii takes an x,y pair
        // per corner in the order top-left, top-right, bottom-right, bottom-left. For example,
        // top-left 8 with the others 0 rounds only the top-left corner.
        if (cornersRadius != 0f) {
            (drawable.mutate() as GradientDrawable).cornerRadius = cornersRadius
        } else {
            (drawable.mutate() as GradientDrawable).cornerRadii = floatArrayOf(
                cornersTopLeftRadius,
                cornersTopLeftRadius,
                cornersTopRightRadius,
                cornersTopRightRadius,
                cornersBottomRightRadius,
                cornersBottomRightRadius,
                cornersBottomLeftRadius,
                cornersBottomLeftRadius
            )
        }
        (drawable.mutate() as GradientDrawable).gradientType = gradientType
        // The center is set only when at least one coordinate is nonzero.
        if (gradientCenterX != 0f || gradientCenterY != 0f) {
            (drawable.mutate() as GradientDrawable).setGradientCenter(gradientCenterX, gradientCenterY)
        }
        // The gradient colors are set after the solid fill, so when both exist the gradient is
        // what gets drawn.
        if (gradientColors != null) (drawable.mutate() as GradientDrawable).colors = gradientColors
        var orientation: GradientDrawable.Orientation? = null
        // Values 0 to 7 select the eight GradientDrawable orientations, for example 6 gives
        // LEFT_RIGHT. Any other value keeps the drawable's default orientation.
        when (gradientOrientation) {
            0 -> orientation = GradientDrawable.Orientation.TOP_BOTTOM
            1 -> orientation = GradientDrawable.Orientation.TR_BL
            2 -> orientation = GradientDrawable.Orientation.RIGHT_LEFT
            3 -> orientation = GradientDrawable.Orientation.BR_TL
            4 -> orientation = GradientDrawable.Orientation.BOTTOM_TOP
            5 -> orientation = GradientDrawable.Orientation.BL_TR
            6 -> orientation = GradientDrawable.Orientation.LEFT_RIGHT
            7 -> orientation = GradientDrawable.Orientation.TL_BR
            else -> {}
        }
        if (orientation != null) (drawable.mutate() as GradientDrawable).orientation = orientation
        return drawable
    }

    /**
     * Skips a color of 0, leaving the drawable without a solid fill.
     */
    fun setupColor(drawable: GradientDrawable, color: Int) {
        if (color != 0) {
            (drawable.mutate() as GradientDrawable).setColor(color)
        }
    }

    /**
     * Mode 1 takes every touch event from the children, so this layout handles all touches itself.
     * Mode 2 never intercepts, so children always see the events. Any other value keeps the normal
     * ConstraintLayout behaviour.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return when (interceptType) {
            1 -> true
            2 -> false
            else -> super.onInterceptTouchEvent(ev)
        }
    }
}
