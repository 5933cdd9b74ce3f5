/*
 * Runs 5000 increments of a shared counter on a cached thread pool. A semaphore lets at most 200
 * of them run at once, and a latch holds main until every task has finished, after which it prints
 * the final total.
 */
package com.obrevo.walk.util;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * @Description ：计数信号量模拟
 */
public class CountExample {

    public static int clientTotal = 5000;
    public static int threadTotal = 200;
    public static int count = 0;
    static int i;


    public static void main(String[] args) throws  Exception{
        ExecutorService executorService = Executors.newCachedThreadPool();
        final Semaphore semaphore = new Semaphore(threadTotal);//允许几个线程同时访问（在几个任务同时运行）
        final CountDownLatch countDownLatch = new CountDownLatch(clientTotal);//必须执行多少次才能操作下一步

        for(i = 0;i < clientTotal; i++){
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        semaphore.acquire();//获取信号量
                        add();
                        semaphore.release();
                        System.out.println(count + "");
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    // Counted down outside the try, so a task whose acquire fails still helps the
                    // latch reach zero.
                    countDownLatch.countDown();//每执行一次减1 直到过了总共次，countDownLatch才为零 程序继续往下走
                }
            });
        }
        countDownLatch.await();//当countDownLatch == 0 的意思
        executorService.shutdown();
        System.out.println("last:  " + count);
    }

    /**
     * Synchronized on the class, so every increment is kept and the total printed last is 5000
     * when no task fails.
     */
    private static synchronized void add(){
        count++;
    }

}
