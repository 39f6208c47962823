/*
 * Callback whose handleThrowable takes a throwable and returns a boolean.
 */
package unnamed;

public interface ThrowableHandler extends ThrowableCallback {
  boolean handleThrowable(Throwable throwable);
}
