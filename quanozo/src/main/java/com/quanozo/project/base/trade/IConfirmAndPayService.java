/*
 * Contract that ConfirmAndPayUtil delegates to for showing a coin purchase.
 */
package com.quanozo.project.base.trade;

import android.content.Context;
import android.view.View;

public interface IConfirmAndPayService {
	public void show(Context context, View rootView, HttpCoin httpCoin);
}
