package com.fsn.cauly.Y;

/**
 * A task: its listener, its id and the value that it holds.
 */
public interface cb {

	void a(cc i);

	int h();

	int j();

	void a(int k_2);
}
