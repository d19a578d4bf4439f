package com.norsalix.art.model;

/**
 * One entry of the news page. Types: 1 a painting task (jigsaw) carried in paintingTaskBrief,
 * 9 a reward to claim; others are events, posts and links.
 */
public class NewsInfo {
    public String id;
    public int type;
    public String content;
    public String url;
    /** Key of the post or event the entry points at. */
    public String referenceKey;
    public int like;
    /** Set locally when the user hearted the entry. */
    public boolean heart;
    public NewsReward reward;
    public PaintingTaskBrief paintingTaskBrief;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getReferenceKey() { return referenceKey; }
    public void setReferenceKey(String referenceKey) { this.referenceKey = referenceKey; }
    public int getLike() { return like; }
    public void setLike(int like) { this.like = like; }
    public boolean isHeart() { return heart; }
    public void setHeart(boolean heart) { this.heart = heart; }
    public NewsReward getReward() { return reward; }
    public void setReward(NewsReward reward) { this.reward = reward; }
    public PaintingTaskBrief getPaintingTaskBrief() { return paintingTaskBrief; }
    public void setPaintingTaskBrief(PaintingTaskBrief paintingTaskBrief) { this.paintingTaskBrief = paintingTaskBrief; }
}
