package com.fsn.cauly.Y;

import android.os.Handler;
import android.os.Message;

public abstract class bz implements cb {

	static int g = 1; // id sequence
	static Handler l_3 = new ca();
	
	protected cc i;
	protected int h_2 = 0;
	protected Object j = null;
	protected int k_2 = 0;
	
	public bz() {
	}	
	
	@Override
	public void a(cc i) {
		this.i = i;
	}

	@Override
	public int h() {
		return h_2;
	}

	public void i() {
		if( i != null ) {
			i.a(this);
		}
	}	
	
	@Override
	public int j() {
		return k_2;
	}
	
	@Override
	public void a(int k_2) {
		this.k_2 = k_2;
	}
		
	/**
	 * subclass에서 override하여 message handling을 하도록 한다.
	 * @param message handling할 message 
	 */
	protected void a(Message message) {	
	}
	
	/**
	 * ID 생성기
	 * @return ID
	 */
	protected int k() {
		// g is static, so the lock is on the class rather than this instance; ids stay unique
		// across all instances, starting at 1.
		synchronized (bz.class) {
			return g++;
		}
	}
}
