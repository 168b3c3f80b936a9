/*
 * A full-screen PopupWindow that shows itself at the bottom of the parent's window as soon as it
 * is constructed. It then fills the popup_layout container with one button per title. Button i
 * gets titles[i] and listener i; the last button is colored c_gray1 and the rest c_red1. Tapping
 * the root view outside any button dismisses the window. The second constructor also reveals the
 * ll_top_show area with extra text.
 */
package com.altetec.smoothtabllebarlibray.popupwindow.heardicon;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altetec.smoothtabllebarlibray.R;

public class PopupWindows extends PopupWindow {

	public PopupWindows(Context mContext, View parent, String[] titles,
			View.OnClickListener[] listens) {
		super(mContext);

		// The inflated root is both the content view and the click target for dismissing; the
		// buttons are added into its popup_layout child.
		View view = View.inflate(mContext, R.layout.item_popupwindows, null);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		LinearLayout ll_layout = (LinearLayout) view
				.findViewById(R.id.popup_layout);
		// Both dimensions are MATCH_PARENT, so the root view covers the whole screen and a tap
		// anywhere off the buttons lands on it.
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		this.setContentView(view);
		// The window is shown before setFocusable is called; PopupWindow applies such later
		// changes only on update(), which the constructor calls at its end.
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// Buttons handle their own clicks, so only taps on the surrounding root reach this; the
		// isShowing check skips dismissing a window that is already closed.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isShowing()) {
					dismiss();
				}

			}
		});
		// Precondition: listens must have at least titles.length entries, or indexing it throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < titles.length; i++) {
			// Inflated with a null parent, so the item's own layout_ attributes are not applied
			// until addView gives it default params from ll_layout.
			View layout = inflater.inflate(R.layout.popup_window_item, null);

			Button button = (Button) layout.findViewById(R.id.popup_window_item);
			button.setText(titles[i]);

			// With three titles, index 2 is gray and indexes 0 and 1 are red; with a single title,
			// that one button is gray.
			if (i == titles.length - 1) {
				button.setTextColor(mContext.getResources().getColor(
						R.color.c_gray1));
			} else {
				button.setTextColor(mContext.getResources().getColor(
						R.color.c_red1));
			}

			button.setOnClickListener(listens[i]);
			ll_layout.addView(layout);
		}

		// Applies the focusable and outside-touch settings made after showAtLocation to the window
		// already on screen.
		update();
	}
	

	public PopupWindows(Context mContext, View parent, String[] titles,
			View.OnClickListener[] listenlist, String contentStr) {
		super(mContext);

		View view = View.inflate(mContext, R.layout.item_popupwindows, null);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		LinearLayout ll_layout = (LinearLayout) view.findViewById(R.id.popup_layout);
		// These views exist in the same layout but are only made visible and filled here; the
		// first constructor leaves them as the layout defines them.
		LinearLayout ll_show = (LinearLayout) view.findViewById(R.id.ll_top_show);
		TextView tv_show = (TextView) view.findViewById(R.id.tv_show);
		ll_show.setVisibility(View.VISIBLE);
		tv_show.setText(contentStr);
		
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		this.setContentView(view);
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isShowing()) {
					dismiss();
				}

			}
		});
		for (int i = 0; i < titles.length; i++) {
			View layout = inflater.inflate(R.layout.popup_window_item, null);

			Button button = (Button) layout.findViewById(R.id.popup_window_item);
			button.setText(titles[i]);

			if (i == titles.length - 1) {
				button.setTextColor(mContext.getResources().getColor(
						R.color.c_gray1));
			} else {
				button.setTextColor(mContext.getResources().getColor(
						R.color.c_red1));
			}

			button.setOnClickListener(listenlist[i]);
			ll_layout.addView(layout);
		}

		update();

	}
}
