/*
 * Read-only member review made of an avatar, a name, the text, a creation time and a score.
 */
package com.dalreno.tyhk.entity;

public class CommentsEntity {
    private String memberAvatar;
    private String memberName;
    private String content;
    private String createTime;
    /**
     * An int, unlike the double score on DoctorDetailEntity, so a missing value reads as 0.
     */
    private int score;

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getScore() {
        return score;
    }
}
