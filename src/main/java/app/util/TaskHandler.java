/*
 * Runs on the loader's polling thread: each message takes one task in the loader's queue order,
 * hands it to the pool, then acquires a pool permit, blocking this thread until a finished task
 * releases one.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler{
	
	final LooperThread thread;
	
	TaskHandler(LooperThread t){
		super();
		thread=t;
	}
	
	
	@Override
	public void handleMessage(Message msg) {
		// 从任务队列取出任务交给线程池执行，并占用一个信号量
		thread.loader.executor.execute(thread.loader.takeTask());
		try {
			thread.loader.poolSemaphore.acquire();
		} catch (InterruptedException e) {
		}
	};
	
}
