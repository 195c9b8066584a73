package obsavo.qyxing.cn.myApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The app under test: DemoApplication, started after the java.util.Timers that screens of
 * earlier tests left running are cancelled (their activities are never destroyed), so that their
 * ticks don't reach this test's main looper. They are cancelled again when a test ends, before
 * Robolectric clears the main looper, so that no tick lands while the next test sets up.
 */
public class TestDemoApplication extends DemoApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        cancelTimers();
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        cancelTimers();
    }

    private static void cancelTimers() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().equals("java.util.TimerThread")) {
                cancel(thread);
            }
        }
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
