/*
 * The whole layout is built in code: a vertical column of title and message, then a row of two
 * buttons that stay hidden until set. The constructor ends with show(), so the dialog is visible
 * once built, and later setter calls update it in place. When only one button is set it fills the
 * row, because a GONE view gives up its layout weight.
 */
package com.elbevex.psb2.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a title, a message and up to two buttons. It shows itself when built; the setters
 * fill in the texts, and a button appears once it is set.
 */
public class ButtonDialog extends Dialog {

    private TextView title;
    private TextView message;
    private Button firstButton;
    private Button secondButton;

    public ButtonDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels, not dp, so it looks smaller on denser screens.
        layout.setPadding(40, 40, 40, 40);
        title = new TextView(context);
        message = new TextView(context);
        title.setPadding(0, 0, 0, 30);
        message.setPadding(0, 0, 0, 30);
        LinearLayout buttons = new LinearLayout(context);
        firstButton = new Button(context);
        secondButton = new Button(context);
        firstButton.setVisibility(View.GONE);
        secondButton.setVisibility(View.GONE);
        // Width 0 with weight 1 each splits the row equally between the buttons that are visible.
        buttons.addView(firstButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(secondButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(title);
        layout.addView(message);
        layout.addView(buttons);
        setContentView(layout);
        show();
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
    }

    public void setFirstButton(String text, View.OnClickListener listener) {
        firstButton.setText(text);
        // The click does not dismiss the dialog; the listener must call dismiss if the button
        // should close it.
        firstButton.setOnClickListener(listener);
        firstButton.setVisibility(View.VISIBLE);
    }

    public void setSecondButton(String text, View.OnClickListener listener) {
        secondButton.setText(text);
        secondButton.setOnClickListener(listener);
        secondButton.setVisibility(View.VISIBLE);
    }
}
