/*
 * A comment by one member: key id, member id, name and photo, the comment text and its time, all
 * read-only strings. CommentEvaluate and ReportEntity extend it, so scored comments and reports
 * carry these same fields.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class Comment extends BaseEntity {
    private String keyId;
    private String memberId;
    private String memberName;
    private String memberPhoto;
    private String commentContent;
    private String commentTime;

    public String getKeyId() {
        return keyId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }
}
