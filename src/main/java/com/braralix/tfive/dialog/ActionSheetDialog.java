/*
 * builder has to run before addSheetItem or show, since it inflates the layout and creates the
 * dialog that both use. Each addSheetItem appends one item and fixes that item's number when it is
 * added, so the numbers follow call order.
 */
package com.braralix.tfive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braralix.guo.R;

/**
 * A bottom sheet of text items over a cancel item. An item tap dismisses the sheet and reports the
 * item's number, counted from 1.
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout sheetItems;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // Inflated with no parent; the window layout set below supplies full width and content
        // height.
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        sheetItems = (LinearLayout) view.findViewById(R.id.ll_sheet_items);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet and calls no item listener.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Read from the child count before adding: the first item gets 1, the third gets 3.
        final int which = sheetItems.getChildCount() + 1;
        // Not attached here, so the item layout's own parameters are kept until addView below.
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_action_sheet, sheetItems, false);
        item.setText(text);
        item.setTextColor(color.color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the listener runs.
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        sheetItems.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public enum SheetItemColor {
        /**
         * Opaque ARGB ints handed straight to setTextColor.
         */
        Blue(0xFF037BFF), Red(0xFFFD4A2E), Black(0xFF333333);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
