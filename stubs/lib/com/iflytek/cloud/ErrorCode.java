// Stand-in for iFlytek MSC's com.iflytek.cloud.ErrorCode (not available here).
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** No speech was given (here: the recogniser dialog was confirmed with no text). */
    public static final int MSP_ERROR_NO_DATA = 10118;
}
