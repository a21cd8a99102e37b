/*
 * Plain data holder for a report on a card: String fields for type, card, timing, score, comment
 * and member details, plus one list of ReportFile and one of ReportForm. Each field is private
 * with a matching getter and setter. Nothing is validated, parsed or defaulted, so each value is
 * whatever was last set, or null. UpdateReportActivity-side code receives one of these as the
 * resultMap of UpdateReportResponse.
 */
package com.cytalin.instantmessage.ui.card.entity;

import java.util.List;

public class Updatereport {
    private String  reportType;
            private String cardId;
            private String reportTypeName;
            /**
             * The setter stores the caller's list reference and the getter returns that same
             * reference, so changes made through either side show up in this object.
             */
            private List<ReportFile> reportFile;
            /**
             * Holds ReportForm items despite the Attr name, and shares its reference with callers
             * the same way reportFile does.
             */
            private List<ReportForm> reportAttr;
    /**
     * Hours, score and minutes are kept as strings and never converted here, so callers must parse
     * them and cope with null or non-numeric text.
     */
    private String  usedHour;
    private String  score;
    private String  usedMinute;
            private String memberPhoto;
    /**
     * Time values are unformatted strings. No setter touches another field, so timeUsed,
     * timeBegin, timeEnd and usedHour or usedMinute are never kept consistent with each other by
     * this class.
     */
    private String timeBegin;
    private String timeEnd;
    private String commentTime;
    private String timeUsed;
    private String commentContent;
    private String memberId;
    private String memberName;
    private String keyId;
    /**
     * Leaves every field null. For example, getReportFile() returns null until setReportFile is
     * called, so callers must check before iterating.
     */
    public Updatereport() {
        super();
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getReportTypeName() {
        return reportTypeName;
    }

    public void setReportTypeName(String reportTypeName) {
        this.reportTypeName = reportTypeName;
    }

    public List<ReportFile> getReportFile() {
        return reportFile;
    }

    public void setReportFile(List<ReportFile> reportFile) {
        this.reportFile = reportFile;
    }

    public List<ReportForm> getReportAttr() {
        return reportAttr;
    }

    public void setReportAttr(List<ReportForm> reportAttr) {
        this.reportAttr = reportAttr;
    }

    public String getUsedHour() {
        return usedHour;
    }

    public void setUsedHour(String usedHour) {
        this.usedHour = usedHour;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUsedMinute() {
        return usedMinute;
    }

    public void setUsedMinute(String usedMinute) {
        this.usedMinute = usedMinute;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public void setMemberPhoto(String memberPhoto) {
        this.memberPhoto = memberPhoto;
    }

    public String getTimeBegin() {
        return timeBegin;
    }

    public void setTimeBegin(String timeBegin) {
        this.timeBegin = timeBegin;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getTimeUsed() {
        return timeUsed;
    }

    public void setTimeUsed(String timeUsed) {
        this.timeUsed = timeUsed;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

}
