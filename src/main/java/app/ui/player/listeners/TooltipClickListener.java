/*
 * Forwards a click to the tooltip's listener as a button click. The listener is looked up at click
 * time, so one set later is used, and with no listener the click does nothing.
 */
package app.ui.player.listeners;

import android.view.View;

import com.pelleto.app.ui.player.player.MTTooltip;

public final class TooltipClickListener implements View.OnClickListener {
    public final MTTooltip tooltip;

    public TooltipClickListener(MTTooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public final void onClick(View view) {
        MTTooltip tooltip = this.tooltip;
        MTTooltip.Listener listener = tooltip.getListener();
        if (listener != null) {
            listener.onButtonClick();
        }
    }
}
