/*
 * Plain holder for one row of ListAdapter. Only count and progress affect rendering beyond the
 * title; id and testType are carried for whoever handles the row.
 */
package info.ishared.erjijzs.bean;

/**
 * 列表行数据. count is HTML; a progress of -1 hides the progress bar.
 */
public class ListDataBean {

    private String id;
    private String title;
    private String testType;
    private String count;
    /**
     * Defaults to 0, which shows an empty bar; set -1 to hide the bar instead.
     */
    private int progress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
