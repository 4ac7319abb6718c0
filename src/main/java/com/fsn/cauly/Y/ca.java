package com.fsn.cauly.Y;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The tasks' shared handler, on the main looper: each message goes to the task that it carries.
 */
class ca extends Handler {

	ca() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message message) {
		((bz) message.obj).a(message);
	}
}
