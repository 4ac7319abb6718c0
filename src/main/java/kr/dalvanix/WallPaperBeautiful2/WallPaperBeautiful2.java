/*
 * Runs an animated snow live wallpaper. The service hands each host a SnowEngine, which keeps
 * pools of Snow flakes and Wind gusts and paints them over a background picture. Each call to
 * drawFrame advances the simulation, paints one frame and, while the engine is visible, posts
 * itself again on the service's Handler 40 ms later. Visibility, surface and offset callbacks
 * start or stop that loop, and a preferences listener switches which flakes are drawn.
 */
package kr.dalvanix.WallPaperBeautiful2;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.alrotec.wintertrain.R;

public class WallPaperBeautiful2 extends WallpaperService {

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the service. Every frame after the first runs there through mDrawSnow.
     */
    private final Handler mHandler = new Handler();
    public static final String SHARED_PREFS_NAME="cube2settings";
    /**
     * Set in onCreate. Each SnowEngine decodes its bitmaps from it in field initializers, so no
     * engine may be built before onCreate has run.
     */
    private Resources mRes;
	
	/**
	 * These flags live on the service, not the engine, so every engine's preference listener
	 * writes the same pair and all engines draw with the last values read. When bMode is false,
	 * drawSnow paints no flakes; when bMode2 is false, it skips five of the twelve flake styles.
	 */
	Boolean bMode = true;
	Boolean bMode2 = true;
    
