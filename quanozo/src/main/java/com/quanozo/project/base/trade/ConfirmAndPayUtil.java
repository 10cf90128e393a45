/*
 * Static facade that forwards payment-confirmation display requests to a single registered
 * service.
 */
package com.quanozo.project.base.trade;

import android.content.Context;
import android.view.View;

public class ConfirmAndPayUtil {
	private static IConfirmAndPayService sConfirmAndPayService;

	/**
	 * Must run before show; a later call replaces the service.
	 */
	public static void init(IConfirmAndPayService confirmAndPayService){
		sConfirmAndPayService = confirmAndPayService;
	}

	public static void show(Context context, View rootView, HttpCoin httpCoin) {
		sConfirmAndPayService.show(context, rootView, httpCoin);
	}
}
