package com.drasatro.print.data;

import com.drasatro.print.core.BrilezoBaseTranslator;

/**
 * One print job: the translator that holds its content and the caller's attachment, handed back
 * with the result.
 */
public class BrilezoPrintData {

	private BrilezoBaseTranslator translator;
	private Object attachment;

	public BrilezoPrintData(BrilezoBaseTranslator translator, Object attachment) {
		this.translator = translator;
		this.attachment = attachment;
	}

	public BrilezoBaseTranslator getTranslator() {
		return translator;
	}

	public Object getAttachment() {
		return attachment;
	}
}
