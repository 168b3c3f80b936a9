/*
 * Robolectric checks of two library widgets as the app drives them. VerifyEditText is fed through
 * its first box and key events, and its listeners record what it reports. DatePopupMenu's wheels
 * are set by index, a touch sequence ends a month scroll, and the set button's callback hands back
 * the date text.
 */
package com.norvotia.b.serv.view;

import android.app.Application;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.altetec.smoothtabllebarlibray.R;
import com.altetec.smoothtabllebarlibray.popupwindow.date.DatePopupMenu;
import com.altetec.smoothtabllebarlibray.popupwindow.date.util.WheelView;
import com.norvotia.b.serv.view.widget.verifyeditview.VerifyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Rules of the library widgets the pay-password, SMS-code and birthday jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibsWidgetRulesTest {

    @Test
    public void verifyEditTextFillsBoxesReportsCompletionAndClears() {
        final VerifyEditText vet = new VerifyEditText(RuntimeEnvironment.getApplication());
        final List<String> completed = new ArrayList<>();
        vet.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText view, String content) {
                completed.add(content);
            }
        });
        // a whole code put into the first box spreads over the six boxes
        vet.getFirstHelperEditText().setText("1234567");
        // Seven digits go in but there are only six boxes, so the seventh is dropped and the
        // content reads 123456.
        assertEquals("123456", vet.getContent());
        // The complete listener fired exactly once, with the full six-digit code.
        assertEquals("[123456]", completed.toString());

        // delete on an empty box clears the one before it
        vet.clearAll();
        vet.getFirstHelperEditText().setText("12");
        // Child index 2 is the third box, still empty after "12" filled the first two.
        View third = vet.getChildAt(2);
        third.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // The delete on the empty third box removed the 2 from the second box, leaving only 1.
        assertEquals("1", vet.getContent());

        // a change listener that clears a wrong code (second pay-password entry) ends with no completion
        vet.setInputChangeListener(new VerifyEditText.InputChangeListener() {
            @Override
            public void change(String s) {
                // Clears any full six-character code other than 111111, as a mismatching repeat
                // entry would be cleared.
                if (s.length() == 6 && !"111111".equals(s)) {
                    vet.clearAll();
                }
            }
        });
        vet.getFirstHelperEditText().setText("654321");
        assertEquals("", vet.getContent());
        // The count is still 1 from the first part, because clearing inside the change listener
        // kept 654321 from being reported as complete.
        assertEquals(1, completed.size());
    }

    @Test
    public void datePickerShortensDaysForFebruary() {
        DatePopupMenu menu = new DatePopupMenu(RuntimeEnvironment.getApplication());
        final String[] picked = new String[1];
        menu.setDatePopupMenuClick(new DatePopupMenu.DatePopupMenuClick() {
            @Override
            public void onClick(String dateString) {
                picked[0] = dateString;
            }
        });
        View content = menu.getContentView();
        WheelView year = content.findViewById(R.id.year);
        WheelView month = content.findViewById(R.id.month);
        WheelView day = content.findViewById(R.id.day);
        // Year index 33 means 2023 only if the year wheel starts at 1990, which the expected
        // result relies on.
        year.setCurrentItem(2023 - 1990);
        // Day index 30 is the 31st, a day February lacks, so the day-wheel rebuild has to pull it
        // back.
        day.setCurrentItem(30);
        // Month index 1 is February; the test does not count on this call alone to rebuild the day
        // wheel, hence the touch sequence below.
        month.setCurrentItem(1);
        // a short drag on the month wheel ends a scroll, which rebuilds the day wheel for February
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp; the 5-pixel move from y 100 to y 105 is the short
        // drag.
        month.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        month.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 105, 0));
        month.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 105, 0));
        content.findViewById(R.id.set).performClick();
        // The 31st was cut back to February's last day in 2023, a non-leap year, giving 02-28.
        assertEquals("2023-02-28", picked[0]);
    }
}
