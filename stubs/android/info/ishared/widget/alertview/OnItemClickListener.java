/*
 * Stand-in for the maker's widget library (not served by a registry): the choice made in an
 * AlertView, by position (the buttons from 0 on, cancel at -1).
 */
package info.ishared.widget.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
