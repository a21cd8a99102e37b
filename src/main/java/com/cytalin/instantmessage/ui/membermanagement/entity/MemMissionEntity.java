/*
 * Read-only card record with its status, archive marker, board name, start and end, used time and
 * a nested ReportEntity list. Every scalar field is a String as received, so callers must parse
 * dates and durations themselves.
 */
package com.cytalin.instantmessage.ui.membermanagement.entity;

import com.cytalin.instantmessage.base.BaseEntity;
import com.cytalin.instantmessage.ui.card.entity.ReportEntity;

import java.util.List;

public class MemMissionEntity extends BaseEntity {
    private String cardId;
    private String cardName;
    private String cardStatus;
    private String archive;
    private String boardName;
    private String cardBegin;
    private String cardEnd;
    private String usedTime;
    /**
     * Null when the payload carries no reportList; callers should not assume an empty list.
     */
    private List<ReportEntity> reportList;

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getArchive() {
        return archive;
    }

    public String getBoardName() {
        return boardName;
    }

    public String getCardBegin() {
        return cardBegin;
    }

    public String getCardEnd() {
        return cardEnd;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public List<ReportEntity> getReportList() {
        return reportList;
    }
}
