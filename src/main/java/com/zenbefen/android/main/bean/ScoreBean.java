/*
 * Pair of texts read from a score answer: the message and the credit, both kept as received, for
 * example "2".
 */
package com.zenbefen.android.main.bean;

public class ScoreBean {
    private String copywriting;
    private String copywriting_credit;

    public ScoreBean(String copywriting, String copywriting_credit) {
        this.copywriting = copywriting;
        this.copywriting_credit = copywriting_credit;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public String getCopywriting_credit() {
        return copywriting_credit;
    }
}
