/*
 * Write-only holder for a token and a bound agent id, with setters only.
 */
package com.cytevan.skkkt.bean;

/**
 * 传给网页 JS 的参数，字段名即 JSON 键
 */
public class TokenForJSBean {
    private String token;
    private String bindAgentId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setBindAgentId(String bindAgentId) {
        this.bindAgentId = bindAgentId;
    }
}
