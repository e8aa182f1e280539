package com.qk.plugin.qkfx;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The content of AlertDialog, made in code: the one button, id 10004, that closes the game.
 */
public class AlertDialogLayout extends LinearLayout {

    public AlertDialogLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        Button closeButton = new Button(context);
        // GameCallsTest looks the button up with findViewById(10004), so this id must stay fixed.
        closeButton.setId(10004);
        closeButton.setText("关闭游戏");
        addView(closeButton);
    }

    public ViewGroup.LayoutParams getMyLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
