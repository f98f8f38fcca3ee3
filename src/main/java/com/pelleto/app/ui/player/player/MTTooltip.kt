/*
 * A custom tooltip view that inflates view_tooltip into itself and sets its background. It reads
 * optional title and message values from XML attributes and hides either text view when its value
 * is null or blank. The button's clicks go to a TooltipClickListener built with this view.
 */
package com.pelleto.app.ui.player.player

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.player.listeners.TooltipClickListener
import com.pelleto.app.R
import com.pelleto.app.databinding.ViewTooltipBinding

class MTTooltip(
    context: Context, attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs, DEFAULT_STYLE) {

    interface Listener {
        fun onButtonClick()
    }

    var listener: Listener? = null

    private val binding: ViewTooltipBinding

    companion object {
        const val DEFAULT_STYLE = 0
    }

    init {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.view_tooltip, this)
        // Inflating with this as the root attaches the layout and returns this view, so the
        // binding finds the children inside it.
        binding = ViewTooltipBinding.bind(v)

        setBackgroundResource(R.drawable.tooltip_background)
        // This lets a long message scroll by touch within the text view's bounds.
        binding.scrollView.movementMethod = ScrollingMovementMethod()

        // attrs is null when the view is created in code, so the title and message keep their
        // inflated state until the setters are called.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MTTooltip, DEFAULT_STYLE, 0)
            val title = typedArray.getString(R.styleable.MTTooltip_title)
            val message = typedArray.getString(R.styleable.MTTooltip_message)

            setTitle(title)
            setMessage(message)
            // The typed array is returned to the pool after both reads and must not be used again.
            typedArray.recycle()
        }

        binding.button.setOnClickListener(TooltipClickListener(this))
    }

    fun setMessage(message: String?) {
        binding.scrollView.text = message
        binding.scrollView.visibility = if (message.isNullOrBlank()) GONE else VISIBLE
    }

    fun setTitle(title: String?) {
        binding.titleTextView.text = title
        binding.titleTextView.visibility = if (title.isNullOrBlank()) GONE else VISIBLE
    }
}
