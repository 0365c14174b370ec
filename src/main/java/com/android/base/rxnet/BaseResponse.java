package com.android.base.rxnet;

/** 接口返回的统一外壳：{"code": …, "message": "…", "result": …}，code 为 0 表示成功 */
public class BaseResponse<T> {

    public static final int SUCCESS_CODE = 0;

    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        // An unset int stays 0, so a response without a code counts as success.
        return code == SUCCESS_CODE;
    }
}
