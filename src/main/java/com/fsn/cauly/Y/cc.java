package com.fsn.cauly.Y;

/**
 * Listener that a task reports itself to, through bz.i().
 */
public interface cc {

	void a(bz task);
}
