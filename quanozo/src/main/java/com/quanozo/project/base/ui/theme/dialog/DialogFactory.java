/*
 * Builds DialogHelper instances for common prompts. These are message dialogs whose confirm and
 * cancel buttons are chosen by a type constant, a two-button custom layout, and an unlock dialog
 * that compares a stone balance with a price. Each method uses DialogHelper.DialogBuilder, either
 * with a message and button names or with an inflated custom view. For custom views, the method
 * wires the view's clicks to the caller's DialogInterface.OnClickListener, passing the helper's
 * dialog and a which code. Custom-view button clicks do not dismiss the dialog; only the unlock
 * dialog's close icon does that itself.
 */
package com.quanozo.project.base.ui.theme.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanozo.project.base.R;

public class DialogFactory {
	public static final int DIALOG_TYPE_STANDARD_PO_NE = 0;
	public static final int DIALOG_TYPE_PO = 1;
	public static final int DIALOG_TYPE_NE = 2;
	/**
	 * Types 3 to 5 have no case in getDialogByType, which returns null for them and for any
	 * unknown value.
	 */
	public static final int DIALOG_TYPE_SINGLE_CHOICE = 3;
	public static final int DIALOG_TYPE_EDIT_TEXT = 4;
	public static final int DIALOG_TYPE_UNLOCKWITH_STONE = 5;

	public static DialogHelper getDialogByType(Context context, int type,
			String content, final DialogInterface.OnClickListener listener) {
		DialogHelper dialog = null;
		switch (type) {
			case DIALOG_TYPE_STANDARD_PO_NE:
				dialog = getPoNeDialog(context, content, listener);
				break;
			case DIALOG_TYPE_PO:
				dialog = getPoDialog(context, content, listener);
				break;
			case DIALOG_TYPE_NE:
				dialog = getNeDialog(context, content, listener);
				break;
		}
		return dialog;
	}

	/**
	 * 能量石解锁对话框
	 *
	 * @param context 上下文
	 */
	public static DialogHelper getUnlockStoneDialog(Context context, int totalPowerStone, int consumePowerStone, DialogInterface.OnClickListener listener) {
		View view = LayoutInflater.from(context).inflate(R.layout.ui_layout_unlockwithstone, null);
		// Declared final so the click handlers below can capture it; getDialog is called at click
		// time, after build has returned.
		final DialogHelper helper = new DialogHelper.DialogBuilder(context)
				.setCustomView(view).build();

		//设置花费
		TextView priceCommontextView = view.findViewById(R.id.priceCommontextView);
		priceCommontextView.setText("花费: " + consumePowerStone);

		//设置当前能量石
		String priceCurrentContent = "当前能量石: " + totalPowerStone;

		SpannableString spannableString = new SpannableString(priceCurrentContent);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5F73"));
		// The label prefix is seven characters, so offset 6 starts at the space before the number
		// and colors it with the digits. For example, a total of 120 gives length 10 and span
		// [6,10).
		spannableString.setSpan(foregroundColorSpan, 6, priceCurrentContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		TextView priceCurrentCommontextView = view.findViewById(R.id.priceCurrentCommontextView);
		priceCurrentCommontextView.setText(spannableString);

		TextView priceActionCommontextView = view.findViewById(R.id.priceActionCommontextView);
		// A balance below the price disables the action and attaches no listener; an equal balance
		// counts as enough, so 5 of 5 unlocks.
		if (totalPowerStone < consumePowerStone) {
			priceActionCommontextView.setText("能量石不足");
			priceActionCommontextView.setSelected(false);
			priceActionCommontextView.setEnabled(false);
		} else {
			priceActionCommontextView.setText("立即解锁");
			priceActionCommontextView.setSelected(true);
			priceActionCommontextView.setEnabled(true);
			priceActionCommontextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// Reports which 0; the dialog stays open unless the listener dismisses it.
						listener.onClick(helper.getDialog(), 0);
					}
				}
			});
		}


		// The close icon dismisses the dialog without notifying the listener.
		view.findViewById(R.id.closeCommonImageView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				helper.dismissDialog();
			}
		});

		return helper;
	}

	/**
	 * 确定取消对话框
	 */
	private static DialogHelper getPoNeDialog(Context context, String content,
			DialogInterface.OnClickListener listener) {
		// One listener is registered for both buttons.
		return new DialogHelper.DialogBuilder(context).setMessage(content)
				.setPositiveBtnName("确认", listener)
				.setNegativeBtnName("取消", listener).build();
	}

	/**
	 * 只有确定对话框
	 */
	private static DialogHelper getPoDialog(Context context, String content,
			DialogInterface.OnClickListener listener) {
		return new DialogHelper.DialogBuilder(context).setMessage(content)
				.setPositiveBtnName("确认", listener).build();
	}

	/**
	 * 只有确定对话框
	 */
	public static DialogHelper getPoDialog(Context context, String content,
			String btnName, DialogInterface.OnClickListener listener) {
		// Public overload that takes the positive button's label from the caller instead of the
		// fixed one.
		return new DialogHelper.DialogBuilder(context).setMessage(content)
				.setPositiveBtnName(btnName, listener).build();
	}

	/**
	 * 只有取消对话框
	 */
	private static DialogHelper getNeDialog(Context context, String content,
			DialogInterface.OnClickListener listener) {
		return new DialogHelper.DialogBuilder(context).setMessage(content)
				.setNegativeBtnName("取消", listener).build();
	}


	/**
	 * 双按钮对话框（取消为 0，确定为 1）
	 */
	public static DialogHelper getTwoButtonDialog(Context context, String content, final DialogInterface.OnClickListener listener) {
		View view = LayoutInflater.from(context).inflate(R.layout.ui_dialog_two_button, null);
		// Final so both click handlers can fetch the built dialog when they run.
		final DialogHelper helper = new DialogHelper.DialogBuilder(context)
				.setCustomView(view).build();

		TextView tvMessage = view.findViewById(R.id.tvMessage);
		TextView tvCancel = view.findViewById(R.id.tvCancel);
		TextView tvSure = view.findViewById(R.id.tvSure);

		tvMessage.setText(content);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Cancel reports which 0 and sure reports 1, and neither click dismisses the
					// dialog.
					listener.onClick(helper.getDialog(), 0);
				}
			}
		});

		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(helper.getDialog(), 1);
				}
			}
		});

		return helper;
	}

}
