package app.util;

/**
 * A Runnable whose exceptions are printed and swallowed, so a failing task never propagates out of
 * run().
 */
public abstract class SafeRunnable implements Runnable {
    @Override
    public void run() {
        try {
            doWork();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public abstract void doWork();
}
