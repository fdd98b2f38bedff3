package com.drasatix.riz.common.module;

/**
 * A view model result: a status code the screen switches on, and its payload (may be null).
 */
public class ResultObj {

    public int status;
    public Object data;

    public static ResultObj getInstance(int status, Object data) {
        ResultObj resultObj = new ResultObj();
        resultObj.status = status;
        resultObj.data = data;
        return resultObj;
    }

    public static ResultObj getInstance(int status) {
        return getInstance(status, null);
    }
}
