/*
 * One grid cell: its label, and the drawable resource id that HomeGridViewAdapter passes to
 * setImageResource.
 */
package info.ishared.erjijzs.bean;

/**
 * 首页九宫格项
 */
public class HomeItemBean {

    private String text;
    private int icon;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
