package com.norvotia.b.serv.view.widget.verifyeditview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * One box of the code input. A paste is handed to OnPasteCallback (when one is set) instead of
 * being pasted into this single box.
 */
public class HelperEditText extends AppCompatEditText {

    private OnPasteCallback onPasteCallback;

    public HelperEditText(Context context) {
        super(context);
    }

    public HelperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPasteCallback(OnPasteCallback onPasteCallback) {
        this.onPasteCallback = onPasteCallback;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && onPasteCallback != null) {
            onPasteCallback.onPaste();
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    public interface OnPasteCallback {
        void onPaste();
    }
}
