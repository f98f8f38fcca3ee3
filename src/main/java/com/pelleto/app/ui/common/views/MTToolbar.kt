/*
 * A Toolbar that inflates its own layout into itself and sends both setTitle overloads to that
 * layout's text view, so titles skip the Toolbar's built-in title view.
 */
package com.pelleto.app.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import com.pelleto.app.databinding.ToolbarBinding

class MTToolbar(context: Context, attributeSet: AttributeSet?) : Toolbar(context, attributeSet, 0) {
  private val binding = ToolbarBinding.inflate(LayoutInflater.from(context), this)

  override fun setTitle(resId: Int) {
    binding.textView.setText(resId)
  }

  override fun setTitle(title: CharSequence?) {
    binding.textView.text = title
  }
}
