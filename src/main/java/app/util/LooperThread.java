/*
 * Background thread that creates the loader's pollingHandler on its own Looper, then releases
 * handlerReadySemaphore so a waiting addTask can proceed.
 */
package app.util;

import android.os.Looper;

class LooperThread extends Thread {
	
	final ImageLoader2 loader;
	
	LooperThread(ImageLoader2 l){
		super();
		loader=l;
	}

	@Override
	public void run() {
			
			Looper.prepare();

			loader.pollingHandler = new TaskHandler(this);
			
			loader.handlerReadySemaphore.release();

			Looper.loop();
	}

};
