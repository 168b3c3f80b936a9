package com.norvotia.b.serv.view.widget.verifyeditview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Six-box SMS code input of the code login; a pasted code fills every box at once.
 */
public class VerifyEditText2 extends VerifyCodeBoxes {

    private inputCompleteListener inputCompleteListener;

    public VerifyEditText2(Context context) {
        this(context, null);
    }

    public VerifyEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputCompleteListener(inputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * Fills the boxes from a pasted code.
     */
    public void setPasteStr(String pasteStr) {
        spread(pasteStr == null ? "" : pasteStr);
    }

    @Override
    void onContentChanged(String content) {
    }

    @Override
    void onContentComplete(String content) {
        if (inputCompleteListener != null) {
            inputCompleteListener.inputComplete(this, content);
        }
    }

    public interface inputCompleteListener {
        void inputComplete(VerifyEditText2 verifyEditText, String content);
    }
}
