/*
 * A Comment with an added score, which is kept as a string.
 */
package com.cytalin.instantmessage.ui.card.entity;

public class CommentEvaluate extends Comment {
    private String score;

    public String getScore() {
        return score;
    }
}
