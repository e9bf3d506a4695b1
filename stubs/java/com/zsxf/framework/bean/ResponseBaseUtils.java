package com.zsxf.framework.bean;

/** Stand-in for com.zsxf's ResponseBaseUtils: the answer text as the server sent it, trimmed. */
public class ResponseBaseUtils {
    public static String getRealResponse(String response) {
        return response == null ? null : response.trim();
    }
}
