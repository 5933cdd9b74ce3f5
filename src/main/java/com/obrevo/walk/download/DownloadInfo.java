/*
 * Row of the xUtils "download" table describing one download task: its source, its target file and
 * how far it got. DownloadManager looks rows up by label and fileSavePath, moves state through the
 * task lifecycle, and writes the whole object back on each change. Progress and length are filled
 * in memory during loading and reach the table with the next state save.
 */
package com.obrevo.walk.download;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 一个下载任务的记录（存于xUtils数据库）
 */
@Table(name = "download")
public class DownloadInfo {

    /**
     * Primary key; saveOrUpdate uses it to decide between inserting a new row and updating an
     * existing one.
     */
    @Column(name = "id", isId = true)
    private long id;
    /**
     * A new object starts as STOPPED; the column is stored through the converter that
     * DownloadManager registers for this enum.
     */
    @Column(name = "state")
    private DownloadState state = DownloadState.STOPPED;
    @Column(name = "url")
    private String url;
    @Column(name = "label")
    private String label;
    /**
     * Absolute path as resolved by DownloadManager; together with label, it identifies the task
     * record that gets reused.
     */
    @Column(name = "fileSavePath")
    private String fileSavePath;
    /**
     * Percent in the range 0 to 100, derived as current*100/total during loading and forced to 100
     * on success.
     */
    @Column(name = "progress")
    private int progress;
    /**
     * Total bytes as last reported while downloading; it stays 0 until a length arrives.
     */
    @Column(name = "fileLength")
    private long fileLength;
    @Column(name = "autoResume")
    private boolean autoResume;
    @Column(name = "autoRename")
    private boolean autoRename;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }
}
