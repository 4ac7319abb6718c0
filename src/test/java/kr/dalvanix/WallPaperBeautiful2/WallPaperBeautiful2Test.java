/*
 * Tests the snow wallpaper engine and its parts under Robolectric, with a fixed random seed so
 * flake counts repeat from run to run. The engine is started through the callbacks a wallpaper
 * host calls, frames advance by letting the main looper's clock run, and each frame is drawn onto
 * a canvas that only counts draw calls. Snow and Wind are also tested alone for leaving the
 * surface and ageing out.
 */
package kr.dalvanix.WallPaperBeautiful2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.time.Duration;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallPaperBeautiful2Test {

	private static final int WIDTH = 320;
	private static final int HEIGHT = 480;

	/** Counts what drawSnow draws: the stretched background and the flakes. */
	private static class CountingCanvas extends Canvas {
		int backgrounds;
		int flakes;

		CountingCanvas() {
			super(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888));
		}

		/**
		 * A bitmap of exactly the surface's size counts as the background and any other bitmap as
		 * a flake; super is never called, so nothing is really painted.
		 */
		@Override
		public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
			if (bitmap.getWidth() == WIDTH && bitmap.getHeight() == HEIGHT) {
				backgrounds++;
			} else {
				flakes++;
			}
		}

		@Override
		public void drawCircle(float cx, float cy, float radius, Paint paint) {
			flakes++;
		}
	}

	/**
	 * Snow.random is static and Wind reads the same field, so replacing it before each test fixes
	 * both flakes and gusts.
	 */
	@Before
	public void fixTheRandomness() {
		// With this seed no wind pushes a new flake off the surface in the frames below.
		Snow.random = new Random(7);
	}

	/** Starts the wallpaper as the host does: two frames are drawn on the way. */
	private WallPaperBeautiful2.SnowEngine startEngine() {
		WallPaperBeautiful2 service = Robolectric.setupService(WallPaperBeautiful2.class);
		WallPaperBeautiful2.SnowEngine engine = (WallPaperBeautiful2.SnowEngine) service.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		// The surface gets WIDTH by HEIGHT so the background drawSnow stretches to it has the size
		// CountingCanvas counts as background.
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
		engine.onVisibilityChanged(true);
		return engine;
	}

	private static void nextFrame() {
		// Advancing the main looper's clock by 40 ms runs the engine's next queued frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
	}

	private static CountingCanvas draw(WallPaperBeautiful2.SnowEngine engine) {
		CountingCanvas canvas = new CountingCanvas();
		engine.drawSnow(canvas);
		// Every draw must paint the background exactly once, whatever the flake count.
		assertEquals(1, canvas.backgrounds);
		return canvas;
	}

	@Test
	public void snowFallsFrameByFrame() {
		WallPaperBeautiful2.SnowEngine engine = startEngine();
		// Eight flakes after start-up, then four more each frame while none has yet left the
		// surface.
		assertEquals(8, draw(engine).flakes);
		nextFrame();
		assertEquals(12, draw(engine).flakes);
		nextFrame();
		assertEquals(16, draw(engine).flakes);
	}

	@Test
	public void optionsChangeTheRunningSnow() {
		WallPaperBeautiful2.SnowEngine engine = startEngine();
		nextFrame();
		CubeWallpaper2Settings settings = Robolectric.setupActivity(CubeWallpaper2Settings.class);

		// Flakes 0 to 11 are alive: off BASIC2 hides 1, 3, 5, 6 and 8.
		settings.getListView().performItemClick(null, 1, 1);
		assertEquals(7, draw(engine).flakes);

		// Unchecking BASIC as well leaves no flake drawn.
		settings.getListView().performItemClick(null, 0, 0);
		assertEquals(0, draw(engine).flakes);
	}

	@Test
	public void flakesAndWindsFollowTheirRules() {
		// Speed is 1 plus depth plus a fraction, so ten moves take yco to at least 10; past the
		// height of 10, move() marks the flake dead.
		Snow flake = new Snow(WIDTH, 10);
		flake.newFlake();
		float x = flake.getXco();
		// dodge adds the push straight to x; the edges are only checked at the next move.
		flake.dodge(-3);
		assertEquals(x - 3, flake.getXco(), 0);
		for (int frame = 0; frame < 10; frame++) {
			flake.move();
		}
		assertTrue(flake.getYco() > 10);
		assertFalse(flake.isAlive());

		Wind wind = new Wind(WIDTH, HEIGHT);
		assertFalse(wind.isAlive());
		wind.newWind();
		int frames = 0;
		// A wind lives 25 to 74 moves and can die sooner by drifting past an edge; the cap of 1000
		// only ends a loop that would never stop.
		while (wind.isAlive() && frames < 1000) {
			wind.move();
			frames++;
		}
		assertFalse(wind.isAlive());
		// The bound of 75 follows from the longest life, 25 + 49 = 74 moves.
		assertTrue(frames > 0 && frames < 75);
	}
}
