/*
 * An EditText that shows a clear icon as its end compound drawable while it has focus and holds
 * text, and empties itself when that icon is tapped. Focus and text changes both go through
 * setClearIcon, which swaps only the end drawable and keeps the other three. startShake adds a
 * short horizontal shake animation.
 */
package com.ellano.videowallpaper.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.ellano.videowallpaper.R;

public class ClearEditTextView extends AppCompatEditText implements TextWatcher,
		View.OnFocusChangeListener {

	private Drawable clearIcon;

	public ClearEditTextView(Context context) {
		this(context, null);
	}

	public ClearEditTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		clearIcon = getResources().getDrawable(R.drawable.sousuoxiaochu);
		// The bounds must be set because setCompoundDrawables draws with the drawable's own
		// bounds, not its intrinsic size.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		setClearIcon(false);

		// The view is its own focus listener, so a later setOnFocusChangeListener from outside
		// replaces it and the icon no longer hides on focus loss.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	private void setClearIcon(boolean show) {
		Drawable end = show ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
				end, getCompoundDrawables()[3]);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIcon(getText().length() > 0);
		} else {
			setClearIcon(false);
		}
	}

	/**
	 * Because it is public, this method overrides TextView's own onTextChanged and also serves as
	 * the TextWatcher method, so it runs twice per edit. During the super constructor clearIcon is
	 * still null, so no icon is shown then.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		setClearIcon(s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				/**
				 * 这里的2代表drawableRight, 如果想点击drawableLeft,
				 * 采用getCompoundDrawables()[0],如果点击drawableTop, 采用getCompoundDrawables()[1]
				 */
				boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearIcon
						.getIntrinsicWidth()))
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				// The hit area is the icon width left of the right padding, with the icon height
				// centred vertically: a 100 pixel tall view with a 40 pixel icon accepts y
				// strictly between 30 and 70.
				boolean isInnerHeight = (event.getY() > ((getHeight() - clearIcon
						.getIntrinsicHeight()) / 2))
						&& (event.getY() < ((getHeight() + clearIcon.getIntrinsicHeight()) / 2));
				if (isInnerWidth && isInnerHeight) {
					// Clearing the text fires onTextChanged, which hides the icon again, and the
					// event still goes on to the superclass.
					this.setText("");
				}
			}
		}
		return super.onTouchEvent(event);
	}

	public void startShake(int count) {
		// The view moves up to 10 pixels to the right, and CycleInterpolator repeats the motion
		// count times within the 500 ms.
		Animation shake = new TranslateAnimation(0, 10, 0, 0);
		shake.setInterpolator(new CycleInterpolator(count));
		shake.setDuration(500);
		startAnimation(shake);
	}

}
