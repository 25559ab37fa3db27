/*
 * A text span that draws in a fixed color with no underline and passes clicks on to an optional
 * listener.
 */
package cn.prirotec.hotel.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击、不带下划线的文字
 */
public class NoLineClickSpan extends ClickableSpan {

    private int color;
    private View.OnClickListener listener;

    public NoLineClickSpan(int color, View.OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces ClickableSpan's default link look: the given color overrides the link color,
        // and the underline is turned off.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the span keeps its color but does nothing when clicked.
        if (listener != null) {
            listener.onClick(widget);
        }
    }
}
