/*
 * A dialog click listener that lets a WebView SSL error continue by calling proceed on its stored
 * handler.
 */
package com.ixvonix.lib;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslProceedListener implements DialogInterface.OnClickListener {
	public final SslErrorHandler handler;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SslErrorHandler handler = this.handler;
		handler.proceed();
	}

	public SslProceedListener(SslErrorHandler handler) {
		this.handler = handler;
	}
}
