/*
 * Builds a bottom-aligned, full-width Dialog in code. builder() creates the window, an empty white
 * item column and a separate cancel row. addSheetItem only records a name, color and listener.
 * show() turns the recorded items into rows and displays the dialog. builder() must be called
 * first, because setCancelable, setCanceledOnTouchOutside and show all use the dialog and
 * sheetLayout it creates.
 */
package cn.prirotec.hotel.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prirotec.hotel.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单，最下面是"取消"：
 * new BottomSheetDialog(context).builder().addSheetItem(...).show()
 */
public class BottomSheetDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout sheetLayout;
    private List<SheetItem> sheetItems = new ArrayList<>();

    public enum SheetItemColor {
        /**
         * The only color choice. Its hex string is parsed each time a row is created.
         */
        Blue("#037BFF");

        private String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public BottomSheetDialog(Context context) {
        this.context = context;
    }

    public BottomSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        sheetLayout = new LinearLayout(context);
        sheetLayout.setOrientation(LinearLayout.VERTICAL);
        sheetLayout.setBackgroundColor(Color.WHITE);
        root.addView(sheetLayout);
        // createItemView sets LinearLayout.LayoutParams on every row, so the cast on the next line
        // holds. The 8dp top margin separates the cancel row from the items.
        TextView cancelView = createItemView("取消", "#333333");
        ((LinearLayout.LayoutParams) cancelView.getLayoutParams()).topMargin = AndroidUtil.dp2px(context, 8);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog; no item listener is called.
                dialog.dismiss();
            }
        });
        root.addView(cancelView);

        dialog = new Dialog(context);
        // A window feature has to be requested before content is set, so this call must stay ahead
        // of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A transparent window background means only the white rows are drawn, and the 8dp gap
        // shows what lies behind the dialog.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Setting the layout after setContentView overrides the dialog's default width, so the
        // sheet spans the full window width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public BottomSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public BottomSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param color 为 null 时用蓝色
     */
    public BottomSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        // Items are appended in call order, and that order sets both their row positions and the
        // numbers passed to listeners.
        sheetItems.add(new SheetItem(name, color == null ? SheetItemColor.Blue : color, listener));
        return this;
    }

    /**
     * 点击选项先关闭菜单，再回调选项的序号（从 1 开始）
     */
    public void show() {
        // Clearing first means calling show again does not duplicate rows. Items added after an
        // earlier show appear on the next one.
        sheetLayout.removeAllViews();
        for (int i = 0; i < sheetItems.size(); i++) {
            // Final copies let each click listener capture its own item and number; the third item
            // added reports 3.
            final int which = i + 1;
            final SheetItem item = sheetItems.get(i);
            TextView itemView = createItemView(item.name, item.color.color);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss runs before the listener, so the sheet is already closing when the
                    // listener runs. A null listener just closes the sheet.
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(which);
                    }
                }
            });
            sheetLayout.addView(itemView);
        }
        dialog.show();
    }

    private TextView createItemView(String text, String color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor(color));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        // Every row, including cancel, is 50dp tall; setTextSize(float) uses sp units.
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtil.dp2px(context, 50)));
        return textView;
    }

    /**
     * Holds one row's settings until show builds the row.
     */
    private static class SheetItem {
        String name;
        SheetItemColor color;
        OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }
}
