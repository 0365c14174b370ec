package com.android.base.rxnet.exception;

/** 接口异常：服务端返回的错误码和提示，或本地网络错误转换后的错误码 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** 给用户看的提示文字 */
    public String getDisplayMessage() {
        // The message passed to the constructor; for converted errors it is the text set in
        // ApiExceptions.
        return getMessage();
    }
}
