/*
 * Lays out a title, three message rows and a button in one vertical column built in code. The
 * dialog is visible as soon as the constructor returns, and the setters fill it in place. Unlike
 * ButtonDialog nothing is hidden: unset rows stay as empty padded space, and the button shows
 * without text until setButton is called.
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
 * Dialog with a title, three tappable message rows and one button. It shows itself when built;
 * the setters fill in the texts and click listeners.
 */
public class MultiMessageDialog extends Dialog {

    private TextView title;
    private TextView message1;
    private TextView message2;
    private TextView message3;
    private Button button;

    public MultiMessageDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        title = new TextView(context);
        message1 = new TextView(context);
        message2 = new TextView(context);
        message3 = new TextView(context);
        button = new Button(context);
        title.setPadding(0, 0, 0, 30);
        // The 30 px above and below each row widen its tap area; the padding is in raw pixels, not
        // dp.
        message1.setPadding(0, 30, 0, 30);
        message2.setPadding(0, 30, 0, 30);
        message3.setPadding(0, 30, 0, 30);
        layout.addView(title);
        layout.addView(message1);
        layout.addView(message2);
        layout.addView(message3);
        layout.addView(button);
        setContentView(layout);
        show();
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /**
     * Unlike Dialog's button setters, this takes a View listener, and the click does not dismiss
     * the dialog; the listener must call dismiss if needed.
     */
    public void setButton(String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
    }

    public void setMessage1(String text, View.OnClickListener listener) {
        // Each row is its own tap target, so each can have its own listener.
        message1.setText(text);
        message1.setOnClickListener(listener);
    }

    public void setMessage2(String text, View.OnClickListener listener) {
        message2.setText(text);
        message2.setOnClickListener(listener);
    }

    public void setMessage3(String text, View.OnClickListener listener) {
        message3.setText(text);
        message3.setOnClickListener(listener);
    }
}
