/*
 * A risk-test question with its choices. The choices are read-only, and the answer is stored on
 * the question itself through setSelect and setScore, which take the chosen item's value and
 * score.
 */
package com.velriren.model;

import java.io.Serializable;
import java.util.List;

/**
 * 风险评测问题
 */
public class QuestionBean implements Serializable {
    private String title; // 问题
    private List<ItemsBean> items; // 选项
    /**
     * select is null until something sets it, which gives a way to find questions still
     * unanswered.
     */
    private String select; // 已选选项的值
    /**
     * Scores are strings here and in ItemsBean, so totalling a test means parsing each one.
     */
    private String score; // 已选选项的分数

    public String getTitle() {
        return title;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * 选项
     */
    public static class ItemsBean implements Serializable {
        private String title; // 选项内容
        private String value; // 选项值
        private String score; // 分数

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public String getScore() {
            return score;
        }
    }
}
