/*
 * Inserts its own line breaks so text wraps one character at a time at the view's inner width
 * instead of on word boundaries. setAdaptiveText first sets the raw text, then adaptiveText reads
 * it back, measures each line with the view's Paint and returns a copy with breaks added. The
 * width comes from getWidth, so the result depends on the view already being laid out.
 */
package com.norvotia.b.serv.view.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

/** 
 * 自适应文字自动换行
 * 使用代码 在setText()之前需要先调用 getPaint().setTextSize()设置文字大小
 */  
public class SDAdaptiveTextView extends AppCompatTextView {
    public SDAdaptiveTextView(Context context) {
        super(context);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 
     * 根据宽度重置文本内容，自动换行 
     */  
    public void setAdaptiveText(String content) {
        // The raw text is set first because adaptiveText reads its input back through getText.
        setText(content);
        setText(adaptiveText(this));
    }  
  
    /** 
     * 根据TextView宽度，重置内容文字的换行和不换行 
     *  
     * @param textView 
     * @return 
     */  
    private String adaptiveText(TextView textView) {  
        String oldText = textView.getText().toString();
        Paint tvPaint = textView.getPaint();
        // Inner width excluding padding; before layout getWidth is 0, so each character then goes
        // on its own line.
        float tvWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Removing \r lets CRLF text split cleanly on \n; split drops trailing empty lines, so
        // "a\n\n" yields just "a".
        String[] lines = oldText.replaceAll("\r", "").split("\n");
        StringBuilder newText = new StringBuilder();  
        // 如果 TextPaint测量文字宽度 小于 TextView宽度，就不进行换行  
        for (String line : lines) {
            // Each character is measured alone below, and that sum can differ from measuring the
            // whole string at once.
            if (tvPaint.measureText(line) <= tvWidth) {  
                newText.append(line);
            } else {  
                // 如果 TextPaint测量文字宽度 大于 TextView宽度，就进行换行  
                // 截取文字的长度  
                float textLength = 0f;  
                // 按顺序遍历每个字  
                for (int index = 0; index != line.length(); ++index) {
                    char charAt = line.charAt(index);
                    // 计算文字长度  
                    float charWidth = tvPaint.measureText(String.valueOf(charAt));
                    // Example: inner width 100 and every character 30 wide; "abcde" gives 30, 60,
                    // 90, then 120 breaks, so d is measured again from 0 and the result is
                    // "abc\nde".
                    textLength += charWidth;
                    // 如果文字长度 小于等于 TextView宽度，直接追加文字不进行换行；
                    // 行首的字即使超宽也直接追加，避免无限循环
                    if (textLength <= tvWidth || textLength == charWidth) {
                        newText.append(charAt);
                    } else {
                        newText.append("\n");
                        // 因为现在的换行文字被拆分了  
                        // 所以此处需要减1 确保下一个文字添加的时候不会丢失.  
                        index -= 1;
                        // 此处并不是把TextPaint中的文字宽度置0 只是把截取的长度置0  
                        textLength = 0;  
                    }  
                }  
            }  
            // 保留原有的换行
            newText.append("\n");
        }  
        // 去掉最后一行多余的换行
        if (newText.length() > 0) {
            newText.setLength(newText.length() - 1);
        }
          
        return newText.toString();  
    }  
}
