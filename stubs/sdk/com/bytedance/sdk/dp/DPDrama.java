// Stand-in for the drama SDK's drama (com.bytedance.sdk.dp, not served by any registry): the fields the app reads and writes; type is the category.
package com.bytedance.sdk.dp;

import java.io.Serializable;

public class DPDrama implements Serializable {

    public long id;
    public String title;
    public String coverImage;
    /** 0 = finished. */
    public int status;
    public int total;
    public String type;
    public String desc;
    /** The episode to play, from 1. */
    public int index;

    DPDrama copy() {
        DPDrama d = new DPDrama();
        d.id = id;
        d.title = title;
        d.coverImage = coverImage;
        d.status = status;
        d.total = total;
        d.type = type;
        d.desc = desc;
        d.index = index < 1 ? 1 : index;
        return d;
    }

    @Override
    public String toString() {
        return "DPDrama{id=" + id + ", title=" + title + ", type=" + type + ", total=" + total + ", index=" + index + "}";
    }
}
