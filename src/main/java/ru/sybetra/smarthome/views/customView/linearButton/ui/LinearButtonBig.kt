/*
 * A larger variant of the list-row button that adds a card-backed icon container with its own
 * colour and alpha, text and description colours, rounded corners and a warning mark on the count
 * badge. Construction inflates the binding, attaches its root and then reads XML attributes. It
 * uses the same styleable as LinearButton, and where an attribute is absent it uses colour
 * resources resolved against the current theme. The detailed setContent only touches the parts
 * whose arguments are non-null, so repeated calls add to the existing state rather than resetting
 * it. The three-argument setContent forwards a title, an optional description and an icon to it.
 */
package ru.sybetra.smarthome.views.customView.linearButton.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ViewLinearButtonBigBinding
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.extension.setRoundedCorners
import kotlin.math.floor

class LinearButtonBig
    /**
     * JvmOverloads generates the one-, two- and three-argument constructors, so this view can be
     * created from code with only a Context as well as inflated from XML.
     */
    @JvmOverloads
    constructor(
        context: Context,
        var attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        private var _binding: ViewLinearButtonBigBinding? = null
        // This getter throws IllegalStateException until the init block has assigned _binding.
        private val binding: ViewLinearButtonBigBinding get() = checkNotNull(_binding)

        init {
            _binding = ViewLinearButtonBigBinding.inflate(LayoutInflater.from(context), this, false)
            addView(binding.root)
            initViews()
        }

        private fun initViews() {
            // With no attributes, none of the colours, alpha or corner settings are applied, and
            // the layout's own values remain.
            if (attrs != null) {
                val styledAttrs =
                    context.theme.obtainStyledAttributes(attrs, R.styleable.LinearButton, 0, 0)
                setText(styledAttrs.getString(R.styleable.LinearButton_text))
                setDescription(styledAttrs.getString(R.styleable.LinearButton_description))
                setIcon(
                    styledAttrs.getBoolean(R.styleable.LinearButton_isIconVisible, true),
                    styledAttrs.getResourceId(R.styleable.LinearButton_icon, R.drawable.ic_delete),
                    styledAttrs.getColorStateList(R.styleable.LinearButton_iconTint),
                )
                // The default backgroundLightGray is resolved with the current theme, so a themed
                // colour resource follows that theme.
                setIconContainerColor(
                    styledAttrs.getColor(
                        R.styleable.LinearButton_iconContainerColor,
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.backgroundLightGray,
                            context.theme,
                        ),
                    ),
                )
                // This must run after setIconContainerColor, because it takes the card's current
                // colour and changes only its alpha. If the order were swapped, the colour call
                // would replace the colour and lose the alpha.
                setIconContainerAlpha(
                    styledAttrs.getFloat(R.styleable.LinearButton_iconContainerAlpha, 1f),
                )
                setTextColor(
                    styledAttrs.getColor(
                        R.styleable.LinearButton_textColor,
                        ResourcesCompat.getColor(context.resources, R.color.textPrimary, context.theme),
                    ),
                )
                setDescriptionColor(
                    styledAttrs.getColor(
                        R.styleable.LinearButton_descriptionColor,
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.textTertiary,
                            context.theme,
                        ),
                    ),
                )
                setArrow(styledAttrs.getBoolean(R.styleable.LinearButton_isArrowVisible, true))
                setCount(styledAttrs.getInt(R.styleable.LinearButton_count, 0))
                // With no attribute, the radius defaults to 0f, which gives square corners.
                setRoundedCorners(styledAttrs.getFloat(R.styleable.LinearButton_buttonRaduis, 0f))
                styledAttrs.recycle()
            }
        }

        private fun setText(text: String?) {
            binding.tvText.text = text
        }

        private fun setTextColor(
            @ColorInt color: Int,
        ) {
            binding.tvText.setTextColor(color)
        }

        fun setDescription(text: String?) {
            // Only null hides the description; an empty string stays visible.
            binding.tvDescription.isVisible = text != null
            binding.tvDescription.text = text
        }

        private fun setDescriptionColor(
            @ColorInt color: Int,
        ) {
            binding.tvDescription.setTextColor(color)
        }

        fun setCount(count: Int) {
            // Only 0 hides the badge, and setCount overwrites any "!" left by setWarning.
            binding.tvCount.isVisible = count != 0
            binding.tvCount.text = count.toString()
        }

        // This reuses the count badge to show "!". Calling setWarning(false) hides the badge but
        // leaves "!" as its text until a later setCount replaces it.
        fun setWarning(isShow: Boolean) {
            binding.tvCount.text = WARNING_ICON_TEXT
            binding.tvCount.isVisible = isShow
        }

        private fun setArrow(isShow: Boolean) {
            binding.ivArrow.isVisible = isShow
        }

        private fun setIcon(
            isShow: Boolean = true,
            icon: Int,
            colorStateList: ColorStateList?,
        ) {
            // isShow hides the whole card container, background included, and not only the image
            // inside it.
            binding.cvIconCard.isVisible = isShow
            binding.ivIcon.setImageResource(icon)
            binding.ivIcon.imageTintList =
                colorStateList
                    ?: ColorStateList.valueOf(
                        UtilsUI.getPrimaryColor(binding.ivIcon.context),
                    )
        }

        private fun setIconContainerColor(
            @ColorInt color: Int,
        ) {
            binding.cvIconCard.setCardBackgroundColor(color)
        }

        // For example, alpha 0.5 gives floor(127.5) = 127, and 1f gives 255. withAlpha applies
        // that alpha to every state colour in the card's list.
        private fun setIconContainerAlpha(alpha: Float) {
            // доля 0..1 переводится в значение альфа-канала 0..255
            binding.cvIconCard.setCardBackgroundColor(
                binding.cvIconCard.cardBackgroundColor.withAlpha(
                    floor(255.times(alpha)).toInt(),
                ),
            )
        }

        // Applies one radius to all four corners of the root view through the setRoundedCorners
        // extension.
        fun setRoundedCorners(cornerSize: Float) {
            binding.root.setRoundedCorners(cornerSize)
        }

        // Any corner that is not passed defaults to 0f and stays square.
        fun setRoundedCorners(
            topStart: Float = 0f,
            topEnd: Float = 0f,
            bottomStart: Float = 0f,
            bottomEnd: Float = 0f,
        ) {
            binding.root.setRoundedCorners(
                topStart = topStart,
                topEnd = topEnd,
                bottomStart = bottomStart,
                bottomEnd = bottomEnd,
            )
        }

        /**
         * Устанавливает контент в полях
         *
         * @param text основной текст menu item.
         * @param textColor цвет текста основного поля.
         * @param description текст поля описание menu item.
         * @param descriptionColor цвет текста описания.
         * @param isIcon видимость icon'ки.
         * @param icon иконка menu item.
         * @param count значение в этом поле выдаст тот или интой вид: если стоит 0 то поле count не будет показываться пользователю
         * если значение отлично от нуля, то на экране будет показываться значение полученное count
         * @param isArrow видимость стрелочки.
         * @param cornerSize радиус закругления карточки.
         */
        fun setContent(
            text: String? = null,
            @ColorInt textColor: Int? = null,
            description: String? = null,
            @ColorInt descriptionColor: Int? = null,
            isIcon: Boolean = true,
            @DrawableRes icon: Int? = null,
            count: Int? = null,
            isArrow: Boolean? = null,
            cornerSize: Float? = null,
        ) {
            // Each null argument leaves that part as it was, unlike LinearButton.setContent, which
            // resets every part.
            text?.let { setText(it) }
            textColor?.let { setTextColor(it) }
            description?.let { setDescription(it) }
            descriptionColor?.let { setDescriptionColor(it) }
            // isIcon only takes effect together with a non-null icon, so setContent(isIcon =
            // false) alone does nothing. Setting an icon also resets its tint to the primary
            // colour.
            icon?.let { setIcon(isShow = isIcon, icon = it, colorStateList = null) }
            isArrow?.let { setArrow(isShow = isArrow) }
            count?.let { setCount(count = it) }
            // This goes through the uniform overload, so all four corners get the same radius.
            cornerSize?.let { setRoundedCorners(cornerSize = it) }
        }

        /**
         * The form the active-devices list calls: title as the main text, upperText as the
         * description, mainIcon as the icon.
         */
        fun setContent(
            title: String?,
            upperText: String? = null,
            @DrawableRes mainIcon: Int,
        ) = setContent(text = title, description = upperText, icon = mainIcon)

        companion object {
            private const val WARNING_ICON_TEXT = "!"
        }
    }
