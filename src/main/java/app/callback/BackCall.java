package app.callback;

/** 带一个结果的回调 */
public interface BackCall<T> {
    /**
     * One abstract method, so callers can pass a lambda.
     */
    void back(T t);
}
