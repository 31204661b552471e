/*
 * Lazily created singleton that owns four thread pools, for network, parsing, images and files.
 * They share core and maximum sizes and differ only in queue capacity. Every pool names its
 * threads and uses a handler that logs rejected tasks and drops them. Callers fetch a pool through
 * a getter and submit work through execute. shutdownAll stops the four pools, but getInstance
 * keeps returning the same instance, so later calls to execute drop their tasks.
 */
package com.calrorix.liqws.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池管理工具类。
 * - 使用静态方法获取单例。
 * - 使用线程工厂为线程命名，方便调试。
 * - 提供线程池的安全关闭方法。
 * - 添加拒绝策略。
 */
public class ThreadPoolManager {

    // 双重检查锁实现的线程安全单例 (懒加载)
    private static volatile ThreadPoolManager instance;

    /**
     * On an 8-core device the core size is 9 and the maximum is 36. ThreadPoolExecutor adds
     * threads beyond the core size only once the queue is full, so the network pool runs 9 threads
     * until 128 tasks are waiting.
     */
    private static final int DEFAULT_CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;
    private static final int DEFAULT_MAX_POOL_SIZE = DEFAULT_CORE_POOL_SIZE * 4;
    private static final long DEFAULT_KEEP_ALIVE_TIME = 30L; // 线程空闲时间（毫秒）

    // --- 专用线程池定义 ---
    private ExecutorService networkExecutor; // 网络请求专用
    private ExecutorService parseExecutor;   // 解析专用
    private ExecutorService imageExecutor;   // 图片加载专用
    private ExecutorService fileExecutor;    // 文件操作专用

    private ThreadPoolManager() {
        // getInstance checks instance before calling this, so the throw only fires for a
        // construction made some other way after the singleton exists.
        if (instance != null) {
            throw new IllegalStateException("Singleton class already instantiated.");
        }
        initSpecializedExecutors();
    }

    public static ThreadPoolManager getInstance() {
        // The volatile field lets the unlocked first check see a fully constructed instance; the
        // second check inside the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化专用的线程池
     */
    private void initSpecializedExecutors() {
        // 网络请求线程池
        networkExecutor = new ThreadPoolExecutor(
                DEFAULT_CORE_POOL_SIZE,
                DEFAULT_MAX_POOL_SIZE,
                DEFAULT_KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(128),
                new NamedThreadFactory("Network"),
                new LoggingRejectedExecutionHandler()
        );

        // 解析线程池
        parseExecutor = new ThreadPoolExecutor(
                DEFAULT_CORE_POOL_SIZE,
                DEFAULT_MAX_POOL_SIZE,
                DEFAULT_KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(32),
                new NamedThreadFactory("Parse"),
                new LoggingRejectedExecutionHandler()
        );

        // 图片加载线程池
        imageExecutor = new ThreadPoolExecutor(
                DEFAULT_CORE_POOL_SIZE,
                DEFAULT_MAX_POOL_SIZE,
                DEFAULT_KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(32),
                new NamedThreadFactory("Image"),
                new LoggingRejectedExecutionHandler()
        );

        // 文件任务线程池
        fileExecutor = new ThreadPoolExecutor(
                DEFAULT_CORE_POOL_SIZE,
                DEFAULT_MAX_POOL_SIZE,
                DEFAULT_KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(64),
                new NamedThreadFactory("File"),
                new LoggingRejectedExecutionHandler()
        );
    }

    /**
     * 获取网络请求线程池
     */
    public ExecutorService getNetworkExecutor() {
        return networkExecutor;
    }

    /**
     * 获取解析线程池
     */
    public ExecutorService getParseExecutor() {
        return parseExecutor;
    }

    /**
     * 获取文件操作线程池
     */
    public ExecutorService getFileExecutor() {
        return fileExecutor;
    }

    /**
     * 提交任务到后台线程池
     *
     * @param executor 指定的线程池
     * @param runnable 要执行的任务
     */
    public void execute(ExecutorService executor, Runnable runnable) {
        // A null or shut-down executor makes the task vanish silently. If a shutdown happens
        // between the check and the call, the pool's rejection handler logs the task instead.
        if (executor != null && !executor.isShutdown()) {
            executor.execute(runnable);
        }
    }

    /**
     * 创建调用方自有的缓存线程池（线程以 name 命名），由调用方 shutdown。
     */
    public ExecutorService createCachedThreadPool(String name) {
        // Each call makes a new pool that shutdownAll does not know about.
        return Executors.newCachedThreadPool(new NamedThreadFactory(name));
    }

    /**
     * 关闭指定的线程池。
     */
    public void shutdown(ExecutorService executor) {
        if (executor != null && !executor.isShutdown()) {
            // shutdown lets queued tasks finish and does not wait for them.
            executor.shutdown();
        }
    }

    /**
     * 关闭所有线程池。
     */
    public void shutdownAll() {
        shutdown(networkExecutor);
        shutdown(parseExecutor);
        shutdown(imageExecutor);
        shutdown(fileExecutor);
    }

    /**
     * 自定义线程工厂，为线程命名，便于调试和追踪。
     */
    private static class NamedThreadFactory implements ThreadFactory {
        /**
         * Each factory has its own counter, so numbering restarts at 1 in each pool.
         */
        private final AtomicInteger threadId = new AtomicInteger(1);
        private final String threadNamePrefix;

        public NamedThreadFactory(String namePrefix) {
            this.threadNamePrefix = namePrefix + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // For example, the first thread of the network pool is named "Network-thread-1".
            Thread t = new Thread(r, threadNamePrefix + threadId.getAndIncrement());
            // 确保不是守护线程，守护线程在JVM退出时会被立即终止
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            // 设置合理的线程优先级
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

    /**
     * 自定义拒绝执行处理器，用于在任务被拒绝时进行日志记录。
     */
    private static class LoggingRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // No exception reaches the caller, so a rejected task is dropped with only this log
            // line.
            KLog.eLog("任务被拒绝: " + r.toString() + "。 线程池已满，无法处理。");
        }
    }
}
