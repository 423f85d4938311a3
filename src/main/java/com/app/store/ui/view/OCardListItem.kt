/*
 * A horizontal card-style list row built from an inflated layout with three zones: an optional
 * rounded start icon or custom start view, a title/subtitle text block, and an end zone driven by
 * endAction. Styled attributes are read once in init, and the property setters then keep zone
 * visibility and padding in step with the values they receive. setEndState maps a sealed state
 * onto endAction plus the matching end view's content, and the endAction setter is the one place
 * that reconciles which end views are shown. Colours and the button background are applied in
 * updateTheme, which runs again on every configuration change.
 */
package com.app.store.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.app.store.R
import com.app.store.databinding.ViewOCardListItemBinding
import com.zallezo.component.color.getPrimary
import com.zallezo.component.color.getPrimary60
import com.zallezo.component.slider.ZallezoCircularProgress

/**
 * 列表项的元素分为3部分：起始图标区，中间文本区域，末尾区域
 *
 * 可以通过自定义[setStartView],[setEndView]来自定义起始区和末尾区的内容
 *
 * 通过设置[subtitle]分为单行布局和双行布局，设置为null时为单行（垂直居中），非null时为双行布局。
 *
 * 可通过[setStartIconCornerRadius]设置起始头像区的圆角矩形半径
 *
 * 通过[endAction]切换末尾区的行为，默认为[Action.NONE]，此时末尾区内容为空，可通过[endContainer]添加自定义布局。
 */
class OCardListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's views directly to this item, so
     * every view accessor below reads from this binding.
     */
    private val binding = ViewOCardListItemBinding.inflate(LayoutInflater.from(context), this)

    private val cardBackground = GradientDrawable()

    /**
     * Read lazily by the outline provider, so changes only show after invalidateOutline is called
     * on the icon view.
     */
    private var startIconRadiusPx = 0.0f

    @DrawableRes
    private var buttonBackgroundRes = R.drawable.bg_ocli_button

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPaddingRelative(dp2px(24.0f), dp2px(16.0f), dp2px(24.0f), dp2px(16.0f))

        background = cardBackground
        clipToOutline = true

        // The radius is read each time the outline is computed, so it is safe that init sets
        // startIconRadiusPx from attributes only after this provider is installed.
        startIconView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, startIconRadiusPx)
            }
        }
        startIconView.clipToOutline = true


        context.obtainStyledAttributes(attrs, R.styleable.OCardListItem, defStyleAttr, 0).run {
            try {
                //读取自定义属性
                startIconRadiusPx =
                    getDimension(R.styleable.OCardListItem_ocliStartIconCornerRadius, 0.0f)
                // getDimension already returns pixels, so attribute radii skip the dp conversion
                // that setCornerRadius and setStartIconCornerRadius apply.
                cardBackground.cornerRadius =
                    getDimension(R.styleable.OCardListItem_ocliCornerRadius, 0.0f)
                startIcon = getDrawable(R.styleable.OCardListItem_ocliStartIcon)
                title = getText(R.styleable.OCardListItem_ocliTitle)
                // An absent attribute yields null, which routes through the subtitle setter and
                // selects the single-line layout with vertical padding.
                subtitle = getText(R.styleable.OCardListItem_ocliSubtitle)
            } finally {
                recycle()
            }
        }
        // Runs after the attributes are read, so buttonBackgroundRes still holds its default and
        // the button gets that background.
        updateTheme()
    }

    val startContainer: ConstraintLayout get() = binding.startContainer

    val startIconView: AppCompatImageView get() = binding.startIcon

    fun setStartIcon(@DrawableRes icon: Int) {
        startIcon = if (icon == 0) null else AppCompatResources.getDrawable(context, icon)
    }

    /**
     * 要隐藏起始图标时，将其设置为null。
     */
    var startIcon: Drawable?
        set(value) {
            // setStartView empties the container, which also detaches the icon view; this re-adds
            // it so that a custom start view is replaced by the icon again.
            if (startIconView.parent != startContainer) {
                startContainer.removeAllViews()
                startContainer.addView(startIconView)
            }
            startIconView.setImageDrawable(value)
            startContainer.visibility = if (value == null) GONE else VISIBLE
        }
        get() = startIconView.drawable

    /**
     * 自定义起始区。将其设置为null将隐藏起始区。
     *
     * *注意，自定义View必须先从原父容器移除，才能调用这个方法。
     *
     */
    fun setStartView(value: View?) {
        // A null view passes the check; a view that still has a parent makes require throw
        // IllegalArgumentException before anything changes.
        require(value?.parent == null) { "自定义 View 必须先从原父容器移除" }
        startContainer.removeAllViews()
        startContainer.visibility = if (value == null) GONE else VISIBLE
        if (value == null) return
        // Only the width and height of any existing layout params are kept; the new params centre
        // the view on all four sides of the container.
        val p = ConstraintLayout.LayoutParams(
            value.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            value.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        startContainer.addView(value, p)
    }

    fun setStartIconCornerRadius(value: Float) {
        // Takes dp and clamps negatives to 0; for example, 8dp at density 2.0 gives 16px.
        startIconRadiusPx = dp2px(value.coerceAtLeast(0.0f)).toFloat()
        startIconView.invalidateOutline()
    }

    fun setCornerRadius(value: Float) {
        cardBackground.cornerRadius = dp2px(value.coerceAtLeast(0.0f)).toFloat()
        // The card itself clips to its outline, so the outline must be refreshed for the new
        // radius to clip the content.
        invalidateOutline()
    }

    val titleView: AppCompatTextView get() = binding.ocliTitle

    /**
     * 标题
     */
    var title: CharSequence?
        set(value) {
            titleView.text = value
        }
        get() = titleView.text

    val subtitleView: AppCompatTextView get() = binding.ocliSubtitle

    /**
     * 副标题
     */
    var subtitle: CharSequence?
        set(value) {
            subtitleView.text = value
            // Null and empty text both count as absent and hide the subtitle view.
            val hasSubtitle = !value.isNullOrEmpty()
            subtitleView.visibility = if (hasSubtitle) VISIBLE else GONE
            // Without a subtitle, the single title gets equal top and bottom padding; with one,
            // the two lines take up the height and the padding is 0.
            val vPadding = if (hasSubtitle) {
                0
            } else {
                resources.getDimensionPixelSize(R.dimen.ocli_text_padding_vertical)
            }
            binding.ocliTextContainer.setPaddingRelative(
                resources.getDimensionPixelSize(R.dimen.ocli_text_padding_start),
                vPadding,
                0,
                vPadding
            )
        }
        get() = subtitleView.text


    /**
     * 操作类型
     */
    enum class Action {
        /** 无操作 */
        NONE,

        /** 复选框 */
        CHECKBOX,

        /** 文字 */
        TEXT,

        /** 图标 */
        ICON,

        /** 按钮 */
        BUTTON,

        /** 加载动画 */
        LOADING,

        /** 环形进度条 */
        PROGRESS,
    }

    /**
     * Each case sets endAction and then fills in the matching built-in end view, so custom end
     * views are removed whenever a state is applied.
     */
    sealed class EndState {
        data class Button(
            val text: CharSequence?,
            val muted: Boolean = false,
            @DrawableRes val backgroundRes: Int? = null
        ) : EndState()

        object Loading : EndState()

        // 环形进度
        data class Progress(
            val value: Int,
            val icon: Int
        ) : EndState()
    }

    fun setEndState(state: EndState) {
        when (state) {
            is EndState.Button -> {
                endAction = Action.BUTTON
                endButton.text = state.text
                // An explicit backgroundRes takes priority over muted; muted only picks between
                // the two built-in drawables when no resource is given.
                buttonBackgroundRes =
                    state.backgroundRes ?: if (state.muted) R.drawable.btn_bg_round_black_radius_8_40
                    else R.drawable.bg_ocli_button
                endButton.setBackgroundResource(buttonBackgroundRes)
            }

            EndState.Loading -> endAction = Action.LOADING
            is EndState.Progress -> {
                endAction = Action.PROGRESS
                endProgress.setIconDrawable(state.icon)
                endProgress.setProgressValue(state.value)
            }
        }
    }

    /**
     * 末尾区的行为
     */
    var endAction: Action = Action.NONE
        set(value) {
            // Assigning the same value again still runs the whole setter, removing custom views
            // and resetting visibility.
            field = value
            // 移除容器中不属于内置末尾控件的自定义 View
            val managedViews = listOf(
                endCheckBox, endTextView, endIconView,
                endButton, endLoading, endProgress
            )
            // Iterates from the last index down, because removing a child shifts the indices of
            // the ones after it.
            for (i in endContainer.childCount - 1 downTo 0) {
                if (endContainer.getChildAt(i) !in managedViews) {
                    endContainer.removeViewAt(i)
                }
            }
            endCheckBox.visibility = if (value == Action.CHECKBOX) VISIBLE else GONE
            endTextView.visibility = if (value == Action.TEXT) VISIBLE else GONE
            endIconView.visibility = if (value == Action.ICON) VISIBLE else GONE
            endButton.visibility = if (value == Action.BUTTON) VISIBLE else GONE
            endLoading.visibility = if (value == Action.LOADING) VISIBLE else GONE
            endProgress.visibility = if (value == Action.PROGRESS) VISIBLE else GONE
            // For example, BUTTON gives a 144dp minimum width, a focusable container and the focus
            // background, while TEXT gives 64dp, not focusable and resource 0, which clears the
            // background.
            val isProgressLike = value == Action.BUTTON || value == Action.LOADING || value == Action.PROGRESS
            endContainer.minimumWidth = dp2px(if (isProgressLike) 144.0f else 64.0f)
            endContainer.isFocusable = isProgressLike
            endContainer.setBackgroundResource(if (isProgressLike) R.drawable.bg_focusable_btn else 0)
            endContainer.visibility = if (value == Action.NONE) GONE else VISIBLE
        }

    val endContainer: ConstraintLayout get() = binding.endContainer

    val endButton: TextView get() = binding.tvState

    val endLoading: ProgressBar get() = binding.loadingProgressbar

    val endProgress: ZallezoCircularProgress get() = binding.downloadProgress

    val endCheckBox: AppCompatCheckBox get() = binding.endCheckBox

    val endTextView: AppCompatTextView get() = binding.endText

    val endIconView: AppCompatImageView get() = binding.endIcon


    /**
     * 设置文字TextView的文本
     * @param text CharSequence? 文本
     */
    fun setEndText(text: CharSequence?) {
        // Shows the text without changing endAction, so a later endAction assignment other than
        // TEXT hides it again.
        endContainer.visibility = VISIBLE
        endTextView.visibility = VISIBLE
        endTextView.text = text
    }

    /**
     * 获取文字TextView的文本
     */
    val endText: CharSequence
        get() = endTextView.text

    fun setOnEndTextClickListener(listener: OnClickListener?) {
        endTextView.setOnClickListener(listener)
    }

    /**
     * 设置复选框文本
     * @param text CharSequence? 文本，为null时隐藏复选框
     */
    fun setEndCheckBoxText(text: CharSequence?) {
        endContainer.visibility = VISIBLE
        // Only null hides the checkbox; an empty string keeps it visible with no label.
        endCheckBox.visibility = if (text == null) GONE else VISIBLE
        endCheckBox.text = text
    }

    /**
     * 设置复选框选中状态
     */
    fun setEndChecked(checked: Boolean) {
        endContainer.visibility = VISIBLE
        endCheckBox.visibility = VISIBLE
        endCheckBox.isChecked = checked
    }

    /**
     * 获取复选框选中状态
     */
    val isEndChecked: Boolean
        get() = endCheckBox.isChecked

    /**
     * 获取复选框文本
     */
    val endCheckBoxText: CharSequence
        get() = endCheckBox.text

    fun setOnEndCheckBoxClickListener(listener: OnClickListener?) {
        endCheckBox.setOnClickListener(listener)
    }

    fun setOnEndCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        endCheckBox.setOnCheckedChangeListener(listener)
    }

    /**
     * 隐藏图标可将其设置为0
     */
    fun setEndIcon(@DrawableRes resId: Int) {
        endContainer.visibility = VISIBLE
        // setImageResource with 0 clears the image, so the hidden view holds no stale icon.
        endIconView.visibility = if (resId == 0) GONE else VISIBLE
        endIconView.setImageResource(resId)
    }

    /**
     * 隐藏图标可将其设置为null
     */
    var endIcon: Drawable?
        set(value) {
            endContainer.visibility = VISIBLE
            endIconView.visibility = if (value == null) GONE else VISIBLE
            endIconView.setImageDrawable(value)
        }
        get() = endIconView.drawable

    /**
     * 自定义末尾区。将其设置为null将重置当前末尾区。
     *
     * *注意，自定义View必须先从原父容器移除，才能调用这个方法。
     *
     */
    fun setEndView(view: View?) {
        require(view?.parent == null) { "自定义 View 必须先从原父容器移除" }
        // Resetting to NONE removes any earlier custom view and hides all built-in end views
        // before the new one is added.
        endAction = Action.NONE
        if (view == null) return
        // Existing ConstraintLayout params are reused exactly as they are, including their own
        // constraints; any other params type is replaced by centred wrap-content params.
        val p = (view.layoutParams as? ConstraintLayout.LayoutParams)
            ?: ConstraintLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        endContainer.addView(view, p)
        // Needed because the NONE assignment above left the container GONE.
        endContainer.visibility = VISIBLE
    }

    /**
     * 将 dp 转换为 px (带0.5f的四舍五入)
     */
    @Px
    private fun Context.dp2px(@Dimension(unit = Dimension.DP) dp: Float): Int {
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
        // Adds 0.5 before truncating to round to the nearest pixel; for example, 1dp at density
        // 2.625 is 2.625px, which becomes 3.125 and truncates to 3.
        return (px + 0.5f).toInt()
    }

    /**
     * 将 dp 转换为 px (带0.5f的四舍五入)
     */
    @Px
    private fun View.dp2px(@Dimension(unit = Dimension.DP) dp: Float) = context.dp2px(dp)

    @SuppressLint("UseKtx")
    private fun updateTheme() {
        cardBackground.setColor(context.getColor(R.color.ocli_background))
        titleView.setTextColor(getPrimary())
        subtitleView.setTextColor(getPrimary60())
        endTextView.setTextColor(getPrimary())
        endCheckBox.setTextColor(getPrimary())
        endButton.setTextColor(context.getColor(R.color.ocli_button_text))
        endButton.setBackgroundResource(buttonBackgroundRes)
        endLoading.indeterminateDrawable = AppCompatResources.getDrawable(context, R.drawable.bg_progressbar_gradient)
        endProgress.themeApply()
    }

    /**
     * Re-applies theme colours and the stored button background, so a change such as day/night
     * mode repaints the row without rebuilding it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateTheme()
    }
}
