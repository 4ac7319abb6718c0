/*
 * Checks, under Robolectric, what a task subclass relies on: k() numbers run on across tasks, i()
 * hands the task to the listener given to a(...), and a message carrying a task reaches that
 * task's a(Message).
 */
package com.fsn.cauly.Y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class bzTest {

	/** Stands for a caller's task. */
	private static class Task extends bz {
		int received;

		@Override
		protected void a(Message message) {
			received = message.what;
		}
	}

	@Test
	public void tasksTakeIdsReportAndGetTheirMessages() {
		Task first = new Task();
		Task second = new Task();
		int id = first.k();
		assertEquals(id + 1, second.k());
		assertEquals(id + 2, first.k());

		bz[] reported = new bz[1];
		first.a(task -> reported[0] = task);
		first.i();
		assertSame(first, reported[0]);

		bz.l_3.sendMessage(bz.l_3.obtainMessage(5, second));
		// Robolectric's main looper keeps sent messages queued until it is idled, so this runs the
		// delivery before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, second.received);
	}
}
