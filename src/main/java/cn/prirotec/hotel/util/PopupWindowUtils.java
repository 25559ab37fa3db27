/*
 * Restores a dimmed activity window when a popup closes: both listener setters reset the window
 * alpha to fully opaque on dismiss, and the first also applies a fade animation style.
 */
package cn.prirotec.hotel.util;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.prirotec.hotel.R;

public class PopupWindowUtils {

    public static void setOnDismissListener(final Activity activity, PopupWindow popupWindow) {
        popupWindow.setAnimationStyle(R.style.animationFade);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1.0f);
            }
        });
    }

    public static void setOnDismissListener2(final Activity activity, PopupWindow popupWindow) {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1.0f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, not only the popup. A value such as 0.5f
     * dims everything behind the popup until onDismiss sets it back to 1.0f.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

}
