/*
 * Attaches TextWatchers that strip disallowed characters from an EditText as the user types. Each
 * watcher reads the whole text and removes matches of a pattern; only if something changed does it
 * write the text back and move the cursor to the end. The equality check ends the cycle, because
 * setText fires onTextChanged again and the second pass finds nothing to remove. LimitWatcher
 * supplies empty callbacks, so each anonymous watcher overrides only onTextChanged.
 */
package com.norvotia.b.serv.uilts;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

public class EditTextUtils {

    public static void setLimitCharacterAndNumber(final EditText editText) {

        editText.addTextChangedListener(new LimitWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editable = editText.getText().toString();
                // Removes every character that is not an ASCII letter or digit, then trims; for
                // example, "a b-1" becomes "ab1".
                String str = Pattern.compile("[^a-zA-Z0-9]").matcher(editable).replaceAll("").trim();
                if (!editable.equals(str)) {
                    editText.setText(str);
                    //设置新的光标所在位置
                    editText.setSelection(str.length());
                }
            }
        });
    }

    public static void setLimitCharacterAndChinese(final EditText editText) {
        editText.addTextChangedListener(new LimitWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editable = editText.getText().toString();
                // 只允许字母和汉字
                String regEx;
                String pat;
                // Every match of this nested character class is deleted, followed by the same
                // compare-and-rewrite step as above.
                regEx = "[^[a-zA-Z]^[\\u4e00-\\u9fa5]]";
                pat = regEx;
                String str = Pattern.compile(pat).matcher(editable).replaceAll("").trim();
                if (!editable.equals(str)) {
                    editText.setText(str);
                    //设置新的光标所在位置
                    editText.setSelection(str.length());
                }
            }
        });
    }

    static class LimitWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
