package obsavo.qyxing.cn.myApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The app under test: DemoApplication, started after the java.util.Timers that screens of
 * earlier tests left running are cancelled (their activities are never destroyed), so that their
 * ticks don't reach this test's main looper.
 */
public class TestDemoApplication extends DemoApplication {

    @Override
    public void onCreate() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().equals("java.util.TimerThread")) {
                cancel(thread);
            }
        }
        super.onCreate();
    }

    /**
     * What Timer.cancel does, reached from the timer's thread.
     */
    private static void cancel(Thread timerThread) {
        try {
            Field queueField = timerThread.getClass().getDeclaredField("queue");
            Field scheduling = timerThread.getClass().getDeclaredField("newTasksMayBeScheduled");
            queueField.setAccessible(true);
            scheduling.setAccessible(true);
            Object queue = queueField.get(timerThread);
            Method clear = queue.getClass().getDeclaredMethod("clear");
            clear.setAccessible(true);
            synchronized (queue) {
                scheduling.setBoolean(timerThread, false);
                clear.invoke(queue);
                queue.notify();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
