/*
 * Read-only evaluation record built on BaseEntity. score, evaluateDate and createTime are kept as
 * received strings, so a caller comparing scores or ordering dates must parse them first.
 */
package com.cytalin.instantmessage.ui.growthlog.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * The member's evaluation of one day of the growth log.
 */
public class EvaluateList extends BaseEntity {
    private String keyId;
    private String score;
    private String evaluateContent;
    private String evaluateDate;
    private String createTime;

    public String getKeyId() {
        return keyId;
    }

    public String getScore() {
        return score;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public String getEvaluateDate() {
        return evaluateDate;
    }

    public String getCreateTime() {
        return createTime;
    }
}
