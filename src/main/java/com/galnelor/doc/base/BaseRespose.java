package com.galnelor.doc.base;

/**
 * 服务端统一返回格式 {"code":200,"msg":"...","data":...}
 * The field names are the JSON names read by Gson.
 */
public class BaseRespose<T> {
    /**
     * 成功的返回码
     */
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    /**
     * 获取返回码
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 获取提示信息
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 获取数据
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 是否成功
     */
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
