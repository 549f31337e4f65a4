/*
 * Stand-in for lidroid xUtils' http.client.HttpRequest (the library is not served by any
 * registry): only its HttpMethod enum is used.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        /**
         * xUtils also has PUT, DELETE, HEAD and others.
         */
        GET, POST
    }
}
