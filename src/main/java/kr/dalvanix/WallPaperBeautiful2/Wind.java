package kr.dalvanix.WallPaperBeautiful2;

import static kr.dalvanix.WallPaperBeautiful2.Snow.random;

/**
 * A gust of the wallpaper: a region of the surface, at one depth, that pushes the flakes inside it
 * to one side. It starts dead: newWind() raises it for a limited life, move() drifts and ages it.
 */
public class Wind {

	private int maxX;
	private int maxY;
	private int xco;
	private int yco;
	private int width;
	private int height;
	private int depth;
	private int sign;
	private int strength;
	private int life;
	private boolean alive = false;

	public Wind(int maxX, int maxY) {
		this.maxX = maxX;
		this.maxY = maxY;
	}

	public void newWind() {
		width = maxX / 8 + random.nextInt(maxX / 4 + 1);
		height = maxY / 8 + random.nextInt(maxY / 4 + 1);
		xco = random.nextInt(maxX - width + 1);
		yco = random.nextInt(maxY - height + 1);
		depth = random.nextInt(Snow.DEPTHS);
		sign = random.nextBoolean() ? 1 : -1;
		strength = 1 + random.nextInt(3);
		life = 25 + random.nextInt(50);
		alive = true;
	}

	public void move() {
		// The gust drifts the way it blows.
		xco += sign;
		life--;
		if (life <= 0 || xco < 0 || xco + width > maxX || yco + height > maxY) {
			alive = false;
		}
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

	public int getXco() {
		return xco;
	}

	public int getYco() {
		return yco;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getDepth() {
		return depth;
	}

	public int getSign() {
		return sign;
	}

	public int getStrength() {
		return strength;
	}
}
