/*
 * A compound view that inflates its own layout into itself and fills its text and image from the
 * title and image XML attributes. It dims itself and both children when disabled.
 */
package com.pelleto.app.ui.home.categories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelleto.app.R
import com.pelleto.app.databinding.ViewTopCategoryButtonBinding

class MTTopCategoryButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, 0) {
    private val binding: ViewTopCategoryButtonBinding

    init {
        // Inflating with this as the root attaches the layout's children here, and bind(this) then
        // needs them in place to find them.
        LayoutInflater.from(context).inflate(R.layout.view_top_category_button, this)
        binding = ViewTopCategoryButtonBinding.bind(this)

        if (attrs != null) {
            val attributes =
                context.obtainStyledAttributes(attrs, R.styleable.MTTopCategoryButton, 0, 0)

            binding.textView.text = attributes.getString(R.styleable.MTTopCategoryButton_title)
            binding.imageView.setImageResource(
                attributes.getResourceId(
                    R.styleable.MTTopCategoryButton_image,
                    0
                )
            )

            // The TypedArray must be recycled once it has been read; it is only obtained when
            // attrs is non-null.
            attributes.recycle()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        alpha = if (enabled) 1F else 0.5F
        binding.textView.alpha = alpha
        binding.imageView.alpha = alpha
    }
}
