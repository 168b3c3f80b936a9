/*
 * A six-box code input built on VerifyCodeBoxes. On each spread the base class calls
 * onContentChanged, and once all six boxes are full it calls onContentComplete. This class
 * forwards both calls to two optional listeners; either may be null, and a missing one is skipped.
 */
package com.norvotia.b.serv.view.widget.verifyeditview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Six-box code input (pay password, SMS code): reports every change and the completed content.
 */
public class VerifyEditText extends VerifyCodeBoxes {

    private inputCompleteListener inputCompleteListener;
    private InputChangeListener inputChangeListener;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputCompleteListener(inputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public void setInputChangeListener(InputChangeListener inputChangeListener) {
        this.inputChangeListener = inputChangeListener;
    }

    /**
     * Receives the text as spread cut it to six characters. After clearAll the text is empty.
     */
    @Override
    void onContentChanged(String content) {
        if (inputChangeListener != null) {
            inputChangeListener.change(content);
        }
    }

    /**
     * Runs on every spread that leaves all six boxes filled, so the same code can be reported more
     * than once.
     */
    @Override
    void onContentComplete(String content) {
        if (inputCompleteListener != null) {
            inputCompleteListener.inputComplete(this, content);
        }
    }

    /**
     * Receives this view together with the code, so one listener can serve several inputs.
     */
    public interface inputCompleteListener {
        void inputComplete(VerifyEditText verifyEditText, String content);
    }

    public interface InputChangeListener {
        void change(String s);
    }
}
