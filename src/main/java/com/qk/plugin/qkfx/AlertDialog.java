/*
 * Builds a non-cancelable dialog whose content is an AlertDialogLayout and whose close button ends
 * the game. A click dismisses the dialog, then hands the exit to the Platform's exit notifier if
 * one is set, or otherwise finishes the owning activity and stops the process.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.welvenex.Platform;

public class AlertDialog extends Dialog {
    private Button closeButton;

    private Activity mActivity;

    public AlertDialog(Activity context) {
        // The theme is looked up by name at run time, so qk_game_style_loading must exist among
        // the resources of the activity's package.
        super(context, context.getResources().getIdentifier("qk_game_style_loading", "style", context.getPackageName()));
        this.mActivity = context;

        this.setCancelable(false);// 不能用“返回键”取消
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves every key to default handling, where setCancelable(false)
                // keeps Back from closing the dialog.
                return false;
            }
        });

        AlertDialogLayout content = new AlertDialogLayout(context);
        setContentView(content, content.getMyLayoutParams());

        // The button is wired only when the content holds a view with id 10004; otherwise the
        // dialog has no close action.
        closeButton = findViewById(10004);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                    if(Platform.getInstance().getExitNotifier() != null) {
                        Platform.getInstance().getExitNotifier().onSuccess();
                    } else {
                        // 关闭游戏进程
                        mActivity.finish();
                        System.exit(0);
                    }
                }
            });
        }
    }

    public void show() {
        super.show();
    }
}
