package com.norsalix.art.widget;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/** What one home-screen widget shows, kept as a JSON list in "prefWidgetTaskData". */
@JsonObject
public class WidgetDataInfo {
    @JsonField(name = "widgetId")
    public int widgetId;
    /** The picture the widget shows. */
    @JsonField(name = "taskId")
    public String taskId;

    public int getWidgetId() {
        return widgetId;
    }

    public String getTaskId() {
        return taskId;
    }
}
