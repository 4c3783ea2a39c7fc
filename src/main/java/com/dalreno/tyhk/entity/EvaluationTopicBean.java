/*
 * One evaluation question with its possible answers. content is the only field with a setter, so
 * it is the single place the app writes a typed reply back into the parsed question.
 */
package com.dalreno.tyhk.entity;

import com.dalreno.tyhk.entity.base.BaseSelectBean;

import java.util.List;

/**
 * type: 0 single choice, 1 multiple choice, 2 text. content holds the text typed for type 2.
 */
public class EvaluationTopicBean {
    private String id;
    private String name;
    private int type;
    private List<AnswerBean> answer;
    private String content;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * One option of a choice question; its id and text come from the parsed data and have no
     * setters.
     */
    public static class AnswerBean extends BaseSelectBean {
        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
