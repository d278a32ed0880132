package com.vn.fa.base.data.net.request;

/**
 * HTTP method of a request.
 */
public enum RequestType {
    GET,
    POST
}
