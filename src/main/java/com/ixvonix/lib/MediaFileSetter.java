/*
 * Adapts one MediaFile.Builder setter to a Consumer. Each accepted value goes to the builder
 * property chosen by setterId at construction.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class MediaFileSetter implements Consumer {
	public final MediaFile.Builder builder;
	// selects which MediaFile.Builder property the value is applied to
	public final int setterId;

	public MediaFileSetter(MediaFile.Builder builder, int setterId) {
		this.setterId = setterId;
		this.builder = builder;
	}

	@Override
	public final void accept(Object value) {
		// 0 sets the id, 1 scalable and 2 file size. Any other id sets the codec. A value of the
		// wrong type throws ClassCastException.
		switch(this.setterId) {
			case 0:
				MediaFile.Builder target = this.builder;
				target.setId((String)value);
				break;
			case 1:
				target = this.builder;
				target.setScalable((Boolean)value);
				break;
			case 2:
				target = this.builder;
				target.setFileSize((Integer)value);
				break;
			default:
				target = this.builder;
				target.setCodec((String)value);
		}

	}
}
