/*
 * Room entity for resource_state that keeps one flat row per task id, with every task field in its
 * own column. Room reads rows back through the single constructor, so fields, column names and
 * constructor parameters must change together. Its status and executed_ids columns use the same
 * string forms as ExecuteState but are stored separately from that table.
 */
package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.norsalix.art.model.Owner;

/** A painting task as last seen (urls, prices, like state), with its execute status. */
@Entity(tableName = "resource_state")
public class ResourceState {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String id;
    @ColumnInfo(name = "title")
    public String title;
    @ColumnInfo(name = "preview")
    public String preview;
    @ColumnInfo(name = "preview_clean")
    public String previewClean;
    @ColumnInfo(name = "preview_square")
    public String previewSquare;
    @ColumnInfo(name = "preview_finish")
    public String previewFinish;
    @ColumnInfo(name = "finish")
    public String finish;
    @ColumnInfo(name = "url")
    public String url;
    /** An ExecuteStatus name. */
    @ColumnInfo(name = "status")
    public String status;
    /** Comma-separated ids of the painted areas. */
    @ColumnInfo(name = "executed_ids")
    public String executedIds;
    /**
     * Boxed Long, so this column and collectTime are nullable and can read back as null, unlike
     * the primitive columns, which read back as 0 or false; unboxing them without a check throws.
     */
    @ColumnInfo(name = "collect")
    public Long collect;
    @ColumnInfo(name = "collect_time")
    public Long collectTime;
    @ColumnInfo(name = "sub_script")
    public int subScript;
    @ColumnInfo(name = "sub_new")
    public int subNew;
    @ColumnInfo(name = "task_type")
    public int taskType;
    @ColumnInfo(name = "preview_animation")
    public String previewAnimation;
    @ColumnInfo(name = "show_gray")
    public int showGray;
    @ColumnInfo(name = "diamond_price")
    public int diamondPrice;
    @ColumnInfo(name = "music")
    public String music;
    @ColumnInfo(name = "created_at")
    public long createdAt;
    @ColumnInfo(name = "likes")
    public int likes;
    /**
     * Room cannot store a custom class like Owner by itself, so this column needs a type converter
     * registered on the database.
     */
    @ColumnInfo(name = "owner")
    public Owner owner;
    @ColumnInfo(name = "ugc_reported")
    public boolean ugcReported;
    @ColumnInfo(name = "liked")
    public boolean liked;
    @ColumnInfo(name = "ugc_own")
    public boolean ugcOwn;
    @ColumnInfo(name = "blind")
    public int blind;
    @ColumnInfo(name = "anim_url")
    public String animUrl;
    @ColumnInfo(name = "designer_name")
    public String designerName;
    @ColumnInfo(name = "block")
    public int block;
    @ColumnInfo(name = "date")
    public String date;

    /**
     * Room matches each parameter to the field of the same name when it builds a row object, so a
     * new column needs both a field and a parameter with matching names. The 30 positional
     * parameters also mean Java callers must pass values in exactly this order.
     */
    public ResourceState(@NonNull String id, String title, String preview, String previewClean, String previewSquare,
            String previewFinish, String finish, String url, String status, String executedIds, Long collect,
            Long collectTime, int subScript, int subNew, int taskType, String previewAnimation, int showGray,
            int diamondPrice, String music, long createdAt, int likes, Owner owner, boolean ugcReported,
            boolean liked, boolean ugcOwn, int blind, String animUrl, String designerName, int block, String date) {
        this.id = id;
        this.title = title;
        this.preview = preview;
        this.previewClean = previewClean;
        this.previewSquare = previewSquare;
        this.previewFinish = previewFinish;
        this.finish = finish;
        this.url = url;
        this.status = status;
        this.executedIds = executedIds;
        this.collect = collect;
        this.collectTime = collectTime;
        this.subScript = subScript;
        this.subNew = subNew;
        this.taskType = taskType;
        this.previewAnimation = previewAnimation;
        this.showGray = showGray;
        this.diamondPrice = diamondPrice;
        this.music = music;
        this.createdAt = createdAt;
        this.likes = likes;
        this.owner = owner;
        this.ugcReported = ugcReported;
        this.liked = liked;
        this.ugcOwn = ugcOwn;
        this.blind = blind;
        this.animUrl = animUrl;
        this.designerName = designerName;
        this.block = block;
        this.date = date;
    }
}
