package kr.dalvanix.WallPaperBeautiful2;

import java.util.Random;

/**
 * One flake of the wallpaper. It starts dead: newFlake() brings it to life along the top, move()
 * lets it fall until it leaves the surface, and the winds at its depth push it with dodge().
 */
public class Snow {

	static final int DEPTHS = 3;
	static Random random = new Random();

	private int maxX;
	private int maxY;
	private float xco;
	private float yco;
	private int depth;
	private int size;
	private float speed;
	private boolean alive = false;

	public Snow(int maxX, int maxY) {
		this.maxX = maxX;
		this.maxY = maxY;
	}

	public void newFlake() {
		xco = random.nextInt(maxX);
		yco = 0;
		// Nearer flakes, at a higher depth, are bigger and fall faster.
		depth = random.nextInt(DEPTHS);
		size = 2 + depth;
		speed = 1 + depth + random.nextFloat();
		alive = true;
	}

	public void move() {
		yco += speed;
		if (yco > maxY || xco < 0 || xco > maxX) {
			alive = false;
		}
	}

	public void dodge(int push) {
		xco += push;
	}

	public void setMaxX(int maxX) {
		this.maxX = maxX;
	}

	public void setMaxY(int maxY) {
		this.maxY = maxY;
	}

	public boolean isAlive() {
		return alive;
	}

	public float getXco() {
		return xco;
	}

	public float getYco() {
		return yco;
	}

	public int getSize() {
		return size;
	}

	public int getDepth() {
		return depth;
	}
}
