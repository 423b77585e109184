/*
 * A row view holding an icon, a headline, a title and a chevron, whose sizes follow one of two
 * types. On construction it inflates its layout into itself and applies sizes for the default
 * SMALL type. It then reads XML attributes, or falls back to defaults, and assigns type last. The
 * type setter recomputes root height, icon size and padding, headline margin and title style.
 * setLayoutParams is overridden so the type's height survives params assigned later, and the
 * public setters change content and tints directly on the binding.
 */
package ru.sybetra.system.customView

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.sybetra.system.R
import ru.sybetra.system.databinding.ViewSelectItemBinding
import ru.sybetra.utils.extensions.dpToPx
import ru.sybetra.utils.extensions.getColorCompat
import ru.sybetra.utils.extensions.gone
import ru.sybetra.utils.extensions.setAppearance
import ru.sybetra.utils.extensions.setTint
import ru.sybetra.utils.extensions.show

class SelectItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declaration order matters because the siv_type_view attribute is used as an index into
     * values(): 0 is LARGE and 1 is SMALL.
     */
    enum class TypeSelectItemView {
        LARGE,
        SMALL
    }

    /**
     * Property initializers and init blocks run in declaration order, so the binding must stay
     * above init, which uses it; inflate attaches the layout's views to this view.
     */
    private val binding: ViewSelectItemBinding =
        ViewSelectItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The initial value is stored without running the setter, so construction relies on
     * configureView for SMALL sizes; any later assignment, even of SMALL, reruns the whole layout.
     */
    var type: TypeSelectItemView = TypeSelectItemView.SMALL
        set(value) {
            // These params are used only when the view has none yet; otherwise the existing params
            // are reassigned so the override below rewrites their height.
            val rootParams = when (value) {
                TypeSelectItemView.LARGE -> {
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        dpToPx(context, LARGE_VIEW_ROOT_HEIGHT)
                    )
                }

                TypeSelectItemView.SMALL -> {
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        dpToPx(context, SMALL_VIEW_ROOT_HEIGHT)
                    )
                }
            }
            // The field is stored before the params and helpers run because setLayoutParams and
            // each helper read type.
            field = value

            // setLayoutParams gives the params the type's height.
            layoutParams = layoutParams ?: rootParams
            // This resizes the icon's current params to the square size; setSizeIcon then replaces
            // them with new params of the same size plus the right margin.
            updateSizeIcon()
            setGravityRoot()
            setSizeIcon()
            setPaddingIcon()
            setMarginBetweenText()
            setStyleTitle()
        }

    init {
        configureView()
        initAttrs(attrs)
    }

    /**
     * The root's height follows the type. A LayoutInflater sets the XML's layout params after the
     * constructor, so the height is applied to every params the view gets, not once in `type`.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // Null params pass through unchanged; for LARGE the height becomes 82dp in pixels, for
        // SMALL 70dp.
        params?.height = when (type) {
            TypeSelectItemView.LARGE -> dpToPx(context, LARGE_VIEW_ROOT_HEIGHT)
            TypeSelectItemView.SMALL -> dpToPx(context, SMALL_VIEW_ROOT_HEIGHT)
        }
        super.setLayoutParams(params)
    }

    /**
     * Not backed by a field: it reads and writes the chevron's visibility on each access.
     */
    var isVisibleChevron: Boolean
        get() = binding.ivIconChevron.isVisible
        set(isVisible) {
            binding.ivIconChevron.isVisible = isVisible
        }

    /**
     * Runs after configureView, so attributes override the SMALL defaults; without attributes only
     * the type and icon tint are set.
     */
    private fun initAttrs(attrs: AttributeSet?) {
        if (attrs == null) {
            configureDefault()
        } else {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectItemView)
            val icon = typedArray.getDrawable(R.styleable.SelectItemView_siv_icon)
            val colorIcon = typedArray.getColor(
                R.styleable.SelectItemView_siv_color_icon,
                ContextCompat.getColor(context, R.color.primaryToGrey30)
            )
            // The chevron is shown unless the attribute is explicitly false.
            isVisibleChevron = typedArray.getBoolean(R.styleable.SelectItemView_siv_has_chevron, true)
            val hasHeadLine = typedArray.getBoolean(R.styleable.SelectItemView_siv_has_headline, false)
            // Without a siv_chevron drawable the layout's own chevron image is kept.
            typedArray.getDrawable(R.styleable.SelectItemView_siv_chevron)?.let { setIconChevron(it) }
            val colorChevron = typedArray.getColor(
                R.styleable.SelectItemView_siv_color_chevron,
                context.getColorCompat(R.color.grey30ToGrey120)
            )
            val headLine = typedArray.getString(R.styleable.SelectItemView_siv_headline)
            val title = typedArray.getString(R.styleable.SelectItemView_siv_title) ?: ""

            // The tint is applied only with an icon; without one the icon is hidden and the color
            // read above goes unused.
            if (icon != null) {
                setIcon(icon)
                setColorIcon(colorIcon)
            } else {
                goneIcon()
            }

            setTitle(title)

            // The headline shows only when its text exists and siv_has_headline is true; given
            // text with the flag off still leaves it gone.
            if (headLine != null && hasHeadLine) setHeadline(headLine) else goneHeadline()
            setColorChevron(colorChevron)
            // A missing attribute reads -1 and falls back to SMALL; the assignment comes after the
            // content is set and runs the full type layout.
            type = typedArray.getInt(
                R.styleable.SelectItemView_siv_type_view, -1
            )
                .takeIf { it >= 0 }
                ?.let { index -> TypeSelectItemView.values()[index] }
                ?: TypeSelectItemView.SMALL

            // Recycling comes after the last read because the array must not be used afterwards.
            typedArray.recycle()
        }
    }

    /**
     * Assigning SMALL here runs the setter, which the field's initial value does not.
     */
    fun configureDefault() {
        type = TypeSelectItemView.SMALL
        setColorIcon(context.getColorCompat(R.color.primaryToGrey30))
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setHeadline(headline: String) {
        binding.tvHeadLine.text = headline
    }

    fun showHeadline() {
        binding.tvHeadLine.show()
    }

    fun goneHeadline() {
        binding.tvHeadLine.gone()
    }

    fun showIcon() {
        binding.ivIcon.show()
    }

    fun goneIcon() {
        binding.ivIcon.gone()
    }

    fun setIcon(drawable: Drawable) {
        binding.ivIcon.setImageDrawable(drawable)
    }

    fun setColorIcon(colorRes: Int) {
        binding.ivIcon.setTint(colorRes)
    }

    fun setIconChevron(drawable: Drawable) {
        binding.ivIconChevron.setImageDrawable(drawable)
    }

    fun setColorChevron(colorRes: Int) {
        binding.ivIconChevron.setTint(colorRes)
    }

    /**
     * Same steps as the type setter except root padding, which does not depend on type; type is
     * SMALL at this point.
     */
    private fun configureView() {
        setPaddingRoot()
        setGravityRoot()
        setSizeIcon()
        setPaddingIcon()
        setMarginBetweenText()
        setStyleTitle()
    }

    /**
     * 16dp on every side for both types.
     */
    private fun setPaddingRoot() {
        setPadding(
            dpToPx(context, DEFAULT_PADDING_ROOT),
            dpToPx(context, DEFAULT_PADDING_ROOT),
            dpToPx(context, DEFAULT_PADDING_ROOT),
            dpToPx(context, DEFAULT_PADDING_ROOT)
        )
    }

    private fun setGravityRoot() {
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Changes the icon's existing params in place, so the icon must already have params from the
     * layout or from setSizeIcon.
     */
    private fun updateSizeIcon() {
        val icon = binding.ivIcon
        val size = when (type) {
            TypeSelectItemView.LARGE -> dpToPx(context, LARGE_VIEW_ICON_WIDTH)
            TypeSelectItemView.SMALL -> dpToPx(context, SMALL_VIEW_ICON_WIDTH)
        }
        val iconLayoutParams = icon.layoutParams.apply {
            height = size
            width = size
        }
        icon.layoutParams = iconLayoutParams
    }

    /**
     * LayoutParams takes width then height; the height constants go first, but each type's pair is
     * equal, giving a square 48dp or 40dp icon. Margins are zero except a 16dp right gap;
     * DEFAULT_MARGIN is passed unconverted, which matters only because it is 0.
     */
    private fun setSizeIcon() {
        val params = when (type) {
            TypeSelectItemView.LARGE -> LayoutParams(
                dpToPx(context, LARGE_VIEW_ICON_HEIGHT),
                dpToPx(context, LARGE_VIEW_ICON_WIDTH)
            )

            TypeSelectItemView.SMALL -> LayoutParams(
                dpToPx(context, SMALL_VIEW_ICON_HEIGHT),
                dpToPx(context, SMALL_VIEW_ICON_WIDTH)
            )
        }
        params.setMargins(
            DEFAULT_MARGIN,
            DEFAULT_MARGIN,
            dpToPx(context, DEFAULT_MARGIN_ICON_RIGHT),
            DEFAULT_MARGIN
        )
        binding.ivIcon.layoutParams = params
    }

    /**
     * Padding shrinks the drawable area equally in both types: 48 − 2×12 = 24dp for LARGE and 40 −
     * 2×8 = 24dp for SMALL.
     */
    private fun setPaddingIcon() {
        val padding = when (type) {
            TypeSelectItemView.LARGE -> LARGE_VIEW_ICON_PADDING
            TypeSelectItemView.SMALL -> SMALL_VIEW_ICON_PADDING
        }
        binding.ivIcon.setPadding(
            dpToPx(context, padding),
            dpToPx(context, padding),
            dpToPx(context, padding),
            dpToPx(context, padding)
        )
    }

    /**
     * Only the headline's bottom margin varies, 4dp for LARGE and 2dp for SMALL; the new
     * WRAP_CONTENT params replace any size from the layout.
     */
    private fun setMarginBetweenText() {
        val paddingBetweenTextPx = when (type) {
            TypeSelectItemView.LARGE -> LARGE_VIEW_PADDING_BETWEEN_TEXT
            TypeSelectItemView.SMALL -> SMALL_VIEW_PADDING_BETWEEN_TEXT
        }

        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            setMargins(
                DEFAULT_MARGIN,
                DEFAULT_MARGIN,
                DEFAULT_MARGIN,
                dpToPx(context, paddingBetweenTextPx)
            )
        }
        binding.tvHeadLine.layoutParams = params
    }

    /**
     * The title's text appearance switches between the L and M regular styles.
     */
    private fun setStyleTitle() {
        val style = when (type) {
            TypeSelectItemView.LARGE -> R.style.Text_L_Regular
            TypeSelectItemView.SMALL -> R.style.Text_M_Regular
        }
        binding.tvTitle.setAppearance(style)
    }

    /**
     * Values are in dp and converted with dpToPx where used; DEFAULT_MARGIN is used as raw pixels.
     */
    companion object {
        private const val DEFAULT_PADDING_ROOT = 16
        private const val DEFAULT_MARGIN_ICON_RIGHT = 16

        private const val LARGE_VIEW_ICON_PADDING = 12
        private const val SMALL_VIEW_ICON_PADDING = 8

        private const val LARGE_VIEW_PADDING_BETWEEN_TEXT = 4
        private const val SMALL_VIEW_PADDING_BETWEEN_TEXT = 2

        private const val LARGE_VIEW_ROOT_HEIGHT = 82
        private const val SMALL_VIEW_ROOT_HEIGHT = 70

        private const val LARGE_VIEW_ICON_WIDTH = 48
        private const val SMALL_VIEW_ICON_WIDTH = 40

        private const val LARGE_VIEW_ICON_HEIGHT = 48
        private const val SMALL_VIEW_ICON_HEIGHT = 40

        private const val DEFAULT_MARGIN = 0
    }
}
