/*
 * Shows a centered, full-width payment dialog with an amount and three buttons. Cancel and close
 * dismiss it, while pay only calls the OnPayLinstener and leaves closing to the listener's owner.
 * Views are found in onCreate, which Dialog runs on the first show(). So setLYBZJ needs show() to
 * have run first, and setOnPayLinstener must be called before pay is tapped.
 */
package com.norvotia.b.serv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.uilts.BidStringUtils;

/* 支付弹窗
 */

public class ZBFADialog extends Dialog {


    private TextView lybzj;
    private OnPayLinstener onPayLinstener;

    public void setOnPayLinstener(OnPayLinstener onPayLinstener) {
        this.onPayLinstener = onPayLinstener;
    }

    public ZBFADialog(@NonNull Context context) {
        super(context);
    }

    public ZBFADialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ZBFADialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The amount goes through BidStringUtils.formatValue and the result is shown after a currency
     * symbol; for example 300.0 is formatted first and then prefixed.
     */
    public void setLYBZJ(double amount) {
        lybzj.setText("\uffe5" + BidStringUtils.formatValue(amount));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbfn_dialog);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The dialog stays open after pay, and the listener decides what happens next.
        findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPayLinstener.pay();
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Looked up after the buttons are wired and used only by setLYBZJ.
        lybzj = findViewById(R.id.lybzj);


        Window window = this.getWindow();
        // Back press and outside touch close it without calling the pay listener, just like cancel
        // and close.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

    }

    public interface OnPayLinstener {
        void pay();
    }
}