    @Override
    public void onCreate() {
        super.onCreate();
        mRes = getResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public Engine onCreateEngine() {
        return new SnowEngine();
    }

    class SnowEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
    	
    	
        private float mOffset;
        private float mTouchX = -1;
        private float mTouchY = -1;
        private long mStartTime;
        private float mCenterX;
        private float mCenterY;
        private boolean running;

        private boolean mVisible;
        /**
         * Milliseconds between the end of one frame and the posting of the next, so at most about
         * 25 frames per second.
         */
        private int delay = 40;
        private int numberOfFlakes = 500;
        private int numberOfWinds = 0;
        private int frameCount;
        float m_xOffset;
        int m_xPixels;
        float m_yOffset;
        int m_yPixels;
        float m_xStep;
        float m_yStep;

        private final Runnable mDrawSnow = new Runnable() {
            public void run() {
                drawFrame();
            }
        };
        private Snow [] flakes;
        private Wind [] winds;      
        /**
         * Decoded once per engine. drawSnow rescales it to the canvas size on every frame.
         */
        private Bitmap mBG = BitmapFactory.decodeResource(mRes, R.drawable.bg);
    	private Bitmap m_AType1 = BitmapFactory.decodeResource(mRes, R.drawable.f1);
    	private Bitmap m_AType2 = BitmapFactory.decodeResource(mRes, R.drawable.f2);
    	private Bitmap m_AType3 = BitmapFactory.decodeResource(mRes, R.drawable.f3);
    	private Bitmap m_AType4 = BitmapFactory.decodeResource(mRes, R.drawable.f4);

    	private Bitmap m_BType1 = BitmapFactory.decodeResource(mRes, R.drawable.sf1);
    	private Bitmap m_BType2 = BitmapFactory.decodeResource(mRes, R.drawable.sf2);
    	private Bitmap m_BType3 = BitmapFactory.decodeResource(mRes, R.drawable.sf3);
    	private Bitmap m_BType4 = BitmapFactory.decodeResource(mRes, R.drawable.sf4);

    	/**
    	 * Decoded from the same sf1 to sf4 resources as the B set, so flakes drawn with C bitmaps
    	 * look like B ones.
    	 */
    	private Bitmap m_CType1 = BitmapFactory.decodeResource(mRes, R.drawable.sf1);
    	private Bitmap m_CType2 = BitmapFactory.decodeResource(mRes, R.drawable.sf2);
    	private Bitmap m_CType3 = BitmapFactory.decodeResource(mRes, R.drawable.sf3);
    	private Bitmap m_CType4 = BitmapFactory.decodeResource(mRes, R.drawable.sf4);

    	private Paint backGroundPaint; 
        private Paint snowPaint;
        private Paint textPaint;
        private SharedPreferences mPrefs;

        
        SnowEngine() {
        	backGroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        	backGroundPaint.setColor(Color.BLACK);        	
            
        	// snow paint
            snowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            snowPaint.setColor(Color.WHITE);

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
        	
            mPrefs = WallPaperBeautiful2.this.getSharedPreferences(SHARED_PREFS_NAME,
                    MODE_PRIVATE);


            // Registering first and then calling the listener by hand with a null key loads the
            // current flags at once. The listener ignores the key and rereads everything.
            mPrefs.registerOnSharedPreferenceChangeListener(this);
            onSharedPreferenceChanged(mPrefs, null);
            // init must run here, since the surface callbacks below index the flakes and winds
            // arrays that init creates.
            init();
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Drops the pending frame so the Handler keeps no callback for a destroyed engine.
            mHandler.removeCallbacks(mDrawSnow);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Becoming visible starts the loop by drawing at once. Hiding drops the pending post,
            // and with mVisible false, drawFrame would not repost anyway.
            mVisible = visible;
            if (visible) {
                drawFrame();
            } else {
                mHandler.removeCallbacks(mDrawSnow);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
                int height) {
            super.onSurfaceChanged(holder, format, width, height);
            mCenterX = width / 2.0f;
            mCenterY = height / 2.0f;
            // Pushes the new surface size into every flake and wind so their motion follows the
            // real screen.
            for (int a = 0; a < getNumberOfFlakes(); a++) {
                flakes[a].setMaxX(width);
                flakes[a].setMaxY(height);
            }
            for (int a = 0; a < getNumberOfWinds(); a++) {
                winds[a].setMaxX(width);
                winds[a].setMaxY(height);
            }
            drawFrame();
        }
        
        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing mVisible stops a drawFrame already running from posting another frame for a
            // surface that is gone.
            mVisible = false;
            mHandler.removeCallbacks(mDrawSnow);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
            mOffset = xOffset;
            // Stored only. drawSnow paints the background over the whole canvas without reading
            // them, so a page swipe just forces an immediate redraw.
            m_xOffset = xOffset;
            m_yOffset = yOffset;
            m_xStep = xStep;
            m_yStep = yStep;
            m_xPixels = xPixels;
            m_yPixels = yPixels;
            drawFrame();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {

        	// Only a drag keeps a position. A down, an up or any other action resets both to -1.
        	if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mTouchX = event.getX();
                mTouchY = event.getY();
            } else {
                mTouchX = -1;
                mTouchY = -1;
            }
        	Log.i("test", "event" + event.getAction());
            super.onTouchEvent(event);
        }

        void drawFrame() {
        	// The simulation advances before the canvas is locked, so each frame shows updated
        	// state. dodgeFlakes tests flakes against wind rectangles after the winds move and
        	// before the flakes move.
        	frameCount++;
			makeFlakes();
    		makeWind();
    		dodgeFlakes();
    		moveSnowFlakes();
        	final SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            try {
                // lockCanvas returns null while no surface is ready. The simulation has still
                // advanced and only painting is skipped; unlock runs only for a canvas that was
                // actually locked.
                c = holder.lockCanvas();
                if (c != null) {
                	drawSnow(c);
                }
            } finally {
                if (c != null) holder.unlockCanvasAndPost(c);
            }
                        
            // Reschedule the next redraw
            mHandler.removeCallbacks(mDrawSnow);
            // The removal just above keeps at most one pending mDrawSnow. drawFrame is also called
            // directly from visibility, surface and offset callbacks, and without the removal each
            // call would start another loop and speed the snow up.
            if (mVisible) {
                mHandler.postDelayed(mDrawSnow,delay);
            }
        }
        
        public void init() {
        	final SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            try {
                c = holder.lockCanvas();
                if (c != null) {
                	drawSnow(c);
                }
            } finally {
                if (c != null) holder.unlockCanvasAndPost(c);
            }
            // Counts are set before initWind and initSnow because both size their arrays from the
            // getters. With the field default of 0, the winds array would otherwise be empty.
            numberOfFlakes = 500;
            numberOfWinds = 100;
            initWind();
            initSnow();
            running = true;
        }
        private void initSnow() {
        	flakes = new Snow[getNumberOfFlakes()]; 
        	for(int a=0; a<getNumberOfFlakes(); a++){
        		// Every flake starts with the same constructor values. The real screen size
        		// reaches it only through setMaxX and setMaxY in onSurfaceChanged.
        		flakes[a] = new Snow(400,400);
        	}
        }
        private void initWind() {
        	winds = new Wind[getNumberOfWinds()]; 
        	for(int a=0; a<getNumberOfWinds(); a++){
        		winds[a] = new Wind(400,400);
        	}
        }
        
        public void setRunning(boolean run) {
        	running = run;
        }
        
        private int getNumberOfFlakes() {
        	return numberOfFlakes;
        }
        private int getNumberOfWinds() {
        	return numberOfWinds;
        }
        void drawSnow(Canvas c) { 
            // Fills the canvas black, then draws the background scaled to exactly the canvas size
            // on top. A new scaled copy is made every frame.
            c.drawRect(0.0f, 0.0f, c.getWidth(), c.getHeight(), backGroundPaint);

            Bitmap b = Bitmap.createScaledBitmap(mBG, c.getWidth(), c.getHeight(), false);
            c.drawBitmap(b, 0, 0, null);            

        	if(bMode){
	            // The index picks a fixed look through a%12. Residues 0, 2, 4, 7 and 9 always draw
	            // a bitmap, 1, 3, 5, 6 and 8 draw only while bMode2 is true, and 10 and 11 draw a
	            // white circle. For example, flake 13 gives 1 and is drawn as m_BType1 only with
	            // bMode2; flake 22 gives 10 and is drawn as a circle.
	            for(int a=0;a<getNumberOfFlakes(); a++){
	            	if(flakes[a].isAlive()){
	            		if(a%12 == 0){
			            	// Bitmaps are placed with their top-left corner at the flake's
			            	// coordinates. Circles are centred there, with getSize as the radius.
			            	c.drawBitmap(m_BType1, flakes[a].getXco(), flakes[a].getYco(), null);
	            		} else if(a%12 == 1){
	            		    if (bMode2) {
	            		    	c.drawBitmap(m_BType1, flakes[a].getXco(), flakes[a].getYco(), null);
	            		    }
	            		} else if(a%12 == 2){
			            	c.drawBitmap(m_BType2, flakes[a].getXco(), flakes[a].getYco(), null);
	            		} else if(a%12 == 3){
	            		    if (bMode2) {
	            		    	c.drawBitmap(m_BType3, flakes[a].getXco(), flakes[a].getYco(), null);
	            		    }
	            		} else if(a%12 == 4){
			            	c.drawBitmap(m_CType1, flakes[a].getXco(), flakes[a].getYco(), null);
	            		} else if(a%12 == 5){
	            		    if (bMode2) {
	            		    	c.drawBitmap(m_CType2, flakes[a].getXco(), flakes[a].getYco(), null);
	            		    }
	            		} else if(a%12 == 6){
	            		    if (bMode2) {
	            		    	c.drawBitmap(m_AType1, flakes[a].getXco(), flakes[a].getYco(), null);
	            		    }
	            		} else if(a%12 == 7){
			            	c.drawBitmap(m_AType2, flakes[a].getXco(), flakes[a].getYco(), null);
	            		} else if(a%12 == 8){
	            		    if (bMode2) {
	            		    	c.drawBitmap(m_AType3, flakes[a].getXco(), flakes[a].getYco(), null);
	            		    }
	            		} else if(a%12 == 9){
			            	c.drawBitmap(m_AType4, flakes[a].getXco(), flakes[a].getYco(), null);
	            		} else {
	            			c.drawCircle(flakes[a].getXco(), flakes[a].getYco(), flakes[a].getSize(), snowPaint);	            					            			
	            		}	            		
	            	}
	            }
	            
        	}
        }
        //***************************************************
        //*moveSnowFlakes                                   *
        //*moves every flake to its next position          *
        //***************************************************
        // 모두 Move 시킨다.
		private void moveSnowFlakes() {
			for(int a=0; a<getNumberOfFlakes(); a++) {				
				// Every slot is moved, alive or not; what move does for a dead flake is up to
				// Snow.
				flakes[a].move();
			}
		}
		//***************************************************
        //*makeWind                                         *
        //*renews dead winds and moves the living ones     *
        //***************************************************
        // wind를 만든다.
        private void makeWind() {
        	
    		for(int a=0; a<getNumberOfWinds(); a++){
    			// A dead wind is renewed but not moved in the same frame, so it starts moving on
    			// the next one.
    			if(!winds[a].isAlive()){
    				winds[a].newWind();
    			} else {
    				winds[a].move();
    			}            			
    		}
		}
 		//***************************************************
        //*dodgeFlakes                                      *
        //*sends flakes dodging from the wind              *
        //***************************************************
    	
        // Flake를 Wind로 부터 멀어지게 한다.
		private  void dodgeFlakes() {
    		// compare positions against the winds
    		// if they are near then divert the flake
    		for(int c=0; c<getNumberOfWinds(); c++) {
    			// This makes winds × flakes checks per frame: 100 × 500 = 50,000 with the counts
    			// set by init.
    			Wind twister = winds[c];
    			for(int a=0; a<getNumberOfFlakes(); a++) {
    				// Only a live flake and a live wind at the same depth interact, so different
    				// depths pass through each other.
    				if(flakes[a].getDepth()==twister.getDepth() && flakes[a].isAlive()
    						&& twister.isAlive()){
    					// The flake's point must lie strictly inside the wind's rectangle, so a
    					// flake exactly on an edge is not pushed.
    					if(twister.getXco()<flakes[a].getXco() && twister.getXco()+twister.getWidth()
    							>flakes[a].getXco() && twister.getYco()<flakes[a].getYco() &&
    							twister.getYco()+twister.getHeight()>flakes[a].getYco()){
    					// A flake inside several winds is pushed once by each one, in wind index
    					// order, within a single frame.
    					flakes[a].dodge(twister.getSign()*twister.getStrength()); 
    					}
    				}
    			}
    		}
    	}
        
        //***************************************************
        //*makeFlakes                                       *
        //*revives up to 4 dead flakes per call            *
        //***************************************************
        private void makeFlakes() {
        	// Each of the four passes revives the first slot whose isAlive is false, then stops.
        	// Flakes therefore return gradually, and a pass that finds no dead flake does nothing.
        	for(int a=0; a<4; a++){
        		for(int b=0; b<getNumberOfFlakes(); b++){
        			if(!flakes[b].isAlive()){
        				flakes[b].newFlake();
        				break;
        			}
        		}
        	}

		}
    
		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			// Only the two flags affect drawing. Both default to true, so missing keys show all
			// flakes.
			prefs.getString("cube2_shape", "cube");
			bMode = prefs.getBoolean("BASIC", true);
			bMode2 = prefs.getBoolean("BASIC2", true);
		}        
    }
}
