/*
 * Queue of Runnables that, when run, pops and runs them oldest first until the list is empty, so
 * one run consumes the group. Only add and pop hold the lock; each task runs outside it.
 */
package com.obrevo.walk.oss;

import java.util.ArrayList;
import java.util.List;

public class CallbackGroup implements Runnable{
	private List<Runnable> list = new ArrayList<Runnable>();

	public synchronized void add(Runnable runnable){
		list.add(runnable);
	}
	
	public synchronized Runnable pop(){
		Runnable run = null;
		if(!list.isEmpty()){
			run = list.get(0);
			list.remove(0);
		}
		return run;
	}
	@Override
	public void run() {
		Runnable run = pop();
		while(run != null ){
			run.run();
			run = pop();
		}
	}

}
