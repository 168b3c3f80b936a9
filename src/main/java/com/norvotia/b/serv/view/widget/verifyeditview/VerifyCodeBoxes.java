package com.norvotia.b.serv.view.widget.verifyeditview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of single-character boxes shared by VerifyEditText and VerifyEditText2. Whatever is typed or
 * set into a box is spread over the boxes from the left (so a whole code set into the first box
 * fills them all), focus moves to the next empty box, and delete on an empty box clears the one
 * before it. The layout's android:inputType, if any, is given to every box.
 */
abstract class VerifyCodeBoxes extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int COUNT = 6;

    private final HelperEditText[] boxes = new HelperEditText[COUNT];
    private boolean updating;

    VerifyCodeBoxes(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int inputType = InputType.TYPE_CLASS_NUMBER;
        if (attrs != null) {
            inputType = attrs.getAttributeIntValue(ANDROID_NS, "inputType", inputType);
        }
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < COUNT; i++) {
            final HelperEditText box = new HelperEditText(context);
            box.setGravity(Gravity.CENTER);
            box.setSingleLine(true);
            box.setInputType(inputType);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!updating) {
                        spread(getContent());
                    }
                }
            });
            final int index = i;
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && box.getText().length() == 0 && index > 0) {
                        boxes[index - 1].setText("");
                        return true;
                    }
                    return false;
                }
            });
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(box, lp);
            boxes[i] = box;
        }
    }

    public HelperEditText getFirstHelperEditText() {
        return boxes[0];
    }

    /**
     * The characters in the boxes so far.
     */
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        for (HelperEditText box : boxes) {
            sb.append(box.getText());
        }
        return sb.toString();
    }

    public void clearAll() {
        spread("");
    }

    /**
     * Puts the text into the boxes one character each (extra characters are dropped), moves the
     * focus to the first empty box and reports the change, and the completion once all are full.
     */
    void spread(String text) {
        if (text.length() > COUNT) {
            text = text.substring(0, COUNT);
        }
        updating = true;
        for (int i = 0; i < COUNT; i++) {
            String c = i < text.length() ? String.valueOf(text.charAt(i)) : "";
            if (!c.contentEquals(boxes[i].getText())) {
                boxes[i].setText(c);
            }
        }
        updating = false;
        HelperEditText focus = boxes[Math.min(text.length(), COUNT - 1)];
        focus.requestFocus();
        focus.setSelection(focus.getText().length());
        onContentChanged(text);
        if (text.length() == COUNT && getContent().length() == COUNT) {
            onContentComplete(text);
        }
    }

    abstract void onContentChanged(String content);

    abstract void onContentComplete(String content);
}
