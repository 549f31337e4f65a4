/*
 * Stand-in for lidroid xUtils' exception.HttpException (the library is not served by any
 * registry): a failed request.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(Throwable cause) {
        super(cause);
    }

    public HttpException(String msg) {
        super(msg);
    }
}
